/*
 * Runs one of three actions on the next Choreographer frame, chosen by kind. Kind 0 forwards the
 * frame time to MainActivity.onFrame. Kind 1 posts a ContextRunnable for the stored context to the
 * main looper after a delay. Any other kind runs the stored Runnable. The constructor that takes a
 * ProfileInstallerInitializer ignores it and always uses kind 1.
 */
package app.di;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.handler.ContextRunnable;

import com.evvatra.brariren.tv.MainActivity;

import java.util.Random;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
   public final int kind;
   public final Object target;

   public ChoreographerFrameCallback(ProfileInstallerInitializer initializer, Context context) {
      this.kind = 1;
      this.target = context;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      switch(this.kind) {
      case 0:
         MainActivity.onFrame((MainActivity)this.target, frameTimeNanos);
         return;
      case 1: {
         Context context = (Context)this.target;
         // From API 28 an asynchronous handler is created, whose messages are not held back by
         // synchronization barriers. Older versions use a plain main-looper handler.
         Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
         // random jitter added to the fixed delay before the background work runs
         int jitter = new Random().nextInt(Math.max(1000, 1));
         // The call nextInt(max(1000, 1)) returns 0 to 999, so the runnable runs 5000 to 5999 ms
         // after this frame.
         handler.postDelayed(new ContextRunnable(context, 2), jitter + 5000);
         return;
      }
      default:
         ((Runnable)this.target).run();
         return;
      }
   }

   public ChoreographerFrameCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
