/*
 * State object for SyncEngine.sync, keeping a yg.a_2 value and an attempt counter between calls.
 */
package app.sync4;

public final class SyncContinuation extends sf.c_2 {
   public yg.a_2 lock;
   public int attempt;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public SyncContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // sync takes only this object, and its result is returned directly.
      return this.engine.sync(this);
   }
}
