/*
 * invokeSuspend stores its argument in result, ORs Integer.MIN_VALUE into label and returns what
 * refresh(null, this) on the held PlaylistRepository returns.
 */
package app.playlist3;

public final class RefreshContinuation extends sf.c_2 {
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public RefreshContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(null, this);
    }
}
