/*
 * Suspension state for ContinueWatchingRepositoryImpl.migrateAndDeduplicate. label tracks where
 * execution stopped, and result holds the value it resumes with. invokeSuspend stores that value
 * and calls the method again with this object.
 */
package continuewatching;

import continuation.Continuation;

public final class ChannelContinuation extends Continuation {

    public int label;

    public Object result;

    public final ContinueWatchingRepositoryImpl owner;

    public ChannelContinuation(ContinueWatchingRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Passes itself back, so the call receives this continuation's saved label and result.
        return owner.migrateAndDeduplicate(this);
    }
}
