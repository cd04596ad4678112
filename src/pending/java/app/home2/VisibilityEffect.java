/*
 * Coroutine effect body with two behaviours picked by mode, sharing a boolean flag, a callback and
 * a visible state holder. Mode 0 acts only when flag is false: it clears the visible state through
 * HomeScreenKt and dismisses the OverlayController. Any other mode calls the Action only when the
 * holder is true and flag is set. invoke creates a fresh instance and runs the body once.
 */
package app.home2;

import app.slots.SettableValue;

import core.ResultKt;
import core.Unit;

import coroutines.Continuation;

import async.CoroutineScope;

import functions.Action;
import functions.Function2;

import overlay.OverlayController;

import kotlin.coroutines.jvm.SuspendLambda;

public final class VisibilityEffect extends SuspendLambda implements Function2 {
    public final int mode;
    public final boolean flag;
    /**
     * An OverlayController in mode 0 and an Action otherwise. create and invokeSuspend cast it by
     * mode, so a mismatched type fails with a ClassCastException.
     */
    public final Object callback;
    public final SettableValue visible;

    public VisibilityEffect(boolean flag, Object callback, SettableValue visible, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object p0, Continuation completion) {
        switch (mode) {
            case 0: {
                OverlayController callback = (OverlayController) this.callback;
                SettableValue state = this.visible;
                return new VisibilityEffect(flag, callback, state, completion, 0);
            }
            default: {
                Action callback = (Action) this.callback;
                SettableValue state = this.visible;
                return new VisibilityEffect(flag, callback, state, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation completion = (Continuation) p1;
                // Mode 0 passes on whatever invokeSuspend returns, while the other mode always
                // returns Unit; both bodies return Unit.
                return ((VisibilityEffect) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation completion = (Continuation) p1;
                VisibilityEffect eventEffect = (VisibilityEffect) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                eventEffect.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                if (!flag) {
                    HomeScreenKt.setStateFlag(visible, false);
                    ((OverlayController) callback).dismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // Unboxing throws if the holder's value is null. Both conditions must hold; for
                // example, visible true with flag false does nothing.
                if ((Boolean) visible.getValue() && flag) {
                    ((Action) callback).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
