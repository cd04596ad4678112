/*
 * Click handler that seeks 10,000 ms away from the clock's current position and then calls
 * requestPlayPause on the controller. Kind 0 steps back, clamped at 0. Any other kind steps
 * forward, clamped at the player's reported duration. The start point comes from the clock, not
 * from the player's own position.
 */
package app.player2;

import androidx.media3.common.Player;

import function.ClickAction;

import lang.Unit;

import thumbnail.PlayPauseController;

import runtime.PositionHolder;

public final class SeekStep implements ClickAction {
    public final int kind;
    public final Player player;
    public final PlayPauseController playerState;
    public final PositionHolder clock;

    public SeekStep(Player player, PlayPauseController playerState, PositionHolder clock, int kind) {
        this.kind = kind;
        this.player = player;
        this.playerState = playerState;
        this.clock = clock;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // For example, a clock at 95,000 with a duration of 100,000 gives 105,000, which
                // the next lines clamp to 100,000.
                long newPos = clock.currentMillis() + 10000;
                Player player = this.player;
                long duration = player.getDuration();
                long coerced = newPos > duration ? duration : newPos;
                player.seekTo(coerced);
                // requestPlayPause runs after every seek, whether or not the position was clamped.
                playerState.requestPlayPause();
                return Unit.INSTANCE;
            }
            case 0: {
                long newPos = clock.currentMillis() - 10000;
                // For example, a clock at 4,000 gives -6,000, which is clamped to 0; no duration
                // check is made going backward.
                long coerced = newPos < 0 ? 0L : newPos;
                player.seekTo(coerced);
                playerState.requestPlayPause();
                return Unit.INSTANCE;
            }
        }
    }
}
