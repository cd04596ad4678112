/*
 * Carries a suspended ChannelDao.getTopChannelsForCategories call across suspension points. Its
 * public fields keep the call's working values, including maps, an iterator, a flag and counters.
 * invokeSuspend re-enters getTopChannelsForCategories$suspendImpl with this object, so execution
 * resumes at the step label records.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ChannelDaoTopChannelsContinuation extends ContinuationImpl {
    public ChannelDao L$0;
    public String L$1;
    public Map L$2;
    public Iterator L$3;
    public Map L$4;
    public Object L$5;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final ChannelDao this$0;

    public ChannelDaoTopChannelsContinuation(ChannelDao dao, Continuation continuation) {
        super(continuation);
        this.this$0 = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered function to reuse this object rather than allocate
        // another continuation.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.getTopChannelsForCategories$suspendImpl(this.this$0, null, null, false, 0, this);
    }
}
