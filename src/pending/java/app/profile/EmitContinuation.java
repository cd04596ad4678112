/*
 * Resumes MappingCollector.emit after a suspension: it saves the resumed value in result, sets the
 * top bit of resultState, then calls emit again with a null value and itself.
 */
package app.profile;

import app.filter.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final MappingCollector flow;
    public Object result;
    public int resultState;

    public EmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
