/*
 * Creates or updates an androidx media3 PlayerView for a given player and resize mode. Variant 0
 * builds the view from a Context, and any other variant refreshes an existing view.
 */
package app.pip;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import he.l_2;

import sd.b0_2;

public final class PlayerViewFactory implements l_2 {
    public final int variant;
    public final Player player;
    public final int resizeMode;

    public PlayerViewFactory(Player player, int resizeMode, int variant) {
        this.variant = variant;
        this.player = player;
        this.resizeMode = resizeMode;
    }

    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Context context = (Context) obj;
                // Throws NullPointerException if the Context is null.
                context.getClass();
                PlayerView playerView = new PlayerView(context);
                playerView.setPlayer(this.player);
                playerView.setUseController(false);
                playerView.setResizeMode(this.resizeMode);
                View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    // Visibility 8 is View.GONE, so subtitles are hidden and take no layout space.
                    subtitleView.setVisibility(8);
                }
                playerView.setBackgroundColor(-16777216);
                return playerView;
            default:
                PlayerView existingView = (PlayerView) obj;
                existingView.getClass();
                // Only the player and the resize mode are applied again; the controller, subtitle
                // and background settings made at creation stay as they are.
                existingView.setPlayer(this.player);
                existingView.setResizeMode(this.resizeMode);
                return b0_2.a;
        }
    }
}
