/*
 * Player action chosen by variant. Variant 0 pauses the player and stores PlayerMode.DETAILS in
 * the shared value. Any other variant snaps the stored speed to PlaybackSpeeds.nearestSpeed and
 * applies it, so for those variants the value must hold a Number or the cast throws.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.playback3.PlaybackSpeeds;

import java.util.List;

public final class PlaybackSpeedAction implements ag.a_2 {
    public final int variant;
    public final Player player;
    public final w0.y0_2 state;

    public PlaybackSpeedAction(Player player, w0.y0_2 settableValue, int i) {
        this.variant = i;
        this.player = player;
        this.state = settableValue;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                w0.y0_2 settableValue = this.state;
                Player player = this.player;
                player.pause();
                settableValue.setValue(PlayerMode.DETAILS);
                return mf.d0_2.a;
            default:
                w0.y0_2 settableValue2 = this.state;
                List list = PlaybackSpeeds.speeds;
                // The snapped value is stored first, so the player receives the normalised speed
                // read back from the state, not the raw one.
                settableValue2.setValue(PlaybackSpeeds.nearestSpeed(((Number) settableValue2.getValue()).floatValue()));
                this.player.setPlaybackSpeed(((Number) settableValue2.getValue()).floatValue());
                return mf.d0_2.a;
        }
    }
}
