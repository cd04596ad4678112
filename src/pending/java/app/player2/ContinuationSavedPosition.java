/*
 * Continuation for the owner's getSavedPosition. Its constructor accepts any Resumable as the
 * continuation to return to. On resume it stores the value, sets label's top bit and calls
 * getSavedPosition(null, this).
 */
package app.player2;

import app.coroutines.api.Resumable;
import app.coroutines.impl.SuspendContinuation;

public final class ContinuationSavedPosition extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public Object result;

    public int label;

    public ContinuationSavedPosition(PlayerManagerImpl playerManagerImpl, Resumable continuation) {
        super(continuation);
        this.owner = playerManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSavedPosition(null, this);
    }
}
