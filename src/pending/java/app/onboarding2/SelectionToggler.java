/*
 * Adds a whole group of keys to, or removes them from, a shared selection set when clicked. It
 * reads the current Set from selectionState. When select is true it combines that set with the key
 * set of keys through plusAll, and when false it takes them away through minusAll. The result is
 * then written back. Every branch value, default included, runs these same steps.
 */
package app.onboarding2;

import collections.SetUtils;
import java.util.Map;
import java.util.Set;
import lang.Unit;
import runtime.MutableState;

public final class SelectionToggler implements functions.ClickAction {
    public final int branch;
    /**
     * true selects every key of the map and false deselects them; the map's values are never read.
     */
    public final boolean select;
    public final Map keys;
    /**
     * Must hold a Set, since invoke casts its value to Set and would fail otherwise.
     */
    public final MutableState selectionState;

    public SelectionToggler(final boolean select, final Map keys, final MutableState selectionState, final int branch) {
        this.branch = branch;
        this.select = select;
        this.keys = keys;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                final boolean select = this.select;
                final Map keys = this.keys;
                final MutableState selectionState = this.selectionState;
                Set updated;
                // An empty map leaves the set's contents unchanged, but the set is still written
                // back below.
                if (select) {
                    // Example: a state of {a, b} with keys {b, c} becomes {a, b, c}; b appears
                    // once because the result is a set.
                    updated = SetUtils.plusAll((Set) selectionState.getValue(), (Iterable) keys.keySet());
                }
                else {
                    // Example: {a, b, c} minus keys {b, x} gives {a, c}; the key x, which is not
                    // selected, has no effect.
                    updated = SetUtils.minusAll((Set) selectionState.getValue(), (Iterable) keys.keySet());
                }
                // Written on every click, even when the contents did not change, such as when
                // deselecting keys none of which were selected.
                selectionState.setValue(updated);
                break;
            }
            case 1: {
                final boolean select2 = this.select;
                final Map keys2 = this.keys;
                final MutableState selectionState2 = this.selectionState;
                Set updated2;
                if (select2) {
                    updated2 = SetUtils.plusAll((Set) selectionState2.getValue(), (Iterable) keys2.keySet());
                }
                else {
                    updated2 = SetUtils.minusAll((Set) selectionState2.getValue(), (Iterable) keys2.keySet());
                }
                selectionState2.setValue(updated2);
                break;
            }
            case 2: {
                final boolean select3 = this.select;
                final Map keys3 = this.keys;
                final MutableState selectionState3 = this.selectionState;
                Set updated3;
                if (select3) {
                    updated3 = SetUtils.plusAll((Set) selectionState3.getValue(), (Iterable) keys3.keySet());
                }
                else {
                    updated3 = SetUtils.minusAll((Set) selectionState3.getValue(), (Iterable) keys3.keySet());
                }
                selectionState3.setValue(updated3);
                break;
            }
            case 3: {
                final boolean select4 = this.select;
                final Map keys4 = this.keys;
                final MutableState selectionState4 = this.selectionState;
                Set updated4;
                if (select4) {
                    updated4 = SetUtils.plusAll((Set) selectionState4.getValue(), (Iterable) keys4.keySet());
                }
                else {
                    updated4 = SetUtils.minusAll((Set) selectionState4.getValue(), (Iterable) keys4.keySet());
                }
                selectionState4.setValue(updated4);
                break;
            }
            case 4: {
                final boolean select5 = this.select;
                final Map keys5 = this.keys;
                final MutableState selectionState5 = this.selectionState;
                Set updated5;
                if (select5) {
                    updated5 = SetUtils.plusAll((Set) selectionState5.getValue(), (Iterable) keys5.keySet());
                }
                else {
                    updated5 = SetUtils.minusAll((Set) selectionState5.getValue(), (Iterable) keys5.keySet());
                }
                selectionState5.setValue(updated5);
                break;
            }
            // Any branch value above 4 lands here and behaves like the cases above.
            default: {
                final boolean select6 = this.select;
                final Map keys6 = this.keys;
                final MutableState selectionState6 = this.selectionState;
                Set updated6;
                if (select6) {
                    updated6 = SetUtils.plusAll((Set) selectionState6.getValue(), (Iterable) keys6.keySet());
                }
                else {
                    updated6 = SetUtils.minusAll((Set) selectionState6.getValue(), (Iterable) keys6.keySet());
                }
                selectionState6.setValue(updated6);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
