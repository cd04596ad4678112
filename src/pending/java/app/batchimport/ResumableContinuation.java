/*
 * Holds suspended state for BatchCollector.handleChannel: invokeSuspend saves the resumed result,
 * sets the sign bit of label and calls handleChannel again with this frame.
 */
package app.batchimport;

public final class ResumableContinuation extends sf.c_2 {
   public double doubleValue;
   public long longValue;
   public Object result;
   public int label;
   public final BatchCollector owner;

   public ResumableContinuation(BatchCollector owner, qf.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleChannel((Object) null, this);
   }
}
