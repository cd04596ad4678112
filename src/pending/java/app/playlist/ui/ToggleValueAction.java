/*
 * Toggles an integer selection held in a shared value: running the action selects its own value,
 * or clears the selection if that value is already selected.
 */
package app.playlist.ui;

import app.slots.SettableValue;
import base.Unit;
import functions.Action;

public final class ToggleValueAction implements Action {
    public final int kind;
    public final int value;
    public final SettableValue selection;

    /**
     * Arguments come in value, kind, selection order.
     */
    public ToggleValueAction(int value, int kind, SettableValue selection) {
        this.kind = kind;
        this.value = value;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SettableValue selection = this.selection;
                Integer current = (Integer) selection.getValue();
                int value = this.value;
                // Selecting the current value again clears the selection.
                selection.setValue(current == null || current.intValue() != value ? Integer.valueOf(value) : null);
                break;
            }
            default: {
                SettableValue selection = this.selection;
                Integer current = (Integer) selection.getValue();
                int value = this.value;
                // Same rule as kind 0. For example, with value 3, a current null or 5 becomes 3,
                // and a current 3 becomes null.
                selection.setValue(current == null || current.intValue() != value ? Integer.valueOf(value) : null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
