/*
 * Holds state for a suspended SwitchingFlowCollector.emit call, and L$0 can keep a downstream
 * collector. invokeSuspend stores the resumed result, turns on the sign bit of label and re-enters
 * emit with a null value and this object.
 */
package app.filter;

import app.coroutines.Continuation;

import app.coroutines.internal.ContinuationImpl;

import app.flow.FlowCollector;

public final class FilterCollectorContinuation extends ContinuationImpl {
    public FlowCollector L$0;
    public int label;
    public int pendingLabel;
    public Object result;
    public final SwitchingFlowCollector owner;

    public FilterCollectorContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
