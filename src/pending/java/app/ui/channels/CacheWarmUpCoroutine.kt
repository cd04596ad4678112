package app.ui.channels

import android.util.Log
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.tv.M3UApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Coroutine bodies for a timed status message and the background cache warm-up.
 *
 * The warm-up waits 8 seconds, lets the channel repository preload, then runs
 * two loads in parallel and logs the total time.
 */
object CacheWarmUpCoroutine {

    /**
     * Shows [value] in [owner] and keeps [extra] set to true for [timestamp] ms.
     * Does nothing for a null or empty value.
     */
    suspend fun setStatus(
        value: String?,
        timestamp: Long,
        owner: MutableState<String>,
        extra: MutableState<Boolean>
    ) {
        // Only null and empty are skipped, so a blank value such as " " is still shown.
        if (value != null && value.length != 0)
        {
            owner.value = value
            extra.value = true
            delay(timestamp)
            // The flag resets only after the full delay; if the coroutine is cancelled during it,
            // delay throws and the flag stays true.
            extra.value = false
        }
    }

    /**
     * Exceptions thrown here are logged and swallowed, so callers never see a failure.
     */
    suspend fun warmUp(scope: CoroutineScope, application: M3UApplication) {
        try {
            Log.d("PERF", "Starting cache warm-up...")
            // Taken before the 8-second delay, so the logged time is always at least about 8000
            // ms.
            val start = System.currentTimeMillis()

            // Initial delay before any warm-up work
            delay(8000)

            val repository = application.getChannelRepository()
            repository.preload()

            // Both loads run in parallel; the warm-up waits for both
            val movieJob = scope.launch {
                application.getChannelRepository()
            }

            val seriesJob = scope.async {
                application.getChannelRepository()
            }

            movieJob.join()
            // await rethrows a failure of the async block into the catch below; join does not
            // rethrow the child's failure.
            seriesJob.await()

            val elapsed = System.currentTimeMillis() - start
            Log.i("PERF", "Cache warm-up completed in ${elapsed}ms")
        } catch (e: Exception) {
            // Failures are non-fatal
            Log.w("PERF", "Cache warm-up failed (non-fatal): ${e.message}")
            AppLogger.log()
        }
    }
}
