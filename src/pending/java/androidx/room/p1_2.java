package androidx.room;

import kotlin.coroutines.jvm.AbstractContinuation;

public final class p1_2 extends AbstractContinuation {
    public y_2 c;
    public String f;
    public String[] i;
    public int n;
    public int o;
    public Object p;
    public int r;
    public final s1_2 q;

    public p1_2(s1_2 operations, AbstractContinuation completion) {
        super(completion);
        this.q = operations;
    }

    // Stores the resumed result, flags the call as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.p = result;
        // The sign bit in the label marks a resumption, so the re-entered call reuses this frame
        // instead of starting over.
        this.r |= Integer.MIN_VALUE;
        return s1_2.c(this.q, null, 0, this);
    }
}
