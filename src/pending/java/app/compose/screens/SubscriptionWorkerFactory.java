/*
 * Factory that builds a SubscriptionWorker from the given context and worker parameters plus four
 * dependencies. Each create call asks the component's singleton providers for the playlist
 * fetcher, EPG source, notification manager and work scheduler. It casts each result and passes
 * them in the worker constructor's order.
 */
package app.compose.screens;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import app.playlist.PlaylistFetcher;

import com.evvatra.brariren.data.worker.SubscriptionWorker;

import epg2.EpgSource;

import work.BackgroundWorker;
import work.WorkScheduler;
import workers.SubscriptionWorkerCreator;

public final class SubscriptionWorkerFactory implements SubscriptionWorkerCreator {
    public final WorkerComponent component;

    public SubscriptionWorkerFactory(WorkerComponent component) {
        this.component = component;
    }

    @Override
    public final BackgroundWorker create(Context appContext, WorkerParameters params) {
        // Dependencies are fetched from singletonComponent on every call; nothing is held in this
        // factory besides the component.
        SingletonComponent singletons = this.component.singletonComponent;
        return new SubscriptionWorker(
                appContext,
                params,
                (PlaylistFetcher) singletons.playlistFetcherProvider.get(),
                (EpgSource) singletons.epgSourceProvider.get(),
                (NotificationManager) singletons.notificationManagerProvider.get(),
                (WorkScheduler) singletons.workSchedulerProvider.get()
        );
    }
}
