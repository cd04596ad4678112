package app.epg2

import androidx.lifecycle.viewModelScope
import app.media2.PlaylistSource
import app.player2.PlayerController
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Label 0 clears loading and resumes playback, 1 relaunches as label 3, 2 opens a pending
 * playlist, any other value refreshes EPG sources.
 */
class PlaylistRefreshJob(
    private val viewModel: ChannelHubViewModel,
    private val label: Int
) {
    fun run() {
        when (label) {
            0 -> {
                viewModel.loadingState.value = false
                (viewModel.epgRefreshService as PlayerController).play(NoErrorInfo.DISMISSED)
            }
            1 -> viewModel.viewModelScope.launch {
                PlaylistRefreshJob(viewModel, 3).run()
            }
            2 -> {
                val state = viewModel.pinnedState.value
                // pinnedState is cleared before selecting, so a pending URL is applied only once.
                if (state?.pendingUrl != null) {
                    viewModel.pinnedState.value = null
                    viewModel.selectPlaylist(state.pendingUrl)
                }
            }
            else -> refreshEpgSources()
        }
    }

    private fun refreshEpgSources() {
        // Drops duplicate URLs but keeps insertion order, so each source is fetched once.
        val epgSet = LinkedHashSet<String>()
        
        for (url in viewModel.currentPlaylistState.value) {
            epgSet.add(url.url)
        }

        // Derive XMLTV URLs from active Xtream playlists
        val activeXtream = viewModel.isRefreshingState.value
            .filter { !it.isDeleted && it.source == PlaylistSource.XTREAM }
        
        for (playlist in activeXtream) {
            val parsed = XtreamUrls.parse(playlist.url)
            // Only parsable live Xtream playlists get an XMLTV URL.
            if (parsed != null && parsed.type == "live") {
                val baseUri = parsed.basicUrl.toHttpUrl()
                // Keeps only scheme, host and port, so any path in basicUrl is dropped.
                val epgUrl = HttpUrl.Builder()
                    .scheme(baseUri.scheme)
                    .host(baseUri.host)
                    .port(baseUri.port)
                    .addPathSegment("xmltv.php")
                    .addQueryParameter("username", parsed.username)
                    .addQueryParameter("password", parsed.password)
                    .toString()
                epgSet.add(epgUrl)
            }
        }

        // Job 5 is launched alongside the per-URL jobs, not after them, and only when a URL
        // exists.
        if (epgSet.isNotEmpty()) {
            for (url in epgSet) {
                viewModel.viewModelScope.launch {
                    EpgRefreshJob2(0, url, viewModel).run()
                }
            }

            viewModel.viewModelScope.launch {
                EpgRefreshJob(viewModel, 5).run()
            }
        }
    }
}
