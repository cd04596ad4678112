/*
 * Runs the app's foreground jobs: sync polling, a hello to the bear core repository, a due-sync
 * check and fetches of the latest movies and series. Sync services are obtained lazily through the
 * application when a job runs. Sync failures are logged and swallowed, but cancellation is
 * rethrown.
 */
package app.di

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvatra.brariren.tv.M3UApplication
import java.util.concurrent.CancellationException

internal class ForegroundTasks(
    private val application: M3UApplication,
) {
    suspend fun pollSyncForeground() {
        try {
            application.syncCoordinatorLazy.get().startPolling()
        } catch (error: Exception) {
            // Rethrowing cancellation lets repeatOnLifecycle stop the poll when the process leaves
            // STARTED; any other error just ends this poll with a log line.
            if (error is CancellationException) throw error
            Log.e("BrariRenSync", "Foreground sync poll stopped: ${error.message}")
        }
    }

    suspend fun observePollingWhileStarted() {
        // Each return to STARTED starts a fresh poll and each drop below it cancels the running
        // one; the call stays suspended meanwhile.
        ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pollSyncForeground()
        }
    }

    suspend fun sendHelloOnForeground() {
        Log.d("BEAR", "App foregrounded — sending hello")
        application.bearCoreRepository.sendHello()
            .onFailure { Log.e("BEAR", "Hello failed: ${it.message}") }
    }

    suspend fun syncOnForeground() {
        try {
            application.syncChangeWatcherLazy.get()
                .observeLifecycle(ProcessLifecycleOwner.get().lifecycleScope)
            // The change watcher is attached to the process scope before the due check runs.
            application.syncCoordinatorLazy.get().syncIfDue()
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Log.e("BEAR", "Sync on foreground failed: ${error.message}")
        }
    }

    suspend fun prefetchLatestMovies() {
        Log.d("PERF", "Pre-fetching latest movies...")
        application.channelRepository.getLatestMovies(50, emptyList())
    }

    suspend fun prefetchLatestSeries() {
        Log.d("PERF", "Pre-fetching latest series...")
        application.channelRepository.getLatestSeries(50, emptyList())
    }
}
