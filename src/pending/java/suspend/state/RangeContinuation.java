/*
 * Resumption frame for SuspendHolder.collectPair. It carries start, end and source fields
 * alongside result and flags, and invokeSuspend stores the value, sets the sign bit of flags and
 * calls collectPair(0L, 0L, this).
 */
package suspend.state;

import continuations.BaseContinuation;

public final class RangeContinuation extends BaseContinuation {
    public long end;
    public final SuspendHolder owner;
    public Object result;
    public SuspendHolder source;
    public int flags;
    public long start;

    public RangeContinuation(SuspendHolder owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= -2147483648;
        return this.owner.collectPair(0L, 0L, this);
    }
}
