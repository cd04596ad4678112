/*
 * Two-argument Compose content lambda whose behaviour depends on which constructor built it. The
 * (flag, activity) constructor sets kind 0, which passes the composer and change flags to
 * MainActivity.renderContent along with the stored flag. The (modifier, flag, changed) constructor
 * sets kind 1, which draws ContentHost.Content with the stored modifier and flag. That
 * constructor's changed argument is not kept.
 */
package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.ContentHost;

import com.evvatra.brariren.tv.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityContentLambda implements Function2 {
   public final int kind;
   public final Object target;
   public final boolean flag;

   public MainActivityContentLambda(Modifier modifier, boolean flag, int changed) {
      this.kind = 1;
      this.target = modifier;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.kind) {
      case 0: {
         MainActivity activity = (MainActivity)this.target;
         Composer composer = (Composer)o;
         int changed = (Integer)o1;
         return MainActivity.renderContent(this.flag, activity, composer, changed);
      }
      default: {
         Modifier modifier = (Modifier)this.target;
         Composer composer = (Composer)o;
         ((Integer)o1).getClass();
         // The incoming change flags are only null-checked. ContentHost.Content receives flags
         // recomputed from the constant 1 instead.
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         ContentHost.Content(modifier, this.flag, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }

   public MainActivityContentLambda(boolean flag, MainActivity activity) {
      this.kind = 0;
      this.flag = flag;
      this.target = activity;
   }
}
