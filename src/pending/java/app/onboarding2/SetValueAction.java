/*
 * Click handler that writes value into a shared state. Branches 0 and 1 treat the state as a Set
 * and toggle whether value is in it. Branch 2, and every value above it, stores value itself and
 * replaces whatever the state held.
 */
package app.onboarding2;

import collections.SetUtils;
import java.util.Set;
import lang.Unit;
import runtime.MutableState;

public final class SetValueAction implements functions.ClickAction {
    /**
     * Decides whether target is treated as a set (0 or 1) or as a plain string slot (any other
     * value).
     */
    public final int branch;
    public final String value;
    public final MutableState target;

    public SetValueAction(final String value, final MutableState target, final int branch) {
        this.branch = branch;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                final MutableState target = this.target;
                Set updated;
                // Toggle: with value y, {x, y} becomes {x} and {x} becomes {x, y}. Reading
                // getValue again on each side uses whatever the state holds at that moment.
                if (((Set) target.getValue()).contains(this.value)) {
                    updated = SetUtils.minus((Set) target.getValue(), this.value);
                }
                else {
                    updated = SetUtils.plus((Set) target.getValue(), this.value);
                }
                target.setValue(updated);
                return Unit.INSTANCE;
            }
            case 1: {
                final MutableState target2 = this.target;
                Set updated2;
                if (((Set) target2.getValue()).contains(this.value)) {
                    updated2 = SetUtils.minus((Set) target2.getValue(), this.value);
                }
                else {
                    updated2 = SetUtils.plus((Set) target2.getValue(), this.value);
                }
                target2.setValue(updated2);
                return Unit.INSTANCE;
            }
            case 2: {
                // The state receives the string itself rather than a set, so the state used with
                // this branch holds a different type than the one used with branches 0 and 1.
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            }
            case 3: {
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            }
            case 4: {
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            }
            case 5: {
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            }
            case 6: {
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            }
            // Values above 6 also land here and overwrite the state with value.
            default:
                this.target.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
