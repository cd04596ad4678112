/*
 * Holds the suspended state of NextEpisodeViewModel.findNextEpisode: channel, name, index, label
 * and result carry values across a suspension. Resuming stores the result, sets label's sign bit
 * and re-enters that method with a null argument and this frame.
 */
package app.playback;

import com.evvatra.brariren.data.database.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuationM extends ContinuationImpl {
    public Channel channel;
    public String name;
    public final NextEpisodeViewModel owner;
    public int label;
    public int index;
    public Object result;

    public ChannelContinuationM(NextEpisodeViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NextEpisodeViewModel.findNextEpisode(this.owner, null, this);
    }
}
