/*
 * State object for SyncEngine.updateProfile. It keeps a profile snapshot, settings, a name, a
 * number, an enabled flag, a value and an attempt counter between calls.
 */
package app.sync4;

public final class UpdateProfileContinuation extends sf.c_2 {
   public ProfileSnapshot profile;
   public SignedSettings settings;
   public String name;
   public Integer number;
   public Boolean enabled;
   public String value;
   public int attempt;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public UpdateProfileContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The three leading arguments are null; this object goes last.
      return this.engine.updateProfile(null, null, null, this);
   }
}
