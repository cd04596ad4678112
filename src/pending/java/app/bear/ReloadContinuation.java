/*
 * Resumable frame for Entitlement.ensureRegistered. It keeps a boolean, a yg.a_2 value and an int
 * across suspensions.
 */
package app.bear;

import mf.Result;
import rf.CoroutineSingletons;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public boolean Z$0;
    public yg.a_2 L$0;
    public int I$0;
    public Object result;
    public int label;
    public final /* synthetic */ Entitlement this$0;

    public ReloadContinuation(Entitlement entitlement, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = entitlement;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters ensureRegistered with false and this frame. A finished value comes back
        // wrapped in Result, and the suspension marker is returned as is.
        Object ensureRegistered = this.this$0.ensureRegistered(false, this);
        return ensureRegistered == CoroutineSingletons.COROUTINE_SUSPENDED ? ensureRegistered : new Result(ensureRegistered);
    }
}
