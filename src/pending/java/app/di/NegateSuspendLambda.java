/*
 * A suspend lambda that takes a Boolean and resumes with its negation. invoke builds a new
 * instance through create, with flag set to the argument, and then runs invokeSuspend on it, so
 * invoke(true, continuation) returns false. Both kind values behave the same.
 */
package app.di;

import app.core.ResultKt;
import app.core.Unit;
import app.coroutines.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import app.functions.Function2;

public final class NegateSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Set only on instances made by create; it holds the argument that invokeSuspend negates.
     */
    public boolean flag;
    public final int kind;

    public NegateSuspendLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int kind = this.kind;
        // A fresh instance per call keeps this object's flag untouched, so one lambda can be
        // invoked repeatedly.
        Continuation negateSuspendLambda = new NegateSuspendLambda(2, kind, continuation);
        switch (kind) {
            case 0:
                ((NegateSuspendLambda) negateSuspendLambda).flag = ((Boolean) obj).booleanValue();
                return negateSuspendLambda;
            default:
                ((NegateSuspendLambda) negateSuspendLambda).flag = ((Boolean) obj).booleanValue();
                return negateSuspendLambda;
        }
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean value = ((Boolean) obj).booleanValue();
        int kind = this.kind;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                return ((NegateSuspendLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NegateSuspendLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                boolean current = this.flag;
                // checkResult runs on the resume value before the stored flag is negated.
                ResultKt.checkResult(obj);
                return Boolean.valueOf(!current);
            default:
                boolean current2 = this.flag;
                ResultKt.checkResult(obj);
                return Boolean.valueOf(!current2);
        }
    }
}
