/*
 * Copies player state changes into a Compose state, setting it true when playback reaches
 * STATE_ENDED and false on every other state change.
 */
package app.playback2;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;

public final class PlaybackEndedListener implements Player.Listener {

    public final MutableState endedState;

    public PlaybackEndedListener(MutableState endedState) {
        this.endedState = endedState;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        this.endedState.setValue(Boolean.valueOf(playbackState == Player.STATE_ENDED));
    }
}
