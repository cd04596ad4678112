/*
 * Replays a SizedPainter call for the composer. The wrapper keeps the width, height, painter,
 * modifier and the caller's changed flags, and invoke passes them with the composer handle to
 * HomeScreensKt.SizedPainter.
 */
package app.home2;

import base.UnitValue;
import functions.SuspendFunction2;
import graphics.PainterSource;
import runtime.ComposeUpdater;
import runtime.ComposerHandle;
import ui.UiModifier;

// Recomposition entry point for HomeScreensKt.SizedPainter
public final class ComposeWrapper implements SuspendFunction2 {
   public final float width;
   public final float height;
   public final PainterSource painter;
   public final UiModifier modifier;
   public final int changedFlags;

   public ComposeWrapper(float width, float height, PainterSource painter, UiModifier modifier, int changedFlags) {
      this.width = width;
      this.height = height;
      this.painter = painter;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposerHandle composerHandle = (ComposerHandle) composer;
      // Sets the lowest bit of the stored flags before ComposeUpdater.updateChangedFlags is
      // applied; for example, stored 0x6 becomes 0x7.
      int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
      HomeScreensKt.SizedPainter(this.width, this.height, this.painter, this.modifier, composerHandle, flags);
      return UnitValue.INSTANCE;
   }
}
