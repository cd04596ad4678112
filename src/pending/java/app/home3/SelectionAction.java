/*
 * Click handler that stores the captured selection into state and then calls onDone. Both the case
 * 0 path and the fall-through do exactly this.
 */
package app.home3;

import categories.Selection;
import functions.ClickAction;
import lang.Unit;
import runtime.MutableState;

public final class SelectionAction implements ClickAction {
    public final int $t;

    public final ClickAction onDone;

    public final Selection selected;

    public final MutableState state;

    public SelectionAction(Selection selected, ClickAction onDone, MutableState state, int index) {
        this.$t = index;
        this.selected = selected;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                // The state is written before onDone runs, so onDone can already read the new
                // selection.
                state.setValue(this.selected);
                onDone.invoke();
                return Unit.INSTANCE;
        }
        state.setValue(this.selected);
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
