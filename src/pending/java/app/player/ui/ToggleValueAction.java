/*
 * Click callback that toggles an int option between a target value and 0. Each kind has its own
 * target: 1 for kinds 0 and 3, 2 for kinds 1 and 4, -1 for kind 2, and 3 for kind 5. onSelect
 * receives 0 if current already equals the target, and the target otherwise. For example, kind 1
 * with current 2 sends 0, and with current 0 sends 2. Any other kind sends current back unchanged.
 */
package app.player.ui;

import he.Function0;
import he.Function1;
import sd.Unit;

public final class ToggleValueAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final int current;

    /**
     * The first int is the current value and the second is the kind, in the reverse of the order
     * of the field assignments.
     */
    public ToggleValueAction(Function1 function1, int i, int i2) {
        kind = i2;
        onSelect = function1;
        current = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Integer valueOf = Integer.valueOf(current == 1 ? 0 : 1);
                onSelect.invoke(valueOf);
                break;
            case 1:
                Integer valueOf2 = Integer.valueOf(current == 2 ? 0 : 2);
                onSelect.invoke(valueOf2);
                break;
            case 2:
                Integer valueOf3 = Integer.valueOf(current == -1 ? 0 : -1);
                onSelect.invoke(valueOf3);
                break;
            case 3:
                Integer valueOf4 = Integer.valueOf(current == 1 ? 0 : 1);
                onSelect.invoke(valueOf4);
                break;
            case 4:
                Integer valueOf5 = Integer.valueOf(current == 2 ? 0 : 2);
                onSelect.invoke(valueOf5);
                break;
            case 5:
                Integer valueOf6 = Integer.valueOf(current == 3 ? 0 : 3);
                onSelect.invoke(valueOf6);
                break;
            default:
                onSelect.invoke(Integer.valueOf(current));
                break;
        }
        return Unit.INSTANCE;
    }
}
