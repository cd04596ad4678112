/*
 * Checks the reminder path end to end. ReminderScheduler turns a guide programme into delayed
 * work, and the ProgrammeReminder worker, built by a custom WorkerFactory, posts a notification
 * when that work runs. setUp wires the worker to a programme repository over the test database and
 * starts WorkManager in test mode with a synchronous executor. Work then runs only when the test
 * driver declares its delay met, and on the calling thread.
 */
package app.reminders

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.service.ProgrammeReminder
import data.epg.EpgParser2
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import media.MediaRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A reminder set for a programme of the guide fires at the programme's start and names it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgrammeReminderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private lateinit var database: M3UDatabase
    /**
     * This is a fixed clock value. The scheduler's clock lambda returns it, so computed delays are
     * exact.
     */
    private val now = 1_700_000_000_000L

    @Before
    fun setUp() {
        database = DatabaseModule.provideDatabase(context)
        val programmes = ProgrammeRepositoryImpl(
            database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), ApiModule.provideOkhttpClient(),
        )
        // The factory ignores workerClassName, so every worker it creates is a ProgrammeReminder.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                com.evvatra.brariren.data.worker.ProgrammeReminder(
                    appContext, workerParameters, programmes, notifications, MediaRepositoryImpl(appContext),
                )
        }
        // This must run before WorkManager.getInstance, which is why it is in setUp.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun reminderFiresAtTheProgrammeStart() = runBlocking {
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf("http://guide")))
        database.channelDao().insertOrReplace(Channel(url = "http://s/1", category = "News", title = "News HD", playlistUrl = "http://list", relationId = "news.uk"))
        val channel = database.channelDao().getByPlaylistUrl("http://list").single()
        // The programme starts one hour later: start minus now is 3 600 000 ms, the delay checked
        // below.
        val start = now + 3_600_000
        // The programme is keyed by the channel's relationId and by the playlist's guide URL, so
        // the worker can find it from the channel.
        database.programmeDao().insertOrReplace(Programme("news.uk", "http://guide", start, start + 1_800_000, "Evening News", "", categories = emptyList()))
        val workManager = WorkManager.getInstance(context)
        val scheduler = ReminderScheduler(workManager) { now }

        // A programme that started a minute ago and is still running makes schedule return false.
        // Because nothing is enqueued, the tag query below finds only the evening reminder.
        assertFalse("a programme already on gets no reminder", scheduler.schedule(ProgrammeReminder(channel.id, "Morning", now - 60_000, now + 60_000)))
        assertTrue(scheduler.schedule(ProgrammeReminder(channel.id, "Evening News", start, start + 1_800_000)))

        // single() fails unless exactly one work item carries the tag.
        val work = workManager.getWorkInfosByTag("reminder_channel").get().single()
        assertTrue("id=${channel.id}" in work.tags)
        assertEquals(3_600_000L, work.initialDelayMillis)
        // Releases the one-hour delay at once, instead of waiting for it.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        // Waits, for at most 10 seconds, for the work to reach a finished state, whether it
        // succeeded, failed or was cancelled.
        val done = withTimeout(10_000) { workManager.getWorkInfoByIdFlow(work.id).first { it!!.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, done!!.state)
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Evening News", posted.extras.getString(Notification.EXTRA_TITLE))
    }
}
