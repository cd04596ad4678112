/*
 * Continuation for the owner's startPlayback, keeping a URL and an enabled flag between
 * suspensions. On resume it records the value, sets label's top bit and calls startPlayback(null,
 * false, this), so the arguments carry no state.
 */
package app.player2;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationFlagSuspend extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public String url;
    public boolean enabled;

    public Object result;

    public ContinuationFlagSuspend(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startPlayback(null, false, this);
    }
}
