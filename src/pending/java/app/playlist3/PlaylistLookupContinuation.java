/*
 * invokeSuspend keeps its argument in result, ORs Integer.MIN_VALUE into label and returns the
 * result of lookupPlaylist(null, this) on the held PlaylistRepository; L$1 is typed to the
 * database Playlist model.
 */
package app.playlist3;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistLookupContinuation extends sf.c_2 {
    public String L$0;
    public Playlist L$1;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public PlaylistLookupContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupPlaylist(null, this);
    }
}
