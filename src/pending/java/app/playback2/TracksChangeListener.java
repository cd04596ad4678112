/*
 * Counts changes to a player's tracks by adding one to a shared number on every tracks change or
 * track-selection parameter change. The Tracks and parameters themselves are not kept.
 */
package app.playback2;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

public final class TracksChangeListener implements Player.Listener {
    public final w0.y0_2 changeCounter;

    public TracksChangeListener(w0.y0_2 changeCounter) {
        this.changeCounter = changeCounter;
    }

    @Override
    public final void onTracksChanged(final Tracks it) {
        // The counter must hold a Number; its value only signals that something changed, for
        // example 7 becomes 8.
        changeCounter.setValue(((Number) changeCounter.getValue()).intValue() + 1);
    }

    @Override
    public final void onTrackSelectionParametersChanged(final TrackSelectionParameters it) {
        changeCounter.setValue(((Number) changeCounter.getValue()).intValue() + 1);
    }
}
