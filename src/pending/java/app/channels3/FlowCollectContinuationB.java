/*
 * Resume object for MappingCollector.emit. invokeSuspend records the resumed value in result, sets
 * label's top bit via Integer.MIN_VALUE, and re-enters emit on the flow field with a null value
 * and this object.
 */
package app.channels3;

import app.filter.MappingCollector;

import app.coroutines.c_2;

public final class FlowCollectContinuationB extends zd.c_2 {
    public Object result;
    public int label;
    public final MappingCollector flow;

    public FlowCollectContinuationB(MappingCollector mappingCollector, c_2 continuation) {
        super(continuation);
        this.flow = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
