/*
 * Continuation for emit on the held l_2 object. On resume it stores the value and sets the top bit
 * of label, keeping its low bits. It then calls emit with a null value and itself.
 */
package app.player2;

import androidx.room.l_2;

import app.coroutines.api.Resumable;
import app.coroutines.impl.SuspendContinuation;

public final class ContinuationFlowEmit extends SuspendContinuation {
    public final l_2 flow;

    public Object result;

    public int label;

    public ContinuationFlowEmit(l_2 collector, Resumable continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
