/*
 * Disposable-effect bodies that attach a Player.Listener and mirror player data into two settable
 * values, with classId choosing which. Each branch registers its listener, seeds the values from
 * the player's current state so they are right before any callback, and returns a Disposer built
 * from the player and that listener.
 */
package app.livetv.ui;

import androidx.media3.common.Player;

import app.guide.Disposer;

import app.playback2.PlayingStateListener;

import app.slots.DisposableEffectScope;
import app.slots.SettableValue;

import functions.Function1;

public final class PlayerStateEffect implements Function1 {
    public final int classId;
    public final Player $player;
    public final SettableValue $width;
    public final SettableValue $height;

    public PlayerStateEffect(Player player, SettableValue settableValue, SettableValue settableValue2, int i) {
        this.classId = i;
        this.$player = player;
        this.$width = settableValue;
        this.$height = settableValue2;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Here $width and $height receive Integer video dimensions, and the player must
                // not be null.
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                disposableEffectScope.getClass();
                VideoSizeListener videoSizeListener = new VideoSizeListener(this.$width, this.$height);
                Player player = this.$player;
                player.addListener(videoSizeListener);
                this.$width.setValue(player.getVideoSize().width);
                this.$height.setValue(player.getVideoSize().height);
                return new Disposer(player, videoSizeListener, 3);
            default:
                // Here both values hold Booleans: $width tracks whether the player is playing, and
                // $height becomes true once playback is seen and is never reset in this code.
                DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope) obj;
                disposableEffectScope2.getClass();
                PlayingStateListener playingStateListener = new PlayingStateListener(this.$width, this.$height);
                Player player2 = this.$player;
                // With a null player no listener is registered and $width starts as false.
                if (player2 != null) {
                    player2.addListener(playingStateListener);
                }
                this.$width.setValue(Boolean.valueOf(player2 != null ? player2.isPlaying() : false));
                if (((Boolean) this.$width.getValue()).booleanValue()) {
                    this.$height.setValue(Boolean.TRUE);
                }
                return new Disposer(player2, playingStateListener, 13);
        }
    }
}
