/*
 * Schedules and shows trial-ending reminders through WorkManager. schedule enqueues one delayed
 * unique work per tier, with the tier stored as "days_left". When a work runs, doWork rechecks the
 * entitlement through BearCore and posts a notification only while the trial still holds and
 * notifications are enabled. All reminders share one notification id, so a newer one replaces an
 * older one on screen.
 */
package com.evvatra.brariren.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.EntitlementStatus
import app.bear.BearCore
import app.licence.trial.TrialTierChecker
import app.profile.ProfileUtils
import com.evvatra.brariren.tv.R
import com.posthog.PostHog
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeoutOrNull

@HiltWorker
class TrialReminderWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val bearCore: BearCore,
    private val notificationManager: NotificationManager,
) : CoroutineWorker(context, params) {

    companion object {
        private const val NOTIFICATION_ID = 7005
        private const val CHANNEL_ID = "trial_reminder"

        /**
         * Times the trial reminders of [entitlement] (see [TrialTierChecker.reminderDelays]), one
         * unique work per tier, replacing an earlier timing; a tier without a reminder is cancelled.
         */
        fun schedule(workManager: WorkManager, entitlement: EntitlementStatus?, now: ZonedDateTime = ZonedDateTime.now()) {
            val delays = TrialTierChecker.reminderDelays(entitlement, now)
            // Walks every allowed tier, not just those in delays, so a tier that lost its reminder
            // also has its pending work removed.
            for (tier in TrialTierChecker.allowedTiers) {
                val delay = delays[tier]
                if (delay == null) {
                    workManager.cancelUniqueWork("trial_reminder_$tier")
                    continue
                }
                val request = OneTimeWorkRequestBuilder<TrialReminderWorker>()
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setInputData(workDataOf("days_left" to tier))
                    .build()
                // REPLACE drops any pending work of the same name, so calling schedule again
                // restarts each tier's timer from the new delay instead of adding a second
                // reminder.
                workManager.enqueueUniqueWork("trial_reminder_$tier", ExistingWorkPolicy.REPLACE, request)
            }
        }
    }

    override suspend fun doWork(): Result {
        val daysLeft = inputData.getInt("days_left", -1)
        // A missing "days_left" reads as -1, and zero or negative values end the work without a
        // notification.
        if (daysLeft <= 0) return Result.success()
        // Skip when the entitlement is no longer a trial
        val entitlement = withTimeoutOrNull(10_000L) { bearCore.sendHello().getOrNull()?.entitlement }
        // && binds before ||, so this returns when a known entitlement is not "TRIAL" or when
        // premium is set; if the hello call fails or runs past 10 seconds, entitlement is null and
        // the reminder is still shown.
        if (entitlement != null && entitlement.status != "TRIAL" || entitlement?.premium != null) return Result.success()

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return Result.success()
        }

        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.trial_notification_channel),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply { setSound(null, null) }
        notificationManager.createNotificationChannel(channel)

        val openIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = openIntent?.let {
            // Using daysLeft as the request code gives each tier its own PendingIntent, rather
            // than one that FLAG_UPDATE_CURRENT would keep overwriting.
            PendingIntent.getActivity(
                context,
                daysLeft,
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        // daysLeft both picks the plural form and fills the format argument; in English, 1 gives
        // the singular title and 3 gives the plural one showing 3.
        val title = context.resources.getQuantityString(R.plurals.trial_pro_ends_in, daysLeft, daysLeft)
        val body = context.getString(R.string.trial_notification_body)

        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.baseline_notifications_none_24)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(Notification.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .also { if (pendingIntent != null) it.setContentIntent(pendingIntent) }
            .build()

        notificationManager.notify(NOTIFICATION_ID, notification)
        // The analytics event is sent only once ProfileUtils reports it is initialized, while the
        // notification above is posted either way.
        if (ProfileUtils.isInitialized) {
            PostHog.capture("trial_reminder_shown", properties = mapOf("days_left" to daysLeft, "surface" to "notification"))
        }
        return Result.success()
    }
}
