/*
 * Builds the home movie catalog screen. It collects the view model's state flows, starts a load,
 * and shows one of three bodies: a spinner with a percent label, an empty-library message, or a
 * lazy column of sections filled by movieSections. The list's scroll position and focused key are
 * saved to the view model when the screen leaves composition, and restored when it comes back.
 * HomeScreenContent does the same for each horizontal row, using a shared map keyed by section
 * name that the screen clears when positions are reset.
 */
package app.catalog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.tv.R
import app.movies.Movie
import app.movies.MoviesViewModel
import app.ui.Dimens
import app.ui.LocalAccentColor
import app.ui.ThemeColors
import app.ui.focus.LocalFocusRestorer

@Composable
fun MovieListScreen(
    onMovieLongClick: (Movie) -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSectionItemClick: (Movie, String, Int) -> Unit,
    onShowAll: (String) -> Unit,
    onScrolledChange: (Boolean) -> Unit,
    onOpenSearch: () -> Unit,
    scrollToTop: Boolean,
    onScrollToTopHandled: () -> Unit,
    resetPositions: Boolean,
    onResetHandled: () -> Unit,
    onBack: () -> Unit,
    viewModel: MoviesViewModel,
    onExit: () -> Unit = {},
) {
    val accentColor = LocalAccentColor.current
    viewModel.syncState.collectAsState()
    val homeState by viewModel.homeState.collectAsState()
    val watchList by viewModel.watchList.collectAsState()
    val continueWatching by viewModel.continueWatching.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val loadProgress by viewModel.loadProgress.collectAsState()
    viewModel.loadError.collectAsState()
    val hasLoaded by viewModel.hasLoaded.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()

    // Keyed on Unit, so loadMovies runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadMovies()
    }

    BackHandler { onBack() }

    // Nothing to show yet while the first load is still pending
    val shouldShowLoading = homeState.categories.isEmpty() && homeState.recentlyAdded.isEmpty() &&
        (isLoading || !hasLoaded)
    // This flag is written from an effect, so it trails shouldShowLoading by one frame and starts
    // false. It is also a key of the focus-restoring effect below, so hiding the spinner triggers
    // a new focus attempt.
    var showLoadingIndicator by remember { mutableStateOf(false) }
    LaunchedEffect(shouldShowLoading) {
        showLoadingIndicator = shouldShowLoading
    }

    // The saved index and offset are read only when the state is first created. Later changes to
    // them do not move the list.
    val listState = rememberLazyListState(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
    // A counter passed to restoreFocus and movieSections. Scroll-to-top increments it, which
    // changes the value those consumers see.
    val focusRequestKey = remember { mutableIntStateOf(0) }
    val focusedKey = remember { mutableStateOf(viewModel.savedFocusKey) }
    // On dispose, the current index, offset and focusedKey are written back. The next
    // rememberLazyListState call then starts at that spot.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollPosition(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                focusedKey.value,
            )
        }
    }

    // These maps are remembered plain maps, not snapshot state. movieSections and
    // HomeScreenContent change them without causing recomposition. rowPositions maps a section
    // name to a (first index, offset) pair.
    val sectionFocusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    val rowPositions = remember { LinkedHashMap<String, Pair<Int, Int>>() }
    val itemFocusIndices = remember { LinkedHashMap<String, Int>() }

    // Key of the first section shown, used as the initial focus target
    val initialFocusKey = remember(homeState.recentlyAdded, homeState.categories, watchList) {
        // Sets the focus target by priority: recently added, then the first category, then the
        // watch list. For example, if recently added is empty and the first category has id 7, the
        // key is "category_section_7". If all three are empty, the key is null.
        if (homeState.recentlyAdded.isNotEmpty()) {
            "recently_added_movies"
        } else if (homeState.categories.isNotEmpty()) {
            "category_section_".plus(homeState.categories.first().id)
        } else if (watchList.isNotEmpty()) {
            "watch_list_movies"
        } else {
            null
        }
    }

    // Runs only when the flag is true. onScrollToTopHandled lets the caller clear the flag. If the
    // flag stayed true, a later true would not change the key, so this effect would not run again.
    // The saved position is set to 0,0 but keeps the current focused key.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            listState.scrollToItem(0)
            viewModel.saveScrollPosition(0, 0, focusedKey.value)
            focusRequestKey.intValue++
            onScrollToTopHandled()
        }
    }

    // Unlike scroll-to-top, this also clears the row positions and saves a null focus key, and it
    // does not increment focusRequestKey. Rows created after the clear start at 0,0. Rows already
    // composed keep their own state.
    LaunchedEffect(resetPositions) {
        if (resetPositions) {
            rowPositions.clear()
            listState.scrollToItem(0)
            viewModel.saveScrollPosition(0, 0, null)
            onResetHandled()
        }
    }

    val focusRestorer = LocalFocusRestorer.current
    val focusRequest = focusRestorer.requests.latest()
    // Skipped while the spinner is shown. It runs again when the latest request, the initial key
    // or the spinner flag changes.
    LaunchedEffect(focusRequest, initialFocusKey, showLoadingIndicator) {
        if (!showLoadingIndicator) {
            focusRestorer.restoreFocus(
                initialFocusKey,
                viewModel,
                listState,
                itemFocusIndices,
                sectionFocusRequesters,
                focusRequestKey,
            )
        }
    }

    // derivedStateOf makes this change only when the boolean flips, so onScrolledChange fires on
    // crossing index 0 and not on every scroll pixel.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    LaunchedEffect(isScrolled) {
        onScrolledChange(isScrolled)
    }

    val isFirstLaunch = remember { mutableStateOf(true) }
    LaunchedEffect(true) {
        if (isFirstLaunch.value) {
            isFirstLaunch.value = false
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (showLoadingIndicator) {
            Box(
                modifier = Modifier.fillMaxSize().background(ThemeColors.Background),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Treats loadProgress as a fraction and truncates it. For example, 0.427 gives
                    // 42. Any value below 0.01 gives 0, and the label then shows no percentage.
                    val progressPercent = (loadProgress * 100).toInt()
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = accentColor,
                        strokeWidth = 4.dp,
                    )
                    Text(
                        text = if (progressPercent > 0) "Loading movies... ${progressPercent}%" else "Loading movies...",
                        color = ThemeColors.TextSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        } else if (!isLoading && hasLoaded && homeState.categories.isEmpty() &&
            homeState.recentlyAdded.isEmpty() && watchList.isEmpty()
        ) {
            // Shown only after loading has finished and categories, recently added and the watch
            // list are all empty. Continue-watching items are not checked.
            Box(
                modifier = Modifier.fillMaxSize().background(ThemeColors.Background),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.ui_no_movies_found),
                        color = ThemeColors.TextPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = stringResource(R.string.ui_add_movies_hint),
                        color = ThemeColors.TextSecondary,
                        fontSize = 14.sp,
                    )
                }
            }
        } else {
            // Also shown for the one frame before the spinner flag turns on. In that case
            // movieSections gets the empty state.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(ThemeColors.Background),
                state = listState,
                contentPadding = Dimens.ContentPadding,
                verticalArrangement = Arrangement.spacedBy(Dimens.SectionSpacing),
            ) {
                // Receives the shared maps, focusedKey and focusRequestKey, so rows and items can
                // record and restore their positions and focus.
                movieSections(
                    homeState = homeState,
                    viewModel = viewModel,
                    focusedKey = focusedKey,
                    rowPositions = rowPositions,
                    sectionFocusRequesters = sectionFocusRequesters,
                    itemFocusIndices = itemFocusIndices,
                    listState = listState,
                    onShowAll = onShowAll,
                    favoriteIds = favoriteIds,
                    focusRequestKey = focusRequestKey,
                    onMovieClick = onMovieClick,
                    continueWatching = continueWatching,
                    onSectionItemClick = onSectionItemClick,
                    watchList = watchList,
                )
            }
        }
    }
}

/** Row scroll state that is restored from and saved back to [items] under [sectionName]. */
@Composable
fun HomeScreenContent(
    sectionName: String,
    items: LinkedHashMap<String, Pair<Int, Int>>,
): LazyListState {
    // A section with no entry starts at index 0, offset 0.
    val saved = items[sectionName]
    // The stored pair is used only when this state is first created. Later changes to the map do
    // not move the row.
    val listState = rememberLazyListState(saved?.first ?: 0, saved?.second ?: 0)

    DisposableEffect(sectionName) {
        onDispose {
            // On leaving composition, or when sectionName changes, the row's index and offset are
            // stored under the name this effect captured. That restores the row's position if it
            // is composed again.
            items[sectionName] = Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }
    // The same LazyListState is returned on every recomposition, so the caller can bind a row to
    // it.
    return listState
}
