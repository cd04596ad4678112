/*
 * Creates a TrialReminderWorker for each WorkManager request, giving it the BearCore repository
 * and the system NotificationManager.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.bear.BearCore;

import com.evvatra.brariren.data.worker.TrialReminderWorker;

public final class TrialReminderWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
   public final SwitchingProvider2 component;

   public TrialReminderWorkerFactory(SwitchingProvider2 component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker create(Context context, WorkerParameters params) {
      // Both values come from the singleton component behind the stored SwitchingProvider2, and
      // the providers are read again on every create call, so nothing is cached in this factory.
      SingletonCImpl impl = this.component.singletonC;
      return new TrialReminderWorker(context, params, (BearCore)impl.bearCoreRepositoryProvider.get(), (NotificationManager)impl.notificationManagerProvider.get());
   }
}
