/*
 * Mirrors player state into bufferingState: true only for STATE_BUFFERING, false for STATE_READY,
 * STATE_IDLE and STATE_ENDED, and unchanged for any other value.
 */
package app.epg;

import androidx.media3.common.Player;

import w0.z0_2;

public final class PlaybackStateListener implements Player.Listener {
    public final z0_2 bufferingState;

    public PlaybackStateListener(z0_2 bufferingState) {
        this.bufferingState = bufferingState;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        z0_2 mutableState = this.bufferingState;
        // STATE_IDLE skips the checks below and STATE_ENDED falls out of them; both reach the
        // final assignment and clear the flag.
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState == Player.STATE_BUFFERING) {
                mutableState.setValue(true);
                return;
            }
            if (playbackState == Player.STATE_READY) {
                mutableState.setValue(false);
                return;
            } else if (playbackState != Player.STATE_ENDED) {
                return;
            }
        }
        mutableState.setValue(false);
    }
}
