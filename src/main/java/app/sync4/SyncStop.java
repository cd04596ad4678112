/*
 * Sync outcome that wraps a StopOutcome and takes its equality, hash and text from the wrapped
 * value.
 */
package app.sync4;

public final class SyncStop implements SyncOutcome {
   public final StopOutcome outcome;

   public SyncStop(StopOutcome outcome) {
      this.outcome = outcome;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SyncStop) {
            SyncStop stop = (SyncStop) other;
            // The outcome must be non-null, because equals and hashCode both dereference it and a
            // null would throw NullPointerException.
            if (this.outcome.equals(stop.outcome)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.outcome.hashCode();
   }

   @Override
   public final String toString() {
      return "Stop(outcome=" + this.outcome + ")";
   }
}
