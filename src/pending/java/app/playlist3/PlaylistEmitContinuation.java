/*
 * Bound to a ChannelFilterCollector, the collector type MappedFlowCollector builds; invokeSuspend
 * keeps its argument in result, sets label's sign bit and calls that collector's emit(null, this).
 */
package app.playlist3;

import app.channels3.ChannelFilterCollector;

public final class PlaylistEmitContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final ChannelFilterCollector this$0;

    public PlaylistEmitContinuation(ChannelFilterCollector channelFilterCollector, qf.c_2 continuation) {
        super(continuation);
        this.this$0 = channelFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
