/*
 * Composable content that draws a Switch showing the captured $anyCategorySelected flag. It skips
 * the group when the change mask says nothing needs redrawing.
 */
package app.playlist.ui;

import ag.Function2;
import androidx.tv.material3.SwitchKt;
import app.slots.Composer;
import app.slots.ComposerImpl;
import mf.Unit;

public final class ToggleSwitchContent implements Function2 {
    public final boolean $anyCategorySelected;

    public ToggleSwitchContent(boolean z) {
        this.$anyCategorySelected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // For example, a mask of 2 or 6 has low bits equal to 2, so shouldRun is false. A mask of
        // 1 or 3 leaves shouldRun true.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            // The flag is passed as the Switch's first argument. The following positional
            // arguments are null or false.
            SwitchKt.Switch(this.$anyCategorySelected, null, null, null, false, null, null, composerImpl, 48, 124);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
