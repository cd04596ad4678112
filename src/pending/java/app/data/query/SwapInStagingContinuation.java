/*
 * Holds the state of ChannelDao.swapInStaging$suspendImpl while it is suspended. The L$, Z$ and I$
 * fields keep its values between suspensions, label records where it resumes, and result receives
 * the value delivered on resumption.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwapInStagingContinuation extends ContinuationImpl {
    public ChannelDao L$0;
    public String L$1;
    public String L$2;
    public ChannelDao L$3;
    public String L$4;
    public String L$5;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    /**
     * The DAO that re-entry runs on, passed as the first argument to the implementation.
     */
    public final ChannelDao this$0;

    public SwapInStagingContinuation(ChannelDao channelDao, Continuation $completion) {
        super($completion);
        this.this$0 = channelDao;
    }

    // Flags the continuation as resumed and re-enters the suspending implementation.
    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object param) {
        this.result = param;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.swapInStaging$suspendImpl(this.this$0, null, null, false, this);
    }
}
