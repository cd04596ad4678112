/*
 * Holds the saved state of the suspending dropAllIndices call on ChannelDao, including a DAO and
 * an iterator, so the call can resume where it stopped. invokeSuspend stores the resumed value and
 * re-enters the static implementation with this object.
 */
package app.db.queries;

import app.coroutines.Continuation;
import app.coroutines.jvm.internal.ContinuationImpl;
import com.evvatra.brariren.data.database.dao.ChannelDao;

import java.util.Iterator;

public final class DropAllIndicesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public ChannelDao L$0;
   public Iterator L$1;
   public final ChannelDao dao;

   public DropAllIndicesContinuation(ChannelDao dao, Continuation continuation) {
      super(continuation);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // Flags the call as a resumption of the suspended state machine.
      this.label |= Integer.MIN_VALUE;
      return ChannelDao.dropAllIndices$suspendImpl(this.dao, this);
   }
}
