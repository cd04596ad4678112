/*
 * State object for SyncEngine.runSyncRound. It keeps the credentials, a key, previous, current and
 * outcome values, an item list, and the count, total, failures and round counters between calls.
 */
package app.sync4;

import java.util.ArrayList;
import app.startup.SyncCredentials;

public final class SyncRoundContinuation extends sf.c_2 {
   public SyncCredentials credentials;
   public String key;
   public Object previous;
   public Object current;
   public Object outcome;
   public ArrayList items;
   public int count;
   public int total;
   public int failures;
   public int round;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public SyncRoundContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added; for example, a label of 4 becomes 0x80000004.
      this.label |= Integer.MIN_VALUE;
      // runSyncRound takes only this object.
      return this.engine.runSyncRound(this);
   }
}
