package app.di

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStarted
import androidx.media3.common.Player
import app.player2.PlayerManagerImpl
import app.playlist.PlaylistRepository
import app.playlist3.PlaylistRepositoryCalls
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.EpisodeLookup
import com.evvatra.brariren.tv.M3UApplication
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AutoRefreshWorker(
    private val owner: LifecycleOwner,
    private val application: M3UApplication,
) {
    suspend fun run() {
        try {
            // Wait once for the owner to reach STARTED before refreshing.
            owner.withStarted { }
            refreshDueAfterInitialWait()
        } catch (error: Exception) {
            // Cancellation is rethrown so the caller's scope can still stop this coroutine. Other
            // errors are only logged.
            if (error is CancellationException) throw error
            Log.e(PERF_TAG, "Auto-refresh failed (non-fatal): ${error.message}")
        }
    }

    private suspend fun refreshDueAfterInitialWait() {
        delay(INITIAL_DELAY_MS)
        // Suspends until playback is not active, so the refresh never starts while something is
        // playing.
        application.playerManager.isPlayingState.first { playing -> !playing }
        val now = System.currentTimeMillis()
        // "app_reload" playlists are always due; timed ones once their interval has passed.
        val dueByInterval = buildList<Playlist> {
            addAll(application.playlistRepository.playlistDao.getByAutoRefreshInterval("app_reload"))
            for (interval in listOf("24h", "weekly")) {
                // 24h is 24 × 60 × 60 × 1000 = 86,400,000 ms, and weekly is 7 × 86,400,000 =
                // 604,800,000 ms.
                val intervalMs = when (interval) {
                    "24h" -> 86_400_000L
                    "weekly" -> 604_800_000L
                    else -> 0L
                }
                addAll(
                    application.playlistRepository.playlistDao.getByAutoRefreshInterval(interval)
                        .filter { playlist -> now - playlist.lastRefreshed >= intervalMs }
                )
            }
        }
        val refreshedMediaKeys = mutableSetOf<String>()
        var refreshedCount = 0
        dueByInterval.forEach { playlist ->
            application.playlistRepository.updateLastRefreshed(playlist.url, now)
            // Every due playlist gets its timestamp, but playlists sharing a refresh key are
            // fetched only once per run.
            if (refreshedMediaKeys.add(application.refreshKey(playlist))) {
                Log.i(PERF_TAG, "Auto-refresh (${playlist.autoRefreshInterval}): ${playlist.title}")
                application.playlistRepository.refreshPlaylistWithForce(playlist.url)
                refreshedCount++
            }
        }
        if (refreshedCount > 0) {
            Log.i(PERF_TAG, "Auto-refreshed $refreshedCount playlist(s)")
        }
    }

    private companion object {
        const val PERF_TAG = "PERF"
        const val INITIAL_DELAY_MS = 10_000L
    }
}

/** Whether a stream is open in the player (from loading until it ends or is released). */
internal val EpisodeLookup.isPlayingState: Flow<Boolean>
    get() = (this as PlayerManagerImpl).playbackStateFlow.map { it != Player.STATE_IDLE && it != Player.STATE_ENDED }

internal val PlaylistRepositoryCalls.playlistDao get() = (this as PlaylistRepository).playlistDao

/**
 * One refresh serves every playlist with the same key: the playlists of an Xtream account (one per
 * content type) are read again together, so they share the account's key; any other playlist is
 * keyed by its address.
 */
internal fun M3UApplication.refreshKey(playlist: Playlist): String =
    XtreamUrls.parse(playlist.url)?.let { "xtream_${it.basicUrl}_${it.username}" } ?: playlist.url
