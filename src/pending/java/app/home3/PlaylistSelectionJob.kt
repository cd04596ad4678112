package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.focus.HomeUiState
import app.livetv.LiveTvViewModel

/**
 * Playlist focus selection strategy:
 * 1. If the selected playlist has a registered focus requester, use it
 * 2. If the selected playlist is not registered, fall back to the first registered playlist
 * 3. While no playlist is registered yet, keep waiting
 */
internal suspend fun PlaylistSelectionStrategy(
    uiState: HomeUiState,
    contentState: HomeContentState,
    cachedPlaylistData: Map<String, FocusRequester>,
    isPlaylistLoading: MutableState<Boolean>,
    filteredPlaylists: MutableState<List<String>>,
    pendingFilteredCategories: MutableIntState,
) {
    // The snapshot is taken before the first suspension. The check before writing focusTarget
    // compares against it, so a newer restore request that changes selectedPlaylist during polling
    // wins.
    val savedPlaylistSnapshot = uiState.selectedPlaylist.intValue
    
    // If no restore is pending, playlists are still loading or none are available, skip
    if (!uiState.isLoading || isPlaylistLoading.value || filteredPlaylists.value.isEmpty()) return
    
    // Without any selection, accept any registered playlist
    val noSelection = contentState.selectedPlaylistId == null && contentState.selectedIndex == 0
    // A null target means the first registered playlist is taken, whichever it is.
    val targetPlaylist = if (noSelection) null else contentState.selectedPlaylistId

    // The counter is raised only when a specific playlist is wanted, and it is never lowered here.
    if (!noSelection) {
        pendingFilteredCategories.intValue = pendingFilteredCategories.intValue + 1
    }
    
    // Poll for playlist data (up to 1.6 seconds)
    repeat(20) {
        // The wait comes before the check, so even an already registered playlist is applied after
        // 80 ms. At most 20 × 80 ms = 1.6 s. After that the function returns without touching
        // focusTarget.
        kotlinx.coroutines.delay(80)
        // Prefer selected playlist, but accept any registered one
        val candidate = targetPlaylist?.takeIf { it in cachedPlaylistData } ?: cachedPlaylistData.keys.firstOrNull()
        val readyData = candidate?.let { cachedPlaylistData[it] }
        if (readyData != null) {
            // Only apply if no newer restore request started meanwhile
            if (savedPlaylistSnapshot == uiState.selectedPlaylist.intValue) {
                uiState.focusTarget.value = readyData
            }
            // This returns even when the request is stale, so a superseded request stops polling
            // without writing focus.
            return
        }
    }
}

/**
 * Makes sure a valid category is selected, scrolls it into view and moves focus to it,
 * retrying every 80 ms while the focus requester is not attached yet.
 */
internal suspend fun restoreCategoryFocus(
    uiState: HomeUiState,
    viewModel: LiveTvViewModel,
    onCategoriesVisibleChange: (Boolean) -> Unit,
    listState: LazyListState,
    focusRequester: FocusRequester,
    categories: MutableState<List<String>>,
    selectedCategory: State<String?>,
) {
    if (!uiState.isLoading) return
    if (categories.value.isEmpty()) return

    // Fall back to the first real category when the current one is missing
    val current = selectedCategory.value
    if (current == null || current !in categories.value) {
        val firstCategory = categories.value.firstOrNull { it != "ALL" && it != "FAVORITES" }
        viewModel.selectCategory(firstCategory ?: categories.value.first())
    }
    viewModel.setCategoriesVisible(true)
    onCategoriesVisibleChange(true)

    // "ALL" is always the first entry, "FAVORITES" follows only when there are favorites
    val favoritesOffset = if (viewModel.favoriteChannels.value.isNotEmpty()) 1 else 0
    // The selection is read back from the view model, so a fallback chosen above is what gets
    // scrolled to.
    val selected = viewModel.selectedCategory.value
    // List positions are "ALL", then "FAVORITES" when favorites exist, then the categories.
    // Example: categories [News, Sports] with favorites, "Sports" has indexOf 1, so the target is
    // 1 + 1 + 1 = 3.
    val targetIndex = when {
        selected == "ALL" || selected == null -> 0
        selected == "FAVORITES" -> if (favoritesOffset > 0) 1 else 0
        else -> {
            val index = categories.value.indexOf(selected)
            if (index >= 0) index + 1 + favoritesOffset else 0
        }
    }
    // The 200 ms pause gives the scrolled-to item time to be composed before focus is requested.
    listState.scrollToItem(targetIndex, 0)
    kotlinx.coroutines.delay(200)

    repeat(15) {
        kotlinx.coroutines.delay(80)
        try {
            focusRequester.requestFocus()
            // Restore flags are cleared only after focus succeeds. If all 15 tries (about 1.2 s)
            // fail, pendingRestore stays set and restoreCompleted is not raised.
            uiState.pendingRestore.value = false
            uiState.focusTarget.value = null
            uiState.restoreCompleted.value = true
            return
        } catch (e: Exception) {
            // Focus target not attached yet; try again
        }
    }
}
