/*
 * Carries saveEntitlement's attempt counters, category, deadline, status and flow between
 * suspensions. Re-entry passes null as the first argument, so that data has to be read from this
 * object.
 */
package app.bear;

import app.api.EntitlementStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.saveEntitlement. */
public final class MergeContinuation extends ContinuationImpl {
    public int attempt;
    public yg.a_2 category;
    public long deadline;
    public int retries;
    public Object result;
    public EntitlementStatus status;
    public sg.t1_2 flow;
    public int label;
    public final BearCore owner;

    public MergeContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveEntitlement(null, this);
    }
}
