/*
 * Resumes ChannelRepository.getCategoryContentTypes: invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and re-enters the method with null and this object.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepH extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepH(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCategoryContentTypes(null, this);
    }
}
