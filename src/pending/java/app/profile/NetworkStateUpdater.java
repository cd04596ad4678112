/*
 * Sets a boolean on the n1.l_2 argument through c. The value is true only when both captured flags
 * are false.
 */
package app.profile;

public final class NetworkStateUpdater implements he.l_2 {
   public final boolean $state;
   public final boolean $hasUnlimitedPlaybackTrial;

   public NetworkStateUpdater(boolean state, boolean hasUnlimitedPlaybackTrial) {
      this.$state = state;
      this.$hasUnlimitedPlaybackTrial = hasUnlimitedPlaybackTrial;
   }

   @Override
   public Object invoke(Object arg) {
      n1.l_2 properties = (n1.l_2)arg;
      // state ^ true is the negation of state. For example, state false with trial false gives
      // true, and either flag set to true gives false.
      properties.c(this.$state ^ true && !this.$hasUnlimitedPlaybackTrial);
      return sd.b0_2.a;
   }
}
