/*
 * Releases a resource chosen by kind. Kind 0 calls remove on a selection drag listener; any other
 * value runs a dispose handle's onDispose action.
 */
package app.navigation.support;

import compose.Disposable;

import platform.DisposeHandle;

public final class DisposableAction
        implements Disposable {

    public final Object target;
    public final int kind;

    /**
     * The runtime type of the target must match kind, or dispose throws ClassCastException.
     */
    public DisposableAction(Object action, int kind) {
        this.kind = kind;
        this.target = action;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                ((SelectionDragListener) this.target).remove();
                break;
            }
            default: {
                ((DisposeHandle) this.target).onDispose.invoke();
            }
        }
    }
}
