/*
 * State object for SyncEngine.pushProfiles, keeping the session, settings, an iterator and the
 * current SyncItem between calls.
 */
package app.sync4;

import java.util.Iterator;

public final class PushProfilesContinuation extends sf.c_2 {
   public AccountSession session;
   public SignedSettings settings;
   public Iterator iterator;
   public SyncItem item;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public PushProfilesContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null; this object goes last, and the result passes straight
      // through.
      return this.engine.pushProfiles(null, null, this);
   }
}
