/*
 * Resumes ChannelRepository.backfillMovieYears and carries three mg.n_2 values, an item list, a
 * result list and six int counters for that method. invokeSuspend records the resumed value in
 * result, sets label's sign bit, then re-enters backfillMovieYears with this object.
 */
package app.channel2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepD extends ContinuationImpl {
    public mg.n_2 categoryPattern;
    public int label;
    public mg.n_2 genrePattern;
    public List items;
    public int savedIndex;
    public int savedOffset;
    public int savedSize;
    public int savedTotal;
    public int savedUpdated;
    public int savedCount;
    public ArrayList results;
    public Object result;
    public mg.n_2 titlePattern;
    public final ChannelRepository this$0;

    public ChannelStepD(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backfillMovieYears(this);
    }
}
