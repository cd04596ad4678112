/*
 * Click handler that, when enabled, sends the negation of the stored value to onChanged.
 */
package app.home3;

import functions.ClickAction;
import functions.Function1;
import lang.Unit;

public final class BooleanToggleAction implements ClickAction {
    public final boolean enabled;

    public final Function1 onChanged;

    public final boolean value;

    public BooleanToggleAction(boolean enabled, Function1 onChanged, boolean value) {
        this.enabled = enabled;
        this.onChanged = onChanged;
        this.value = value;
    }

    public final Object invoke() {
        // A disabled toggle returns Unit without calling onChanged.
        if (!enabled) {
            return Unit.INSTANCE;
        }
        Boolean boolVal = value;
        // Sends the flipped value, so a value of true delivers false.
        onChanged.invoke(!boolVal);
        return Unit.INSTANCE;
    }
}
