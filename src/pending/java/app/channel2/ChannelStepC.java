/*
 * Resumes ChannelRepository.backfillEpisodeSeries: invokeSuspend stores the incoming value in
 * result, ORs Integer.MIN_VALUE into label and calls backfillEpisodeSeries with this object as its
 * only argument.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepC extends ContinuationImpl {
    public int label;
    public Object result;
    public int savedIndex;
    public final ChannelRepository this$0;

    public ChannelStepC(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backfillEpisodeSeries(this);
    }
}
