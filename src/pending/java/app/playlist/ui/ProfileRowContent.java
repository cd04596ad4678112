/*
 * Composable content for one settings row, driven by a SettingsSection. Variant 0 draws the
 * section's title text, and every other variant draws the section's icon. Both branches run the
 * same skip test on the change mask: they draw only when shouldExecute allows it, and otherwise
 * call skipToGroupEnd so the composer can pass over the group.
 */
package app.playlist.ui;

import ag.Function2;
import androidx.tv.material3.IconKt;
import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;
import app.media.util.MediaHelpers;
import app.paywall.AppUtils;
import app.slots.Composer;
import app.slots.ComposerImpl;
import app.text.FontWeightHelpers;
import i1.ModifierCompanion;
import mf.Unit;
import s2.TextStyleHolder;

public final class ProfileRowContent implements Function2 {
    public final int variant;
    public final SettingsSection $item;

    public ProfileRowContent(SettingsSection settingsSection, int i) {
        this.variant = i;
        this.$item = settingsSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // shouldRun is false only when the two low bits of changed are exactly binary 10.
                // For example, changed = 2 gives 2 & 3 = 2, so shouldRun is false; changed = 3
                // gives 3, so shouldRun is true. forceFlag keeps only bit 0.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    // The title comes from the section's string resource, with its spaces passed
                    // through AppUtils.collapseSpaces before display.
                    String title = AppUtils.collapseSpaces(MediaHelpers.getStringResource(composerImpl, this.$item.getTitleRes()));
                    // The body-medium style of the current theme is merged with
                    // FontWeightHelpers.weightDefault. The other arguments are left at their
                    // defaults.
                    TextStyleHolder style = TextStyleHolder.merge$default(MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.$stable).getBodyMedium(), 0L, 0L, FontWeightHelpers.weightDefault, null, 0L, null, 0L, null, null, 16777211);
                    TextKt.Text__4IGK_g(title, androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65532);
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
                    // The icon is taken from $item.getIcon() and drawn through IconKt inside a
                    // chain of layout modifiers.
                    IconKt.Icon_ww6aTOc_3(this.$item.getIcon(), null, androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.o(ModifierCompanion.INSTANCE, 0.0f, 2, 1), 4, 0.0f, 0.0f, 0.0f, 14), 20), 0L, composerImpl2, 432, 8);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
