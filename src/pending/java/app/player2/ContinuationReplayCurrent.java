/*
 * Continuation for the owner's replayCurrent, which takes only the continuation. On resume it
 * stores the value in result, sets the top bit of label and calls replayCurrent with this object.
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationReplayCurrent extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public Object result;

    public int label;

    public ContinuationReplayCurrent(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.replayCurrent(this);
    }
}
