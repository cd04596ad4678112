/*
 * Carries the suspended state of PlayerManagerImpl.buildPlaybackContent. Its public fields give
 * that method a place to keep the channel, playlist, indices, URL and retry values. invokeSuspend
 * records the resumed result, sets the sign bit of stateFlags and calls buildPlaybackContent again
 * with this object.
 */
package app.player2;

import app.media2.ContentType2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.service.ChannelEpisode;

public final class PlaybackContinuation extends sf.c_2 {
    public ChannelEpisode channelRepository;
    public Channel channel;
    public Playlist playlist;
    public ContentType2 epgCache;
    public Integer startIndex;
    public Integer endIndex;
    public Integer groupId;
    public Channel currentChannel;
    public String url;
    public int retryCount;
    public int position;
    public Object result;
    public int stateFlags;
    public final PlayerManagerImpl owner;

    public PlaybackContinuation(PlayerManagerImpl playerManager, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = playerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits of stateFlags intact while setting the sign bit.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.buildPlaybackContent(this);
    }
}
