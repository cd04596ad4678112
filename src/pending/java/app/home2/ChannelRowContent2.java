/*
 * Captures the arguments of one ChannelRow call so the composer can run it again. invoke casts the
 * composer argument and calls HomeScreensKt.ChannelRow with the stored fields, followed by flags
 * built by ComposeUpdater.updateChangedFlags from a fixed constant.
 */
package app.home2;

import base.UnitValue;
import functions.ClickAction;
import functions.SuspendFunction2;
import runtime.ComposeUpdater;
import runtime.ComposerHandle;
import ui.UiModifier;

// Recomposition entry point for HomeScreensKt.ChannelRow
public final class ChannelRowContent2 implements SuspendFunction2 {
   public final String title;
   public final String subtitle;
   public final String liveBadge;
   public final MovieCategory category;
   public final int followBadge;
   public final ClickAction onClick;
   public final ClickAction onLongClick;
   public final UiModifier modifier;

   public ChannelRowContent2(String title, String subtitle, String liveBadge, MovieCategory category, int followBadge, ClickAction onClick, ClickAction onLongClick, UiModifier modifier, int changedFlags) {
      this.title = title;
      this.subtitle = subtitle;
      this.liveBadge = liveBadge;
      this.category = category;
      this.followBadge = followBadge;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposerHandle composerHandle = (ComposerHandle) composer;
      int flags = ComposeUpdater.updateChangedFlags(196609);
      // Passes the stored fields in constructor order, then the composer handle and the computed
      // flags. The result of ChannelRow is not passed back; invoke returns Unit so the wrapper
      // fits the two-argument function contract.
      HomeScreensKt.ChannelRow(this.title, this.subtitle, this.liveBadge, this.category, this.followBadge, this.onClick, this.onLongClick, this.modifier, composerHandle, flags);
      return UnitValue.INSTANCE;
   }
}
