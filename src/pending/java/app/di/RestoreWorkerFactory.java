package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.RestoreWorker;

import playlist.PlaylistRepositoryImpl2;
import work.AppWorker;
import worker.RestoreWorkerAssistedFactory;

/**
 * Assisted factory for restore work. It uses the same repository and notification manager
 * providers as the backup factory.
 */
public final class RestoreWorkerFactory implements RestoreWorkerAssistedFactory {

    public final AppComponent component;

    public RestoreWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AppWorker create(Context appContext, WorkerParameters params) {
        AppComponentImpl singletonComponent = component.singletonComponent;
        // A new worker per call. Dependencies are fetched from the providers when it is created.
        return new RestoreWorker(
            appContext,
            params,
            ((PlaylistRepositoryImpl2) singletonComponent.playlistRepository.get()),
            ((NotificationManager) singletonComponent.notificationManager.get()));
    }

}
