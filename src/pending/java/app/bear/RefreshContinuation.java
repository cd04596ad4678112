/*
 * Carries checkPlaylistLimit's label and resumed value; on resume it stores the value, sets
 * label's sign bit and passes itself back into checkPlaylistLimit.
 */
package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of EntitlementGate.checkPlaylistLimit. */
public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntitlementGate owner;

    public RefreshContinuation(EntitlementGate entitlementGate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = entitlementGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkPlaylistLimit(this);
    }
}
