package com.evvatra.brariren.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.evvatra.brariren.data.database.dao.ChannelDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber
import tmdb.TmdbRepository

/**
 * Background worker that proactively fetches TMDB metadata for all VOD and Series items
 * in a playlist, so previews are instantly available when the user browses the app.
 *
 * Includes:
 * - Batch processing to handle large playlists in manageable chunks
 * - Pre-check: skips channels the repository reports as already handled before fetching
 * - Inter-fetch delay after each actual fetch
 * - Resume capability: starts from the last processed index passed as input
 * - Cancellation awareness: checks [isStopped] between batches
 *
 * @param context The application context for initializing the worker.
 * @param params The [WorkerParameters] providing worker execution information.
 * @param channelDao The Data Access Object for interacting with the channel database.
 * @param tmdbRepository The repository for fetching TMDB metadata.
 */
@HiltWorker
class TmdbPrefetchWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val channelDao: ChannelDao,
    private val tmdbRepository: TmdbRepository
) : CoroutineWorker(context, params) {

    private val log: Timber.Tree = Timber.tag(TAG)

    /**
     * Executes the background work to prefetch TMDB metadata.
     *
     * Each channel is first checked via [TmdbRepository.hasFreshCache]; channels that are not skipped
     * are loaded through [TmdbRepository.getDetailsFlow], waiting for the first emission before
     * the next item is processed. Stale data is cleaned up at the end.
     *
     * @return [Result.success] if all items were processed, [Result.failure] if no playlist URL
     * was given, [Result.retry] if stopped or on a fatal error.
     */
    override suspend fun doWork(): Result {
        // A missing playlist URL returns failure rather than retry, because a rerun would get the
        // same input and fail again.
        val playlistUrl = inputData.getString("playlist_url") ?: return Result.failure()
        val startIndex = inputData.getInt(EXTRA_LAST_PROCESSED_INDEX, 0)

        log.v("TmdbPrefetchWorker: Starting prefetch for playlist, resume from index $startIndex")

        return try {
            // Get total count for progress tracking
            val totalItems = channelDao.countVodAndSeriesByPlaylist(playlistUrl)
            // Clamped so a start index past the current count yields zero instead of a negative
            // number, e.g. total 80 and start 120 gives 0.
            val remainingItems = maxOf(totalItems - startIndex, 0)

            log.v("TmdbPrefetchWorker: Processing ${remainingItems} items (total: $totalItems, starting from index: $startIndex)")

            if (remainingItems == 0) {
                log.v("TmdbPrefetchWorker: No items to process, completing immediately")
                // Still clean up stale cache data
                withContext(Dispatchers.IO) {
                    tmdbRepository.cleanupStaleData()
                }
                return Result.success()
            }

            var cachedCount = 0
            var skippedCount = 0
            var errorCount = 0

            // Process remaining items in batches for progress tracking
            var offset = startIndex
            // The loop ends on the first empty page, not at totalItems, so rows added after the
            // count was taken are still processed.
            while (true) {
                // Stopping is only checked between pages, so up to PREFETCH_BATCH_SIZE items may
                // still run after a stop request.
                if (isStopped) {
                    log.wtf("TmdbPrefetchWorker: Cancelled at index $offset/$totalItems")
                    return Result.retry()
                }

                val batch = channelDao.getVodAndSeriesByPlaylistPaged(
                    playlistUrl,
                    PREFETCH_BATCH_SIZE,
                    offset
                )
                if (batch.isEmpty()) break

                // The offset advances before the batch runs, so the cancel log reports the index
                // just past the last page that was read.
                offset += batch.size

                for (channel in batch) {
                    // Per-item catch: one failing channel is counted as an error and the rest of
                    // the batch continues.
                    try {
                        // Check via the repository's cache whether the channel can be skipped
                        val skipped = withContext(Dispatchers.IO) {
                            tmdbRepository.hasFreshCache(channel.id)
                        }
                        // A fresh cached entry counts the channel as skipped,
                        // and no fetch or delay follows.
                        if (skipped) {
                            skippedCount++
                            log.d("TmdbPrefetchWorker: Skipped '${channel.title}'")
                        } else {
                            // Wait for the first emission so the repository is done before the next item
                            tmdbRepository.getDetailsFlow(channel, 0).first()
                            cachedCount++
                            log.d("TmdbPrefetchWorker: Cached '${channel.title}'")

                            // Inter-fetch delay (only after an actual fetch)
                            delay(INTER_FETCH_DELAY_MS)
                        }

                        // Update progress periodically
                        if ((cachedCount + skippedCount) % PROGRESS_UPDATE_INTERVAL == 0) {
                            // The processed count includes startIndex, e.g. start 200 plus 50
                            // cached items reports 250. Errors are not counted toward the
                            // interval.
                            val progressData = workDataOf(
                                EXTRA_PROCESSED_COUNT to startIndex + cachedCount + skippedCount,
                                EXTRA_TOTAL_COUNT to totalItems,
                                EXTRA_CACHED_COUNT to cachedCount,
                                EXTRA_SKIPPED_COUNT to skippedCount
                            )
                            // Not awaited, so a progress write does not hold up the next item.
                            setProgressAsync(progressData)
                        }
                    } catch (e: Exception) {
                        log.e("TmdbPrefetchWorker: Error processing '${channel.title}'")
                        errorCount++
                    }
                }
            }

            // Final progress update
            val finalProgress = workDataOf(
                EXTRA_PROCESSED_COUNT to startIndex + cachedCount + skippedCount,
                EXTRA_TOTAL_COUNT to totalItems,
                EXTRA_CACHED_COUNT to cachedCount,
                EXTRA_SKIPPED_COUNT to skippedCount,
                EXTRA_ERROR_COUNT to errorCount
            )
            // Only this final update carries the error count.
            setProgressAsync(finalProgress)

            // Clean up stale cache data
            val cleanedUp = withContext(Dispatchers.IO) {
                tmdbRepository.cleanupStaleData()
            }

            log.v("TmdbPrefetchWorker: Completed - cached: $cachedCount, skipped: $skippedCount, errors: $errorCount, cleaned up: $cleanedUp")

            Result.success()
        } catch (e: Exception) {
            // Any failure outside the per-item catch, including the count or page queries and
            // cleanup, becomes a retry.
            log.i("TmdbPrefetchWorker: Fatal error")
            Result.retry()
        }
    }

    companion object {
        const val TAG = "TmdbPrefetchWorker"
        private const val EXTRA_LAST_PROCESSED_INDEX = "last_processed_index"
        private const val EXTRA_PROCESSED_COUNT = "processed"
        private const val EXTRA_TOTAL_COUNT = "total"
        private const val EXTRA_CACHED_COUNT = "cached"
        private const val EXTRA_SKIPPED_COUNT = "skipped"
        private const val EXTRA_ERROR_COUNT = "errors"
        /**
         * With an interval of 50, a full page of 100 error-free items publishes progress twice.
         */
        private const val PREFETCH_BATCH_SIZE = 100
        private const val PROGRESS_UPDATE_INTERVAL = 50
        private const val INTER_FETCH_DELAY_MS = 50L

        /**
         * Queues the prefetch of a playlist's movies and series once a network is up; a newer
         * request for the same playlist replaces a queued one.
         */
        fun enqueue(workManager: WorkManager, playlistUrl: String) {
            val request = OneTimeWorkRequestBuilder<TmdbPrefetchWorker>()
                .setInputData(workDataOf("playlist_url" to playlistUrl))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(TAG)
                .build()
            workManager.enqueueUniqueWork("tmdb_prefetch_$playlistUrl", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
