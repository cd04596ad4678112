/*
 * Carries resume state for ChannelDao.ensureSeriesRepresentatives$suspendImpl. On resume,
 * invokeSuspend records the incoming value and ORs Integer.MIN_VALUE into state, so only the sign
 * bit changes. It then calls the method again with the stored DAO and itself as continuation.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureSeriesRepresentativesContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public ChannelDao L$0;
   public final ChannelDao channelDao;

   public EnsureSeriesRepresentativesContinuation(final ChannelDao $receiver, final Continuation $completion) {
      super($completion);
      channelDao = $receiver;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      result = $result;
      state |= Integer.MIN_VALUE;
      return ChannelDao.ensureSeriesRepresentatives$suspendImpl(channelDao, this);
   }
}
