/*
 * When invoked, detaches the given PlaybackStateWaiter from its ExoPlayer, whatever argument it
 * receives. The waiter also detaches itself when the player reaches the ready, idle or ended
 * state.
 */
package app.player.ui;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerListenerRemover implements ag.k {
    public final ExoPlayer player;
    public final PlaybackStateWaiter listener;

    public PlayerListenerRemover(ExoPlayer player, PlaybackStateWaiter listener) {
        this.player = player;
        this.listener = listener;
    }

    /**
     * @param obj Throwable cause
     */
    @Override
    public final Object invoke(Object obj) {
        player.removeListener(listener);
        return mf.d0_2.a;
    }
}
