/*
 * Carries getConfig's label and resumed value between suspensions; invokeSuspend saves the value,
 * sets label's sign bit and re-enters getConfig with this object.
 */
package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.getConfig. */
public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BearCore owner;

    public DeleteContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getConfig(this);
    }
}
