/*
 * Holds the resume state for a suspending ChannelDao.refreshSeriesRepresentatives call. Each
 * resumption records the delivered result and re-enters the suspend implementation with this
 * object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;

public final class RefreshSeriesRepresentativesContinuation extends sf.c_2 {
    public final ChannelDao channelDao;
    public ChannelDao dao;
    public Object result;
    public int label;

    public RefreshSeriesRepresentativesContinuation(
            ChannelDao channelDao,
            qf.c_2 continuation) {
        this.channelDao = channelDao;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume of this continuation rather than a fresh
        // start.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.refreshSeriesRepresentatives$suspendImpl(this.channelDao, this);
    }
}
