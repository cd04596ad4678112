/*
 * invokeSuspend stores its argument in result, sets label's sign bit and re-enters
 * processPlaylist(null, this) on the held PlaylistRepository; L$0 is typed as an XtreamInput.
 */
package app.playlist3;

import app.xtream.XtreamInput;

public final class ProcessPlaylistContinuation extends sf.c_2 {
    public XtreamInput L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ProcessPlaylistContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processPlaylist(null, this);
    }
}
