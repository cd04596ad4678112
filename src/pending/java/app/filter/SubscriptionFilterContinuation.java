/*
 * Holds state for a suspended MappingCollector.emit call. invokeSuspend saves the resumed result,
 * sets only the sign bit of label and re-enters emit with a null value and this continuation.
 */
package app.filter;

import app.coroutines.Continuation;

import app.coroutines.internal.ContinuationImpl;

public final class SubscriptionFilterContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector owner;

    public SubscriptionFilterContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
