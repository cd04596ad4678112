/*
 * invokeSuspend saves its argument in result, sets label's sign bit with Integer.MIN_VALUE and
 * returns what deleteChannel(null, this) on the held PlaylistRepository returns.
 */
package app.playlist3;

public final class DeleteChannelContinuation extends sf.c_2 {
    public String L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public DeleteChannelContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteChannel(null, this);
    }
}
