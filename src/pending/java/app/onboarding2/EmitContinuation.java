/*
 * Holds the suspended state of a MappingCollector.emit call. When resumed, it records the incoming
 * result, sets the top bit of labelFlags, and re-enters emit with itself as the continuation so
 * that emit can carry on from where it paused.
 */
package app.onboarding2;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import app.filter.MappingCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int labelFlags;

    public EmitContinuation(final MappingCollector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
