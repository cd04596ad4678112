/*
 * invokeSuspend stores its argument in result, sets label's sign bit and re-enters observeChannels
 * on the held PlaylistRepository with two nulls and itself, returning that call's value.
 */
package app.playlist3;

import java.util.List;

public final class ObserveChannelsContinuation extends sf.c_2 {
    public List L$0;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ObserveChannelsContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.observeChannels(null, null, this);
    }
}
