/*
 * Factory and update callbacks for an embedded media3 PlayerView: classId 0 creates the view from
 * a Context and classId 1 refreshes an existing one. Both apply the same player and resize mode,
 * so a reused view keeps up with the latest arguments.
 */
package app.livetv.ui;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;

import base.Unit;

import functions.Function1;

public final class PlayerViewFactory implements Function1 {
    public final int classId;
    public final Player $player;
    public final int $resizeMode;

    /**
     * Arguments are the player, the resize mode, then classId.
     */
    public PlayerViewFactory(Player player, int i, int i2) {
        this.classId = i2;
        this.$player = player;
        this.$resizeMode = i;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Context context = (Context) obj;
                context.getClass();
                androidx.media3.ui.PlayerView playerView = new androidx.media3.ui.PlayerView(context);
                playerView.setPlayer(this.$player);
                // The built-in controller is turned off for this view.
                playerView.setUseController(false);
                playerView.setResizeMode(this.$resizeMode);
                View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    subtitleView.setVisibility(8);
                }
                playerView.setBackgroundColor(-16777216);
                return playerView;
            default:
                androidx.media3.ui.PlayerView playerView2 = (androidx.media3.ui.PlayerView) obj;
                playerView2.getClass();
                playerView2.setPlayer(this.$player);
                playerView2.setResizeMode(this.$resizeMode);
                return Unit.INSTANCE;
        }
    }
}
