/*
 * State object for SyncEngine.removeStale, keeping the session, settings, an iterator and the
 * current SyncChange between calls.
 */
package app.sync4;

import com.evvatra.brariren.data.sync.api.SyncChange;
import java.util.Iterator;

public final class RemoveStaleContinuation extends sf.c_2 {
   public AccountSession session;
   public SignedSettings settings;
   public Iterator iterator;
   public SyncChange change;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public RemoveStaleContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // All three leading arguments are null; this object goes last.
      return this.engine.removeStale(null, null, null, this);
   }
}
