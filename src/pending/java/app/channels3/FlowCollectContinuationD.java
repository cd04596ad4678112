/*
 * Resume object for SwitchingFlowCollector.emit. invokeSuspend puts the resumed value in result,
 * turns on label's top bit with Integer.MIN_VALUE, and calls emit once more with a null value and
 * this object.
 */
package app.channels3;

import app.filter.SwitchingFlowCollector;

import ze.h_2;

import app.coroutines.c_2;

import java.util.Collection;
import java.util.Iterator;

public final class FlowCollectContinuationD extends zd.c_2 {
    public Object result;
    public int label;
    // values kept across suspension of emit
    public h_2 collector;
    public Collection collection;
    public Iterator iterator;
    public int savedInt0;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    /**
     * Set only by the constructor; each resume calls back into this collector's emit.
     */
    public final SwitchingFlowCollector emitter;

    public FlowCollectContinuationD(SwitchingFlowCollector switchingFlowCollector, c_2 continuation) {
        super(continuation);
        this.emitter = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
