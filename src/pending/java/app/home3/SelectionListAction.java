/*
 * Click handler that reads the current state value, hands it to onSelect, then calls onDone. kind
 * decides how the value is read: 0 treats it as a Selection and forwards its index, and any other
 * kind forwards it as a List.
 */
package app.home3;

import categories.Selection;
import functions.ClickAction;
import functions.Function1;
import lang.Unit;
import runtime.MutableState;

import java.util.List;

public final class SelectionListAction implements ClickAction {
    public final int kind;

    public final Function1 onSelect;

    public final ClickAction onDone;

    public final MutableState state;

    public SelectionListAction(Function1 onSelect, ClickAction onDone, MutableState state, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Case 0 needs the state to hold a Selection and forwards only its index.
                Integer num = ((Selection) state.getValue()).index;
                onSelect.invoke(num);
                // onDone runs only after onSelect has returned.
                onDone.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 and the default cast the state to a List, so a value of another type
                // throws ClassCastException.
                List list = (List) state.getValue();
                onSelect.invoke(list);
                onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) state.getValue();
                onSelect.invoke(list);
                onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
