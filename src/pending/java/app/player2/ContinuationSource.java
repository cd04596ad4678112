/*
 * Continuation for the static handleFirstFrame, keeping a MediaSourceAttempt between suspensions.
 * On resume it stores the value, sets label's top bit and calls handleFirstFrame with the owner
 * and itself.
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationSource extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public MediaSourceAttempt source;

    public Object result;

    public ContinuationSource(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerManagerImpl.handleFirstFrame(owner, this);
    }
}
