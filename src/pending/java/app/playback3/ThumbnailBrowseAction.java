/*
 * Links the play/pause click controller to the seek controller's thumbnail browsing. Mode 0, from
 * the two-argument constructor, is a check that returns a Boolean: true when no click is pending
 * or browsing is active. Any other mode resets the seek controller while browsing, and otherwise
 * forwards a click.
 */
package app.playback3;

import app.player.ui.PlayPauseClickController;
import app.player.ui.SeekController;
import app.player.ui.SeekState;
import core.UnitValue;
import functions.Action;

public final class ThumbnailBrowseAction implements Action {

    public final int mode;
    public final SeekController seekController;
    public final PlayPauseClickController clickController;

    public ThumbnailBrowseAction(PlayPauseClickController clickController, SeekController seekController) {
        this.mode = 0;
        this.clickController = clickController;
        this.seekController = seekController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Returns a Boolean, while the other modes return Unit, so callers must build the
                // action in the mode their use expects. For example, a pending click outside
                // browsing gives false.
                return !this.clickController.isPending()
                        || this.seekController.getState() == SeekState.THUMBNAIL_BROWSE;
            case 1:
                {
                    SeekController seekController = this.seekController;
                    if (seekController.getState() == SeekState.THUMBNAIL_BROWSE) {
                        seekController.reset();
                    } else {
                        this.clickController.onClick();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    SeekController seekController = this.seekController;
                    if (seekController.getState() == SeekState.THUMBNAIL_BROWSE) {
                        seekController.reset();
                    } else {
                        this.clickController.onClick();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * Takes the controllers in the opposite order to the first constructor; mode 1 and every
     * higher value run the same branch.
     */
    public ThumbnailBrowseAction(SeekController seekController, PlayPauseClickController clickController, int mode) {
        this.mode = mode;
        this.seekController = seekController;
        this.clickController = clickController;
    }
}
