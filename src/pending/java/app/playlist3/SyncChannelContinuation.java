/*
 * invokeSuspend saves its argument in result, ORs Integer.MIN_VALUE into label and re-enters
 * syncChannel(null, this) on the held PlaylistRepository; its L$0 and L$1 are typed to the
 * database Channel model and XtreamInput.
 */
package app.playlist3;

import com.evvatra.brariren.data.database.model.Channel;
import app.xtream.XtreamInput;

public final class SyncChannelContinuation extends sf.c_2 {
    public int I$0;
    public Channel L$0;
    public XtreamInput L$1;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public SyncChannelContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncChannel(null, this);
    }
}
