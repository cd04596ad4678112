/*
 * State object for SyncEngine.pushPending. It keeps a key, the session, an iterator, the current
 * item, a SyncResult.Failed value and a count between calls.
 */
package app.sync4;

import com.evvatra.brariren.data.sync.api.SyncResult;
import java.util.Iterator;

public final class FailedSyncContinuation extends sf.c_2 {
   public String key;
   public AccountSession session;
   public Iterator iterator;
   public Object item;
   public SyncResult.Failed failure;
   public int count;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public FailedSyncContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added to label; the low bits are kept, so 3 becomes 0x80000003.
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null; this object goes last.
      return this.engine.pushPending(null, null, this);
   }
}
