/*
 * Suspension state for FlowTransform.emit. Once resumed, it records the incoming value and
 * re-enters emit with itself.
 */
package app.epg3;

import app.livetv.FlowTransform;

// Continuation
public final class ChannelStatsEmitContinuation extends sf.c_2 {
    public Object result;
    public int label;

    public final FlowTransform emitter;

    public ChannelStatsEmitContinuation(FlowTransform emitterVar, qf.c_2 continuation) {
        super(continuation);
        this.emitter = emitterVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets emit tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
