/*
 * Player listener that adds one to an Integer counter in a Compose MutableState whenever the track
 * selection parameters or the available tracks change, so anything reading that state sees a new
 * value.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

public final class TrackChangeListener implements Player.Listener {
    public final MutableState version;

    public TrackChangeListener(MutableState mutableState) {
        this.version = mutableState;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        MutableState mutableState = this.version;
        // The state must already hold a Number. At Integer.MAX_VALUE the increment wraps to
        // Integer.MIN_VALUE, which still differs from the old value.
        mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        MutableState mutableState = this.version;
        mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
    }
}
