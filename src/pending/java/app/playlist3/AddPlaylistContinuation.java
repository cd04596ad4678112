/*
 * Carries a label, the last resumed value and the owning PlaylistRepository. invokeSuspend stores
 * its argument in result, sets the sign bit of label and re-enters the static
 * PlaylistRepository.swapStagingPlaylist with that repository, null, null, false and itself,
 * returning that call's value.
 */
package app.playlist3;

public final class AddPlaylistContinuation extends sf.c_2 {
    public boolean Z$0;
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public AddPlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistRepository.swapStagingPlaylist(this.this$0, null, null, false, this);
    }
}
