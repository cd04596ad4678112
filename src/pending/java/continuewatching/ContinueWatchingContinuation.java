/*
 * Suspension state for ContinueWatchingRepositoryImpl.upsertSummary, which keeps summaries, a
 * position and a label between suspension and resumption. invokeSuspend records the resumed value,
 * sets the sign bit of label, and calls upsertSummary with a null first argument and itself.
 */
package continuewatching;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import continuation.Continuation;

public final class ContinueWatchingContinuation extends Continuation {

    /**
     * summary, nextSummary and positionMs are mutable fields that hold their values between calls
     * on this continuation.
     */
    public ContinueWatchingSummary summary;

    public Object result;

    public final ContinueWatchingRepositoryImpl owner;

    public ContinueWatchingContinuation(ContinueWatchingRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return owner.upsertSummary(null, this);
    }

    public ContinueWatchingSummary nextSummary;

    public long positionMs;

    /**
     * Although it is declared last, this is the field whose sign bit invokeSuspend sets.
     */
    public int label;
}
