/*
 * Holds an immutable pair of int indices, start and end, compared by value.
 */
package app.guide;

import app.checks.Checks;

public final class Interval {
   public final int start;
   public final int end;

   public Interval(int start, int end) {
      super();
      this.start = start;
      this.end = end;
      boolean startValid;
      // Validation runs after the fields are set. A negative start, or an end below start, is
      // reported through Checks.failArgument. A start equal to end is accepted, so Interval(3, 3)
      // passes.
      if (start >= 0) {
         startValid = true;
      } else {
         startValid = false;
      }

      if (!startValid) {
         Checks.failArgument("negative start index");
      }

      if (end < start) {
         Checks.failArgument("end index greater than start");
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Interval)) {
         return false;
      } else {
         Interval interval = (Interval)other;
         if (this.start != interval.start) {
            return false;
         } else {
            return this.end == interval.end;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as 31 * start + end, so Interval(2, 5) hashes to 67, consistent with
      // equals comparing both fields.
      return Integer.hashCode(this.end) + Integer.hashCode(this.start) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Interval(start=");
      builder.append(this.start);
      builder.append(", end=");
      builder.append(this.end);
      builder.append(')');
      return builder.toString();
   }
}
