/*
 * Listener that copies each isPlaying change into $isPlayingState and writes true to $hasStarted
 * only when the new value is true. Within this class, a later pause leaves $hasStarted true.
 */
package app.player.ui;

import androidx.media3.common.Player;
import w0.MutableState;

/** Updates the playing state and marks playback as started once the player plays. */
public final class PlayingStateListener implements Player.Listener {
    public final MutableState<Boolean> $hasStarted;
    public final MutableState<Boolean> $isPlayingState;

    /**
     * The first argument becomes $isPlayingState and the second $hasStarted, which is the reverse
     * of the order in which the fields are declared.
     */
    public PlayingStateListener(MutableState mutableState, MutableState mutableState2) {
        $isPlayingState = mutableState;
        $hasStarted = mutableState2;
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        $isPlayingState.setValue(Boolean.valueOf(z));
        if (z) {
            $hasStarted.setValue(Boolean.TRUE);
        }
    }
}
