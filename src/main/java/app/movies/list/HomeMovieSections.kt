/*
 * Renders the movies home screen from the view model's flows. It switches between a loading panel
 * with a percentage, an empty panel offering to add a playlist, and a lazy column of sections
 * built by movieSections. Focus and scroll data are kept in remembered maps keyed by section key:
 * focus requesters, per-row list states, and saved row positions that rememberSectionState reads
 * on entry and writes on disposal. The outer list position and the saved focus key go back to the
 * view model through saveScrollPosition when the screen leaves composition. Boolean request flags
 * from the caller trigger one-shot scrolls, and each is acknowledged through its handled callback.
 */
package app.movies.list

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import com.evvatra.brariren.data.database.model.Channel as Movie
import app.channels2.CategorySection as MovieCategory
import app.channels2.HomeViewModel as MoviesViewModel
import app.player.LocalScreenState as LocalNavigationState
import theme.AppColors
import app.ui.Dimens as AppDimens
import app.theme2.LocalAppTheme
import app.ui.channels.LoadState
import app.ui.channels.ChannelCardComponents.statusPanel as StatusMessage
import com.evvatra.brariren.tv.R
import java.util.LinkedHashMap

/**
 * Movies home screen: shows a loading message while the first sections load, an empty
 * message with an "add playlist" action when nothing was found, and the section list otherwise.
 */
