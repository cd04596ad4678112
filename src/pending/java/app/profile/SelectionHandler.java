/*
 * Works as a two-stage handler selected by kind. Kind 0 receives an n1.l_2 and registers, through
 * b and a0.m0_2, a kind 1 copy that shares the same value and states. Kind 1 receives an n1.d_2
 * and sets both states to true and returns value only when that argument's a equals 3. In every
 * other case it returns n1.r_2.b.
 */
package app.profile;

public final class SelectionHandler implements he.l_2 {
   public final n1.r_2 value;
   public final w0.z0_2 selectedState;
   public final w0.z0_2 loadingState;
   public final int kind;

   public SelectionHandler(n1.r_2 value, w0.z0_2 selectedState, w0.z0_2 loadingState, int kind) {
      this.kind = kind;
      this.value = value;
      this.selectedState = selectedState;
      this.loadingState = loadingState;
   }

   @Override
   public Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         n1.l_2 properties = (n1.l_2)arg;
         he.l_2 directionHandler = new SelectionHandler(this.value, this.selectedState, this.loadingState, 1);
         properties.b(new a0.m0_2(1, directionHandler));
         return sd.b0_2.a;
      }
      default: {
         n1.d_2 direction = (n1.d_2)arg;
         // A null direction, or any code other than 3, yields n1.r_2.b and leaves both states
         // untouched.
         if (direction != null && direction.a == 3) {
            w0.z0_2 selected = this.selectedState;
            Boolean flag = true;
            selected.setValue(flag);
            this.loadingState.setValue(flag);
            return this.value;
         } else {
            return n1.r_2.b;
         }
      }
      }
   }
}
