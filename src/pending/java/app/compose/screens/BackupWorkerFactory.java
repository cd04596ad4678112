/*
 * Worker factory that builds a BackupWorker on request, taking a playlist fetcher and a
 * notification manager from the singleton component held by the injected provider.
 */
package app.compose.screens;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.BackupWorker;

import app.playlist.PlaylistFetcher;
import workers.BaseWorker;

public final class BackupWorkerFactory implements app.subscription.BackupWorkerFactory {

    public final SingletonProvider container;

    public BackupWorkerFactory(SingletonProvider singletonProvider) {
        this.container = singletonProvider;
    }

    @Override
    public final BaseWorker createWorker(Context context, WorkerParameters workerParameters) {
        // The component is read from the container on every call, so each worker gets whatever the
        // providers return at that moment.
        AppComponent appComponent = this.container.component;
        return new BackupWorker(context, workerParameters, (PlaylistFetcher) appComponent.playlistRepository.get(), (NotificationManager) appComponent.cacheProvider.get());
    }
}
