/*
 * Listener that WidgetHolder.createWindowState registers with EmojiCompat. On load it sets the
 * shared state to true and replaces the owner's delegate with ConstantState(true); on failure the
 * delegate becomes EglSetupLambda.INSTANCE.
 */
package ui.widget;

import emoji.StateListener;
import state.ImportDoneAction;

public final class AuthStateCallback extends StateListener {
    public final ImportDoneAction state;
    public final WidgetHolder owner;

    public AuthStateCallback(ImportDoneAction state, WidgetHolder owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final void onFailed() {
        owner.delegate = EglSetupLambda.INSTANCE;
    }

    @Override
    public final void onLoaded() {
        state.setValue(Boolean.TRUE);
        ConstantState success = new ConstantState(true);
        owner.delegate = success;
    }
}
