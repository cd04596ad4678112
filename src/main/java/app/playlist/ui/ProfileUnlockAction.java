/*
 * Works out which PINs must be entered before switching to a target profile. It then either calls
 * onUnlocked with that profile at once or stores a CategoryState in state so a prompt can ask for
 * them. With a current profile, the list's unlock PINs count only if hasUnlockPins accepts the
 * current profile and the target is not kid/adult filtered. Without one, the target's own
 * non-empty PIN is added to the list's PINs.
 */
package app.playlist.ui;

import app.profile.ProfileUtils;
import androidx.compose.runtime.MutableState;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class ProfileUnlockAction implements Function0 {
    public final Profile profile;
    public final Profile current;
    public final List names;
    public final Function1 onUnlocked;
    public final MutableState state;

    public ProfileUnlockAction(Profile profile, Profile current, List names, Function1 function1, MutableState settableValue) {
        this.profile = profile;
        this.current = current;
        this.names = names;
        this.onUnlocked = function1;
        this.state = settableValue;
    }

    @Override
    public final Object invoke() {
        Set set;
        Profile profile2 = this.profile;
        // Null checks on the target profile and the names list; either being null throws before
        // any decision is made.
        profile2.getClass();
        List list = this.names;
        list.getClass();
        Profile profile3 = this.current;
        if (profile3 != null) {
            if (!ProfileUtils.hasUnlockPins(profile3, list) || ProfileUtils.isKidOrAdultFiltered(profile2)) {
                set = SetsKt.emptySet();
            } else {
                set = ProfileUtils.unlockPins(list);
            }
        } else {
            Set pins = ProfileUtils.unlockPins(list);
            // A target with PIN P and no list PINs yields {P}, so a prompt is shown even though
            // the list alone required nothing.
            if (profile2.getPin() != null && !profile2.getPin().isEmpty()) {
                String pin = profile2.getPin();
                pin.getClass();
                set = SetsKt.plus(pins, pin);
            } else if (ProfileUtils.isKidOrAdultFiltered(profile2)) {
                set = SetsKt.emptySet();
            } else {
                // Both arms give an empty or the same set, so an empty pins set still ends in the
                // direct unlock below.
                set = ((Collection) pins).isEmpty() ? SetsKt.emptySet() : pins;
            }
        }
        // An empty set means nothing to verify, so the target is unlocked immediately.
        if (((Collection) set).isEmpty()) {
            this.onUnlocked.invoke(profile2);
        } else {
            String pin2 = profile2.getPin();
            // The flag is true only when the target's own PIN is among the required ones. The
            // wrapped callback passes the same target profile to onUnlocked once the prompt
            // finishes.
            this.state.setValue(new CategoryState(set, pin2 != null && set.contains(pin2), () -> onUnlocked.invoke(profile2)));
        }
        return Unit.INSTANCE;
    }
}
