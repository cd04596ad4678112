/*
 * Resumable frame for Entitlement.registerDevice2. Its ten L$ slots, two ints and label keep that
 * method's locals, including an ApiResponse and a RegisteredPlaylistResponse, while it is
 * suspended.
 */
package app.bear;

import app.api.ApiResponse;
import app.api.RegisteredPlaylistResponse;
import java.io.Serializable;
import mf.Result;
import rf.CoroutineSingletons;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public Serializable L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public ApiResponse L$6;
    public String L$7;
    public Object L$8;
    public RegisteredPlaylistResponse L$9;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final /* synthetic */ Entitlement this$0;

    public RequestContinuation(Entitlement entitlement, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = entitlement;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so registerDevice2 goes on from its saved
        // step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object registerDevice2 = this.this$0.registerDevice2(this);
        // Only a finished value is wrapped in Result; the suspension marker is returned unwrapped.
        return registerDevice2 == CoroutineSingletons.COROUTINE_SUSPENDED ? registerDevice2 : new Result(registerDevice2);
    }
}
