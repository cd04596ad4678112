/*
 * Holds the suspension state of ContinueWatchingCollector.processContinueWatching: its label, the
 * resume result and its working values. On resume, invokeSuspend records the result and sets the
 * top bit of label. It then calls processContinueWatching again, with null and this continuation.
 */
package app.home2;

import java.util.ArrayList;
import java.util.List;

import zd.ContinuationImpl;

public final class RetryingLoadContinuation extends ContinuationImpl {
    public final ContinueWatchingCollector owner;

    public RetryingLoadContinuation(ContinueWatchingCollector continueWatchingCollector, app.coroutines.Continuation xd_continuation) {
        super(xd_continuation);
        this.owner = continueWatchingCollector;
    }

    public Object initResult;
    public int label;
    public long offset;
    public ArrayList results;
    public List sections;
    public ArrayList items;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.initResult = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.processContinueWatching(null, this);
    }
}
