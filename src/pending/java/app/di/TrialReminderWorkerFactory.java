package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.bear.BearCore;

import com.evvatra.brariren.data.worker.TrialReminderWorker;

/**
 * Creates TrialReminderWorker with BearCore and the notification manager, both read from the
 * component's providers on each worker creation.
 */
public final class TrialReminderWorkerFactory implements app.worker.DefaultWorkerFactory {
   public final AppComponent component;

   public TrialReminderWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker createWorker(Context context, WorkerParameters params) {
      AppComponentImpl impl = this.component.impl;
      return new TrialReminderWorker(context, params, (BearCore)impl.bearCoreRepository.get(), (NotificationManager)impl.notificationManager.get());
   }
}
