/*
 * Picks one of three views for the shows tab: a loading panel with a percentage, an empty panel
 * with an add-playlist button, or a lazy column of sections built by showsSections. The sections
 * share three remembered maps with this function, holding row scroll positions and focus
 * requesters keyed by section. When the content leaves composition, the outer scroll position and
 * the last focused key go to the view model, and saved view-model values seed the list state next
 * time. Scroll-to-top and focus-restore requests are acknowledged through callbacks, and the flags
 * must return to false before a later request can run again. rememberSectionListState lets each
 * row keep its own scroll position in the shared map.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evvatra.brariren.tv.R
import com.evvatra.brariren.data.database.model.Channel
import app.channels2.ChannelListViewModel
import app.channels2.CategorySection
import app.player.LocalScreenState as LocalHomeTabs
import theme.AppColors as ColorTheme
import app.ui.Dimens
import app.ui.channels.ChannelCardComponents
import app.ui.channels.LoadState
import androidx.compose.material.icons.Icons as AppIcons
import androidx.compose.material.icons.filled.Add
import java.util.LinkedHashMap

/**
 * Shows tab content for ShowsHomeScreen.
 * Renders new TV shows, category sections and the watch list in a lazy column.
 * Handles loading and empty states.
 */
@Composable
internal fun showsHomeContent(
    onMoreTap: (Channel) -> Unit,
    onShowClick: (Channel) -> Unit,
    onSectionTap: (String, Channel, Int) -> Unit,
    onSelectAll: (CategorySection) -> Unit,
    onScrolledToTopChange: (Boolean) -> Unit,
    onAddPlaylist: () -> Unit,
    scrollToTopRequested: Boolean,
    onScrollToTopHandled: () -> Unit,
    restoreFocusRequested: Boolean,
    onFocusRestored: () -> Unit,
    onBack: () -> Unit,
    viewModel: ChannelListViewModel,
    onDismiss: () -> Unit = {},
) {
    viewModel.playlistMap.collectAsStateWithLifecycle()
    val categories by viewModel.uiState.collectAsStateWithLifecycle()
    val watchList by viewModel.categoriesFlow.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val loadingProgress by viewModel.progress.collectAsStateWithLifecycle()
    val hasLoaded by viewModel.hasLoaded.collectAsStateWithLifecycle()

    // Keyed on Unit, so loadShows runs once each time this content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadShows()
    }
    BackHandler {
        onBack()
    }

    // Nothing to show yet while shows are still loading or were never loaded
    val isWaitingForShows = categories.categories.isEmpty() && categories.latestSeries.isEmpty() &&
        (isLoading || !hasLoaded)
    val showLoading = remember { mutableStateOf(false) }
    // showLoading is set from an effect rather than read directly, so it changes only after the
    // composition in which the condition flips; the first-section focus effect waits on it.
    LaunchedEffect(isWaitingForShows) {
        showLoading.value = isWaitingForShows
    }

    // The two saved view-model values are only the initial first visible index and offset; later
    // changes to them do not move an existing list.
    val listState = rememberLazyListState(viewModel.lastSelectedIndex, viewModel.lastSelectedId)
    val focusedIndex = remember { mutableIntStateOf(0) }
    // Starts from the same view-model value that the focus-restore effect uses to look up a
    // section requester, so a restored screen can focus the section that last had focus.
    val lastFocusedKey = remember { mutableStateOf(viewModel.searchQuery) }
    DisposableEffect(Unit) {
        onDispose {
            // Runs on disposal, so a screen that is torn down keeps its outer position and focus
            // key for the next composition.
            viewModel.saveScrollPosition(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                lastFocusedKey.value,
            )
        }
    }

    // Plain maps rather than state, so writing to them triggers no recomposition; remember keeps
    // them alive across recompositions.
    val rowScrollPositions = remember { LinkedHashMap<String, Pair<Int, Int>>() }
    val sectionFocusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    val itemFocusRequesters = remember { LinkedHashMap<String, FocusRequester>() }

    // Key of the first section on screen
    val sectionKey = remember(categories.latestSeries, categories.categories, watchList) {
        // Picks the first section shown. For example, with no latest series and a first category
        // whose id is 7, the key is "category_section_7"; with all three lists empty it is null.
        when {
            categories.latestSeries.isNotEmpty() -> "new_tv_shows"
            categories.categories.isNotEmpty() -> "category_section_".plus(categories.categories.first().id)
            watchList.isNotEmpty() -> "watch_list_shows"
            else -> null
        }
    }

    LaunchedEffect(scrollToTopRequested) {
        if (scrollToTopRequested) {
            // Jumps without animation and resets the tracked focused index to 0 before
            // acknowledging the request.
            listState.scrollToItem(0)
            focusedIndex.intValue = 0
            onScrollToTopHandled()
        }
    }
    LaunchedEffect(restoreFocusRequested) {
        if (restoreFocusRequested) {
            // If no requester is registered under that key, nothing takes focus, but the request
            // is still acknowledged.
            sectionFocusRequesters[viewModel.searchQuery]?.requestFocus()
            onFocusRestored()
        }
    }

    val homeTabs = LocalHomeTabs.current
    // Reading intValue subscribes this composition, so each reselect of the tab raises the count
    // and reruns the focus effect below.
    val reselectCount = homeTabs.reselectCount.intValue
    LaunchedEffect(reselectCount, sectionKey, showLoading.value) {
        // Focus moves only once the loading panel is gone and a first section exists; a section
        // with no registered item requester is skipped silently.
        if (!showLoading.value && sectionKey != null) {
            itemFocusRequesters[sectionKey]?.requestFocus()
        }
    }

    // derivedStateOf reports a change only when the list crosses item 0, so the parent is not
    // called on every scroll step.
    val isAtTop = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    LaunchedEffect(isAtTop.value) {
        onScrolledToTopChange(isAtTop.value)
    }

    val isFirstLaunch = remember { mutableStateOf(true) }
    LaunchedEffect(true) {
        if (isFirstLaunch.value) {
            isFirstLaunch.value = false
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when {
            // Loading state with percentage
            showLoading.value -> {
                // The fraction is truncated: a progress of 0.456 shows " 45%", and 0 adds no
                // suffix at all.
                val percent = (loadingProgress * 100).toInt()
                ChannelCardComponents.statusPanel(
                    state = LoadState.Loading,
                    title = stringResource(R.string.ui_loading_shows) + if (percent > 0) " $percent%" else "",
                    modifier = Modifier.background(ColorTheme.background, RectangleShape),
                )
            }

            // Empty state
            !isLoading && hasLoaded &&
                categories.categories.isEmpty() && categories.latestSeries.isEmpty() && watchList.isEmpty() -> {
                // Reached only when loading has finished and all three lists are empty; the
                // loading branch above is checked first.
                ChannelCardComponents.statusPanel(
                    state = LoadState.Empty,
                    title = stringResource(R.string.ui_no_shows_found),
                    subtitle = stringResource(R.string.ui_add_series_hint),
                    buttonLabel = stringResource(R.string.ui_home_add_playlist),
                    buttonIcon = AppIcons.Default.Add,
                    modifier = Modifier.background(ColorTheme.background, RectangleShape),
                    onClick = onAddPlaylist,
                )
            }

            // Sections list
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().background(ColorTheme.background, RectangleShape),
                state = listState,
                contentPadding = Dimens.contentPadding,
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
            ) {
                // showsSections fills the shared requester and position maps that the focus
                // effects above read.
                showsSections(
                    categoriesState = categories,
                    viewModel = viewModel,
                    lastFocusedKey = lastFocusedKey,
                    sectionFocusRequesters = sectionFocusRequesters,
                    rowScrollPositions = rowScrollPositions,
                    itemFocusRequesters = itemFocusRequesters,
                    focusedIndex = focusedIndex,
                    listState = listState,
                    onSelectAll = onSelectAll,
                    onShowClick = onShowClick,
                    onSectionTap = onSectionTap,
                    watchList = watchList,
                )
            }
        }
    }
}

/**
 * Remembers the list state of a section row, restoring and saving its scroll position under [sectionKey].
 */
@Composable
fun rememberSectionListState(
    sectionKey: String,
    savedPositions: LinkedHashMap<String, Pair<Int, Int>>,
): LazyListState {
    val saved = savedPositions[sectionKey]
    // Without a saved entry the row starts at item 0 with offset 0.
    val state = rememberLazyListState(saved?.first ?: 0, saved?.second ?: 0)
    DisposableEffect(sectionKey) {
        onDispose {
            // Saves the row's position under its key on disposal, replacing any earlier entry, so
            // a row that scrolls back into the column resumes where it was.
            savedPositions[sectionKey] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }
    }
    return state
}
