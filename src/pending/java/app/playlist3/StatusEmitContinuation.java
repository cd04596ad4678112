/*
 * invokeSuspend stores its argument in result, sets label's sign bit and re-enters emit(null,
 * this) on the held FilteringCollector, returning what that returns.
 */
package app.playlist3;

public final class StatusEmitContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final FilteringCollector this$0;

    public StatusEmitContinuation(FilteringCollector filteringCollector, qf.c_2 continuation) {
        super(continuation);
        this.this$0 = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
