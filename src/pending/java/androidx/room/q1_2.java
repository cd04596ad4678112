package androidx.room;

import q5.Session;
import kotlin.coroutines.jvm.AbstractContinuation;

public final class q1_2 extends AbstractContinuation {
    public Session c;
    public Object f;
    public int n;
    public final s1_2 i;

    public q1_2(s1_2 operations, AbstractContinuation completion) {
        super(completion);
        this.i = operations;
    }

    // Stores the resumed result, flags the call as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.f = result;
        // The sign bit in the label marks a resumption, so the re-entered call reuses this frame.
        this.n |= Integer.MIN_VALUE;
        return this.i.g(this);
    }
}
