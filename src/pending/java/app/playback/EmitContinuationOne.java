/*
 * Frame that keeps label and result while MappingFlowCollector.emit is suspended. On resume it
 * saves the result, sets label's sign bit and re-enters emitter.emit with a null value and this
 * frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationOne extends ContinuationImpl {
    public final MappingFlowCollector emitter;
    public int label;
    public Object result;

    public EmitContinuationOne(MappingFlowCollector emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
