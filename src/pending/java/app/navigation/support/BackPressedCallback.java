/*
 * Handles a back press by running whatever click action the shared mutable state holds at that
 * moment.
 */
package app.navigation.support;

import compose.MutableState;

import dispatch.BackCallback;

import functions.ClickAction;

public final class BackPressedCallback
        extends BackCallback {

    public final MutableState action;

    public BackPressedCallback(MutableState action, boolean enabled) {
        super(enabled);
        this.action = action;
    }

    /**
     * The state is read on each press, so a new action stored after construction takes effect
     * without re-registering the callback.
     */
    @Override
    public final void onBackPressed() {
        ((ClickAction) this.action.getValue()).invoke();
    }
}
