/*
 * Continuation for the owner's resumePendingCommand, which takes only the continuation. On resume
 * it stores the value, sets the top bit of label and calls resumePendingCommand with this object.
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationResumePending extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public Object result;

    public int label;

    public ContinuationResumePending(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumePendingCommand(this);
    }
}
