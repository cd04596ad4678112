package app.startup

import app.pairing.PairingRepository
import app.sync4.SyncEngine
import app.sync4.SyncStatus
import kotlinx.coroutines.delay

// Coordinates cross-device sync: a full resync on connect, throttled syncs on
// demand and a periodic poll. No-ops while the device is unlinked.
class SyncLoop(
    private val session: SyncSession,
    private val deviceStore: SyncEngine,
    val notifier: PairingRepository,
    private val job: SyncJob,
    private val remote: SyncRemote,
    syncGate: () -> Boolean,
) {

    private val clock: () -> Long = ThrottleClock
    private val syncGate: () -> Boolean = syncGate
    /**
     * Starts far in the past so the first syncIfDue passes the 30 s check. Halving keeps now -
     * lastSyncMillis from overflowing.
     */
    private var lastSyncMillis: Long = Long.MIN_VALUE / 2

    suspend fun syncOnce(): SyncStatus {
        if (!remote.loadCredentials().isLinked()) return SyncStatus.Unlinked
        // Resetting the cursor makes the next sync pull the whole state.
        remote.saveCursor(0L)
        return applyStatus()
    }

    suspend fun syncIfDue(): SyncStatus {
        if (!session.isActive()) return SyncStatus.None
        if (!remote.loadCredentials().isLinked()) return SyncStatus.Unlinked

        val now = clock()
        // Allows at most one on-demand sync per 30 s.
        if (now - lastSyncMillis < 30_000L) return SyncStatus.None
        lastSyncMillis = now

        // The result of runSync is ignored, and applyStatus runs regardless.
        job.runSync()
        return applyStatus()
    }

    /**
     * Polls for the other device's changes every 60 s indefinitely. Each pass
     * updates the time of the last sync, which throttles [syncIfDue].
     */
    // The first poll happens one interval after start.
    suspend fun startPolling() {
        // Never returns. It ends only when the calling coroutine is cancelled at delay.
        while (true) {
            delay(60_000L)
            // Skipping still waits a full interval, because the delay comes first.
            if (!session.isActive()) continue
            if (!remote.loadCredentials().isLinked()) continue

            lastSyncMillis = clock()
            applyStatus()
        }
    }

    // Runs one sync pass and reacts to its result.
    suspend fun applyStatus(): SyncStatus {
        // When the gate is closed, nothing syncs and None is returned.
        if (!syncGate()) return SyncStatus.None
        val status = deviceStore.sync()
        when (status) {
            SyncStatus.Applied -> notifier.runExclusive { notifier.reload() }

            // After a Conflict, both queued sync requests are cancelled.
            SyncStatus.Conflict -> job.cancelPendingSync()

            else -> Unit
        }
        return status
    }
}
