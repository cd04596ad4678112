/*
 * Mirrors a focus-related flag into a shared state and runs a callback, using one of three rules
 * chosen by kind. Kind 0 copies b() and calls the callback whenever it is true, skipping a null
 * callback. Kind 1 does the same with a() but requires a non-null callback. Any other kind calls
 * back only when b() changes from false to true.
 */
package app.profile;

public final class ToggleObserver implements he.l_2 {
   public final he.a_2 $onChanged;
   public final w0.z0_2 $state;
   public final int kind;

   public ToggleObserver(he.a_2 onChanged, w0.z0_2 state, int kind) {
      this.kind = kind;
      this.$onChanged = onChanged;
      this.$state = state;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         n1.x focusState = (n1.x)arg;
         Boolean focused = ((n1.y_2)focusState).b();
         this.$state.setValue(focused);
         if (((n1.y_2)focusState).b()) {
            he.a_2 onChanged = this.$onChanged;
            if (onChanged != null) {
               onChanged.invoke();
            }
         }

         return sd.b0_2.a;
      }
      case 1: {
         n1.x focusState = (n1.x)arg;
         Boolean active = ((n1.y_2)focusState).a();
         this.$state.setValue(active);
         if (((n1.y_2)focusState).a()) {
            this.$onChanged.invoke();
         }

         return sd.b0_2.a;
      }
      default: {
         n1.x focusState = (n1.x)arg;
         w0.z0_2 state = this.$state;
         // The previous value is read before it is overwritten, so the callback fires only on the
         // rising edge. For example, false then true calls it once, and true then true calls
         // nothing. The state must hold a non-null Boolean, or unboxing throws
         // NullPointerException.
         boolean wasFocused = (Boolean)state.getValue();
         state.setValue(((n1.y_2)focusState).b());
         if (!wasFocused && ((n1.y_2)focusState).b()) {
            this.$onChanged.invoke();
         }

         return sd.b0_2.a;
      }
      }
   }
}
