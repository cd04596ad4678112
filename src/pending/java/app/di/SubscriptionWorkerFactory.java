package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.epg3.ProgrammeRepository;
import app.playlist3.PlaylistRepositoryCalls;

import com.evvatra.brariren.data.worker.SubscriptionWorker;

/**
 * Builds a SubscriptionWorker with its playlist and programme repositories, notification manager
 * and WorkManager, all read from the component's providers each time a worker is created.
 */
public final class SubscriptionWorkerFactory implements app.worker.SubscriptionWorkerFactory {
   public final AppComponent component;

   public SubscriptionWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker createWorker(Context context, WorkerParameters params) {
      AppComponentImpl impl = this.component.impl;
      return new SubscriptionWorker(context, params, (PlaylistRepositoryCalls)impl.playlistRepository.get(), (ProgrammeRepository)impl.programmeRepository.get(), (NotificationManager)impl.notificationManager.get(), (WorkManager)impl.workManagerHelper.get());
   }
}
