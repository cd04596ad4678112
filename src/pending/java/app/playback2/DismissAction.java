/*
 * Closes a panel: invoke sets the captured value to false and then calls onClick on the
 * PlayPauseClickController.
 */
package app.playback2;

import app.player.ui.PlayPauseClickController;

public final class DismissAction implements ag.a_2 {
    public final int variant;
    public final PlayPauseClickController onFinished;
    public final w0.y0_2 panelVisible;

    public DismissAction(PlayPauseClickController playPauseClickController, w0.y0_2 settableValue, int i) {
        this.variant = i;
        this.onFinished = playPauseClickController;
        this.panelVisible = settableValue;
    }

    @Override
    public final Object invoke() {
        // Every variant, including any unlisted value reaching default, runs the same two steps,
        // so the variant number changes nothing here. The flag is always cleared before onClick is
        // called.
        switch (this.variant) {
            case 0:
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
            case 1:
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
            case 2:
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
            default:
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
        }
    }
}
