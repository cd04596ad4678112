/*
 * Resumes ChannelRepository.resolveSeriesChannels, carrying a current Channel, a source and a
 * filtered Collection, an Iterator and two int counters for it. invokeSuspend stores the resumed
 * value in result, sets label's sign bit and re-enters with null and this object.
 */
package app.channel2;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepW extends ContinuationImpl {
    public Channel channel;
    public Collection channels;
    public Collection filtered;
    public Iterator iterator;
    public int label;
    public int savedIndex;
    public int savedSize;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepW(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveSeriesChannels(null, this);
    }
}
