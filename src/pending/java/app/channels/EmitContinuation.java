/*
 * Resumes flow.emit: it records the resumed result, sets the sign bit of label, then calls emit
 * again with a null value and itself.
 */
package app.channels;

import androidx.room.l_2;

public final class EmitContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final l_2 flow;

    public EmitContinuation(l_2 flow, qf.c_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
