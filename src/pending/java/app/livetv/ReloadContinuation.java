/*
 * Carries the suspended state of ChannelCollector.refreshPlaybackState, which is a saved boolean,
 * the last result and the label. On resumption it records the result and calls
 * refreshPlaybackState with false and itself as the continuation.
 */
package app.livetv;

import app.coroutines.Continuation;

public final class ReloadContinuation extends zd.ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ChannelCollector collector;

    public ReloadContinuation(ChannelCollector channelCollector, Continuation continuation) {
        super(continuation);
        this.collector = channelCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.collector.refreshPlaybackState(false, this);
    }
}
