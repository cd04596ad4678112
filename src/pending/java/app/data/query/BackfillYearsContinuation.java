/*
 * Suspension state for ChannelDao.backfillYears: on resume, invokeSuspend stores the result, flags
 * the label and re-enters the implementation with itself as continuation.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;

public final class BackfillYearsContinuation extends kotlin.coroutines.jvm.AbstractContinuation {
    public int label;
    public ChannelDao channelDao;
    public Object result;
    public java.util.Iterator iterator;
    public final ChannelDao dao;

    public BackfillYearsContinuation(ChannelDao dao, app.coroutines.Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    /**
     * Only result and label are written here; the implementation is called with null as its second
     * argument.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= 0x80000000;
        return ChannelDao.backfillYears$suspendImpl(this.dao, null, this);
    }
}
