/*
 * Behaves exactly like EmitContinuation: it stores the resumed value, sets label's sign bit and
 * calls emit with a null value and itself, so any needed state must live on this object.
 */
package app.bear;

import app.playback.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of MappingFlowCollector.emit. */
public final class EmitSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector collector;

    public EmitSyncContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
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
