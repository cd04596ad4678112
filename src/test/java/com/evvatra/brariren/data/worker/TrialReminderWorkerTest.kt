/*
 * Checks TrialReminderWorker and TrialTierChecker.reminderDelays: when reminders are scheduled for
 * a trial, what a reminder posts when it fires, and when nothing is due. setUp starts the backend,
 * points backend.baseUrl at it, empties the BearCore store and builds a BearCore that the worker
 * asks about the entitlement when it runs. Reminders are unique work named by tier. fire releases
 * a reminder's initial delay and waits until it finishes. Everything is measured from a fixed
 * morning time on a trial with four days left.
 */
package com.evvatra.brariren.data.worker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.EntitlementStatus
import app.api.PremiumInfo
import app.api.TrialInfo
import app.bear.BearCore
import app.bear.bearCoreStore
import app.licence.trial.TrialTierChecker
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.tv.R
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.offMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrialReminderWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shared by the workers and by the shadow that reads posted notifications in the assertions.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    /** The backend's stand-in, whose hello answers the trial of this device when the reminder fires. */
    private val backend = BackendStandIn()
    private lateinit var database: M3UDatabase
    /**
     * Kept in a field so a test can register the device and mark it paid after the reminders are
     * queued.
     */
    private lateinit var bearCore: BearCore

    /** 10:00 on the day the trial has four days left. */
    private val now = ZonedDateTime.of(2030, 1, 1, 10, 0, 0, 0, ZoneId.of("Europe/Berlin"))
    /**
     * A TRIAL status with four days left, the input for both schedule and reminderDelays.
     */
    private val trial = EntitlementStatus("TRIAL", false, trial = TrialInfo("2030-01-05", 4))

    @Before
    fun setUp() {
        backend.start()
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        offMain { context.bearCoreStore.edit { it.clear() } }
        database = DatabaseModule.provideDatabase(context)
        bearCore = BearCore(context, ApiModule.provideBearCoreApi(ApiModule.provideOkhttpClient()), database.playlistDao())
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                TrialReminderWorker(appContext, workerParameters, bearCore, notifications)
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    /**
     * single() fails if there is no work, or more than one, under the tier's unique name.
     */
    private fun reminder(tier: Int): WorkInfo =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("trial_reminder_$tier").get().single()

    private fun fire(tier: Int): WorkInfo {
        val id = reminder(tier).id
        // Only the initial delay is released, so just this tier runs and the other tiers stay
        // queued.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(id)
        return runBlocking { withTimeout(10_000) { WorkManager.getInstance(context).getWorkInfoByIdFlow(id).first { it!!.state.isFinished }!! } }
    }

    @Test
    fun reminderFiresThreeDaysBeforeTheTrialEndsWithItsNotification() {
        TrialReminderWorker.schedule(WorkManager.getInstance(context), trial, now)

        // Three days left is tomorrow, at 18:00.
        assertEquals(TimeUnit.HOURS.toMillis(24 + 8), reminder(3).initialDelayMillis)
        // The one-day reminder is three days on at 18:00: 3 × 24 + 8 = 80 hours after 10:00.
        assertEquals(TimeUnit.HOURS.toMillis(3 * 24 + 8), reminder(1).initialDelayMillis)
        // Only tier 3 is fired, so the single notification below comes from it.
        assertEquals(WorkInfo.State.SUCCEEDED, fire(3).state)

        val posted = shadowOf(notifications).allNotifications.single()
        // The title is the plural string chosen for a count of 3 and formatted with 3.
        assertEquals(context.resources.getQuantityString(R.plurals.trial_pro_ends_in, 3, 3), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(context.getString(R.string.trial_notification_body), posted.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aTrialPaidMeanwhileGetsNoNotification() {
        TrialReminderWorker.schedule(WorkManager.getInstance(context), trial, now)
        // Registers the device through BearCore, then has the backend mark that registration as
        // paid before the reminder fires.
        backend.pay(offMain { bearCore.ensureRegistered(false)!! })

        // The work still succeeds but posts nothing, since the payment is seen when the reminder
        // runs, not when it was scheduled.
        assertEquals(WorkInfo.State.SUCCEEDED, fire(3).state)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun remindersAreDueOnlyForATrialAndNotInThePast() {
        // On the last day after 18:00 the one-day reminder has passed; the three-day one is long gone.
        val lastEvening = now.withHour(19)
        assertEquals(emptyMap<Int, Long>(), TrialTierChecker.reminderDelays(trial.copy(trial = TrialInfo("2030-01-02", 1)), lastEvening))
        // With one day left at 10:00 only tier 1 is due, 8 hours later at 18:00.
        assertEquals(mapOf(1 to TimeUnit.HOURS.toMillis(8)), TrialTierChecker.reminderDelays(trial.copy(trial = TrialInfo("2030-01-02", 1)), now))
        // A paid trial or another status has none, and scheduling then cancels what was queued.
        assertEquals(emptyMap<Int, Long>(), TrialTierChecker.reminderDelays(trial.copy(premium = PremiumInfo("2030-01-01", "year")), now))
        TrialReminderWorker.schedule(WorkManager.getInstance(context), trial, now)
        // Rescheduling with an ACTIVE status cancels the tier 3 reminder queued just before.
        TrialReminderWorker.schedule(WorkManager.getInstance(context), EntitlementStatus("ACTIVE", true), now)
        assertEquals(WorkInfo.State.CANCELLED, reminder(3).state)
    }
}
