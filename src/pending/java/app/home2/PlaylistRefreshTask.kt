package app.home2

import collectors.RefreshCollector
import app.channels2.MappedFlow
import app.certificate.RestoreHandlers
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import app.media2.PlaylistSource
import repository.PlaylistRepositoryImpl
import app.settings.SettingKeys
import settings.get

class PlaylistRefreshTask(private val viewModel: StartupViewModel, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> {
                // Start EPG auto-refresh after 30s delay (deferred for cold boot)
                kotlinx.coroutines.delay(30000)
                SentryLogcatAdapter.w("PERF", "EPG AUTO-REFRESH: Starting deferred EPG fetch (30s after cold boot)")
                // The setting is read after the wait, so a change made during those 30 s still
                // counts.
                if (!viewModel.preferences.get(SettingKeys.EPG_AUTO_REFRESH)) return
                // playlistDao must be a PlaylistRepositoryImpl, or this cast throws.
                val epgPlaylists = (viewModel.playlistDao as PlaylistRepositoryImpl).dao.getAll()
                    .filter { it.source == PlaylistSource.EPG }
                // One refresh is queued per EPG playlist. With none, nothing is queued.
                epgPlaylists.forEach { RestoreHandlers.enqueueRefresh(viewModel.refreshScope, it.url, false) }
            }
            else -> {
                // The setting is read once. Turning it on or off later neither starts nor stops
                // this watcher.
                if (viewModel.preferences.get(SettingKeys.PLAYLIST_AUTO_REFRESH)) {
                    // Skips the first emission so only later playlist changes trigger a refresh
                    MappedFlow((viewModel.playlistDao as PlaylistRepositoryImpl).observePlaylistsWithStats(), 4)
                        .distinctUntilChanged()
                        .drop(1)
                        .collect(RefreshCollector(viewModel, 11))
                }
            }
        }
    }
}
