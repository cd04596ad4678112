/*
 * An Action that does nothing and returns Unit.INSTANCE on every call.
 */
package app.di;

import app.core.Unit;
import app.functions.Action;

public final class EmptyLambda implements Action {
    @Override // app.functions.Action
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
