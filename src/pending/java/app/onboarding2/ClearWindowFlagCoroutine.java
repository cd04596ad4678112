/*
 * Runs a coroutine body that cancels at most one of two ViewModelJob requests, chosen by two
 * booleans. create copies the captured fields into a fresh instance bound to a continuation.
 * invoke builds that instance and runs invokeSuspend immediately with Unit.
 */
package app.onboarding2;

import app.common.CacheUtils;
import app.common.ViewModelJob;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ClearWindowFlagCoroutine extends SuspendLambda implements Function2 {
    public final boolean useMainWindow;
    public final ViewModelJob mainRequest;
    public final boolean useSecondWindow;
    public final ViewModelJob secondRequest;

    public ClearWindowFlagCoroutine(boolean z, ViewModelJob viewModelJob, boolean z2, ViewModelJob viewModelJob2, Continuation continuation) {
        super(2, continuation);
        this.useMainWindow = z;
        this.mainRequest = viewModelJob;
        this.useSecondWindow = z2;
        this.secondRequest = viewModelJob2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearWindowFlagCoroutine(this.useMainWindow, this.mainRequest, this.useSecondWindow, this.secondRequest, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearWindowFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure result, this rethrows it before any cancel
        // is tried.
        ResultKt.throwOnFailure(obj);
        // The main request takes priority. When both flags are true, only mainRequest is
        // cancelled; when both are false, nothing is cancelled.
        if (this.useMainWindow) {
            // Any Exception from CacheUtils.cancel is swallowed, so the body completes with Unit
            // even when cancelling fails.
            try {
                CacheUtils.cancel(this.mainRequest);
            } catch (Exception ignored) {
            }
        } else if (this.useSecondWindow) {
            try {
                CacheUtils.cancel(this.secondRequest);
            } catch (Exception ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
