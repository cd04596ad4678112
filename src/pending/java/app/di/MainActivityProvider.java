/*
 * Zero-argument callback bound to one MainActivity that returns the result of one of the
 * activity's two back-press helpers. Kind 0 calls the first helper and any other kind calls the
 * second.
 */
package app.di;

import com.evvatra.brariren.tv.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {
   public final int kind;
   public final MainActivity activity;

   public MainActivityProvider(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return MainActivity.handleBackPress$lambda$2(this.activity);
      default:
         return MainActivity.handleBackPress$lambda$3(this.activity);
      }
   }
}
