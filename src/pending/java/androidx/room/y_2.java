package androidx.room;

import continuations.Continuation;
import intrinsics.CoroutineSingletons;

/**
 * Suspension frame for z_2.a: resuming saves the result, sets the sign bit of i and re-enters a,
 * then returns the suspended marker whatever a returned.
 */
public final class y_2 extends Continuation {
    public final z_2 f;
    public Object c;
    public int i;

    public y_2(z_2 owner, Continuation completion) {
        super(completion);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.c = result;
        this.i |= Integer.MIN_VALUE;
        this.f.a(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
