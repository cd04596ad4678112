/*
 * Resume state for FlowTransform.emit. invokeSuspend stores the resumed value and re-enters emit
 * with this continuation, so emit carries on from the saved label.
 */
package app.playlist3;

import app.livetv.FlowTransform;

import qf.Continuation;

import kotlin.coroutines.jvm.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FlowTransform transform;

    public FlowEmitContinuation(FlowTransform transform, Continuation continuation) {
        super(continuation);
        this.transform = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE marks a resumption, which tells emit to use this object rather
        // than create a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return transform.emit(null, this);
    }
}
