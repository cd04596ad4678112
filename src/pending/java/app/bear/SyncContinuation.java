package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of EntitlementGate.trackFreeTierStart. */
public final class SyncContinuation extends ContinuationImpl {
    /**
     * Fields hold the values trackFreeTierStart needs after a suspension.
     */
    public int count;
    public yg.a_2 category;
    public int limit;
    public Object result;
    public int label;
    public final EntitlementGate owner;

    public SyncContinuation(EntitlementGate entitlementGate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = entitlementGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags the resume; the lower bits still hold the step to continue at.
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackFreeTierStart(this);
    }
}
