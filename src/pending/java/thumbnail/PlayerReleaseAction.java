/*
 * Detaches the given PlaybackStateListener from its player when invoked, whatever cause is passed,
 * so that listener stops receiving playback state changes.
 */
package thumbnail;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerReleaseAction implements he.l_2 {
    public final ExoPlayer player;
    public final PlaybackStateListener listener;

    public PlayerReleaseAction(ExoPlayer player, PlaybackStateListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object cause) {
        player.removeListener(listener);
        return sd.b0_2.a;
    }
}
