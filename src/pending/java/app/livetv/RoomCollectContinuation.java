/*
 * Continuation frame for source.f. On resume it stores the result, sets the sign bit of label and
 * calls f again with false and itself. savedFlag holds a boolean across suspension.
 */
package app.livetv;

import continuations.ContinuationBase;
import coroutines.Continuation;

public final class RoomCollectContinuation extends ContinuationBase {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final androidx.room.l_2 source;

    public RoomCollectContinuation(androidx.room.l_2 source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.f(false, this);
    }
}
