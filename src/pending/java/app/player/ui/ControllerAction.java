/*
 * Zero-argument callback that runs one of two PlayPauseController actions, chosen by kind. Kind 1
 * forwards a click to the controller's buttonState. Kind 0 and every other value call
 * requestPlayPause, which is why the overlay can create it with kind 2.
 */
package app.player.ui;

import he.Function0;
import sd.Unit;
import thumbnail.PlayPauseController;

public final class ControllerAction implements Function0 {
    public final int kind;
    public final PlayPauseController owner;

    public ControllerAction(PlayPauseController playPauseController, int i) {
        kind = i;
        owner = playPauseController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                owner.requestPlayPause();
                break;
            case 1:
                owner.buttonState.onClick();
                break;
            default:
                owner.requestPlayPause();
                break;
        }
        return Unit.INSTANCE;
    }
}
