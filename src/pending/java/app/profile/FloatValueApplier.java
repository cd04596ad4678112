/*
 * Reads a float from a shared value source at each invoke and writes it into the scope argument,
 * which is cast to p1.q0. The kind fixed at construction picks the setter: kinds 0 and 1 call r,
 * and every other kind calls b. The value is read at invoke time rather than at construction, so
 * each call sees the source's current value.
 */
package app.profile;

import p1.q0;

public final class FloatValueApplier implements he.l_2 {
   public final w0.l2_2 $valueSource;
   public final int kind;

   public FloatValueApplier(w0.l2_2 valueSource, int kind) {
      this.kind = kind;
      this.$valueSource = valueSource;
   }

   @Override
   public Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         p1.z_2 scope = (p1.z_2)arg;
         // getValue must return a Number. Any other type throws ClassCastException here, and null
         // throws NullPointerException.
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).r(value);
         break;
      }
      case 1: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).r(value);
         break;
      }
      // Kinds 2 through 8 and the default all call b with the value. Only kinds 0 and 1 use r.
      case 2: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 3: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 4: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 5: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 6: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 7: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
         break;
      }
      case 8: {
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)((p1.z_2)arg)).b(value);
         break;
      }
      // Any kind outside 0 to 8, negatives included, lands here and behaves like kinds 2 to 8.
      default: {
         p1.z_2 scope = (p1.z_2)arg;
         float value = ((Number)this.$valueSource.getValue()).floatValue();
         ((q0)scope).b(value);
      }
      }

      // Every kind returns sd.b0_2.a after the write.
      return sd.b0_2.a;
   }
}
