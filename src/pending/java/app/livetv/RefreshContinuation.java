/*
 * Carries the suspended state of SwitchingFlowCollector.refreshPlaybackState, which is a saved
 * boolean, the last result, the label and the collector. On resumption it records the result and
 * calls refreshPlaybackState again with false and itself as the continuation.
 */
package app.livetv;

import app.filter.SwitchingFlowCollector;
import app.coroutines.Continuation;

public final class RefreshContinuation extends zd.ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public RefreshContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.collector.refreshPlaybackState(false, this);
    }
}
