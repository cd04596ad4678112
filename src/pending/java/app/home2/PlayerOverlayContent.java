/*
 * Replays a PlayerOverlay call for the composer. invoke casts the composer and passes the stored
 * painter and fraction to HomeScreensKt.PlayerOverlay, together with flags from
 * ComposeUpdater.updateChangedFlags(1).
 */
package app.home2;

import base.UnitValue;
import functions.SuspendFunction2;
import graphics.PainterSource;
import runtime.ComposeUpdater;
import runtime.ComposerHandle;

// Recomposition entry point for HomeScreensKt.PlayerOverlay
public final class PlayerOverlayContent implements SuspendFunction2 {
   public final PainterSource painter;
   public final float fraction;

   public PlayerOverlayContent(PainterSource painter, float fraction, int changedFlags) {
      this.painter = painter;
      this.fraction = fraction;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposerHandle composerHandle = (ComposerHandle) composer;
      int flags = ComposeUpdater.updateChangedFlags(1);
      HomeScreensKt.PlayerOverlay(this.painter, this.fraction, composerHandle, flags);
      return UnitValue.INSTANCE;
   }
}
