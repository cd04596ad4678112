/*
 * Waits ten seconds, then refreshes playlists in three groups read from the playlist DAO by
 * interval key. Every "app_reload" playlist is always refreshed. A "24h" or "weekly" playlist is
 * refreshed only once the time since its lastRefreshed reaches RefreshIntervals.toMillis for that
 * key. Each refresh is followed by updateLastRefreshed. Any exception stops the rest of the pass
 * and is only logged as a warning.
 */
package app.compose.screens

import android.util.Log
import app.model.RefreshIntervals
import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.M3UApplication
import kotlinx.coroutines.delay

/**
 * Waits after startup, then refreshes every playlist set to refresh on app reload
 * and every daily or weekly playlist whose interval has passed.
 */
internal class PlaylistAutoRefresher(private val application: M3UApplication) {
    suspend fun run() {
        try {
            delay(10000L)
            // Taken once, so every playlist refreshed in this pass gets the same stamp and all
            // elapsed checks measure from the start of the pass.
            val now = System.currentTimeMillis()
            // A repository of another type throws ClassCastException here, which the catch below
            // turns into a warning.
            val repo = application.playlistRepository as PlaylistRepository

            val appReloadPlaylists = repo.playlistDao.getByAutoRefreshInterval("app_reload")
            appReloadPlaylists.forEach { p ->
                Log.i("⚡ PERF", "Auto-refresh (app_reload): ${p.title}")
                repo.refreshPlaylist(p.url)
                repo.updateLastRefreshed(p.url, now)
            }

            val dailyPlaylists = repo.playlistDao.getByAutoRefreshInterval("24h")
            dailyPlaylists.forEach { p ->
                val elapsed = now - p.lastRefreshed
                // An elapsed time exactly equal to the interval counts as due, because the
                // comparison is >=.
                if (elapsed >= RefreshIntervals.toMillis("24h")) {
                    Log.i("⚡ PERF", "Auto-refresh (24h): ${p.title}")
                    repo.refreshPlaylist(p.url)
                    repo.updateLastRefreshed(p.url, now)
                }
            }

            val weeklyPlaylists = repo.playlistDao.getByAutoRefreshInterval("weekly")
            weeklyPlaylists.forEach { p ->
                val elapsed = now - p.lastRefreshed
                if (elapsed >= RefreshIntervals.toMillis("weekly")) {
                    Log.i("⚡ PERF", "Auto-refresh (weekly): ${p.title}")
                    repo.refreshPlaylist(p.url)
                    repo.updateLastRefreshed(p.url, now)
                }
            }

            // Re-applies the loops' elapsed conditions to the lists read before the updates,
            // instead of counting inside the loops.
            val refreshed = appReloadPlaylists.size +
                    dailyPlaylists.count { now - it.lastRefreshed >= RefreshIntervals.toMillis("24h") } +
                    weeklyPlaylists.count { now - it.lastRefreshed >= RefreshIntervals.toMillis("weekly") }
            if (refreshed > 0) Log.i("⚡ PERF", "Auto-refreshed $refreshed playlist(s)")
        } catch (e: Exception) {
            Log.w("⚡ PERF", "Auto-refresh failed (non-fatal): ${e.message}")
        }
    }
}
