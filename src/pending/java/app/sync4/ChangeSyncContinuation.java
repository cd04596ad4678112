/*
 * State object for SyncEngine.stageProgress. Its public fields keep the session, settings, channel
 * counts, key set, iterator, current item and timestamp between calls, and invokeSuspend re-enters
 * that method with itself.
 */
package app.sync4;

import channels.ChannelCountRepository;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ChangeSyncContinuation extends sf.c_2 {
   public AccountSession session;
   public SignedSettings settings;
   public ChannelCountRepository channelCounts;
   public LinkedHashMap counts;
   public Set keys;
   public Iterator iterator;
   public SyncItem item;
   public long timestamp;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public ChangeSyncContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a label of
      // 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      // Every argument except the last is null or zero; this object is passed last, and the
      // method's return value is handed straight back.
      return this.engine.stageProgress(null, null, null, 0L, null, this);
   }
}
