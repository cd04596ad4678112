/*
 * Runs a stored action and updates a shared state, in an order picked by kind. Most kinds write
 * false to the state before invoking the action. Kind 3 invokes the action first and then sets
 * SetupScreen.CHOICE. Kind 1 stores the action's String result, or "Fit" when there is no result.
 */
package app.profile;

import app.onboarding2.SetupScreen;

public final class StateResetAction implements he.a_2 {
   public final he.a_2 $action;
   public final w0.z0_2 $state;
   public final int kind;

   public StateResetAction(he.a_2 action, w0.z0_2 state, int kind) {
      this.kind = kind;
      this.$action = action;
      this.$state = state;
   }

   @Override
   public Object invoke() {
      switch(this.kind) {
      case 0:
         // The state is cleared before the action runs, so if the action reads the state it
         // already sees false.
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      case 1:
         he.a_2 action = this.$action;
         String mode;
         // A null action and a null result both fall back to "Fit". A result that is not a String
         // throws ClassCastException.
         if (action != null && (mode = (String)action.invoke()) != null) {
            this.$state.setValue(mode);
         } else {
            this.$state.setValue("Fit");
         }
         break;
      case 2:
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      case 3:
         // Kind 3 reverses the usual order: the action runs while the state still holds its
         // previous value.
         this.$action.invoke();
         SetupScreen screen = SetupScreen.CHOICE;
         this.$state.setValue(screen);
         break;
      case 4:
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      case 5:
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      case 6:
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      case 7:
         this.$state.setValue(false);
         this.$action.invoke();
         break;
      default:
         this.$state.setValue(false);
         this.$action.invoke();
      }

      return sd.b0_2.a;
   }
}
