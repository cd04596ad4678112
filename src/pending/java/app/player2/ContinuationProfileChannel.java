/*
 * Continuation for the owner's isRatingBlocked, keeping a Profile and a Channel between
 * suspensions. On resume it saves the value in result and sets label's top bit while its low bits
 * stay intact. It then calls isRatingBlocked with two nulls and itself.
 */
package app.player2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Profile;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationProfileChannel extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public Profile profile;
    public Channel channel;

    public Object result;

    public ContinuationProfileChannel(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isRatingBlocked(null, null, this);
    }
}
