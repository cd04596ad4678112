/*
 * Resumption frame for HomeFlowCollector.loadContinueWatching. The lists, iterators, current
 * summary, index and timestamp keep that loop's progress over summaries and channels across
 * suspension points. invokeSuspend stores the resumed value, flags label and re-enters the method
 * with itself, so the loop continues where it stopped.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import java.util.Iterator;
import java.util.List;

public final class LoadChannelsContinuation extends ContinuationImpl {
    public List summaries;
    public List channels;
    public List pending;
    public List results;
    public HomeViewModel viewModel;
    /**
     * Kept as a field so iteration resumes at the same summary after a suspension instead of
     * restarting.
     */
    public Iterator summaryIterator;
    public Object current;
    public Iterator channelIterator;
    public ContinueWatchingSummary summary;
    public int index;
    public long timestamp;
    public Object result;
    public int label;
    public final HomeFlowCollector collector;

    public LoadChannelsContinuation(HomeFlowCollector homeFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = homeFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadContinueWatching to treat this object as a resumption and read
        // its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.collector.loadContinueWatching(null, this);
    }
}
