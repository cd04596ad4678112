/*
 * Re-enters reset with this object after saving the resumed value and setting label's top bit. The
 * suspension marker is returned as is, so callers can still tell that reset suspended again.
 */
package app.bear;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.reset; wraps a finished value in a Result. */
public final class ResetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BearCore owner;

    public ResetContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.reset(this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
