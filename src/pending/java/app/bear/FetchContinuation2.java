/*
 * Resumable frame for Entitlement.sendHello2. bestAttrs and brand hold that method's values while
 * it is suspended.
 */
package app.bear;

import mf.Result;
import rf.CoroutineSingletons;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {
    public Object bestAttrs;
    public String brand;
    public Object result;
    public int label;
    public final /* synthetic */ Entitlement this$0;

    public FetchContinuation2(Entitlement entitlement, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = entitlement;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object sendHello2 = this.this$0.sendHello2(this);
        // The suspension marker is passed back unchanged so the caller keeps waiting. A finished
        // value is wrapped in Result before it is returned.
        return sendHello2 == CoroutineSingletons.COROUTINE_SUSPENDED ? sendHello2 : new Result(sendHello2);
    }
}
