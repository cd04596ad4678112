/*
 * Moves one sound setting to the next entry of its enum, wrapping from the last entry back to the
 * first, and passes the resulting settings to $onResult. Variant 0 cycles the dialogue mode, and
 * every other variant cycles the equalizer mode. The captured $settings is only read, never
 * reassigned, so invoking the same instance twice computes the same next value both times.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function1;
import app.audio.EqualizerMode;
import app.audio.SoundMode;
import app.audio.SoundSettings;
import brariren.util.enums.EnumEntriesList;
import mf.Unit;

public final class CycleSettingAction implements Action {
    public final int variant;
    public final Function1 $onResult;
    public final SoundSettings $settings;

    /**
     * variant selects the branch in invoke: 0 picks the dialogue branch, and any other value falls
     * to the equalizer branch.
     */
    public CycleSettingAction(Function1 function1, SoundSettings soundSettings, int i) {
        this.variant = i;
        this.$onResult = function1;
        this.$settings = soundSettings;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                SoundSettings soundSettings = this.$settings;
                SoundMode soundMode = soundSettings.dialogue;
                // getClass is called only for its side effect of throwing NullPointerException
                // when dialogue is null.
                soundMode.getClass();
                int ordinal = soundMode.ordinal() + 1;
                EnumEntriesList enumEntriesList = SoundMode.ENTRIES;
                // Taking the ordinal plus one modulo the entry count wraps the last entry to the
                // first. For example, with three entries, ordinal 2 gives 3 % 3 = 0. The result of
                // copy$default is what goes to the callback.
                SoundSettings updated = SoundSettings.copy$default(soundSettings, (SoundMode) enumEntriesList.get(ordinal % enumEntriesList.size2()), false, null, 6);
                this.$onResult.invoke(updated);
                break;
            }
            default: {
                SoundSettings soundSettings2 = this.$settings;
                EqualizerMode equalizerMode = soundSettings2.eq;
                EnumEntriesList enumEntriesList2 = EqualizerMode.ENTRIES;
                // The position is looked up with indexOf instead of an ordinal. If eq were not
                // found, indexOf returns -1, and (-1 + 1) % size selects entry 0.
                SoundSettings updated2 = SoundSettings.copy$default(soundSettings2, null, false, (EqualizerMode) enumEntriesList2.get((enumEntriesList2.indexOf(equalizerMode) + 1) % enumEntriesList2.size2()), 3);
                this.$onResult.invoke(updated2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
