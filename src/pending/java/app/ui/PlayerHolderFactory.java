/*
 * Two factories around one player, chosen by variant. Variant 0 ignores its input and returns a
 * disposer that releases the player when disposed. The other variant builds a PlayerView on the
 * given context, bound to that player.
 */
package app.ui;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class PlayerHolderFactory implements he.l_2 {
    public final int variant;
    public final ExoPlayer player;

    public PlayerHolderFactory(ExoPlayer player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            case 0:
                ((w0.g0_2) input).getClass();
                return new ResourceDisposer(this.player, 0);
            default:
                Context context = (Context) input;
                context.getClass();
                PlayerView playerView = new PlayerView(context);
                playerView.setPlayer(this.player);
                // The built-in controls are turned off, and the background is set to opaque black
                // (0xFF000000).
                playerView.setUseController(false);
                playerView.setResizeMode(4);
                playerView.setBackgroundColor(-16777216);
                return playerView;
        }
    }
}
