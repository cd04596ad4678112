/*
 * Resumes ChannelRepository.countMovieChannels and offers it a List field. invokeSuspend stores
 * the resumed value in result, sets label's sign bit and calls countMovieChannels with null and
 * this object.
 */
package app.channel2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepI extends ContinuationImpl {
    public int label;
    public List items;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepI(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countMovieChannels(null, this);
    }
}
