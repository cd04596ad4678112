/*
 * invokeSuspend saves its argument in result, ORs Integer.MIN_VALUE into label and calls
 * clearPlaylist on the held repository with two nulls and itself, returning that call's value.
 */
package app.playlist3;

public final class ClearPlaylistContinuation extends sf.c_2 {
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ClearPlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearPlaylist(null, null, this);
    }
}
