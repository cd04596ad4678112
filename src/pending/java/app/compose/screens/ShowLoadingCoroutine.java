/*
 * Suspend lambda that launches two ScaleAnimationTask coroutines in the given scope, one per
 * Animator. invoke makes a fresh copy through create, which stores the scope, and then runs
 * invokeSuspend on that copy. Kind 0 builds the tasks with kinds 0 and 1, and any other kind
 * builds them with kinds 2 and 3.
 */
package app.compose.screens;

import anim.Animator;
import async.CoroutineScope;
import async.Coroutines;
import common.Unit;
import core.ResultKt;
import app.coroutines.Continuation;
import functions.SuspendFunction2;
import intrinsics.SuspendLambda;

public final class ShowLoadingCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * Set only by create, on the new copy. On an instance made directly by the constructor it
     * stays null, so invokeSuspend must run on the copy that create returns.
     */
    public Object scope;
    public final int kind;
    public final Animator firstTask;
    public final Animator secondTask;

    public ShowLoadingCoroutine(
            final Animator firstTask,
            final Animator secondTask,
            final Continuation c,
            final int kind
    ) {
        this.kind = kind;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
        super(2, c);
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        // Both arms build the same copy and differ only in the kind they pass on; any kind other
        // than 0 becomes 1.
        switch (this.kind) {
            case 0: {
                final Animator secondTask = this.secondTask;
                final ShowLoadingCoroutine showLoadingCoroutine = new ShowLoadingCoroutine(this.firstTask, secondTask, continuation, 0);
                showLoadingCoroutine.scope = scope;
                return showLoadingCoroutine;
            }
            default: {
                final Animator secondTask = this.secondTask;
                final ShowLoadingCoroutine showLoadingCoroutine = new ShowLoadingCoroutine(this.firstTask, secondTask, continuation, 1);
                showLoadingCoroutine.scope = scope;
                return showLoadingCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // Both kinds take the same path, and the Unit passed in is the initial result that
                // throwOnFailure checks.
                return ((ShowLoadingCoroutine)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((ShowLoadingCoroutine)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.kind) {
            case 0: {
                final CoroutineScope coroutineScope = (CoroutineScope)this.scope;
                // Rethrows if result carries a failure, before anything is launched.
                ResultKt.throwOnFailure(result);
                // The first launch's result is dropped; only the second launch's result is
                // returned, and neither is awaited here.
                Coroutines.launch(coroutineScope, null, null, new ScaleAnimationTask(this.firstTask, null, 0), 3);
                return Coroutines.launch(coroutineScope, null, null, new ScaleAnimationTask(this.secondTask, null, 1), 3);
            }
            default: {
                final CoroutineScope coroutineScope = (CoroutineScope)this.scope;
                ResultKt.throwOnFailure(result);
                Coroutines.launch(coroutineScope, null, null, new ScaleAnimationTask(this.firstTask, null, 2), 3);
                return Coroutines.launch(coroutineScope, null, null, new ScaleAnimationTask(this.secondTask, null, 3), 3);
            }
        }
    }
}
