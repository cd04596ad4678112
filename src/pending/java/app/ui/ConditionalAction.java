package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Focus callback. The type of target depends on caseId: case 0 needs a Function1, case 1 a
 * MutableState, any other value a w0.e1_2. A cast mismatch throws only when invoked.
 */
public final class ConditionalAction
implements Function1 {
    public final int caseId;
    public final int value;
    public final Object target;

    public ConditionalAction(int value, int caseId, MutableState target) {
        this.caseId = caseId;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object focusState) {
        // Case 0 falls out of the switch into the Function1 code below. Case 1 tests b() instead
        // of a().
        switch (this.caseId) {
            default: {
                n1.x state = (n1.x)focusState;
                state.getClass();
                if (((n1.y_2)state).a()) {
                    ((w0.e1_2)this.target).h(this.value);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                n1.x state = (n1.x)focusState;
                state.getClass();
                if (((n1.y_2)state).b()) {
                    ((MutableState)this.target).setValue(this.value);
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        n1.x state = (n1.x)focusState;
        state.getClass();
        if (((n1.y_2)state).a()) {
            ((Function1)this.target).invoke(this.value);
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor always selects case 0, so target must be a Function1.
     */
    public ConditionalAction(int value, Function1 target) {
        this.caseId = 0;
        this.target = target;
        this.value = value;
    }
}
