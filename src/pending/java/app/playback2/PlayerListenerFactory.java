/*
 * Attaches a media3 listener to a player and returns a Disposer that receives the player, the
 * listener and a numeric code. Mode 0 attaches a TracksChangeListener, and any other mode attaches
 * a PlaybackEndedListener and seeds the shared state first.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.guide.Disposer;

public final class PlayerListenerFactory implements ag.k {
    public final w0.y0_2 state;
    public final Player player;
    public final int mode;

    public PlayerListenerFactory(Player player, w0.y0_2 state, int mode) {
        this.mode = mode;
        this.player = player;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: // onTracksChanged
                w0.f0_2 scope = (w0.f0_2) obj;
                // getClass throws a NullPointerException when the scope is null.
                scope.getClass();

                TracksChangeListener forwardListener = new TracksChangeListener(state);
                // Mode 0 calls addListener without a null check, so it needs a non-null player.
                player.addListener(forwardListener);
                return new Disposer(player, forwardListener, 12);
            default: // onPlaybackEnded
                w0.f0_2 scope2 = (w0.f0_2) obj;
                scope2.getClass();

                w0.y0_2 state2 = state;
                PlaybackEndedListener forwardListener2 = new PlaybackEndedListener(state2);
                if (player != null) {
                    player.addListener(forwardListener2);
                }

                // Seeding the state here keeps it correct when playback had already ended before
                // the listener was added; with no player it becomes false.
                boolean ended = player != null && player.getPlaybackState() == Player.STATE_ENDED;
                state2.setValue(ended);

                return new Disposer(player, forwardListener2, 15);
        }
    }
}
