/*
 * Resumption frame for SuspendHelper.dispatchSingle. invokeSuspend stores the resumed value, sets
 * the sign bit of flags, and re-enters dispatchSingle with 0L and this frame.
 */
package suspend.state;

import continuations.BaseContinuation;

public final class FlowContinuation extends BaseContinuation {
    public final SuspendHelper owner;
    public int flags;
    public Object result;

    public FlowContinuation(SuspendHelper owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= -2147483648;
        return this.owner.dispatchSingle(0L, this);
    }
}
