package app.startup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.ChangeSource
import com.evvatra.brariren.data.sync.SyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlin.math.max

// Enqueues a deferred sync when local state changes: at most once per
// 60 s window, and never sooner than 5 s from now.
class SyncScheduler(
    private val session: SyncSession,
    private val remote: SyncRemote,
    private val host: SyncHost,
    private val tableChanges: ChangeSource,
    private val preferenceChanges: ChangeSource,
) {

    private var pendingJob: Job? = null
    private val scope: CoroutineDispatcher = Dispatchers.IO

    private val clock: () -> Long = ScheduleClock

    // Epoch millis (same timebase as [clock]) before which no further sync
    // is scheduled.
    @Volatile
    private var nextAllowedMillis: Long = Long.MIN_VALUE / 2

    // Schedules a deferred sync on a connected network, only while sync is
    // enabled and the device is linked.
    suspend fun trySchedule() {
        if (!session.isActive()) return
        val credentials = remote.loadCredentials()
        if (!credentials.isLinked()) return

        val now = clock()
        // The starting value of Long.MIN_VALUE / 2 lets the first call through and keeps
        // nextAllowedMillis + 60_000 from overflowing.
        if (now < nextAllowedMillis) return
        // Runs 60 s after the previous run time, but at least 5 s from now. Example: next =
        // 100_000 and now = 130_000 gives max(5_000, 30_000) = 30_000, so next becomes 160_000. A
        // first call gets 5_000.
        val delayMillis = max(5_000L, nextAllowedMillis + 60_000L - now)
        val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        // With KEEP, a pending or running request of this name stays, and this one is dropped.
        WorkManager.getInstance(host.context)
            .enqueueUniqueWork("brariren_cross_device_sync_soon", ExistingWorkPolicy.KEEP, request)
        // This is set even when KEEP dropped the request, so the window still advances.
        nextAllowedMillis = now + delayMillis
    }

    // Starts collecting local changes; does nothing while a collection is
    // still active.
    @Synchronized
    fun observeLifecycle(lifecycleScope: LifecycleCoroutineScope) {
        // @Synchronized together with this check keeps a second collector from starting alongside
        // a live one.
        if (pendingJob?.isActive == true) return
        pendingJob = lifecycleScope.launch(scope) {
            // Both sources watch the same tables. Kind 2 makes every emission call trySchedule,
            // which applies the throttling.
            merge(tableChanges.changes(tables), preferenceChanges.changes(tables))
                .collect(SyncFlowCollector(this@SyncScheduler, 2))
        }
    }

    companion object {
        // Tables whose changes schedule a follow-up sync.
        val tables: Array<String> = arrayOf(
            "profiles",
            "playlists",
            "favorites",
            "profile_channel_data",
            "continue_watching_summary",
        )
    }
}
