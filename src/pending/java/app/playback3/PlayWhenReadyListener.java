/*
 * Media3 Player listener that copies every playWhenReady change into a state holder, ignoring the
 * change reason.
 */
package app.playback3;

import androidx.media3.common.Player;

import app.slots.SettableValue;

public final class PlayWhenReadyListener implements Player.Listener {
    public final SettableValue playWhenReadyState;

    public PlayWhenReadyListener(SettableValue playWhenReadyState) {
        this.playWhenReadyState = playWhenReadyState;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.playWhenReadyState.setValue(playWhenReady);
    }
}
