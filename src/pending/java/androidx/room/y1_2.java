/*
 * Suspension frame for a2_2.g that keeps a connection across suspension; resuming stores the
 * result, sets the sign bit of n and calls g again with this frame.
 */
package androidx.room;

import connection.Connection;
import continuations.Continuation;

public final class y1_2 extends Continuation {
    public final a2_2 i;
    public Connection c;
    public Object f;
    public int n;

    public y1_2(a2_2 collector, Continuation frame) {
        super(frame);
        this.i = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.f = result;
        this.n |= Integer.MIN_VALUE;
        return this.i.g(this);
    }
}
