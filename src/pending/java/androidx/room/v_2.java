/*
 * Continuation for w_2.a. It saves the resumed result, sets the sign bit of i to mark resumption,
 * re-enters w_2.a with itself, and always returns COROUTINE_SUSPENDED to its caller.
 */
package androidx.room;

import rf.CoroutineSingletons;
import kotlin.coroutines.jvm.AbstractContinuation;

public final class v_2 extends AbstractContinuation {

    public Object c;

    public int i;

    public final w_2 f;

    public v_2(w_2 invoker, AbstractContinuation completion) {
        super(completion);
        this.f = invoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.c = result;
        this.i |= Integer.MIN_VALUE;
        this.f.a(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
