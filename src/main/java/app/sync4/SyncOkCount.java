/*
 * Sync outcome that carries a count; two instances are equal exactly when their counts match, and
 * the hash and text both follow the count.
 */
package app.sync4;

public final class SyncOkCount implements SyncOutcome {
   public final int count;

   public SyncOkCount(int count) {
      this.count = count;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SyncOkCount)) {
         return false;
      } else {
         SyncOkCount okCount = (SyncOkCount) other;
         return this.count == okCount.count;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.count);
   }

   @Override
   public final String toString() {
      // Prints e.g. "Ok(count=3)", the same text an ImportOkCount with that count prints.
      return "Ok(count=" + this.count + ")";
   }
}
