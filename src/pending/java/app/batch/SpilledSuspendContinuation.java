/*
 * Holds the values that BatchCollector.collectBatch saves across a suspension. On resume it stores
 * the result, sets the top bit of state, and calls collectBatch again with itself.
 */
package app.batch;

/** Suspend state of {@link BatchCollector#collectBatch}. */
public final class SpilledSuspendContinuation extends zd.c_2 {

    public double savedDouble;

    public long savedLong;

    public Object result;

    public int state;

    public final BatchCollector owner;

    public SpilledSuspendContinuation(BatchCollector owner, xd.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // collectBatch receives null as its first argument here, so it must pick up its work from
        // the fields of this object.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collectBatch(null, this);
    }
}
