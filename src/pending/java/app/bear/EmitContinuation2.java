/*
 * Resumable frame for MappingFlowCollector.emit. When resumed, it stores the incoming result and
 * calls emit again, passing itself as the continuation.
 */
package app.bear;

import app.playback.MappingFlowCollector;
import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ MappingFlowCollector this$0;

    public EmitContinuation2(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this frame as resumed, so emit continues with it
        // rather than starting a fresh frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
