/*
 * Recomposition callback for a profile avatar. A $t of 0 draws DonateScreen.ProfileAvatarItem, and
 * any other $t draws ProfileAvatarItemLarge. Each call gets the captured profile, context, click
 * handler and modifier, plus the composer passed as the first argument.
 */
package app.home3;

import android.content.Context;

import com.evvatra.brariren.data.database.model.Profile;
import functions.ClickAction;
import functions.SuspendFunction2;
import lang.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

public final class ProfileSyncAction implements SuspendFunction2 {
    public final int $t;

    /**
     * The caller's change mask; invoke sets bit 0 and refreshes it through updateChangedFlags
     * before either call.
     */
    public final int $changed;

    public final Context context;

    public final Modifier modifier;

    public final ClickAction onClick;

    public final Profile profile;

    public ProfileSyncAction(Profile profile, Context context, ClickAction onClick, Modifier modifier, int changed, int index) {
        this.$t = index;
        this.profile = profile;
        this.context = context;
        this.onClick = onClick;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object object,
                               Object obj) {
        switch (this.$t) {
            case 0:
                Composer composer = (Composer) object;
                int value = ((Integer) obj).intValue();
                // Forces bit 0 on, so a mask of 0 becomes 1.
                int changed = ComposeUpdater.updateChangedFlags($changed | 1);
                DonateScreen.ProfileAvatarItem(profile, context, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
        }

        // Any $t other than 0 reaches here and draws the large variant.
        Composer composer = (Composer) object;
        int value = ((Integer) obj).intValue();
        int changed = ComposeUpdater.updateChangedFlags($changed | 1);
        DonateScreen.ProfileAvatarItemLarge(profile, context, onClick, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
