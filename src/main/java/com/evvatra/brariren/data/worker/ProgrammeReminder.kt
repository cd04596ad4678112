/*
 * Runs at a programme's start time and posts a high-importance notification for it. The title
 * comes from the guide when the programme still starts at the stored time, and otherwise from the
 * input. Tapping the notification reopens the app with the channel id attached.
 */
package com.evvatra.brariren.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.reminders.ReminderScheduler
import com.evvatra.brariren.tv.R
import epg2.ProgrammeRepositoryImpl
import java.util.concurrent.atomic.AtomicInteger
import media.MediaRepositoryImpl

/**
 * Posts the notification of a programme reminder when the programme starts (ReminderScheduler
 * enqueues it for that time). Tapping it opens the app on the channel (extra "channel_id").
 */
class ProgrammeReminder(
    @JvmField val context: Context,
    params: WorkerParameters,
    @JvmField val programmeRepository: ProgrammeRepositoryImpl,
    @JvmField val notificationManager: NotificationManager,
    @JvmField val mediaRepository: MediaRepositoryImpl,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = remind()

    /**
     * The programme is read again from the guide when the reminder fires, as a refresh may have
     * moved it; without it the title the reminder was set with is shown.
     */
    suspend fun remind(): Result {
        val channelId = inputData.getInt(ReminderScheduler.KEY_CHANNEL_ID, -1)
        // A missing channel id reads as -1 and fails the work, with no notification.
        if (channelId < 0) return Result.failure()
        val start = inputData.getLong(ReminderScheduler.KEY_START, 0L)
        // Only an exact start match counts: with a stored start of 1000 and a guide programme now
        // starting at 1200, the guide entry is dropped.
        val programme = programmeRepository.getNextProgramme(channelId, start)?.takeIf { it.start == start }
        // With neither a guide title nor a stored one, nothing is posted.
        val title = programme?.title ?: inputData.getString(ReminderScheduler.KEY_TITLE) ?: return Result.failure()
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.data_worker_reminder_channel), NotificationManager.IMPORTANCE_HIGH)
        )
        // The launch intent can be null; the notification is then posted without a tap action.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.putExtra(ReminderScheduler.KEY_CHANNEL_ID, channelId)
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.baseline_notifications_none_24)
            .setContentTitle(title)
            .setContentText(context.getString(R.string.data_worker_reminder_starting))
            .setAutoCancel(true)
            .apply {
                if (open != null) {
                    // channelId as the request code keeps one PendingIntent per channel;
                    // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
                    setContentIntent(PendingIntent.getActivity(context, channelId, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                }
            }
            .build()
        // The counter starts again from 1 in each new process.
        notificationManager.notify(idCounter.incrementAndGet(), notification)
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "programme_reminder"

        /** Each reminder gets its own notification id. */
        @JvmField
        val idCounter = AtomicInteger()
    }
}
