/*
 * Resumption object for FlowTransform.emit. invokeSuspend stores the resumed value, sets the top
 * bit of label, and re-enters emit with null as the value and this object as the last argument.
 */
package app.flow3;

import app.livetv.FlowTransform;

public final class EmitContinuation extends sf.c_2 {
    public int label;
    public Object result;
    public final FlowTransform transform;

    public EmitContinuation(FlowTransform flowTransform, qf.c_2 continuation) {
        super(continuation);
        this.transform = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        FlowTransform flowTransform = this.transform;

        return flowTransform.emit(null, this);
    }
}
