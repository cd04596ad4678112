/*
 * Resume state for ContinueWatchingRepositoryImpl.upsertSummary, holding two summaries and a long.
 * invokeSuspend records the incoming value and calls upsertSummary with a null summary and this
 * object.
 */
package app.continuewatching;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

public final class ResumeWatching extends sf.c_2 {
    public ContinueWatchingSummary L$0;
    public ContinueWatchingSummary L$1;
    public long J$0;
    public Object result;
    public int label;
    public final ContinueWatchingRepositoryImpl this$0;

    public ResumeWatching(ContinueWatchingRepositoryImpl repositoryImpl, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits of label
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.upsertSummary(null, this);
    }
}
