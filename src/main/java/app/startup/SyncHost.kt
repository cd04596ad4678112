/*
 * Schedules background sync: SyncWorkHost queues a unique periodic SyncWorker job through
 * WorkManager, using the context the host holds.
 */
package app.startup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.evvatra.brariren.data.sync.SyncWorker
import java.util.concurrent.TimeUnit

/** The WorkManager side of sync: the context it runs in and the periodic sync work. */
interface SyncHost {
    val context: Context

    fun enqueueSync()
}

/** Keeps one periodic [SyncWorker] ("brariren_cross_device_sync") queued on a connected network. */
class SyncWorkHost(override val context: Context) : SyncHost {
    override fun enqueueSync() {
        // Runs every hour, and only while a network is connected.
        val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves an already queued job of this name in place, so repeated calls neither
        // duplicate the work nor restart its schedule.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("brariren_cross_device_sync", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
