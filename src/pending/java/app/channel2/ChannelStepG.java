/*
 * Resumes ChannelRepository.countChannelsPerCategory: invokeSuspend saves the resumed value in
 * result, sets label's sign bit and calls the method again with null, false and this object.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepG extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepG(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countChannelsPerCategory(null, false, this);
    }
}
