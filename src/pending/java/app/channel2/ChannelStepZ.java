/*
 * Resumes ChannelSearch.searchFallback, carrying a category, a title, a refresh flag, a list, a
 * HashSet of ids and three int counters. invokeSuspend stores the resumed value in result, sets
 * label's sign bit and re-enters with null, null, 0, false, null, null and this object.
 */
package app.channel2;

import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepZ extends ContinuationImpl {
    public String category;
    public List items;
    public int label;
    public HashSet ids;
    public int savedIndex;
    public int savedSize;
    public int savedUpdated;
    public boolean refresh;
    public Object result;
    public String title;
    public final ChannelSearch this$0;

    public ChannelStepZ(ChannelSearch channelSearch, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelSearch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchFallback(null, null, 0, false, null, null, this);
    }
}
