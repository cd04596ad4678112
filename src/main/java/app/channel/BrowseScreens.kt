/*
 * Shows a paged, sortable grid of movies, shows or one category's channels. Both screens start
 * their view model's load when their inputs change and collect its channel list, loading flag and
 * sort order. They then hand these to one shared grid, which asks for more items as the user
 * scrolls near the end. A chosen sort order goes back to the view model, which re-emits the list.
 */
package app.channel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.tv.material3.Text
import app.channels4.ChannelListViewModel
import app.keyboard.FilterChip
import app.theme2.LocalAppTheme
import app.ui.channels.ChannelCardComponents
import com.evvatra.brariren.data.database.model.Channel
import theme.AppColors

/**
 * Holds a chip label for every SyncMode, since getValue below throws for a mode missing here.
 */
private val ORDER_LABELS = mapOf(
    SyncMode.PROVIDER_ORDER to "Default", SyncMode.RELEASE_DATE to "Year", SyncMode.TOP_RATED to "Rating",
    SyncMode.A_TO_Z to "A-Z", SyncMode.NEWEST to "Newest",
)

@Composable
private fun SortChips(current: SyncMode, onChoose: (SyncMode) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips follow the declaration order of SyncMode, and the one equal to current shows as
        // selected.
        SyncMode.entries.forEach { mode ->
            FilterChip(ORDER_LABELS.getValue(mode), selected = mode == current, onClick = { onChoose(mode) })
        }
    }
}

@Composable
private fun ChannelGrid(title: String, channels: List<Channel>, loading: Boolean, order: SyncMode, onOrder: (SyncMode) -> Unit, onSelect: (Channel) -> Unit, onNearEnd: () -> Unit) {
    val state = rememberLazyGridState()
    // The next page is asked for once the last rows come into view.
    val last = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    // Re-runs whenever the last visible index or the list size changes. For example, with 100
    // channels, reaching index 88 (100 − 12) asks for the next page. An empty list never asks.
    LaunchedEffect(last, channels.size) {
        if (channels.isNotEmpty() && last >= channels.size - 12) onNearEnd()
    }
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(start = 24.dp, top = 16.dp, end = 24.dp)) {
        Text(title, color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Box(Modifier.padding(vertical = 12.dp)) { SortChips(order, onOrder) }
        Box(Modifier.fillMaxSize()) {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(140.dp),
                state = state,
                contentPadding = PaddingValues(bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by channel id keeps focus and item state on the same channel when pages
                // are added or the order changes.
                itemsIndexed(channels, key = { _, channel -> channel.id }) { _, channel ->
                    ChannelCardComponents.ChannelCard(channel, channel.displayTitle, { onSelect(channel) }, rating = channel.xtreamRating, episode = channel.xtreamYear)
                }
            }
            // The spinner shows only on the first load; while more pages load, the cards already
            // shown stay without one.
            if (loading && channels.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = LocalAppTheme.current)
            }
        }
    }
}

/** Every movie ("MOVIE") or show ("SERIES") of the playlists, a page at a time, in the chosen order. */
@Composable
fun BrowseGridScreen(contentType: String, onSelect: (Channel) -> Unit, onBack: () -> Unit, viewModel: BrowseViewModel = hiltViewModel()) {
    // Reloads when the content type changes, for example from "MOVIE" to "SERIES".
    LaunchedEffect(contentType) { viewModel.load(contentType) }
    BackHandler(onBack = onBack)
    val channels by viewModel.filteredChannels.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    val order by viewModel.sortOrderFlow.collectAsState()
    // Any content type other than "SERIES" is titled "Movies".
    ChannelGrid(if (contentType == "SERIES") "Shows" else "Movies", channels, loading, order, viewModel::setSortOrder, onSelect, viewModel::loadMore)
}

/** The channels of one category of a playlist, episodes of a show as one entry, in the chosen order. */
@Composable
fun CategoryDetailScreen(playlistUrl: String, categoryName: String, onSelect: (Channel) -> Unit, onBack: () -> Unit, viewModel: ChannelListViewModel = hiltViewModel()) {
    LaunchedEffect(playlistUrl, categoryName) { viewModel.load(playlistUrl, categoryName) }
    BackHandler(onBack = onBack)
    val channels by viewModel.uiState.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val order by viewModel.channelListSortOrder.collectAsState()
    // The empty lambda means near-end scrolling loads nothing more on this screen.
    ChannelGrid(categoryName, channels, loading, order, viewModel::setSortOrder, onSelect) {}
}
