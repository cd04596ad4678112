/*
 * Holds emit's label and resumed value. On re-entry emit receives null as its value argument, so
 * anything emit needs after resuming must be reachable through this object.
 */
package app.bear;

import app.playback.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of MappingFlowCollector.emit. */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector collector;

    public EmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
