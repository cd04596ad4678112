/*
 * Continuation for the owner's isChannelBlocked, keeping a Channel, a Profile and an int index
 * alongside the label. On resume it stores the value in result and sets label's top bit, keeping
 * its low bits. It then calls isChannelBlocked with a null channel argument and itself.
 */
package app.player2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Profile;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationPlaybackTrack extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public Channel channel;
    public Profile profile;
    public int index;

    public Object result;

    public ContinuationPlaybackTrack(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isChannelBlocked(null, this);
    }
}
