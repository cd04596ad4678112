/*
 * Second continuation for MappingCollector.emit. Its invokeSuspend stores the resumed value in
 * result, sets label's top bit and calls emit again with a null value and itself.
 */
package app.pip;

import app.filter.MappingCollector;

public final class PlayerFlowContinuationTwo extends zd.c_2 {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public PlayerFlowContinuationTwo(MappingCollector mappingCollector, xd.c_2 continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
