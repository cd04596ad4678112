/*
 * Resumes ChannelRepository.getChannelsByIds, carrying a Collection, an Iterator over it and two
 * int counters so the method can continue a walk. invokeSuspend stores the resumed value in
 * result, sets label's sign bit and calls getChannelsByIds with null and this object.
 */
package app.channel2;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepO extends ContinuationImpl {
    public Collection channels;
    public Iterator iterator;
    public int label;
    public int savedIndex;
    public int savedSize;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepO(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChannelsByIds(null, this);
    }
}
