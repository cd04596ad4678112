/*
 * Click handler that passes the captured profile to action and returns Unit. Case 0 and the
 * fall-through make the identical call.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Profile;
import functions.ClickAction;
import functions.Function1;
import lang.Unit;

public final class ProfileInvokeAction implements ClickAction {
    public final int $t;

    public final Function1 action;

    public final Profile profile;

    public ProfileInvokeAction(Function1 action, Profile profile, int index) {
        this.$t = index;
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                action.invoke(profile);
                return Unit.INSTANCE;
        }
        // Reached for any $t other than 0; it does the same as case 0.
        action.invoke(profile);
        return Unit.INSTANCE;
    }
}
