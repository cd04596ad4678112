/*
 * Carries getAppSetId's label and resumed value; invokeSuspend saves the value, sets label's sign
 * bit and re-enters getAppSetId with this object.
 */
package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.getAppSetId. */
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BearCore owner;

    public FetchContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAppSetId(this);
    }
}
