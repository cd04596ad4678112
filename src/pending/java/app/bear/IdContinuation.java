/*
 * Saves playlistId across suspension. Re-entry passes null as the id argument, so the id must come
 * from this object. A suspension marker is passed through bare, while any other return is wrapped
 * in Result.
 */
package app.bear;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of BearCore.confirmPlaylistDelivery; wraps a finished value in a Result. */
public final class IdContinuation extends ContinuationImpl {
    public String playlistId;
    public Object result;
    public int label;
    public final BearCore owner;

    public IdContinuation(BearCore bearCore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.confirmPlaylistDelivery(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
