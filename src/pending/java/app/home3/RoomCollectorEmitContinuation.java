/*
 * Holds the suspended state of an emit call on androidx.room.l_2. invokeSuspend stores the result,
 * sets label's top bit and calls emit again with a null value and this object.
 */
package app.home3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomCollectorEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final androidx.room.l_2 collector;

    public RoomCollectorEmitContinuation(androidx.room.l_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
