/*
 * Resumes ChannelSearch.search rather than a repository method, carrying two lists, a title, a
 * timestamp and four int counters. invokeSuspend stores the resumed value in result, sets label's
 * sign bit and calls search with null, 0, null, null and this object.
 */
package app.channel2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepY extends ContinuationImpl {
    public List groups;
    public int label;
    public int savedIndex;
    public int savedSize;
    public int savedUpdated;
    public int savedUsage;
    public List items;
    public Object result;
    public String title;
    public long timestamp;
    public final ChannelSearch this$0;

    public ChannelStepY(ChannelSearch channelSearch, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelSearch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.search(null, 0, null, null, this);
    }
}
