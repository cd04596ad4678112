/*
 * Resumes ChannelRepository.getTopChannels: invokeSuspend saves the resumed value in result, sets
 * the sign bit of label and calls the method again with null, null, 0, false and this object.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepP extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepP(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTopChannels(null, null, 0, false, this);
    }
}
