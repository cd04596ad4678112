/*
 * Continuation for calling c on the held l_2 object. It keeps delayMs, result and a label. On
 * resume it stores the value, sets label's top bit and calls c with 0L and itself.
 */
package app.player2;

import androidx.room.l_2;

import app.coroutines.api.Resumable;
import app.coroutines.impl.SuspendContinuation;

public final class ContinuationDelay extends SuspendContinuation {
    public final l_2 dao;

    public long delayMs;
    public Object result;

    public int label;

    public ContinuationDelay(l_2 collector, Resumable continuation) {
        super(continuation);
        this.dao = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dao.c(0L, this);
    }
}
