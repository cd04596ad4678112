/*
 * Mirrors a Media3 player's playback state into a shared boolean MutableState, which is set to
 * true only while the player buffers.
 */
package epg;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableState;

public final class PlaybackStateListener implements Player.Listener {

    public final MutableState<Boolean> isBuffering;

    public PlaybackStateListener(MutableState<Boolean> isBuffering) {
        this.isBuffering = isBuffering;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        MutableState<Boolean> isBuffering = this.isBuffering;
        // Media3 states 1 (idle), 3 (ready) and 4 (ended) clear the flag and 2 (buffering) sets
        // it. Any other value leaves the flag unchanged.
        if (playbackState != 1) {
            if (playbackState == 2) {
                isBuffering.setValue(Boolean.TRUE);
                return;
            } else if (playbackState != 3 && playbackState != 4) {
                return;
            }
        }
        isBuffering.setValue(Boolean.FALSE);
    }
}
