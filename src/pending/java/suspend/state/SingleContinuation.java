/*
 * Resumption frame for SuspendHolder.collectSingle. It carries source and start fields;
 * invokeSuspend records the resumed value, sets the sign bit of flags, then re-enters
 * collectSingle with 0L and itself.
 */
package suspend.state;

import continuations.BaseContinuation;

public final class SingleContinuation extends BaseContinuation {
    public final SuspendHolder owner;
    public Object result;
    public SuspendHolder source;
    public int flags;
    public long start;

    public SingleContinuation(SuspendHolder owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= -2147483648;
        return this.owner.collectSingle(0L, this);
    }
}