@Composable
fun HomeMovieContent(
    onNavigate: (String) -> Unit,
    onMovieClick: (Movie) -> Unit,
    onCategoryClick: (MovieCategory, Int, Int) -> Unit,
    onMovieFocused: (Movie) -> Unit,
    onScrolledChange: (Boolean) -> Unit,
    onAddPlaylist: () -> Unit,
    focusRequest: Boolean,
    onFocusRequestHandled: () -> Unit,
    scrollToTop: Boolean,
    onScrollToTopHandled: () -> Unit,
    onBack: () -> Unit,
    viewModel: MoviesViewModel,
    onDismiss: () -> Unit = remember { {} },
) {
    LocalAppTheme.current
    viewModel.activePlaylists.collectAsState()
    val sections by viewModel.uiState.collectAsState()
    val watchList by viewModel.watchList.collectAsState()
    val favorites by viewModel.favoriteIds.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val loadingProgress by viewModel.loadingProgress.collectAsState()
    val isLoaded by viewModel.isLoaded.collectAsState()

    // Keyed on Unit, so loading starts once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadMovies()
    }

    BackHandler {
        onBack()
    }

    // The watch list is not checked here, so a non-empty watch list still shows the loading panel
    // while the first load of categories and latest movies runs.
    val showLoading = sections.categories.isEmpty() && sections.latestMovies.isEmpty() &&
        (isLoading || !isLoaded)
    var loadingVisible by remember { mutableStateOf(false) }
    // loadingVisible follows showLoading one effect later and is what the focus effect below is
    // keyed on, so focus is requested only after the loading panel is gone.
    LaunchedEffect(showLoading) {
        loadingVisible = showLoading
    }

    // These two view model values are used only as the initial first-visible index and scroll
    // offset; later changes to them do not move the list.
    val listState = rememberLazyListState(viewModel.currentPage, viewModel.totalPages)
    val focusedSectionIndex = remember { mutableIntStateOf(0) }
    // Starts from the view model's stored key, is handed to movieSections, which may change it,
    // and its last value is what gets saved on dispose.
    val savedFocusKey = remember { mutableStateOf(viewModel.lastListQuery) }
    DisposableEffect(Unit) {
        onDispose {
            // Runs when the screen leaves composition, storing the outer list's index, offset and
            // focus key so the next entry can restore them.
            viewModel.saveScrollPosition(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                savedFocusKey.value,
            )
        }
    }

    // Remembered so they survive recomposition; all three are keyed by section key and shared with
    // movieSections.
    val focusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    val rowStates = remember { LinkedHashMap<String, LazyListState>() }
    val sectionStates = remember { LinkedHashMap<String, Pair<Int, Int>>() }

    // Key of the first section on screen, used as the initial focus target
    val initialFocusKey = remember(sections.latestMovies, sections.categories, watchList) {
        // Priority picks the first section on screen, e.g. with no latest movies but categories
        // whose first id is 7 the key is category_section_7; null means nothing can take focus
        // yet.
        when {
            sections.latestMovies.isNotEmpty() -> "recently_added_movies"
            sections.categories.isNotEmpty() -> "category_section_" + sections.categories.first().id
            watchList.isNotEmpty() -> "watch_list_movies"
            else -> null
        }
    }

    // Scrolls to the last focused section, then reports back; the caller must reset the flag to
    // false before another true can retrigger this effect.
    LaunchedEffect(focusRequest) {
        if (focusRequest) {
            listState.scrollToItem(focusedSectionIndex.intValue)
            onFocusRequestHandled()
        }
    }

    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            listState.scrollToItem(0)
            // Every remembered row is reset too, not only the outer list.
            rowStates.values.forEach { it.scrollToItem(0) }
            onScrollToTopHandled()
        }
    }

    val navigationState = LocalNavigationState.current
    // Reruns when the navigation item is reselected, when the first section changes or when
    // loading hides; a key with no registered requester is skipped.
    LaunchedEffect(navigationState.reselectCount.intValue, initialFocusKey, loadingVisible) {
        if (!loadingVisible && initialFocusKey != null) {
            focusRequesters[initialFocusKey]?.requestFocus()
        }
    }

    // derivedStateOf limits recomposition to changes of this Boolean rather than every scroll
    // step.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    LaunchedEffect(isScrolled) {
        onScrolledChange(isScrolled)
    }

    val isFirstLayout = remember { mutableStateOf(true) }
    // Runs once per entry and re-applies the list's current index and offset before clearing the
    // flag.
    LaunchedEffect(true) {
        if (isFirstLayout.value) {
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            isFirstLayout.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (loadingVisible) {
            // Progress is a fraction, e.g. 0.42 becomes 42 and the title gains " 42%"; at 0 no
            // suffix is shown.
            val progress = (loadingProgress * 100).toInt()
            StatusMessage(
                state = LoadState.Loading,
                title = stringResource(R.string.ui_loading_movies) + if (progress > 0) " $progress%" else "",
                modifier = Modifier.background(AppColors.Background, RectangleShape),
            )
        } else if (!isLoading && isLoaded && sections.categories.isEmpty() &&
            sections.latestMovies.isEmpty() && watchList.isEmpty()
        ) {
            // Reached only after loading has finished with categories, latest movies and the watch
            // list all empty.
            StatusMessage(
                state = LoadState.Empty,
                title = stringResource(R.string.ui_no_movies_found),
                subtitle = stringResource(R.string.ui_add_movies_hint),
                buttonLabel = stringResource(R.string.ui_home_add_playlist),
                buttonIcon = Icons.Default.Add,
                modifier = Modifier.background(AppColors.Background, RectangleShape),
                onClick = onAddPlaylist,
            )
        } else {
            // Also used while loading continues once any section has data.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(AppColors.Background, RectangleShape),
                state = listState,
                contentPadding = AppDimens.contentPadding,
                verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
            ) {
                movieSections(
                    sections = sections,
                    viewModel = viewModel,
                    savedFocusKey = savedFocusKey,
                    rowStates = rowStates,
                    focusRequesters = focusRequesters,
                    sectionStates = sectionStates,
                    focusedSectionIndex = focusedSectionIndex,
                    listState = listState,
                    onMovieFocused = onMovieFocused,
                    onMovieClick = onMovieClick,
                    favorites = favorites,
                    onCategoryClick = onCategoryClick,
                    watchList = watchList,
                )
            }
        }
    }
}

/**
 * Remember a [LazyListState] seeded from the position saved under [key] in [sectionStates].
 */
@Composable
fun rememberSectionState(
    key: String,
    sectionStates: LinkedHashMap<String, Pair<Int, Int>>
): LazyListState {
    // A missing key starts the row at item 0, offset 0.
    val saved = sectionStates[key]
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = saved?.first ?: 0,
        initialFirstVisibleItemScrollOffset = saved?.second ?: 0,
    )
    // On disposal the row's position is stored, e.g. item 5 at offset 12 is saved as (5, 12) and
    // restored when a row with the same key composes again.
    DisposableEffect(key) {
        onDispose {
            sectionStates[key] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }
    }
    return state
}
