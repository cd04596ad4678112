/*
 * Binds an int to a one-argument callback so it can be fired later as a no-argument action. Every
 * kind boxes the stored value, passes it to the callback, then returns Unit.
 */
package app.playback2;

import app.functions.Action;
import app.functions.Function1;
import app.lang.Unit;

public final class IntInvokeAction implements Action {
    public final int kind;
    public final Function1 action;
    public final int value;

    /**
     * Argument order is the callback, then the value n, then kind.
     */
    public IntInvokeAction(Function1 action, int n, int kind) {
        this.kind = kind;
        this.action = action;
        this.value = n;
    }

    @Override  // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.action.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
