/*
 * Suspended-state frame for owner.findNextInDatabase, keeping channel, name, url, label and
 * result. On resume it records the result, sets the sign bit of label and calls that method again
 * with null arguments and this frame.
 */
package app.playback;

import com.evvatra.brariren.data.database.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuationQ extends ContinuationImpl {
    public Channel channel;
    public String name;
    public final NextEpisodeViewModel owner;
    public int label;
    public Object result;

    public String url;

    public ChannelContinuationQ(NextEpisodeViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findNextInDatabase(null, null, this);
    }
}
