/*
 * Carries resumption state for ChannelDao.rebuildCriticalIndices$suspendImpl. invokeSuspend
 * records the resumed value in result, sets the top bit of label, and re-enters the static
 * implementation with this object. The caller's continuation is passed to ContinuationImpl at
 * construction.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RebuildCriticalIndicesContinuation extends ContinuationImpl {
    public ChannelDao L$0;
    public int label;
    public Object result;
    public final ChannelDao this$0;

    public RebuildCriticalIndicesContinuation(ChannelDao channelDao, Continuation continuation) {
        super(continuation);
        this.this$0 = channelDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.rebuildCriticalIndices$suspendImpl(this.this$0, this);
    }
}
