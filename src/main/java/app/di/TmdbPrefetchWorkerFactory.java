/*
 * Builds a TmdbPrefetchWorker for each WorkManager request, supplying it with the channel DAO and
 * the TMDB repository.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.worker.TmdbPrefetchWorker;

import tmdb.TmdbRepository;

public final class TmdbPrefetchWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
   public final SwitchingProvider2 component;

   public TmdbPrefetchWorkerFactory(SwitchingProvider2 component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker create(Context context, WorkerParameters params) {
      // Both dependencies come from the singleton component behind the stored SwitchingProvider2,
      // and each provider is read again on every create call rather than cached in this factory.
      SingletonCImpl impl = this.component.singletonC;
      return new TmdbPrefetchWorker(context, params, (ChannelDao)impl.channelDaoProvider.get(), (TmdbRepository)impl.tmdbRepositoryProvider.get());
   }
}
