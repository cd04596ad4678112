/*
 * Holds the values that BatchInserter.runImport saves across a suspension. On resume it records
 * the result, sets the top bit of state, and calls runImport again with itself.
 */
package app.batch;

/** Suspend state of {@link BatchInserter#runImport}. */
public final class SuspendContinuation extends zd.c_2 {

    /**
     * Keeps the d6.a_2 handle across a suspension, because runImport is re-entered with null in
     * its place.
     */
    public d6.a_2 database;

    public Object result;

    public int state;

    public final BatchInserter owner;

    public SuspendContinuation(BatchInserter owner, zd.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.runImport(null, this);
    }
}
