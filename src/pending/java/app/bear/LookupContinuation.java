/*
 * Keeps addPlaylist's app set id, scope, token and a scratch value across suspension. Re-entry
 * passes null for all four leading arguments, so those values must come from this object, and only
 * a non-suspended return is wrapped in Result.
 */
package app.bear;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.addPlaylist; wraps a finished value in a Result. */
public final class LookupContinuation extends ContinuationImpl {
    public String appSetId;
    public String scope;
    public String token;
    public Object scratch;
    public Object result;
    public int label;
    public final BearCore owner;

    public LookupContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable value = this.owner.addPlaylist(null, null, null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
