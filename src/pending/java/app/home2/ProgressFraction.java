/*
 * Returns the stored percentage divided by 100 as a boxed Float; every variant takes the same
 * path.
 */
package app.home2;

import functions.ClickAction;

// Converts a percentage into a 0..1 fraction
public final class ProgressFraction implements ClickAction {
   public final int variant;
   public final int percent;

   public ProgressFraction(int percent, int variant) {
      this.variant = variant;
      this.percent = percent;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
      default:
         // Float division keeps the fraction, so 45 gives 0.45F where integer division would give
         // 0. Values are not clamped, so 150 gives 1.5F and -10 gives -0.1F.
         return this.percent / 100.0F;
      }
   }
}
