/*
 * Assisted factory that builds a RestoreWorker from the WorkManager-supplied context and
 * parameters plus the playlist repository and notification manager held by the singleton
 * component.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.RestoreWorker;

import app.playlist.PlaylistRepository;

public final class RestoreWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {

    public final SwitchingProvider2 component;

    public RestoreWorkerFactory(SwitchingProvider2 component) {
        this.component = component;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        // The repository and notification manager come from the singleton's providers on every
        // create call.
        SingletonCImpl singletonComponent = component.singletonC;
        return new RestoreWorker(
            appContext,
            params,
            ((PlaylistRepository) singletonComponent.playlistRepositoryProvider.get()),
            ((NotificationManager) singletonComponent.notificationManagerProvider.get()));
    }

}
