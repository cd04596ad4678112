/*
 * Continuation for emit on a FlowTransform, built from any Resumable. On resume it stores the
 * value and sets label's top bit, keeping its low bits. It then calls emit with a null value and
 * itself.
 */
package app.player2;

import app.coroutines.api.Resumable;
import app.coroutines.impl.SuspendContinuation;
import app.livetv.FlowTransform;

public final class ContinuationSourceEmit extends SuspendContinuation {
    public final FlowTransform source;

    public Object result;

    public int label;

    public ContinuationSourceEmit(FlowTransform flowTransform, Resumable continuation) {
        super(continuation);
        this.source = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
