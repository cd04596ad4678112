/*
 * Carries the resume state for ChannelDao.playlistIdOf$suspendImpl. invokeSuspend stores the
 * resumed value in result, sets the top bit of label, and re-enters that method with channelDao,
 * null and this object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;

// Suspension state of ChannelDao.playlistIdOf.
public final class PlaylistIdOfContinuation extends sf.c_2 {
    public ChannelDao savedDao;
    public String savedUrl;
    public ChannelDao savedReceiver;
    public int savedPlaylistId;
    public Object result;
    public int label;
    public final ChannelDao channelDao;

    public PlaylistIdOfContinuation(ChannelDao channelDao, qf.c_2 continuation) {
        this.channelDao = channelDao;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.playlistIdOf$suspendImpl(channelDao, null, this);
    }
}
