/*
 * invokeSuspend keeps its argument in result, sets label's sign bit and calls loadPlaylist on the
 * held PlaylistRepository with null, null, false and itself;
 * PlaylistRepositoryCalls.loadPlaylistByUrl reaches the same method with "" and false.
 */
package app.playlist3;

import java.util.List;

public final class LoadPlaylistContinuation extends sf.c_2 {
    public String L$0;
    public String L$1;
    public List L$2;
    public List L$3;
    public boolean Z$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public LoadPlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPlaylist(null, null, false, this);
    }
}
