/*
 * invokeSuspend records its argument in result, ORs Integer.MIN_VALUE into label and calls
 * parsePlaylist(null, this) on the held PlaylistRepository, returning what that call returns
 * unchanged.
 */
package app.playlist3;

public final class ParsePlaylistContinuation extends sf.c_2 {
    public int I$0;
    public int I$1;
    public String[] L$0;
    public String L$1;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ParsePlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.parsePlaylist(null, this);
    }
}
