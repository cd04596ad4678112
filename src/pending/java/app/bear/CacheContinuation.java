/*
 * Keeps restoreEntitlement's working values alive across suspension, together with label and the
 * last resumed value. When resumed, invokeSuspend stores the incoming value, sets the sign bit of
 * label and passes this same object back into restoreEntitlement.
 */
package app.bear;

import app.api.EntitlementStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.restoreEntitlement. */
public final class CacheContinuation extends ContinuationImpl {
    public int count;
    public yg.a_2 category;
    public EntitlementStatus status;
    public EntitlementStatus cachedStatus;
    public long deadline;
    public int limit;
    public Object result;
    public int label;
    public final BearCore owner;

    public CacheContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreEntitlement(this);
    }
}
