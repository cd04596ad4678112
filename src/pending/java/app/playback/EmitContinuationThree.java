/*
 * Holds label and result for a suspended MappingFlowCollector.emit call. Resuming records the
 * result, sets the sign bit of label and calls emitter.emit again with a null value and this
 * frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationThree extends ContinuationImpl {
    public final MappingFlowCollector emitter;
    public int label;
    public Object result;

    public EmitContinuationThree(MappingFlowCollector emitter, Continuation completion) {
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
