/*
 * Coroutine body that may close a view-model job through CacheUtils.closeResource, in three
 * variants chosen by a case index. Case 0 closes only when the flag is false, while case 1 and the
 * default close only when it is true. Cases 0 and 1 swallow any exception from closing, but the
 * default lets it propagate out of the coroutine. create copies the captured flag, job and case
 * index into a fresh instance bound to the new continuation, and invoke builds such an instance
 * and runs it at once.
 */
package app.onboarding2;

import cache.CacheUtils;
import continuations.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import functions.Function2;
import lang.ResultKt;
import lang.Unit;
import lifecycle.ViewModelJob;
import scopes.CoroutineScope;

public final class CloseResourceEffect extends SuspendLambda implements Function2 {
    public final int caseIndex;
    public final boolean $shouldClose;
    public final ViewModelJob $compositeDisposable;

    public CloseResourceEffect(boolean z, ViewModelJob viewModelJob, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.$shouldClose = z;
        this.$compositeDisposable = viewModelJob;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch rebuilds with its own case index, so the copy runs the same variant as this
        // instance.
        switch (this.caseIndex) {
            case 0:
                boolean z = this.$shouldClose;
                ViewModelJob viewModelJob = this.$compositeDisposable;
                return new CloseResourceEffect(z, viewModelJob, continuation, 0);
            case 1:
                boolean z2 = this.$shouldClose;
                ViewModelJob viewModelJob2 = this.$compositeDisposable;
                return new CloseResourceEffect(z2, viewModelJob2, continuation, 1);
            default:
                boolean z3 = this.$shouldClose;
                ViewModelJob viewModelJob3 = this.$compositeDisposable;
                return new CloseResourceEffect(z3, viewModelJob3, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // All three branches are identical, because create already keeps the case index.
                return ((CloseResourceEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CloseResourceEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CloseResourceEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ViewModelJob viewModelJob = this.$compositeDisposable;
        boolean z = this.$shouldClose;
        switch (i) {
            case 0:
                // throwOnFailure rethrows a failed result passed in on resumption before anything
                // is closed. When the body first starts, the value is Unit.
                ResultKt.throwOnFailure(obj);
                // The test is inverted in case 0: the job is closed when the flag is false.
                if (!z) {
                    try {
                        CacheUtils.closeResource(viewModelJob);
                    } catch (Exception unused) {
                    }
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (z) {
                    try {
                        CacheUtils.closeResource(viewModelJob);
                    } catch (Exception unused2) {
                    }
                }
                return unit;
            // Unlike the other two cases, there is no catch here, so an exception while closing
            // leaves invokeSuspend.
            default:
                ResultKt.throwOnFailure(obj);
                if (z) {
                    CacheUtils.closeResource(viewModelJob);
                }
                return unit;
        }
    }
}
