/*
 * Assisted factory that builds a ProgrammeReminder worker, passing the WorkManager-supplied
 * context and parameters together with the programme repository, notification manager and media
 * repository taken from the singleton component.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.ProgrammeReminder;

import epg2.ProgrammeRepositoryImpl;
import media.MediaRepositoryImpl;

public final class ProgrammeReminderWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {

    public final SwitchingProvider2 component;

    public ProgrammeReminderWorkerFactory(SwitchingProvider2 component) {
        this.component = component;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        // All three dependencies are read from the singleton component's providers at the moment a
        // worker is created.
        SingletonCImpl singletonComponent = component.singletonC;
        return new ProgrammeReminder(
            appContext,
            params,
            ((ProgrammeRepositoryImpl) singletonComponent.epgRepositoryProvider.get()),
            ((NotificationManager) singletonComponent.notificationManagerProvider.get()),
            ((MediaRepositoryImpl) singletonComponent.mediaRepositoryProvider.get()));
    }

}
