/*
 * Holds the suspended state of StreamCollector.emit. invokeSuspend stores the resumed result, sets
 * label's top bit and calls emit again with a null value and this same object.
 */
package app.home3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import streams.StreamCollector;

public final class StreamCollectorEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StreamCollector collector;

    public StreamCollectorEmitContinuation(StreamCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
