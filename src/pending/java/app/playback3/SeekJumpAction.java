/*
 * Seeks the player 10 seconds back in mode 0, or forward in any other mode, from the position
 * provider's current value, then notifies the play/pause click controller.
 */
package app.playback3;

import androidx.media3.common.Player;

import app.player.ui.PlayPauseClickController;
import app.slots.PositionProvider;
import core.UnitValue;
import functions.Action;

public final class SeekJumpAction implements Action {

    public final int mode;
    public final Player player;
    public final PlayPauseClickController controller;
    public final PositionProvider position;

    public SeekJumpAction(Player player, PlayPauseClickController controller, PositionProvider position, int mode) {
        this.mode = mode;
        this.player = player;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    // Jump back 10 seconds, but not before the start.
                    long target = this.position.getPosition() - 10000L;
                    // For example, position 4000 gives -6000, which is clamped to 0.
                    long clamped = target < 0L ? 0L : target;
                    this.player.seekTo(clamped);
                    // onClick runs after the seek in both directions.
                    this.controller.onClick();
                    break;
                }
            default:
                {
                    // Jump forward 10 seconds, but not past the end.
                    long target = this.position.getPosition() + 10000L;
                    Player player = this.player;
                    long duration = player.getDuration();
                    // For example, position 95000 with duration 100000 gives 105000, so the seek
                    // goes to 100000.
                    player.seekTo(target > duration ? duration : target);
                    this.controller.onClick();
                    break;
                }
        }
        return UnitValue.INSTANCE;
    }
}
