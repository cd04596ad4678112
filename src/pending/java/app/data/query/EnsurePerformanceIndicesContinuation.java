/*
 * Continuation object for ChannelDao.ensurePerformanceIndices$suspendImpl. Each resume stores the
 * incoming value in result, sets the sign bit of state with Integer.MIN_VALUE, and re-enters that
 * method with the DAO given at construction and this object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsurePerformanceIndicesContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public ChannelDao L$0;
   public Iterator L$1;
   public final ChannelDao channelDao;

   public EnsurePerformanceIndicesContinuation(final ChannelDao $receiver, final Continuation $completion) {
      super($completion);
      channelDao = $receiver;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      result = $result;
      state |= Integer.MIN_VALUE;
      return ChannelDao.ensurePerformanceIndices$suspendImpl(channelDao, this);
   }
}
