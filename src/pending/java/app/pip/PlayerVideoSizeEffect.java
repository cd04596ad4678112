/*
 * Effect body that, given a g0_2, attaches a listener to a Player and returns a DisposeAction
 * built from that player and listener. Variant 0 mirrors the video width and height into two
 * Integer states. Any other variant mirrors whether the player is playing, so in that case both
 * states hold Booleans despite the field names.
 */
package app.pip;

import androidx.media3.common.Player;

import app.player.ui.PlayingStateListener;

import app.ui.DisposeAction;

import he.l_2;

import w0.g0_2;
import w0.z0_2;

public final class PlayerVideoSizeEffect implements l_2 {
    public final int variant;
    public final Player player;
    public final z0_2 videoHeight;
    public final z0_2 videoWidth;

    public PlayerVideoSizeEffect(Player player, z0_2 widthState, z0_2 heightState, int variant) {
        this.variant = variant;
        this.player = player;
        this.videoWidth = widthState;
        this.videoHeight = heightState;
    }

    public final Object invoke(Object obj) {
        int variant = this.variant;
        z0_2 heightState = this.videoHeight;
        z0_2 widthState = this.videoWidth;
        switch (variant) {
            case 0:
                ((g0_2) obj).getClass();
                VideoSizeListener videoSizeListener = new VideoSizeListener(widthState, heightState);
                Player videoPlayer = this.player;
                videoPlayer.addListener(videoSizeListener);
                // Seeding both states now makes them correct before the first onVideoSizeChanged
                // call arrives.
                widthState.setValue(Integer.valueOf(videoPlayer.getVideoSize().width));
                heightState.setValue(Integer.valueOf(videoPlayer.getVideoSize().height));
                return new DisposeAction(videoPlayer, (Player.Listener) videoSizeListener, 3);
            default:
                ((g0_2) obj).getClass();
                PlayingStateListener playingStateListener = new PlayingStateListener(widthState, heightState);
                Player activePlayer = this.player;
                if (activePlayer != null) {
                    activePlayer.addListener(playingStateListener);
                }
                // A null player counts as not playing. heightState becomes true once playback is
                // seen, and this code never sets it back to false.
                widthState.setValue(Boolean.valueOf(activePlayer != null ? activePlayer.isPlaying() : false));
                if (((Boolean) widthState.getValue()).booleanValue()) {
                    heightState.setValue(Boolean.TRUE);
                }
                return new DisposeAction(activePlayer, (Player.Listener) playingStateListener, 10);
        }
    }
}
