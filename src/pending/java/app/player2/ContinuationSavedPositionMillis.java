/*
 * Continuation for the owner's getSavedPositionMillis, with only a result slot and a label. On
 * resume it stores the value, sets label's top bit and calls getSavedPositionMillis(null, this).
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationSavedPositionMillis extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public Object result;

    public int label;

    public ContinuationSavedPositionMillis(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSavedPositionMillis(null, this);
    }
}
