/*
 * Click action that builds new SoundSettings from the current state value and pushes them to the
 * player through updateSoundSettings. Variant 0 moves the dialogue mode to the next entry. Any
 * other variant flips nightMode. The state is read again on each click, so repeated clicks keep
 * cycling or toggling from the latest value.
 */
package app.ui.channels;

public final class ToggleOptionAction implements ag.a_2 {
    public final int variant;
    public final com.evvatra.brariren.data.service.EpisodeSource settings;
    public final w0.y0_2 state;

    public ToggleOptionAction(final com.evvatra.brariren.data.service.EpisodeSource episodeSource, final w0.y0_2 settableValue, final int i) {
        this.variant = i;
        this.settings = episodeSource;
        this.state = settableValue;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.variant) {
            case 0: {
                w0.k2_2 booleanState = this.state;
                app.audio.SoundSettings settings = (app.audio.SoundSettings) booleanState.getValue();
                app.audio.SoundMode soundMode = ((app.audio.SoundSettings) booleanState.getValue()).dialogue;
                soundMode.getClass();
                // Cycle to the next mode, wrapping around after the last one
                int iOrdinal = soundMode.ordinal() + 1;
                tf.b_2 entries = app.audio.SoundMode.ENTRIES;
                // With n entries the last ordinal, n − 1, wraps to n % n = 0. Mask 6 in the copy
                // call keeps the second and third fields, so only dialogue changes.
                app.audio.SoundSettings updated = app.audio.SoundSettings.copy(settings, (app.audio.SoundMode) entries.get(iOrdinal % entries.a()), false, null, 6);
                ((app.player2.PlayerManagerImpl) this.settings).updateSoundSettings(updated);
                break;
            }
            default: {
                w0.k2_2 booleanState2 = this.state;
                // Mask 5 keeps the first and third fields, so only nightMode changes, set to the
                // negation of its current value.
                app.audio.SoundSettings updated2 = app.audio.SoundSettings.copy((app.audio.SoundSettings) booleanState2.getValue(), null, !((app.audio.SoundSettings) booleanState2.getValue()).nightMode, null, 5);
                ((app.player2.PlayerManagerImpl) this.settings).updateSoundSettings(updated2);
                break;
            }
        }
        return mf.d0_2.a;
    }
}
