/*
 * A coroutine body that reads the current Boolean from a MetadataState and passes it to the
 * onLoaded callback. create copies the callback and state into a new instance bound to the given
 * continuation, and invoke runs that instance's invokeSuspend once with Unit and returns Unit.
 * Both variant ids take identical paths, so create only carries the id forward.
 */
package app.catalog;

import continuations.Continuation;

import core.Unit;

import functions.Function1;
import functions.Function2;

import runtime.MetadataState;

import scope.CoroutineScope;

import support.ResultKt;

import suspend.SuspendLambda;

public final class LoadingStateObserver extends SuspendLambda implements Function2 {
    public final int $r8$classId;
    public final Function1 $onLoaded;
    public final MetadataState $loadingState;

    /**
     * Stores the callback and state that create copies into each new instance; the variant id
     * comes last.
     */
    public LoadingStateObserver(Function1 function1, MetadataState metadataState, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.$onLoaded = function1;
        this.$loadingState = metadataState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                {
                    MetadataState loadingState = this.$loadingState;
                    return new LoadingStateObserver(this.$onLoaded, loadingState, continuation, 0);
                }
            default:
                {
                    MetadataState loadingState = this.$loadingState;
                    return new LoadingStateObserver(this.$onLoaded, loadingState, continuation, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0:
                {
                    // create does not use the scope; only the continuation reaches the new
                    // instance.
                    LoadingStateObserver observer = (LoadingStateObserver) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    observer.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    LoadingStateObserver observer = (LoadingStateObserver) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    observer.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.$r8$classId) {
            case 0:
                {
                    ResultKt.throwOnFailure($result);
                    // Reads the value when the body runs; the state's value is only cast, so a
                    // null it holds is passed on as null.
                    Boolean value = (Boolean) this.$loadingState.getValue();
                    this.$onLoaded.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure($result);
                    Boolean value = (Boolean) this.$loadingState.getValue();
                    this.$onLoaded.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
