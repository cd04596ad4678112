/*
 * Continuation for the owner's fetchServerZone, keeping a URL string between suspensions. On
 * resume it stores the value, sets label's top bit and calls fetchServerZone(null, this).
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationUrlSuspend extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public String url;

    public Object result;

    public ContinuationUrlSuspend(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchServerZone(null, this);
    }
}
