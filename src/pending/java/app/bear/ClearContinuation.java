/*
 * Re-enters generateIptvPairData with this object after storing the resumed value and setting
 * label's sign bit. The COROUTINE_SUSPENDED marker is returned unwrapped, because wrapping it
 * would hide a further suspension from the caller.
 */
package app.bear;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.generateIptvPairData; wraps a finished value in a Result. */
public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BearCore owner;

    public ClearContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objGenerateIptvPairData = this.owner.generateIptvPairData(this);
        return objGenerateIptvPairData == CoroutineSingletons.COROUTINE_SUSPENDED ? objGenerateIptvPairData : new Result(objGenerateIptvPairData);
    }
}
