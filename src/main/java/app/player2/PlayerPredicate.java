/*
 * Answers a yes/no question for a channel count, using the owner's current sound settings and
 * sound route, with kind choosing the question. Kind 0 is used as canUseSpeakers and kind 1 as
 * canPassthrough. Both switch on the ordinal of settings.dialogue, so they depend on that enum's
 * declaration order: ordinals 0 to 2 are handled and any other throws
 * NoWhenBranchMatchedException.
 */
package app.player2;

import app.audio.AudioDeviceType;
import app.audio.EqPreset;
import app.audio.SoundSettings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class PlayerPredicate implements Function1<Integer, Boolean> {
    public final int kind;

    public final PlayerManagerImpl owner;

    public PlayerPredicate(PlayerManagerImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Boolean invoke(Integer obj) {
        switch (kind) {
            case 0:
                int channelCount = obj.intValue();
                PlayerManagerImpl manager = owner;
                SoundSettings settings = manager.audioSettingsState.getValue();
                AudioDeviceType route = manager.currentSoundRoute;
                int ordinal = settings.dialogue.ordinal();
                // Kind 0 returns true for ordinal 1 and false for ordinal 2. For ordinal 0 it is
                // true only on the SPEAKER route with at least six channels, so 6 channels on
                // SPEAKER → true and 2 channels on SPEAKER → false.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        return false;
                    }
                } else if (route != AudioDeviceType.SPEAKER || channelCount < 6) {
                    return false;
                }
                return true;
            default:
                int channelCount2 = obj.intValue();
                PlayerManagerImpl manager2 = owner;
                SoundSettings settings2 = manager2.audioSettingsState.getValue();
                AudioDeviceType route2 = manager2.currentSoundRoute;
                int ordinal2 = settings2.dialogue.ordinal();
                // Kind 1 is kind 0's answer OR night mode OR an EQ preset other than OFF. For
                // example, ordinal 2 with night mode on gives true.
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        return true;
                    }
                    if (ordinal2 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (route2 == AudioDeviceType.SPEAKER && channelCount2 >= 6) {
                    return true;
                }
                return settings2.nightMode || settings2.eq != EqPreset.OFF;
        }
    }
}
