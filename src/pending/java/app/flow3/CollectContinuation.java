/*
 * Resumption object for the collector's emit. invokeSuspend stores the resumed value, sets the top
 * bit of label, and calls emit again with null and this object.
 */
package app.flow3;

import androidx.room.l_2;

public final class CollectContinuation extends sf.c_2 {
    public final l_2 dispatcher;
    public int label;
    public Object result;

    public CollectContinuation(l_2 collector, qf.c_2 continuation) {
        super(continuation);
        this.dispatcher = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        l_2 collector = this.dispatcher;
        return collector.emit(null, this);
    }
}
