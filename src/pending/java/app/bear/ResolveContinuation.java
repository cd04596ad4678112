/*
 * Resumable frame for PlaylistConfirmRetrier.confirm. Its five string fields, such as deviceName,
 * ackToken and host, are kept across suspensions.
 */
package app.bear;

import mf.Result;
import rf.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public String deviceName;
    public String ackToken;
    public String tag;
    public String requestId;
    public String host;
    public Object result;
    public int label;
    public final /* synthetic */ PlaylistConfirmRetrier this$0;

    public ResolveContinuation(PlaylistConfirmRetrier playlistConfirmRetrier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistConfirmRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // confirm is re-entered with null for its four arguments plus this frame. A finished value
        // is wrapped in Result, and the suspension marker is returned as is.
        Object confirm = this.this$0.confirm(null, null, null, null, this);
        return confirm == CoroutineSingletons.COROUTINE_SUSPENDED ? confirm : new Result(confirm);
    }
}
