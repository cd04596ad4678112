/*
 * Supplies the per-cell composable for a lazy grid of playlist cards. Each cell reads its Playlist
 * by position and looks up its sync status, load state and selection by URL in the shared state
 * holders. It passes these, with the enabled flag, to PlaylistCard and sends clicks to the view
 * model.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.components.PlaylistCard
import app.sync.PlaylistSyncStatus
import app.viewmodel.PlaylistLoadState
import app.viewmodel.PlaylistViewModel
import com.evvatra.brariren.data.database.model.Playlist

class PlaylistItemsLambda(
    private val playlists: List<Playlist>,
    private val viewModel: PlaylistViewModel,
    private val statusesState: State<Map<String, PlaylistSyncStatus>>,
    private val loadStatesState: State<Map<String, PlaylistLoadState>>,
    private val selectedUrlsState: MutableState<Set<String>>,
    private val enabledState: State<Boolean>
) {
    /**
     * A URL missing from either map passes null for that argument. Reading the State values here
     * makes each cell recompose when those maps change.
     */
    val content: @Composable LazyGridItemScope.(Int) -> Unit = { position ->
        val playlist = playlists[position]
        // Per-playlist state is keyed by the playlist URL
        val status = statusesState.value[playlist.url]
        val loadState = loadStatesState.value[playlist.url]
        val isSelected = selectedUrlsState.value.contains(playlist.url)

        PlaylistCard(
            playlist,
            isSelected,
            { viewModel.onPlaylistClick(playlist) },
            status,
            loadState,
            enabledState.value
        )
    }
}
