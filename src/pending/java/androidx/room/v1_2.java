/*
 * Suspension frame for a2_2.e: invokeSuspend stores the result, sets the sign bit of o to mark a
 * resume, and re-enters e with null arguments so it continues from the saved fields.
 */
package androidx.room;

import continuations.Continuation;
import functions.ClickAction;

public final class v1_2 extends Continuation {
    public ClickAction c;
    public final a2_2 n;
    public Object i;
    public int o;
    public int[] f;

    public v1_2(a2_2 collector, Continuation frame) {
        super(frame);
        this.n = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.i = result;
        this.o |= Integer.MIN_VALUE;
        return this.n.e(null, null, null, this);
    }
}
