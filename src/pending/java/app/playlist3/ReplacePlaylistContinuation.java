/*
 * invokeSuspend keeps its argument in result, sets label's sign bit and calls
 * refreshPlaylist(null, false, this) on the held PlaylistRepository, the same method
 * PlaylistRepositoryCalls.refreshPlaylistByUrl reaches.
 */
package app.playlist3;

public final class ReplacePlaylistContinuation extends sf.c_2 {
    public boolean Z$0;
    public String L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ReplacePlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshPlaylist(null, false, this);
    }
}
