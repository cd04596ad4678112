/*
 * Coroutine body that closes the captured view-model job only when both captured flags are true,
 * and it ignores any exception the close throws. create and invoke copy the captured values into a
 * new instance and run it immediately.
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

public final class ConditionalCloseEffect extends SuspendLambda implements Function2 {
    public final boolean $isClosable;
    public final boolean $shouldClose;
    public final ViewModelJob $compositeDisposable;

    public ConditionalCloseEffect(boolean z, boolean z2, ViewModelJob viewModelJob, Continuation continuation) {
        super(2, continuation);
        this.$isClosable = z;
        this.$shouldClose = z2;
        this.$compositeDisposable = viewModelJob;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalCloseEffect(this.$isClosable, this.$shouldClose, this.$compositeDisposable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalCloseEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both flags must be true. If either is false, the job is left open and the effect just
        // returns Unit.
        if (this.$isClosable && this.$shouldClose) {
            // A failed close is discarded, so closing never fails the coroutine.
            try {
                CacheUtils.closeResource(this.$compositeDisposable);
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
