/*
 * Resumes ChannelRepository.countSeriesInCategories, carrying a Set of ids, a result ArrayList and
 * a repository reference for it. invokeSuspend records the resumed value in result, sets label's
 * sign bit and re-enters the method with null, null and this object.
 */
package app.channel2;

import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepL extends ContinuationImpl {
    public int label;
    public Set ids;
    public ArrayList results;
    public Object result;
    public ChannelRepository repository;
    public final ChannelRepository this$0;

    public ChannelStepL(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countSeriesInCategories(null, null, this);
    }
}
