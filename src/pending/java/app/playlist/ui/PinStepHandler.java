/*
 * Drives a stepped PIN dialog. invoke receives each entered PIN, and the step's ordinal picks the
 * action. Step 0 checks the PIN against enteredPin, clears confirmed, launches
 * PinRequirementUpdate and finishes. Step 1 checks and moves to CHOOSE. Step 2 stores the choice
 * and moves to CONFIRM. Step 3 compares the PIN with the stored choice: a mismatch sets pinValid
 * and returns to CHOOSE, while a match saves through a launched task and finishes. The result is
 * false only when the step 0 or step 1 check fails.
 */
package app.playlist.ui;

import app.coroutines.TaskLauncher;
import app.coroutines.TaskScope;
import app.home4.ProfileRepository;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PinStepHandler implements Function1 {
    public final SuspendUpdater step;
    public final TaskScope scope;
    public final Function0 onDone;
    public final SettableValue enteredPin;
    public final SettableValue confirmed;
    public final ProfileRepository repository;
    public final Profile profile;
    public final SettableValue stepState;
    public final SettableValue storedPin;
    public final SettableValue pinValid;
    public final SettableValue remember;

    public PinStepHandler(SuspendUpdater step, TaskScope scope, Function0 onDone, SettableValue enteredPin, SettableValue confirmed, ProfileRepository repository, Profile profile, SettableValue stepState, SettableValue storedPin, SettableValue pinValid, SettableValue remember) {
        this.step = step;
        this.scope = scope;
        this.onDone = onDone;
        this.enteredPin = enteredPin;
        this.confirmed = confirmed;
        this.repository = repository;
        this.profile = profile;
        this.stepState = stepState;
        this.storedPin = storedPin;
        this.pinValid = pinValid;
        this.remember = remember;
    }

    // Returns whether the entered PIN was accepted for the current step.
    @Override
    public final Object invoke(Object obj) {
        switch (this.step.ordinal()) {
            case 0:
                // Exact string equality with the current PIN; a null argument throws
                // NullPointerException.
                if (!obj.equals((String) this.enteredPin.getValue())) {
                    return false;
                }
                this.confirmed.setValue(Boolean.FALSE);
                // The update task is launched before onDone, so it is already queued in scope when
                // the caller moves on.
                TaskLauncher.launch(this.scope, null, null, new PinRequirementUpdate(this.repository, this.profile, 0), 3);
                this.onDone.invoke();
                return true;
            case 1:
                if (!obj.equals((String) this.enteredPin.getValue())) {
                    return false;
                }
                this.stepState.setValue(SuspendUpdater.CHOOSE);
                return true;
            case 2:
                // Clears any mismatch flag left by an earlier failed confirmation before asking
                // again.
                this.storedPin.setValue(obj);
                this.pinValid.setValue(Boolean.FALSE);
                this.stepState.setValue(SuspendUpdater.CONFIRM);
                return true;
            case 3:
                // For example, a choice of 1234 confirmed as 1243 sets pinValid to true and goes
                // back to CHOOSE, yet still returns true.
                if (!obj.equals((String) this.storedPin.getValue())) {
                    this.pinValid.setValue(Boolean.TRUE);
                    this.stepState.setValue(SuspendUpdater.CHOOSE);
                    return true;
                }
                // remember is read once and used both for the confirmed flag and as the task's
                // argument, so both see the same value.
                boolean booleanValue = ((Boolean) this.remember.getValue()).booleanValue();
                // The confirmed PIN becomes the value that steps 0 and 1 check against.
                this.enteredPin.setValue(obj);
                if (booleanValue) {
                    this.confirmed.setValue(Boolean.TRUE);
                }
                TaskLauncher.launch(this.scope, null, null, new androidx.room.m0_2(this.repository, this.profile, (String) obj, booleanValue, null), 3);
                this.onDone.invoke();
                return true;
            default:
                kotlin.reflect.jvm.internal.a_2.b();
                return null;
        }
    }
}
