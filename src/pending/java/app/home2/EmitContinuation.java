/*
 * Continuation frame for the collector's emit. On resume it stores the result, sets the sign bit
 * of signature to mark the call as a resumption, and re-enters emit with a null value and this
 * frame.
 */
package app.home2;

import app.playback.MappingFlowCollector;

import coroutines.Continuation;

import kotlin.coroutines.jvm.AbstractContinuation;

public final class EmitContinuation extends AbstractContinuation {
    public final MappingFlowCollector collector;
    public Object result;
    public int signature;

    public EmitContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signature |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
