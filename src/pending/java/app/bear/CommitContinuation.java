/*
 * Keeps checkProfileLimit's label and last resumed value; on resume it records the incoming value,
 * sets label's top bit and passes itself back into checkProfileLimit.
 */
package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of EntitlementGate.checkProfileLimit. */
public final class CommitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntitlementGate owner;

    public CommitContinuation(EntitlementGate entitlementGate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = entitlementGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkProfileLimit(this);
    }
}
