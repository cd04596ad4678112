/*
 * Carries out one small action on a stored n1.r_2 reference, chosen by kind. Kinds 0 and 2 dismiss
 * the reference through PlaybackUiKt.dismissQuietly and swallow any exception. The other kinds
 * return the reference itself.
 */
package app.profile;

import app.player.PlaybackUiKt;

public final class DisposeAction implements he.a_2 {
   public final n1.r_2 $ref;
   public final int kind;

   public DisposeAction(n1.r_2 ref, int kind) {
      this.kind = kind;
      this.$ref = ref;
   }

   @Override
   public Object invoke() {
      switch(this.kind) {
      case 0: {
         n1.r_2 ref = this.$ref;
         try {
            PlaybackUiKt.dismissQuietly(ref);
         } catch (Exception ignored) {
            // failures are deliberately ignored
         }

         return sd.b0_2.a;
      }
      case 1: {
         n1.r_2 ref = this.$ref;
         // Kind 1 returns n1.r_2.b in place of a null reference, so callers never receive null
         // from this branch.
         return ref == null ? n1.r_2.b : ref;
      }
      case 2: {
         n1.r_2 ref = this.$ref;
         // Kind 2 differs from kind 0 only in skipping the dismiss call when the reference is
         // null.
         if (ref != null) {
            try {
               PlaybackUiKt.dismissQuietly(ref);
            } catch (Exception ignored) {
               // failures are deliberately ignored
            }
         }

         return sd.b0_2.a;
      }
      default:
         // Any kind outside 0 to 2, negatives included, returns the reference unchanged, including
         // null.
         return this.$ref;
      }
   }
}
