/*
 * Ten-second skip buttons. Variant 0 jumps back and any other value jumps forward, each clamped to
 * the media bounds, and both then call onClick on the controller.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.player.ui.PlayPauseClickController;

public final class SeekJumpAction implements ag.a_2 {
    public final int variant;
    public final Player player;
    public final PlayPauseClickController onFinished;

    public SeekJumpAction(Player player, PlayPauseClickController playPauseClickController, int i) {
        this.variant = i;
        this.player = player;
        this.onFinished = playPauseClickController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Player player = this.player;
                // The backward target is clamped at zero; e.g. at 4000 ms the target is -6000, so
                // the player seeks to 0.
                long currentPosition = player.getCurrentPosition() - 10000;
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                player.seekTo(currentPosition);
                this.onFinished.onClick();
                return mf.d0_2.a;
            default:
                Player player2 = this.player;
                long duration = player2.getDuration();
                // An unknown duration leaves the forward jump unbounded
                Long l = duration != -9223372036854775807L ? Long.valueOf(duration) : null;
                long longValue = l != null ? l.longValue() : Long.MAX_VALUE;
                // The forward target is capped at the duration. At 55000 ms of 60000 the target
                // 65000 is too large, so the seek goes to 60000; at 20000 ms it goes to 30000.
                long currentPosition2 = player2.getCurrentPosition() + 10000;
                if (currentPosition2 <= longValue) {
                    longValue = currentPosition2;
                }
                player2.seekTo(longValue);
                this.onFinished.onClick();
                return mf.d0_2.a;
        }
    }
}
