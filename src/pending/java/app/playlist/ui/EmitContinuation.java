/*
 * Suspension frame for SearchStepEmitter.emit that keeps the resumed result and the state label,
 * so emit can carry on from the point where it suspended.
 */
package app.playlist.ui;

import app.search.SearchStepEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final SearchStepEmitter flow;
    public int label;
    public Object result;

    public EmitContinuation(SearchStepEmitter searchStepEmitter, Continuation continuation) {
        super(continuation);
        this.flow = searchStepEmitter;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entering emit with a null value and this frame makes emit read its saved state from
        // the frame instead of starting a new emission.
        return this.flow.emit(null, this);
    }
}
