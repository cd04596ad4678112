/*
 * Suspension frame for the static a2_2.b: its fields hold b's locals across suspensions, and
 * invokeSuspend saves the result, sets the sign bit of t and calls b again with null and 0.
 */
package androidx.room;

import continuations.Continuation;

public final class w1_2 extends Continuation {
    public b0_2 f;
    public a2_2 c;
    public String i;
    public String[] n;
    public final a2_2 s;
    public Object r;
    public int t;
    public int o;
    public int p;
    public int q;

    public w1_2(a2_2 collector, Continuation frame) {
        super(frame);
        this.s = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.r = result;
        this.t |= Integer.MIN_VALUE;
        return a2_2.b(this.s, null, 0, this);
    }
}
