/*
 * Media3 player listener that mirrors the player's playing flag into one SettableValue and latches
 * a second holder to true once playback begins.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.slots.SettableValue;

public final class PlayingStateListener implements Player.Listener {
    public final SettableValue isPlaying;
    public final SettableValue hasStarted;

    public PlayingStateListener(SettableValue isPlaying, SettableValue hasStarted) {
        this.isPlaying = isPlaying;
        this.hasStarted = hasStarted;
    }

    // Player.Listener
    @Override
    public final void onIsPlayingChanged(boolean playing) {
        this.isPlaying.setValue(Boolean.valueOf(playing));
        // hasStarted is only ever set to true here, so a later pause or stop leaves it true.
        if (playing) {
            this.hasStarted.setValue(Boolean.TRUE);
        }
    }
}
