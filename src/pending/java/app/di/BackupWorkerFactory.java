package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.BackupWorker;

import playlist.PlaylistRepositoryImpl2;
import work.AppWorker;
import worker.BackupWorkerAssistedFactory;

/**
 * Assisted factory: WorkManager supplies the context and parameters, and the singleton component
 * supplies the rest.
 */
public final class BackupWorkerFactory implements BackupWorkerAssistedFactory {

    public final AppComponent component;

    public BackupWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AppWorker create(Context appContext, WorkerParameters params) {
        AppComponentImpl singletonComponent = component.singletonComponent;
        // Each call builds a new worker with dependencies fetched from their providers at that
        // moment.
        return new BackupWorker(
            appContext,
            params,
            ((PlaylistRepositoryImpl2) singletonComponent.playlistRepository.get()),
            ((NotificationManager) singletonComponent.notificationManager.get()));
    }

}
