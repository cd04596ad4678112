/*
 * Holds the resume state for FilteringCollector.emit. When resumed, it saves the result and calls
 * emit again with itself as the continuation.
 */
package app.playlist3;

import qf.Continuation;

import kotlin.coroutines.jvm.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FilteringCollector collector;

    public FlowCollectContinuation(FilteringCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call, so emit reuses this frame instead of wrapping it in a
        // new one.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
