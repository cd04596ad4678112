/*
 * Carries the suspended state of MappingCollector.emit, which is the last result, the label and
 * the collector. On resumption it records the incoming result and calls emit again with a null
 * value and itself as the continuation.
 */
package app.livetv;

import app.filter.MappingCollector;
import app.coroutines.Continuation;

public final class ChannelsRefreshContinuation extends zd.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public ChannelsRefreshContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
