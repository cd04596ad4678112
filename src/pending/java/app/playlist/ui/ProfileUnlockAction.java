package app.playlist.ui;

import app.profile.ProfileUtils;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import readonlycollections.EmptySetHolder;
import readonlycollections.SetUtilsKt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Works out which PINs must be entered before switching to profile. With none, onUnlocked runs at
 * once; otherwise a PIN prompt state is stored.
 */
public final class ProfileUnlockAction implements Function0 {
    public final Profile profile;
    public final Profile current;
    public final List names;
    public final Function1 onUnlocked;
    public final SettableValue state;

    public ProfileUnlockAction(Profile profile, Profile current, List names, Function1 function1, SettableValue settableValue) {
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
        profile2.getClass();
        List list = this.names;
        list.getClass();
        Profile profile3 = this.current;
        // With a current profile, no PIN is needed when requiresPin is false or the target is
        // exempt. Otherwise every collected PIN applies.
        if (profile3 != null) {
            if (!ProfileUtils.requiresPin(profile3, list) || ProfileUtils.isPinExempt(profile2)) {
                set = EmptySetHolder.EMPTY;
            } else {
                set = ProfileUtils.collectPins(list);
            }
        } else {
            Set pins = ProfileUtils.collectPins(list);
            // Without a current profile, the target's own PIN joins the collected set. getClass
            // throws if getPin returns null here.
            if (ProfileUtils.hasPin(profile2)) {
                String pin = profile2.getPin();
                pin.getClass();
                set = SetUtilsKt.plus(pins, pin);
            } else if (ProfileUtils.isPinExempt(profile2)) {
                set = EmptySetHolder.EMPTY;
            } else {
                // An empty collected set is replaced by the shared empty set.
                set = ((Collection) pins).isEmpty() ? EmptySetHolder.EMPTY : pins;
            }
        }
        if (((Collection) set).isEmpty()) {
            this.onUnlocked.invoke(profile2);
        } else {
            String pin2 = profile2.getPin();
            // The flag is true only when the target's own PIN is among the required set. The
            // continuation wraps onUnlocked together with the target profile.
            this.state.setValue(new CategoryState(set, pin2 != null && set.contains(pin2), new HomeLayoutSource(this.onUnlocked, profile2, 1)));
        }
        return Unit.INSTANCE;
    }
}
