/*
 * Resumes ChannelRepository.findLiveAlternatives and carries a Channel for it. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label and re-enters
 * findLiveAlternatives with null and this object.
 */
package app.channel2;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepN extends ContinuationImpl {
    public Channel channel;
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepN(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findLiveAlternatives(null, this);
    }
}
