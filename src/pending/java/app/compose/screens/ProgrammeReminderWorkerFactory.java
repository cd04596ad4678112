/*
 * Worker factory that builds a ProgrammeReminder. Each time a worker is requested, it takes an EPG
 * source, a notification manager and a reminder store from the singleton component.
 */
package app.compose.screens;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.evvatra.brariren.data.worker.ProgrammeReminder;

import app.subscription.ProgrammeReminderFactory;
import epg2.EpgSource;
import reminders.ReminderStore;
import workers.BaseWorker;

public final class ProgrammeReminderWorkerFactory implements ProgrammeReminderFactory {

    public final SingletonProvider container;

    public ProgrammeReminderWorkerFactory(SingletonProvider singletonProvider) {
        this.container = singletonProvider;
    }

    @Override
    public final BaseWorker createWorker(Context context, WorkerParameters workerParameters) {
        AppComponent appComponent = this.container.component;
        // Each dependency comes from a different provider and is cast to the type the constructor
        // expects. A provider returning another type fails here with a ClassCastException.
        return new ProgrammeReminder(context, workerParameters, (EpgSource) appComponent.sessionProvider.get(), (NotificationManager) appComponent.cacheProvider.get(), (ReminderStore) appComponent.authProvider.get());
    }
}
