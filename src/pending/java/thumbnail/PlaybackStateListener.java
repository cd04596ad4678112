/*
 * Waits for a player to settle: the listener detaches itself and resumes the continuation with
 * true once the player reaches the ready state (3), or with false on idle (1) or ended (4).
 */
package thumbnail;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackStateListener implements Player.Listener {

    public final ExoPlayer player;
    public final we.m_2 continuation;

    public PlaybackStateListener(ExoPlayer player, we.m_2 continuation) {
        this.player = player;
        this.continuation = continuation;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ExoPlayer player = this.player;
        we.m_2 continuation = this.continuation;
        switch (playbackState) {
            case 3: {
                player.removeListener(this);
                // Resuming is guarded by continuation.v(), and the listener is removed first, so
                // state changes arriving afterwards do not reach it.
                if (continuation.v()) {
                    continuation.resumeWith(Boolean.TRUE);
                }
                return;
            }
            case 1:
            case 4: {
                player.removeListener(this);
                if (continuation.v()) {
                    continuation.resumeWith(Boolean.FALSE);
                }
            }
            // Buffering (2) and any other state leave the listener attached.
            default: {
                return;
            }
        }
    }
}
