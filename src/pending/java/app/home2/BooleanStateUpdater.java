/*
 * Focus-change callback in three variants chosen by classId, each writing a flag from the incoming
 * n1.y_2 into the shared $switchState and possibly calling $onSwitch. Variant 0 uses b() and calls
 * the action whenever b() is true, variant 1 does the same with a(), and any other classId uses
 * b() but calls the action only when the stored value goes from false to true.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.slots.y0_2;

public final class BooleanStateUpdater implements Function1 {
    public final Function0 $onSwitch;
    // Selects which of the three focus-state handlers this instance runs.
    public final int classId;
    public final y0_2 $switchState;

    public BooleanStateUpdater(Function0 action, y0_2 switchState, int i) {
        this.classId = i;
        this.$onSwitch = action;
        this.$switchState = switchState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                ((n1.x) obj).getClass();
                n1.y_2 focusState = (n1.y_2) obj;
                Boolean valueOf = Boolean.valueOf(focusState.b());
                y0_2 settableValue = this.$switchState;
                settableValue.setValue(valueOf);
                if (focusState.b()) {
                    Function0 action = this.$onSwitch;
                    // Only variant 0 tolerates a null $onSwitch; the other variants invoke it
                    // without a check, so they need a non-null action.
                    if (action != null) {
                        action.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((n1.x) obj).getClass();
                n1.y_2 focusState = (n1.y_2) obj;
                Boolean valueOf = Boolean.valueOf(focusState.a());
                y0_2 settableValue = this.$switchState;
                settableValue.setValue(valueOf);
                if (focusState.a()) {
                    this.$onSwitch.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((n1.x) obj).getClass();
                y0_2 settableValue = this.$switchState;
                // The old value has to be read before setValue replaces it: old false with b()
                // true fires the action, old true with b() true does not.
                boolean booleanValue = ((Boolean) settableValue.getValue()).booleanValue();
                n1.y_2 focusState = (n1.y_2) obj;
                settableValue.setValue(Boolean.valueOf(focusState.b()));
                // Fire only on the transition into the new state.
                if (!booleanValue && focusState.b()) {
                    this.$onSwitch.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
