/*
 * Keeps a key string plus label and resumed value for getOrCreateDeviceId; on resume it stores the
 * value, sets label's top bit and re-enters with itself.
 */
package app.bear;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.getOrCreateDeviceId. */
public final class FlushContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final BearCore owner;

    public FlushContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrCreateDeviceId(this);
    }
}
