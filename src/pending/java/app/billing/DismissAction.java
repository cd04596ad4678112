/*
 * A two-argument suspend lambda whose body passes its input to ResultKt.f, then calls onConfirm if
 * enabled is true, and returns Unit.a. The $kind field picks a branch in create, invoke and
 * invokeSuspend, but each pair of branches does the same thing, so any kind value gives the same
 * behavior. invoke does not run this instance; it builds a fresh copy through create with the
 * given continuation and runs that copy with Unit.a as input.
 */
package app.billing;

import ag.Function0;
import ag.Function2;
import mf.ResultKt;
import mf.Unit;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

public final class DismissAction extends SuspendLambda implements Function2 {
    public final int $kind;
    public final boolean enabled;
    public final Function0 onConfirm;
    /**
     * The 2 passed to super is the lambda's arity, matching Function2; i becomes the kind.
     */
    public DismissAction(boolean enabled, Function0 action, Continuation completion, int i){
        super(2, completion);
        this.$kind = i;
        this.enabled = enabled;
        this.onConfirm = action;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch ($kind){
            case 0:
                return new DismissAction(this.enabled, this.onConfirm, completion, 0);
            default:
                return new DismissAction(this.enabled, this.onConfirm, completion, 1);
        }
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch ($kind){
            case 0:
                return ((DismissAction)create(scope, (Continuation)completion)).invokeSuspend(Unit.a);
            default:
                return ((DismissAction)create(scope, (Continuation)completion)).invokeSuspend(Unit.a);
        }
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.a;
        switch ($kind){
            case 0:
                // This call runs before the enabled check, so it happens even when onConfirm is
                // skipped.
                ResultKt.f(obj);
                if (this.enabled) {
                    this.onConfirm.invoke();
                }
                return unit;
            default:
                ResultKt.f(obj);
                if(this.enabled){
                    this.onConfirm.invoke();
                }
                return unit;
        }
    }
}
