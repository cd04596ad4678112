/*
 * Resumes ChannelRepository.countSeriesChannels and offers it a List field. invokeSuspend stores
 * the resumed value in result, sets label's sign bit and calls countSeriesChannels with null and
 * this object.
 */
package app.channel2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepJ extends ContinuationImpl {
    public int label;
    public List items;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepJ(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countSeriesChannels(null, this);
    }
}
