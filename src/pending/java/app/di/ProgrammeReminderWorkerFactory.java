package app.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.ProgrammeReminder;

import epg.ProgrammeRepositoryImpl;
import media.MediaRepositoryImpl;
import work.AppWorker;
import app.worker.ProgrammeReminderFactory;

/**
 * Assisted factory for programme reminders. The repositories and notification manager come from
 * the singleton component.
 */
public final class ProgrammeReminderWorkerFactory implements ProgrammeReminderFactory {

    public final AppComponent component;

    public ProgrammeReminderWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AppWorker create(Context appContext, WorkerParameters params) {
        AppComponentImpl singletonComponent = component.singletonComponent;
        // A new worker per call, with the programme repository, notification manager and media
        // repository resolved when it is created.
        return new ProgrammeReminder(
            appContext,
            params,
            ((ProgrammeRepositoryImpl) singletonComponent.programmeRepository.get()),
            ((NotificationManager) singletonComponent.notificationManager.get()),
            ((MediaRepositoryImpl) singletonComponent.mediaRepository.get()));
    }

}
