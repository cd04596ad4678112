/*
 * Checks that the WorkerFactory in the running application's WorkManager configuration can build
 * every background worker class the program schedules. For each class it builds a test worker
 * through TestListenableWorkerBuilder with that factory and asserts that the result is an instance
 * of the class asked for.
 */
package com.evvatra.brariren.tv

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.evvatra.brariren.data.sync.SyncWorker
import com.evvatra.brariren.data.worker.BackupWorker
import com.evvatra.brariren.data.worker.ProgrammeReminder
import com.evvatra.brariren.data.worker.RestoreWorker
import com.evvatra.brariren.data.worker.TmdbPrefetchWorker
import com.evvatra.brariren.data.worker.TrialReminderWorker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application's WorkManager makes the background workers through the graph's factories. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkersTest {
    @Test
    fun theApplicationsWorkerFactoryMakesEachBackgroundWorker() {
        val app = ApplicationProvider.getApplicationContext<M3UApplication>()
        // The factory is read from the application's own configuration, so the test covers the
        // same factory that the application hands out.
        val factory = app.workManagerConfiguration.workerFactory
        val workers = listOf<Class<out ListenableWorker>>(
            TrialReminderWorker::class.java, TmdbPrefetchWorker::class.java, SyncWorker::class.java,
            BackupWorker::class.java, RestoreWorker::class.java, ProgrammeReminder::class.java,
        )
        for (type in workers) {
            // Without a factory of the graph for it, the builder falls back to a constructor these workers lack.
            assertTrue(type.isInstance(TestListenableWorkerBuilder.from(app, type).setWorkerFactory(factory).build()))
        }
    }
}
