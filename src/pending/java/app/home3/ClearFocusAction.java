/*
 * Calls e(6) on the focus manager and then runs the wrapped action; both variant branches do the
 * same.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Moves focus through the focus manager, then runs the action.
 */
public final class ClearFocusAction implements Function0 {
    public final int variant;
    public final n1.h_2 focusManager;
    public final Function0 action;

    public ClearFocusAction(n1.h_2 focusManager, Function0 action, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    ((n1.k) focusManager).e(6);
                    action.invoke();
                    break;
                }
            default:
                {
                    ((n1.k) focusManager).e(6);
                    action.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
