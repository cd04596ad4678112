/*
 * invokeSuspend keeps its argument in result, sets label's sign bit and re-enters emit(null, this)
 * on the held XtreamChannelMapper, returning its result.
 */
package app.playlist3;

public final class PlaylistEmitContinuation2 extends sf.c_2 {
    public Object result;
    public int label;
    public final XtreamChannelMapper this$0;

    public PlaylistEmitContinuation2(XtreamChannelMapper xtreamChannelMapper, qf.c_2 continuation) {
        super(continuation);
        this.this$0 = xtreamChannelMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
