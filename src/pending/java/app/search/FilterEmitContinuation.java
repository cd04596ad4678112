/*
 * Keeps emit's label and resumed value; on re-entry emit gets null as its value, so any needed
 * data must be reachable through this object.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of SearchStepEmitter.emit. */
public final class FilterEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SearchStepEmitter this$0;

    public FilterEmitContinuation(SearchStepEmitter searchStepEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = searchStepEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
