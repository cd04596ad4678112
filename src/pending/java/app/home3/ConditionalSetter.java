/*
 * Runs a click action directly, or instead sets a confirmation flag to TRUE when the constructor's
 * boolean says confirmation is required. The stored kind picks a switch branch, but all five
 * branches, default included, make the same choice, so any kind value behaves alike. On the
 * confirmation path the action is not invoked here.
 */
package app.home3;

public final class ConditionalSetter implements he.a_2 {
    public final int kind;
    public final boolean requiresConfirmation;
    public final he.a_2 action;
    public final w0.z0_2 confirmDialogState;

    public ConditionalSetter(boolean z, he.a_2 clickAction, w0.z0_2 mutableState, int i) {
        this.kind = i;
        this.requiresConfirmation = z;
        this.action = clickAction;
        this.confirmDialogState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Setting TRUE replaces whatever the state held; this class never sets the flag
                // back to FALSE.
                if (this.requiresConfirmation) {
                    this.confirmDialogState.setValue(Boolean.TRUE);
                    break;
                } else {
                    this.action.invoke();
                    break;
                }
            case 1:
                if (this.requiresConfirmation) {
                    this.confirmDialogState.setValue(Boolean.TRUE);
                    break;
                } else {
                    this.action.invoke();
                    break;
                }
            case 2:
                if (this.requiresConfirmation) {
                    this.confirmDialogState.setValue(Boolean.TRUE);
                    break;
                } else {
                    this.action.invoke();
                    break;
                }
            case 3:
                if (this.requiresConfirmation) {
                    this.confirmDialogState.setValue(Boolean.TRUE);
                    break;
                } else {
                    this.action.invoke();
                    break;
                }
            default:
                if (this.requiresConfirmation) {
                    this.confirmDialogState.setValue(Boolean.TRUE);
                    break;
                } else {
                    this.action.invoke();
                    break;
                }
        }
        // Every branch breaks out to this shared return, so the result is sd.b0_2.a whichever path
        // ran.
        return sd.b0_2.a;
    }
}
