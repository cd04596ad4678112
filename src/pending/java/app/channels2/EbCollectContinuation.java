/*
 * Resumption frame for MappingFlowCollector.emit. It holds a step label and the last result, and
 * on resume it stores the result and calls emit again with a null value and itself as frame.
 */
package app.channels2;

import app.playback.MappingFlowCollector;
import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class EbCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingFlowCollector this$0;

    public EbCollectContinuation(MappingFlowCollector MappingFlowCollector, Continuation frame) {
        super(frame);
        this.this$0 = MappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption for the state machine in emit
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
