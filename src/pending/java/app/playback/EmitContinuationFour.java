/*
 * Continuation frame for MappingFlowCollector.emit that keeps label and result. Resuming stores
 * the result, sets label's sign bit and calls the same collector's emit again with a null value
 * and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationFour extends ContinuationImpl {
    public final MappingFlowCollector emitter;
    public int label;
    public Object result;

    public EmitContinuationFour(MappingFlowCollector emitter, Continuation completion) {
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
