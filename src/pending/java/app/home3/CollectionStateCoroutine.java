/*
 * A two-argument suspend block whose mode selects one of two one-shot state checks. Mode 0 sets
 * the target to true once the source list is non-empty. Any other mode sets the target boolean
 * state when the source string is empty. create copies the captured states with a new
 * continuation, invoke creates and runs a copy, and invokeSuspend finishes in one step without
 * suspending.
 */
package app.home3;

import app.slots.SettableValue;
import app.ui.search.SearchComponentsKt;
import kotlin.coroutines.jvm.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import java.util.List;
import runtime.ResultKt;
import runtime.Unit;
import scopes.CoroutineScope;

public final class CollectionStateCoroutine extends SuspendLambda implements Function2 {
    /**
     * Only 0 is distinguished; every other value behaves as mode 1.
     */
    public final int mode;
    public final SettableValue source;
    public final SettableValue target;

    public CollectionStateCoroutine(SettableValue source, SettableValue target, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the mode, except that any nonzero mode becomes 1. Behaviour stays the
        // same, because invokeSuspend also treats all nonzero modes alike.
        switch (this.mode) {
            case 0:
                return new CollectionStateCoroutine(this.source, this.target, continuation, 0);
            default:
                return new CollectionStateCoroutine(this.source, this.target, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // A fresh instance is created per invocation, so the receiver itself is never
                // resumed.
                return ((CollectionStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CollectionStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result, before either state
                // is read.
                ResultKt.throwOnFailure(obj);
                // The source must hold a List. An empty list leaves the target untouched, so this
                // branch only ever sets true and never resets it to false.
                if (!((List) this.source.getValue()).isEmpty()) {
                    this.target.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // The source must hold a non-null String. A string of length 0 passes true to
                // setBooleanState, and any other string changes nothing.
                if (((String) this.source.getValue()).length() == 0) {
                    SearchComponentsKt.setBooleanState(this.target, true);
                }
                return Unit.INSTANCE;
        }
    }
}
