/*
 * Steps the seek position for one direction of a seek control, choosing thumbnail stepping or
 * plain stepping from the controller's current state. mode is fixed at construction and only
 * selects the boolean passed on: mode 0 passes false and any other mode passes true. In
 * THUMBNAIL_BROWSE the thumbnail extractor goes to stepThumbnail; otherwise step is called with
 * just the player and the extractor is unused. Both branches return Unit.
 */
package app.playback3;

import androidx.media3.common.Player;

import app.player.ui.SeekController;
import app.player.ui.SeekState;
import app.player.ui.ThumbnailExtractor;
import core.UnitValue;
import functions.Action;

public final class PlayPauseAction implements Action {

    public final int mode;
    public final SeekController seekController;
    public final Player player;
    public final ThumbnailExtractor thumbnailExtractor;

    public PlayPauseAction(SeekController seekController, Player player, ThumbnailExtractor thumbnailExtractor,
            int mode) {
        this.mode = mode;
        this.seekController = seekController;
        this.player = player;
        this.thumbnailExtractor = thumbnailExtractor;
    }

    @Override
    public final Object invoke() {
        // The state is read on every invocation, so the same action changes behaviour as the
        // controller enters or leaves thumbnail browsing.
        switch (this.mode) {
            case 0:
                {
                    SeekController seekController = this.seekController;
                    SeekState state = seekController.getState();
                    SeekState browse = SeekState.THUMBNAIL_BROWSE;
                    Player player = this.player;
                    if (state == browse) {
                        seekController.stepThumbnail(player, false, this.thumbnailExtractor);
                    } else {
                        seekController.step(player, false);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    SeekController seekController = this.seekController;
                    SeekState state = seekController.getState();
                    SeekState browse = SeekState.THUMBNAIL_BROWSE;
                    Player player = this.player;
                    if (state == browse) {
                        seekController.stepThumbnail(player, true, this.thumbnailExtractor);
                    } else {
                        seekController.step(player, true);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
