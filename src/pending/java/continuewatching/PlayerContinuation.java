/*
 * Suspension state for ContinueWatchingRepositoryImpl.updateWatchProgress, carrying id, position,
 * duration, timestamp and progress fields. invokeSuspend stores the resumed value, sets the sign
 * bit of resumeState, and calls updateWatchProgress again. That call passes zero or null for every
 * value argument and this object as the last one.
 */
package continuewatching;

import continuation.Continuation;

public final class PlayerContinuation extends Continuation {

    public long contentId;

    public long positionMs;

    public long durationMs;

    public long timestamp;

    public int type;

    public Integer index;

    public float progress;

    /**
     * Holds the resume point that the other continuations keep in label.
     */
    public int resumeState;

    public Object result;

    public final ContinueWatchingRepositoryImpl owner;

    public PlayerContinuation(ContinueWatchingRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this continuation
        this.resumeState |= -2147483648;
        // Every value argument here is zero or null, so only this continuation's fields carry
        // state into the call.
        return owner.updateWatchProgress(0L, 0, null, 0L, 0L, 0L, this);
    }
}
