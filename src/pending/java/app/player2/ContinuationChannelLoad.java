/*
 * Continuation for the owner's playCommand. It keeps a label and fields for a channel, URL,
 * favourite flag, title, id, start position, duration and a ChannelEpisode. On resume it stores
 * the incoming value in value, not result, and calls playCommand again with null and false,
 * passing only itself.
 */
package app.player2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.service.ChannelEpisode;

import app.coroutines.impl.SuspendContinuation;

public final class ContinuationChannelLoad extends SuspendContinuation {
    public final PlayerManagerImpl owner;

    public int label;

    public Channel channel;
    public String url;
    public boolean isFavorite;
    public String title;
    public String id;
    public long startPosition;
    public long duration;
    public ChannelEpisode settings;

    public Object result;
    public Object value;

    public ContinuationChannelLoad(PlayerManagerImpl owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits and adds only the sign bit, so label 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.playCommand(null, false, this);
    }
}
