/*
 * Holds suspended state for ChannelInserter.runImport: invokeSuspend saves the resumed result,
 * sets the sign bit of label and calls runImport again with this frame.
 */
package app.batchimport;

public final class SuspendStateMachine extends sf.c_2 {
   public c6.a_2 connection;
   public Object result;
   public int label;
   public final ChannelInserter owner;

   public SuspendStateMachine(ChannelInserter owner, sf.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runImport((c6.a_2) null, this);
   }
}
