/*
 * Records a suspended emit on the collector: invokeSuspend stores the resumed value in result,
 * sets the sign bit of stateFlags and calls collector.emit again with null and itself.
 */
package app.player2;

public final class EmitSignalContinuation extends sf.c_2 {
    public Object result;
    public int stateFlags;
    public final androidx.room.l_2 collector;

    public EmitSignalContinuation(androidx.room.l_2 collector, qf.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
