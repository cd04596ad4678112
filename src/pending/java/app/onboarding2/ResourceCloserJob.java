/*
 * Coroutine body that conditionally releases a resource handle, with four variants sharing one
 * class. Variant 0 releases when the captured flag is false, variants 1 to 3 when it is true, and
 * only variant 3 lets an exception from the release escape. Each run goes through create, which
 * copies the captured state, and then invokeSuspend.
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

public final class ResourceCloserJob extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; any value above 2 or below 0 behaves
     * as 3.
     */
    public final int variant;
    /**
     * Its meaning depends on variant: for 0 it marks when to skip the release, for the others when
     * to perform it.
     */
    public final boolean $closeWhenFlag;
    public final ResourceHandle $resource;

    /**
     * The variant comes last, after the continuation, so the boolean and handle lead as in the
     * two-flag job.
     */
    public ResourceCloserJob(boolean z, ResourceHandle resourceHandle, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.$closeWhenFlag = z;
        this.$resource = resourceHandle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each arm rebuilds the job with the same flag and handle; the default arm writes 3, so a
        // job built with variant 7 makes copies of variant 3, which still run the same default
        // branch.
        switch (this.variant) {
            case 0:
                ResourceHandle resourceHandle = this.$resource;
                return new ResourceCloserJob(this.$closeWhenFlag, resourceHandle, continuation, 0);
            case 1:
                ResourceHandle resourceHandle2 = this.$resource;
                return new ResourceCloserJob(this.$closeWhenFlag, resourceHandle2, continuation, 1);
            case 2:
                ResourceHandle resourceHandle3 = this.$resource;
                return new ResourceCloserJob(this.$closeWhenFlag, resourceHandle3, continuation, 2);
            default:
                ResourceHandle resourceHandle4 = this.$resource;
                return new ResourceCloserJob(this.$closeWhenFlag, resourceHandle4, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The body runs synchronously on the fresh copy and its result is dropped; Unit is
                // returned either way.
                ResourceCloserJob resourceCloserJob = (ResourceCloserJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                resourceCloserJob.invokeSuspend(unit);
                return unit;
            case 1:
                ResourceCloserJob resourceCloserJob2 = (ResourceCloserJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                resourceCloserJob2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ResourceCloserJob resourceCloserJob3 = (ResourceCloserJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                resourceCloserJob3.invokeSuspend(unit3);
                return unit3;
            default:
                ResourceCloserJob resourceCloserJob4 = (ResourceCloserJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                resourceCloserJob4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // A failure result is rethrown before the flag is examined, so no release happens
                // after a failed resume.
                ResultKt.throwOnFailure(obj);
                Unit unit = Unit.INSTANCE;
                // Inverted test: with $closeWhenFlag true this variant returns Unit without
                // touching the handle; with false it releases and swallows any Exception.
                if (!this.$closeWhenFlag) {
                    try {
                        ResourceHandles.release(this.$resource);
                    } catch (Exception e) {
                    }
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                Unit unit2 = Unit.INSTANCE;
                if (this.$closeWhenFlag) {
                    try {
                        ResourceHandles.release(this.$resource);
                    } catch (Exception e2) {
                    }
                }
                return unit2;
            case 2:
                ResultKt.throwOnFailure(obj);
                Unit unit3 = Unit.INSTANCE;
                if (this.$closeWhenFlag) {
                    try {
                        ResourceHandles.release(this.$resource);
                    } catch (Exception e3) {
                    }
                }
                return unit3;
            default:
                ResultKt.throwOnFailure(obj);
                Unit unit4 = Unit.INSTANCE;
                if (this.$closeWhenFlag) {
                    // No try block here, so an exception thrown by the release propagates out of
                    // invokeSuspend and fails the coroutine, unlike variants 0 to 2.
                    ResourceHandles.release(this.$resource);
                }
                return unit4;
        }
    }
}
