/*
 * Coroutine body that releases a resource handle only when both captured booleans are true, and
 * ignores any Exception the release throws. The coroutine runtime builds a fresh instance for each
 * run through create, then drives invokeSuspend.
 */
package app.onboarding2;

import app.coroutines.Continuation;
import core.Unit;
import functions.SuspendFunction2;
import handles.ResourceHandles;
import lambdas.SuspendLambda;
import resources.ResourceHandle;
import results.ResultKt;
import scopes.CoroutineScope;

public final class ConditionalResourceCloserJob extends SuspendLambda implements SuspendFunction2 {
    public final boolean $condition;
    public final boolean $otherCondition;
    public final ResourceHandle $resource;

    public ConditionalResourceCloserJob(boolean z, boolean z2, ResourceHandle resourceHandle, Continuation continuation) {
        super(2, continuation);
        this.$condition = z;
        this.$otherCondition = z2;
        this.$resource = resourceHandle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the scope argument is not kept.
        return new ConditionalResourceCloserJob(this.$condition, this.$otherCondition, this.$resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on the fresh copy and returns Unit whatever invokeSuspend returns,
        // since the body has no suspension point.
        ConditionalResourceCloserJob conditionalResourceCloserJob = (ConditionalResourceCloserJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalResourceCloserJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any release is
        // attempted.
        ResultKt.throwOnFailure(obj);
        if (this.$condition && this.$otherCondition) {
            try {
                // Any Exception from the release is swallowed, so the job completes normally even
                // when the handle was not released; throwables that are not Exceptions still
                // propagate.
                ResourceHandles.release(this.$resource);
            } catch (Exception e) {
            }
        }
        return Unit.INSTANCE;
    }
}
