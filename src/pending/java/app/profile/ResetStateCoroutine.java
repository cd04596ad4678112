/*
 * Runs one of two coroutine bodies chosen by kind. When isInitial is false, kind 0 turns the
 * shared toggle off and resets an EpgLazyRow: it clears the anchor, sets expanded, clears loading
 * and advances the item counter. Any other kind calls the held Function0 only when the state is
 * true and isInitial is set. invoke always builds a fresh copy through create before running.
 */
package app.profile;

import app.epg.EpgLazyRow;

import j5.q0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import w0.e1_2;
import w0.z0_2;

public final class ResetStateCoroutine extends SuspendLambda implements Function2 {

    public final z0_2 scope;
    /**
     * Holds an EpgLazyRow for kind 0 and a Function0 otherwise. create casts it, so a value of the
     * wrong type throws ClassCastException.
     */
    public final Object holder;
    public final int kind;
    public final boolean isInitial;

    public ResetStateCoroutine(boolean z, Object obj, z0_2 state, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.isInitial = z;
        this.holder = obj;
        this.scope = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ResetStateCoroutine(this.isInitial, (EpgLazyRow) this.holder, this.scope, continuation, 0);
            default:
                return new ResetStateCoroutine(this.isInitial, (Function0) this.holder, this.scope, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                q0.T(obj);
                if (!isInitial) {
                    HomeScreenKt.setToggle(scope, false);
                    EpgLazyRow composable = (EpgLazyRow) holder;
                    composable.anchor.setValue(null);
                    composable.expanded.setValue(Boolean.TRUE);
                    composable.loading.setValue(Boolean.FALSE);
                    e1_2 items = composable.items;
                    // Passes one more than g() to h, so a g() of 3 gives h(4).
                    items.h(items.g() + 1);
                }
                return Unit.INSTANCE;
            default:
                q0.T(obj);
                // The state value is unboxed before isInitial is tested, so a null value throws
                // NullPointerException even when isInitial is false.
                if ((Boolean) scope.getValue() && isInitial) {
                    Function0 icc = (Function0) holder;
                    icc.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
