/*
 * Turns a ProgrammeReminder into a delayed one-shot WorkManager request that fires at the
 * programme's start.
 */
package app.reminders

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.evvatra.brariren.data.service.ProgrammeReminder
import java.util.concurrent.TimeUnit

/**
 * Schedules the ProgrammeReminder worker for a programme's start. The work is tagged
 * "reminder_channel" and "id=<channel id>", the tags the guide reads its reminded channels from.
 */
class ReminderScheduler(private val workManager: WorkManager, private val clock: () -> Long = System::currentTimeMillis) {

    /** False when the programme has already started; a second reminder for the same programme replaces the first. */
    fun schedule(reminder: ProgrammeReminder): Boolean {
        // Milliseconds until the start; the clock can be replaced. With start 5000 and clock 2000,
        // the delay is 3000.
        val delay = reminder.start - clock()
        // A delay of zero also counts as started.
        if (delay <= 0) return false
        // The worker class is the data.worker ProgrammeReminder, not the service ProgrammeReminder
        // passed in.
        val request = OneTimeWorkRequestBuilder<com.evvatra.brariren.data.worker.ProgrammeReminder>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    KEY_CHANNEL_ID to reminder.channelId,
                    KEY_TITLE to reminder.title,
                    KEY_START to reminder.start,
                    KEY_END to reminder.end,
                )
            )
            .addTag("reminder_channel")
            .addTag("id=${reminder.channelId}")
            .build()
        // The unique name joins channel and start, as in "reminder_42_5000"; REPLACE drops pending
        // work of that name.
        workManager.enqueueUniqueWork("reminder_${reminder.channelId}_${reminder.start}", ExistingWorkPolicy.REPLACE, request)
        return true
    }

    /**
     * The input-data keys that the worker reads the reminder from.
     */
    companion object {
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_TITLE = "title"
        const val KEY_START = "start"
        const val KEY_END = "end"
    }
}
