/*
 * Carries resumption state for ChannelDao.rebuildBackgroundIndices$suspendImpl. invokeSuspend
 * stores the value it is resumed with in result, sets the top bit of label, and calls the static
 * implementation again with this object, returning what that returns. The caller's continuation
 * given at construction is handed to ContinuationImpl.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RebuildBackgroundIndicesContinuation extends ContinuationImpl {
    public ChannelDao L$0;
    /**
     * L$0 and L$1 are public mutable slots. This class never reads them.
     */
    public Iterator L$1;
    public int label;
    public Object result;
    public final ChannelDao this$0;

    public RebuildBackgroundIndicesContinuation(ChannelDao channelDao, Continuation continuation) {
        super(continuation);
        this.this$0 = channelDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.rebuildBackgroundIndices$suspendImpl(this.this$0, this);
    }
}
