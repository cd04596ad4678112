/*
 * Defers a call that hands a stored profile to a callback, so the profile is bound now and
 * delivered when the action runs.
 */
package app.playlist.ui;

import base.Unit;
import com.evvatra.brariren.data.database.model.Profile;
import functions.Action;
import functions.Function1;

public final class ProfileActionLambda implements Action {
    public final int kind;
    public final Function1 onProfile;
    public final Profile profile;

    public ProfileActionLambda(Function1 onProfile, Profile profile, int kind) {
        this.kind = kind;
        this.onProfile = onProfile;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind do the same thing: they pass the profile to the callback and
        // return Unit.
        switch (this.kind) {
            case 0:
                this.onProfile.invoke(this.profile);
                return Unit.INSTANCE;
            default:
                this.onProfile.invoke(this.profile);
                return Unit.INSTANCE;
        }
    }
}
