/*
 * Resumes ChannelRepository.backfillContentTypes: invokeSuspend stores the value it is resumed
 * with in result, sets the sign bit of label, and calls backfillContentTypes again with this
 * object, whose two int fields that method can use.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepB extends ContinuationImpl {
    public int savedIndex;
    public int savedCount;
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepB(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backfillContentTypes(this);
    }
}
