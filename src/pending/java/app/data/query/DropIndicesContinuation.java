/*
 * Resume point for ChannelDao.dropAllIndices$suspendImpl. invokeSuspend keeps the value it is
 * resumed with in result, sets the top bit of state and calls that method again with the same DAO
 * and this object as its continuation.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DropIndicesContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public ChannelDao L$0;
   public Iterator L$1;
   public final ChannelDao channelDao;

   public DropIndicesContinuation(final ChannelDao $receiver, final Continuation $completion) {
      super($completion);
      channelDao = $receiver;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      result = $result;
      state |= Integer.MIN_VALUE;
      return ChannelDao.dropAllIndices$suspendImpl(channelDao, this);
   }
}
