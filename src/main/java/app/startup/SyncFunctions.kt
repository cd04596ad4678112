package app.startup

import app.sync4.SyncStatus

/** One sync pass and its outcome. */
typealias FetchCoroutine = suspend () -> SyncStatus

/** Factory of the sync worker, bound for SyncWorker in the Hilt graph. */
interface SyncWorkerFactory : androidx.hilt.work.WorkerAssistedFactory<com.evvatra.brariren.data.sync.SyncWorker>

/** Where a cleared watch history is cleared: here only, on every linked device, or there once sync runs again. */
enum class Category { THIS_DEVICE, EVERYWHERE, EVERYWHERE_LATER }
