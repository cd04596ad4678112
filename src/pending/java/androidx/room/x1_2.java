/*
 * Suspension frame for the static a2_2.c: it keeps c's locals in its fields, and on resume stores
 * the result, sets the sign bit of r and re-enters c with null and 0.
 */
package androidx.room;

import continuations.Continuation;

public final class x1_2 extends Continuation {
    public b0_2 c;
    public final a2_2 q;
    public Object p;
    public int r;
    public int n;
    public int o;
    public String f;
    public String[] i;

    public x1_2(a2_2 collector, Continuation frame) {
        super(frame);
        this.q = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.p = result;
        this.r |= Integer.MIN_VALUE;
        return a2_2.c(this.q, null, 0, this);
    }
}
