/*
 * Factory that builds a TmdbPrefetchWorker from the given context and worker parameters, pulling
 * the channel DAO and playback repository from the component's singleton providers on each create
 * call.
 */
package app.compose.screens;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.async.PlaybackRepository;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.worker.TmdbPrefetchWorker;

import work.BackgroundWorker;
import workers.TmdbPrefetchWorkerCreator;

public final class TmdbPrefetchWorkerFactory implements TmdbPrefetchWorkerCreator {
    public final WorkerComponent component;

    public TmdbPrefetchWorkerFactory(WorkerComponent component) {
        this.component = component;
    }

    @Override
    public final BackgroundWorker create(Context appContext, WorkerParameters params) {
        SingletonComponent singletons = this.component.singletonComponent;
        // Provider results are cast to the worker constructor's parameter types and passed in its
        // order: the DAO first, then the repository.
        return new TmdbPrefetchWorker(
                appContext,
                params,
                (ChannelDao) singletons.channelDaoProvider.get(),
                (PlaybackRepository) singletons.playbackRepositoryProvider.get()
        );
    }
}
