package app.home2

import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.worker.SubscriptionWorker
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import app.media2.PlaylistSource
import app.settings.SettingKeys
import app.settings.readSetting

class PlaylistRefreshTask(private val viewModel: StartupViewModel, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> {
                // Start EPG auto-refresh after 30s delay (deferred for cold boot)
                kotlinx.coroutines.delay(30000)
                SentryLogcatAdapter.w("PERF", "EPG AUTO-REFRESH: Starting deferred EPG fetch (30s after cold boot)")
                // The setting is read after the wait, so a change made during those 30 s still
                // counts.
                if (!(readSetting(viewModel.preferences, SettingKeys.EPG_AUTO_REFRESH) as Boolean)) return
                // playlistDao must be a PlaylistRepository, or this cast throws.
                val epgPlaylists = (viewModel.playlistDao as PlaylistRepository).playlistDao.getAll()
                    .filter { it.source == PlaylistSource.EPG }
                // One refresh is queued per EPG playlist. With none, nothing is queued.
                epgPlaylists.forEach { SubscriptionWorker.subscribeEpg(viewModel.refreshScope, it.url, false) }
            }
            else -> {
                // The setting is read once. Turning it on or off later neither starts nor stops
                // this watcher.
                if (readSetting(viewModel.preferences, SettingKeys.PLAYLIST_AUTO_REFRESH) as Boolean) {
                    // Skips the first emission so only later playlist changes trigger a refresh
                    viewModel.playlistDao.observePlaylists()
                        .map { playlists -> playlists.filter { it.source != PlaylistSource.EPG }.map { it.lastRefreshed } }
                        .distinctUntilChanged()
                        .drop(1)
                        .collect { refreshEpgSources() }
                }
            }
        }
    }

    /** A playlist was read again: its channels are matched to the guide once the EPG sources are fetched again. */
    private suspend fun refreshEpgSources() {
        (viewModel.playlistDao as PlaylistRepository).playlistDao.getAll()
            .filter { it.source == PlaylistSource.EPG }
            .forEach { SubscriptionWorker.subscribeEpg(viewModel.refreshScope, it.url, false) }
    }
}
