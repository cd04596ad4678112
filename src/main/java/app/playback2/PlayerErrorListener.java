/*
 * On a player error, stores the exception in a shared error state and clears the loading flag, but
 * only while loading or buffering is true; errors outside those phases leave all three states
 * untouched.
 */
package app.playback2;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class PlayerErrorListener implements Player.Listener {

    public final MutableState loadingState;

    public final MutableState bufferingState;

    public final MutableState errorState;

    public PlayerErrorListener(MutableState loadingState, MutableState bufferingState, MutableState errorState) {
        this.loadingState = loadingState;
        this.bufferingState = bufferingState;
        this.errorState = errorState;
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        playbackException.getClass();
        boolean loading = ((Boolean) this.loadingState.getValue()).booleanValue();
        MutableState buffering = this.bufferingState;
        // Both flags must hold Boolean values, because a null fails on unboxing.
        if (loading || ((Boolean) buffering.getValue()).booleanValue()) {
            this.loadingState.setValue(Boolean.FALSE);
            this.errorState.setValue(playbackException);
        }
    }
}
