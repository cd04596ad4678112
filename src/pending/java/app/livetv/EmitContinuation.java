/*
 * Continuation frame for MappingFlowCollector.emit. On resume it stores the result, sets the sign
 * bit of resultState and calls emit again with this same frame.
 */
package app.livetv;

import app.playback.MappingFlowCollector;
import continuations.ContinuationBase;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int resultState;
    public final MappingFlowCollector flow;

    public EmitContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits unchanged for
        // emit to read.
        this.resultState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
