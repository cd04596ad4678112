package app.startup

import androidx.work.WorkManager

// Enqueues the cross-device sync worker while sync is enabled and the device
// is linked, and cancels the scheduled sync work on request.
class SyncJob(
    private val session: SyncSession,
    private val remote: SyncRemote,
    private val host: SyncHost,
) {

    // Returns true when a sync job was enqueued.
    suspend fun runSync(): Boolean {
        // Credentials are read only while the session is active.
        return if (session.isActive() && remote.loadCredentials().isLinked()) {
            host.enqueueSync()
            true
        } else {
            false
        }
    }

    /**
     * Cancels both unique work names, including the "_soon" request that SyncScheduler enqueues,
     * so neither runs later.
     */
    fun cancelPendingSync() {
        val workManager = host.context.let(WorkManager::getInstance)
        workManager.cancelUniqueWork("brariren_cross_device_sync")
        workManager.cancelUniqueWork("brariren_cross_device_sync_soon")
    }
}
