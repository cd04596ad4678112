/*
 * invokeSuspend keeps its argument in result, sets the Integer.MIN_VALUE bit of label and
 * re-enters loadCategory(null, this) on the held PlaylistRepository, handing back whatever it
 * returns.
 */
package app.playlist3;

public final class LoadCategoryContinuation extends sf.c_2 {
    public int I$0;
    public String L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public LoadCategoryContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCategory(null, this);
    }
}
