package androidx.room;

import kotlin.coroutines.jvm.AbstractContinuation;

public final class o1_2 extends AbstractContinuation {
    public s1_2 c;
    public y_2 f;
    public String i;
    public String[] n;
    public int o;
    public int p;
    public int q;
    public Object r;
    public int t;
    public final s1_2 s;

    public o1_2(s1_2 operations, AbstractContinuation completion) {
        super(completion);
        this.s = operations;
    }

    // Stores the resumed result, flags the call as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.r = result;
        // The sign bit in the label marks a resumption, so the re-entered call reuses this frame
        // instead of starting a fresh one.
        this.t |= Integer.MIN_VALUE;
        return s1_2.b(this.s, null, 0, this);
    }
}
