package com.evvatra.brariren.data.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.startup.SyncLoop
import app.sync4.FailedResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The periodic sync worker: runs one tick through the coordinator.
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val coordinator: SyncLoop,
) : CoroutineWorker(context, params) {

    /**
     * Maps the tick result to a WorkManager result.
     */
    override suspend fun doWork(): Result {
        val result = coordinator.applyStatus()
        if (result !is FailedResult) return Result.success()
        // Retry only a transient failure (no response, server error or rate limit);
        // any other failure ends the run.
        return if (result.httpCode >= 500 || result.httpCode == 429 || result.httpCode == 0) {
            // WorkManager reschedules the work with backoff.
            Result.retry()
        } else {
            // Other failures, such as a 4xx other than 429, are reported as success so they are
            // not retried.
            Result.success()
        }
    }
}
