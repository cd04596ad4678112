/*
 * invokeSuspend records its argument in result, ORs Integer.MIN_VALUE into label and hands back
 * the result of deletePlaylist(null, this) on the held PlaylistRepository.
 */
package app.playlist3;

public final class DeletePlaylistContinuation extends sf.c_2 {
    public String L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public DeletePlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deletePlaylist(null, this);
    }
}
