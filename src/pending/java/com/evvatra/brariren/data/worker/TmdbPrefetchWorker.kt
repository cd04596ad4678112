package com.evvatra.brariren.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.guide.BackgroundRefreshTask
import app.logging.LogSinkHolder
import com.evvatra.brariren.data.database.dao.ChannelDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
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

    private val log = LogSinkHolder.sink.apply { setForAllThreads(TAG) }

    /**
     * Executes the background work to prefetch TMDB metadata.
     *
     * Each channel is first checked via [BackgroundRefreshTask]; channels that are not skipped
     * are loaded through [TmdbRepository.observeChannel], waiting for the first emission before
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

        log.logVerbose("TmdbPrefetchWorker: Starting prefetch for playlist, resume from index $startIndex")

        return try {
            // Get total count for progress tracking
            val totalItems = channelDao.countVodAndSeriesByPlaylist(playlistUrl)
            // Clamped so a start index past the current count yields zero instead of a negative
            // number, e.g. total 80 and start 120 gives 0.
            val remainingItems = maxOf(totalItems - startIndex, 0)

            log.logVerbose("TmdbPrefetchWorker: Processing ${remainingItems} items (total: $totalItems, starting from index: $startIndex)")

            if (remainingItems == 0) {
                log.logVerbose("TmdbPrefetchWorker: No items to process, completing immediately")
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
                    log.logWtf("TmdbPrefetchWorker: Cancelled at index $offset/$totalItems")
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
                        // Check via BackgroundRefreshTask whether the channel can be skipped
                        val skipped = withContext(Dispatchers.IO) {
                            BackgroundRefreshTask(tmdbRepository, channel.id)
                        }
                        // A true result from BackgroundRefreshTask counts the channel as skipped,
                        // and no fetch or delay follows.
                        if (skipped) {
                            skippedCount++
                            log.logDebug("TmdbPrefetchWorker: Skipped '${channel.title}'")
                        } else {
                            // Wait for the first emission so the repository is done before the next item
                            tmdbRepository.observeChannel(channel, 0).first()
                            cachedCount++
                            log.logDebug("TmdbPrefetchWorker: Cached '${channel.title}'")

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
                        log.logError("TmdbPrefetchWorker: Error processing '${channel.title}'")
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

            log.logVerbose("TmdbPrefetchWorker: Completed - cached: $cachedCount, skipped: $skippedCount, errors: $errorCount, cleaned up: $cleanedUp")

            Result.success()
        } catch (e: Exception) {
            // Any failure outside the per-item catch, including the count or page queries and
            // cleanup, becomes a retry.
            log.logInfo("TmdbPrefetchWorker: Fatal error")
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
    }
}
