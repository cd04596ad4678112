/*
 * Resumes ChannelRepository.clearDemoData: invokeSuspend keeps the resumed value in result, sets
 * the sign bit of label and calls clearDemoData again with this object, which also offers one int
 * field.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepE extends ContinuationImpl {
    public int label;
    public Object result;
    public int savedIndex;
    public final ChannelRepository this$0;

    public ChannelStepE(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearDemoData(this);
    }
}
