package app.streams;

import app.state.ValueSupplier;

public final class CooldownTimer {
   public final ag.a_2 clock;
   public long deadlineMillis;
   public int failureCount;
   public static final CooldownTimer DEFAULT = new CooldownTimer();

   public CooldownTimer() {
      ValueSupplier supplier = new ValueSupplier(11);
      clock = supplier;
   }

   /**
    * Returns milliseconds left, or 0 once the deadline has passed.
    */
   public final synchronized long remainingCooldown() {
      long remaining = this.deadlineMillis - ((Number) this.clock.invoke()).longValue();
      if (remaining > 0L) {
         return remaining;
      }
      // cooldown has run out: reset the deadline and the failure count
      if (this.deadlineMillis != 0L) {
         this.deadlineMillis = 0L;
         this.failureCount = 0;
      }
      return 0L;
   }
}
