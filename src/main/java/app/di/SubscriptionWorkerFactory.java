/*
 * Builds a SubscriptionWorker each time WorkManager's Hilt integration asks for one. The playlist
 * repository, programme repository, notification manager and WorkManager come from the singleton
 * component reached through the stored SwitchingProvider2. Each provider is read inside create on
 * every call, not once when the factory is built.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.epg3.ProgrammeRepository;
import app.playlist3.PlaylistRepositoryCalls;

import com.evvatra.brariren.data.worker.SubscriptionWorker;

public final class SubscriptionWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
   public final SwitchingProvider2 component;

   public SubscriptionWorkerFactory(SwitchingProvider2 component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker create(Context context, WorkerParameters params) {
      SingletonCImpl impl = this.component.singletonC;
      return new SubscriptionWorker(context, params, (PlaylistRepositoryCalls)impl.playlistRepositoryProvider.get(), (ProgrammeRepository)impl.epgRepositoryProvider.get(), (NotificationManager)impl.notificationManagerProvider.get(), (WorkManager)impl.workManagerProvider.get());
   }
}
