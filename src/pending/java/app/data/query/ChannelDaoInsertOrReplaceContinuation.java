/*
 * Holds the state of a suspended ChannelDao.insertOrReplace call. Resuming it re-enters
 * insertOrReplace$suspendImpl with this object, so the function continues from the step recorded
 * in label.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ChannelDaoInsertOrReplaceContinuation extends ContinuationImpl {
    public ChannelDao L$0;
    public Object result;
    public int label;

    public final ChannelDao dao;

    public ChannelDaoInsertOrReplaceContinuation(ChannelDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption, so the function reuses
        // it instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.insertOrReplace$suspendImpl(this.dao, null, this);
    }
}
