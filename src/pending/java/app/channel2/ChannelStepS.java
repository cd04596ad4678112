/*
 * Resumes ChannelRepository.getLatestSeries, carrying an owner reference, a list, a title, a
 * timestamp and three int counters for it. invokeSuspend stores the resumed value in result, sets
 * label's sign bit and calls getLatestSeries with 0, null and this object.
 */
package app.channel2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepS extends ContinuationImpl {
    public int label;
    public ChannelRepository owner;
    public int savedIndex;
    public int savedSize;
    public int savedUpdated;
    public List items;
    public Object result;
    public String title;
    public long timestamp;
    public final ChannelRepository this$0;

    public ChannelStepS(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLatestSeries(0, null, this);
    }
}
