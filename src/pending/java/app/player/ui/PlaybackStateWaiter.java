package app.player.ui;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Waits until the player reaches ready state and reports whether it got there
 * (false when it went idle or ended instead).
 */
public final class PlaybackStateWaiter implements Player.Listener {
    public final ExoPlayer player;
    public final pg.l_2 continuation;

    public PlaybackStateWaiter(ExoPlayer player, pg.l_2 continuation) {
        this.player = player;
        this.continuation = continuation;
    }

    /**
     * @param playbackState Playback state (STATE_READY, etc.)
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        var player = this.player;
        var continuation = this.continuation;
        // Only READY resumes with true. IDLE and ENDED resume with false, and any other state
        // keeps waiting.
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState == Player.STATE_READY) {
                // The listener is removed before resuming so a later state change cannot resume
                // again.
                player.removeListener(this);
                // Resumes only while continuation.u() is true, so a continuation that has already
                // finished is not resumed twice.
                if (continuation.u()) {
                    continuation.resumeWith(Boolean.TRUE);
                }
                return;
            } else if (playbackState != Player.STATE_ENDED) {
                return;
            }
        }

        player.removeListener(this);
        if (continuation.u()) {
            continuation.resumeWith(Boolean.FALSE);
        }
    }
}
