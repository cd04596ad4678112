/*
 * Assisted factory that the WorkManager Hilt integration calls to build a BackupWorker, combining
 * the framework-supplied context and parameters with the playlist repository and notification
 * manager held by the singleton component.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.BackupWorker;

import app.playlist.PlaylistRepository;

public final class BackupWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {

    public final SwitchingProvider2 component;

    public BackupWorkerFactory(SwitchingProvider2 component) {
        this.component = component;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        // The dependencies are fetched from the singleton component's providers on each create
        // call, not captured at construction.
        SingletonCImpl singletonComponent = component.singletonC;
        return new BackupWorker(
            appContext,
            params,
            ((PlaylistRepository) singletonComponent.playlistRepositoryProvider.get()),
            ((NotificationManager) singletonComponent.notificationManagerProvider.get()));
    }

}
