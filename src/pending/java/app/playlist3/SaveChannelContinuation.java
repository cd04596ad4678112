/*
 * invokeSuspend keeps its argument in result, sets label's sign bit and calls saveChannel(null,
 * this) on the held PlaylistRepository, returning its value; L$0 is typed to the database Channel
 * model.
 */
package app.playlist3;

import com.evvatra.brariren.data.database.model.Channel;

public final class SaveChannelContinuation extends sf.c_2 {
    public Channel L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public SaveChannelContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveChannel(null, this);
    }
}
