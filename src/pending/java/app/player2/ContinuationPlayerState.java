/*
 * Continuation for the static restorePlaybackPosition, keeping a Player between suspensions. On
 * resume it stores the value, sets the top bit of label and calls the method with the owner, two
 * null arguments and itself.
 */
package app.player2;

import androidx.media3.common.Player;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationPlayerState extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public Object result;
    public int label;

    public Player player;

    public ContinuationPlayerState(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerManagerImpl.restorePlaybackPosition(owner, null, null, this);
    }
}
