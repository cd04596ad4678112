/*
 * Resumption frame for MappingFlowCollector.emit. It stores the resumed value, marks label as
 * resumed, and calls emit again with this continuation as the last argument.
 */
package app.flow;

import app.playback.MappingFlowCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector collector;

    public EmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without the sign bit, emit could not tell this re-entry from a new emission.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
