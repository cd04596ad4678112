/*
 * PlayerView helper chosen by variant. Variant 0 builds a PlayerView for a Context, variant 1
 * rebinds an existing PlayerView to the player, and any other value seeks to a fraction of the
 * current duration.
 */
package app.playback2;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

public final class PlayerViewBinder implements ag.k {
    public final int variant;
    public final Player player;

    public PlayerViewBinder(int i, Player player) {
        this.variant = i;
        this.player = player;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Context context = (Context) obj;
                context.getClass();
                PlayerView playerView = new PlayerView(context);
                playerView.setPlayer(this.player);
                // The view shows video only: the built-in controller is off, resize mode 0 fits
                // the video inside the view, the background is opaque black, and any subtitle view
                // is set to GONE (8).
                playerView.setUseController(false);
                playerView.setResizeMode(0);
                playerView.setBackgroundColor(-16777216);
                View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    subtitleView.setVisibility(8);
                }
                return playerView;
            case 1:
                PlayerView playerView2 = (PlayerView) obj;
                playerView2.getClass();
                playerView2.setPlayer(this.player);
                return mf.d0_2.a;
            case 2:
                float floatValue = ((Float) obj).floatValue();
                Player player = this.player;
                // The float is a fraction of the duration; e.g. 0.25 with a 120000 ms duration
                // seeks to 30000 ms, and the cast drops any fractional millisecond.
                player.seekTo((long) (floatValue * player.getDuration()));
                return mf.d0_2.a;
            default:
                float floatValue2 = ((Float) obj).floatValue();
                Player player2 = this.player;
                player2.seekTo((long) (floatValue2 * player2.getDuration()));
                return mf.d0_2.a;
        }
    }
}
