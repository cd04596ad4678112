package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.worker.TmdbPrefetchWorker;

import tmdb.TmdbRepository;

/**
 * Creates TmdbPrefetchWorker with the channel DAO and the TMDB repository, both read from the
 * component's providers on each worker creation.
 */
public final class TmdbPrefetchWorkerFactory implements app.worker.TrialReminderWorkerFactory {
   public final AppComponent component;

   public TmdbPrefetchWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker createWorker(Context context, WorkerParameters params) {
      AppComponentImpl impl = this.component.impl;
      return new TmdbPrefetchWorker(context, params, (ChannelDao)impl.channelDao.get(), (TmdbRepository)impl.tmdbRepository.get());
   }
}
