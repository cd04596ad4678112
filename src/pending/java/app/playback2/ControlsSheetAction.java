/*
 * Wraps a PlayPauseClickController as a no-argument action; the kind chosen at construction picks
 * which click handler runs when the action is invoked.
 */
package app.playback2;

import app.functions.Action;
import app.lang.Unit;
import app.player.ui.PlayPauseClickController;

public final class ControlsSheetAction implements Action {
    public final PlayPauseClickController sheet;
    public final int kind;

    public ControlsSheetAction(PlayPauseClickController sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override  // app.functions.Action
    public final Object invoke() {
        // Kind 1 clicks the controller's nested state object. Kind 0 and any other value click the
        // controller itself, and every path returns Unit.
        switch (this.kind) {
            case 0:
                this.sheet.onClick();
                break;
            case 1:
                this.sheet.state.onClick();
                break;
            default:
                this.sheet.onClick();
                break;
        }
        return Unit.INSTANCE;
    }
}
