/*
 * State object for SyncEngine.stageProfiles. It keeps the session, an id set, an iterator, a
 * profile snapshot, the current item, a timestamp and a flag between calls.
 */
package app.sync4;

import java.util.Iterator;
import java.util.Set;

public final class PageSyncContinuation extends sf.c_2 {
   public AccountSession session;
   public Set ids;
   public Iterator iterator;
   public ProfileSnapshot profile;
   public Object item;
   public long timestamp;
   public boolean flag;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public PageSyncContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The placeholders are null, null, 0L and false, followed by this object.
      return this.engine.stageProfiles(null, null, 0L, false, this);
   }
}
