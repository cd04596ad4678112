/*
 * Resumption object for SearchStepEmitter.emit. invokeSuspend records the resumed value, sets the
 * top bit of label, and calls emit again with null as the value and this object as the last
 * argument.
 */
package app.audio;

import app.search.SearchStepEmitter;

public final class EmitFlowContinuation extends sf.c_2 {
    public final SearchStepEmitter emitter;
    public int label;
    public Object result;

    public EmitFlowContinuation(SearchStepEmitter searchStepEmitter, qf.c_2 continuation) {
        super(continuation);
        this.emitter = searchStepEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        this.label |= Integer.MIN_VALUE;
        SearchStepEmitter searchStepEmitter = this.emitter;

        return searchStepEmitter.emit(null, this);
    }
}
