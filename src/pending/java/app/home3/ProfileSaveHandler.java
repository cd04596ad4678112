/*
 * Handles two one-argument profile events, selected by the kind each constructor sets. Kind 0
 * takes a String, hands a job built from it to we.e0_2.z on the stored scope, sets the secondary
 * state to FALSE and returns Boolean.TRUE. Kind 1 takes a Boolean, stores it in the primary state
 * and hands one or two repository jobs to we.e0_2.z. The states hold different types per kind: in
 * kind 0 the secondary state takes a Boolean, while in kind 1 the primary takes a Boolean and the
 * secondary holds a String.
 */
package app.home3;

import app.player2.MultiStateSuspendLambda;
import app.profile2.ProfileRepository;
import com.evvatra.brariren.data.database.model.Profile;

public final class ProfileSaveHandler implements he.l_2 {
    public final int kind;
    public final we.c0_2 scope;
    public final w0.z0_2 primaryState;
    public final w0.z0_2 secondaryState;
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileSaveHandler(we.c0_2 coroutineScope, ProfileRepository profileRepository, Profile profile, w0.z0_2 mutableState, w0.z0_2 mutableState2) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.repository = profileRepository;
        this.profile = profile;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    public ProfileSaveHandler(we.c0_2 coroutineScope, w0.z0_2 mutableState, w0.z0_2 mutableState2, ProfileRepository profileRepository, Profile profile) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.repository = profileRepository;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String it = (String) obj;
                // The string, the profile and the primary state go into the androidx.room.t0_2
                // object; secondaryState is set to FALSE after the call to z returns.
                we.e0_2.z(this.scope, null, null, new androidx.room.t0_2(this.repository, this.profile, it, this.primaryState, null, 26), 3);
                this.secondaryState.setValue(Boolean.FALSE);
                return Boolean.TRUE;
            // Any kind other than 0 takes this branch; a non-Boolean argument throws
            // ClassCastException, and null throws NullPointerException on booleanValue.
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                w0.z0_2 mutableState = this.primaryState;
                mutableState.setValue(Boolean.valueOf(booleanValue));
                we.c0_2 coroutineScope = this.scope;
                ProfileRepository profileRepository = this.repository;
                Profile profile = this.profile;
                if (booleanValue) {
                    w0.z0_2 mutableState2 = this.secondaryState;
                    String str = (String) mutableState2.getValue();
                    // Load the missing value before the new setting is stored
                    if (str == null || str.length() == 0) {
                        // This runs only for true with a null or empty string: enabling with ""
                        // hands two jobs to z, while disabling, or enabling with a stored value,
                        // hands only the q0 job below.
                        we.e0_2.z(coroutineScope, null, null, new MultiStateSuspendLambda(profileRepository, profile, mutableState2, null, 6), 3);
                    }
                }
                we.e0_2.z(coroutineScope, null, null, new androidx.room.q0(profileRepository, profile, booleanValue, null), 3);
                return sd.b0_2.a;
        }
    }
}
