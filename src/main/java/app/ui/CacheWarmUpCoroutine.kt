/*
 * Warms the app's caches in the background: after a fixed pause it backfills movie years, then
 * runs the channel and movie preloads in parallel on the caller's scope and logs the total time.
 * Any Exception is caught and only logged as a warning.
 */
package app.ui

import android.util.Log
import com.evvatra.brariren.tv.M3UApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CacheWarmUpCoroutine(private val application: M3UApplication) {
    suspend fun warmUp(scope: CoroutineScope) {
        try {
            Log.d("\u26a1 PERF", "\ud83d\udd25 Starting cache warm-up...")
            val startTime = System.currentTimeMillis()

            // The 8000 ms pause falls after startTime is taken, so the logged duration is always
            // at least 8 seconds.
            delay(8000)

            val channelRepo = application.channelRepository
            // Returns before either preload is launched.
            channelRepo.backfillMovieYears()

            // Both warm-ups run concurrently; wait for each to finish
            val channelsJob = scope.launch { application.preloadChannels() }
            val moviesDeferred = scope.async { application.preloadMovies() }
            channelsJob.join()
            // await rethrows a failure from preloadMovies, which the catch below turns into the
            // warning log.
            moviesDeferred.await()

            Log.i("\u26a1 PERF", "\ud83d\udd25 Cache warm-up completed in ${System.currentTimeMillis() - startTime}ms")
        } catch (e: Exception) {
            Log.w("\u26a1 PERF", "\u26a0 Cache warm-up failed (non-fatal): ${e.message}")
        }
    }
}
