/*
 * Action that writes a captured string into a state. Cases 0 and 1 toggle the string's membership
 * in a Set held by the state. Every other case replaces the state's value with the string.
 */
package app.onboarding2;

import app.slots.MutableState;
import readonlycollections.SetUtilsKt;
import functions.Action;
import lang.Unit;

import java.util.Set;

public final class StringStateAction implements Action {
    public final int caseIndex;
    public final String value;
    public final MutableState stateHolder;

    public StringStateAction(String str, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.value = str;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.stateHolder;
        String str = this.value;
        // The state's type depends on the case: it must hold a Set for cases 0 and 1 and accept a
        // String otherwise.
        switch (this.caseIndex) {
            case 0:
                // Toggles the value's membership in the set
                mutableState.setValue(((Set) mutableState.getValue()).contains(str) ? SetUtilsKt.minusElement((Set) mutableState.getValue(), str) : SetUtilsKt.plusElement((Set) mutableState.getValue(), str));
                return unit;
            case 1:
                // Same toggle as case 0: with the set {a} and value a the stored result is {}, and
                // with value b it is {a, b}. The set is read three times, once for the test and
                // once for whichever result is built.
                mutableState.setValue(((Set) mutableState.getValue()).contains(str) ? SetUtilsKt.minusElement((Set) mutableState.getValue(), str) : SetUtilsKt.plusElement((Set) mutableState.getValue(), str));
                return unit;
            case 2:
                // Cases 2 to 6 and the default all make the same plain assignment.
                mutableState.setValue(str);
                return unit;
            case 3:
                mutableState.setValue(str);
                return unit;
            case 4:
                mutableState.setValue(str);
                return unit;
            case 5:
                mutableState.setValue(str);
                return unit;
            case 6:
                mutableState.setValue(str);
                return unit;
            default:
                mutableState.setValue(str);
                return unit;
        }
    }
}
