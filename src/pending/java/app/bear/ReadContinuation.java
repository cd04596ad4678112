/*
 * Saves trackTrialEndOffer's attempt count, category, limit and status across suspension;
 * invokeSuspend records the resumed value, sets label's top bit and re-enters with itself.
 */
package app.bear;

import app.api.EntitlementStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of EntitlementGate.trackTrialEndOffer. */
public final class ReadContinuation extends ContinuationImpl {
    public int attempt;
    public yg.a_2 category;
    public int limit;
    public Object result;
    public EntitlementStatus status;
    public int label;
    public final EntitlementGate owner;

    public ReadContinuation(EntitlementGate entitlementGate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = entitlementGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackTrialEndOffer(this);
    }
}
