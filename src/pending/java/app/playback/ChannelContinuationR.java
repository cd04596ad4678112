/*
 * Carries channel, label and result across suspensions of owner.resolveEpisodeInfo. Resuming saves
 * the incoming result, sets label's sign bit and re-enters resolveEpisodeInfo with a null argument
 * and this frame.
 */
package app.playback;

import com.evvatra.brariren.data.database.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuationR extends ContinuationImpl {
    public Channel channel;
    public final NextEpisodeViewModel owner;
    public int label;
    public Object result;

    public ChannelContinuationR(NextEpisodeViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveEpisodeInfo(null, this);
    }
}
