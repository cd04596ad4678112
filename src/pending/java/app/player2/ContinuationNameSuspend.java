/*
 * Continuation for the owner's seekToLiveEdge, keeping a name string between suspensions. On
 * resume it saves the value, sets label's top bit and calls seekToLiveEdge(null, this).
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationNameSuspend extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public String name;

    public Object result;

    public ContinuationNameSuspend(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seekToLiveEdge(null, this);
    }
}
