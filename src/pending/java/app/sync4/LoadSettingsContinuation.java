/*
 * State object for SignedSettings.loadSettings, keeping a target SignedSettings between calls.
 */
package app.sync4;

public final class LoadSettingsContinuation extends sf.c_2 {
   public SignedSettings target;
   public Object result;
   public int label;
   public final SignedSettings owner;

   public LoadSettingsContinuation(SignedSettings owner, sf.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // This object is the only argument, and loadSettings' result is returned directly.
      return this.owner.loadSettings(this);
   }
}
