package app.ui.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.epg2.ChannelHubViewModel
import app.epg2.EpgSourceRefreshStatus
import app.epg3.EpgSourceStats
import app.playlist.ui.PlaylistEpgRow
import com.evvatra.brariren.data.database.model.Playlist

/**
 * Item content for the playlist list: one [PlaylistEpgRow] per [Playlist],
 * with its EPG stats and refresh status looked up by the playlist URL.
 */
fun PlaylistListContent(
    playlists: List<Playlist>,
    viewModel: ChannelHubViewModel,
    epgStatsByUrl: State<Map<String, EpgSourceStats>>,
    refreshStatusByUrl: State<Map<String, EpgSourceRefreshStatus>>,
    activeUrls: MutableState<Set<String>>,
    optionEnabled: State<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val playlist = playlists[index]
    val stats = epgStatsByUrl.value[playlist.url]
    val refreshStatus = refreshStatusByUrl.value[playlist.url]
    val isActive = activeUrls.value.contains(playlist.url)

    PlaylistEpgRow(
        playlist,
        isActive,
        { viewModel.onPlaylistClick(playlist) },
        stats,
        refreshStatus,
        optionEnabled.value
    )
}
