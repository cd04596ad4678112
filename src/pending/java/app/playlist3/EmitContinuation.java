/*
 * Keeps the k1_2 it was built for; invokeSuspend stores its argument in result, sets label's top
 * bit and re-enters that collector's emit with null and itself.
 */
package app.playlist3;

import androidx.room.k1_2;

public final class EmitContinuation extends sf.c_2 {
    public Object result;
    public final k1_2 collector;
    public int label;

    public EmitContinuation(k1_2 emitter, qf.c_2 continuation) {
        super(continuation);
        this.collector = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
