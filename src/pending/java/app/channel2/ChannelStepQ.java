/*
 * Resumes ChannelRepository.getSeriesByCategory, carrying a category, a title, two flags, a cached
 * result and a second label for it. invokeSuspend stores the resumed value in result, sets label's
 * sign bit and re-enters with null, null, 0, false, false and this object.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepQ extends ContinuationImpl {
    public Object cachedResult;
    public String category;
    public boolean forceRefresh;
    public boolean includeHidden;
    public int label;
    public int label2;
    public Object result;
    public String title;
    public final ChannelRepository this$0;

    public ChannelStepQ(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSeriesByCategory(null, null, 0, false, false, this);
    }
}
