package app.streams;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

public final class CooldownTimer {
   public final Function0<Long> clock;
   public long deadlineMillis;
   public int failureCount;
   public static final CooldownTimer DEFAULT = new CooldownTimer();

   public CooldownTimer() {
      // Milliseconds since boot, so changing the wall clock does not shorten a lockout.
      clock = SystemClock::elapsedRealtime;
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
