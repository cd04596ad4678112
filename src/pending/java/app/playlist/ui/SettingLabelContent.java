/*
 * Composable label content for the sound settings. Variant 0 shows the dialogue mode's label
 * through AboutScreenKt.SoundModeLabel, and every other variant shows a label chosen from the
 * equalizer mode's ordinal. Both texts use the theme's title-medium style. Each branch first
 * checks the change mask: it draws only when shouldExecute agrees, and otherwise calls
 * skipToGroupEnd.
 */
package app.playlist.ui;

import ag.Function2;
import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;
import app.audio.SoundSettings;
import app.media.util.MediaHelpers;
import app.slots.Composer;
import app.slots.ComposerImpl;
import com.evvatra.brariren.tv.R;
import mf.Unit;

public final class SettingLabelContent implements Function2 {
    public final int variant;
    public final SoundSettings $settings;

    public SettingLabelContent(SoundSettings soundSettings, int i) {
        this.variant = i;
        this.$settings = soundSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // eqLabelRes is assigned only inside the equalizer branch, from the eq ordinal.
        int eqLabelRes;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // shouldRun is false only when the low two bits are exactly 2. For example, a mask
                // of 6 gives 6 & 3 = 2, so shouldRun is false, while 7 gives 3, so shouldRun is
                // true. forceFlag is bit 0 alone.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    // The label text comes from SoundModeLabel, which receives the current
                    // dialogue mode and the composer.
                    TextKt.Text__4IGK_g(AboutScreenKt.SoundModeLabel(this.$settings.dialogue, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.$stable).getTitleMedium(), composerImpl, 0, 0, 65534);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                boolean shouldRun2 = (changed2 & 3) != 2;
                int forceFlag2 = changed2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(forceFlag2, shouldRun2)) {
                    // Each equalizer ordinal maps to its own string resource. For example, ordinal
                    // 2 selects R.string.ui_sound_eq_music and ordinal 3 selects
                    // R.string.ui_sound_eq_bass.
                    switch (this.$settings.eq.ordinal()) {
                        case 0:
                            eqLabelRes = R.string.ui_sound_eq_off;
                            break;
                        case 1:
                            eqLabelRes = R.string.ui_sound_eq_voice;
                            break;
                        case 2:
                            eqLabelRes = R.string.ui_sound_eq_music;
                            break;
                        case 3:
                            eqLabelRes = R.string.ui_sound_eq_bass;
                            break;
                        default:
                            kotlin.reflect.jvm.internal.a_2.b();
                            return null;
                    }
                    // The chosen resource id is resolved to a string through the composer before
                    // being drawn, so the label follows the active resources.
                    TextKt.Text__4IGK_g(MediaHelpers.getStringResource(composerImpl2, eqLabelRes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composerImpl2, MaterialTheme.$stable).getTitleMedium(), composerImpl2, 0, 0, 65534);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
