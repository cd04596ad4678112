/*
 * Builds a TV search screen with a collapsible on-screen keyboard column beside a results area.
 * The results area switches between a prompt, a minimum-length hint, a shimmer placeholder grid, a
 * no-results panel and a four-column grid of channel cards. The typed query lives in local Compose
 * state and is forwarded to SearchViewModel, which owns the search state, focused index, scroll
 * position and content-type filter. Focus drives keyboard visibility: entering the keyboard column
 * opens it, and entering the results column with a non-empty query closes it. Pressing Left from
 * the first chip or the first grid column reopens it and bumps a counter that returns focus to the
 * keyboard.
 */
package app.ui.search

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import app.ui.channels.ButtonStyle
import app.ui.channels.LoadState
import app.ui.channels.StatusPanel
import app.ui.channels.TvButton
import app.ui.channels.TvComponentDefaults
import app.theme2.AppColors
import app.theme2.LocalAccentColor
import app.ui.compose.ChannelCardContent
import app.player.LocalInputModeState
import app.search.ContentType
import app.search.SearchResult
import app.search.SearchViewModel
import app.home3.shimmerPlaceholderItems
import sb.CardCornerShape
import app.util.playlistDisplayName

/**
 * Channel result card.
 */
@Composable
fun ChannelCard(result: SearchResult, playlistName: String, onClick: () -> Unit, modifier: Modifier) {
    val accentColor = LocalAccentColor.current
    // The same shape feeds both the card's clip shape and its focus border, so the border follows
    // the card outline.
    val cornerShape = CardCornerShape(8f, 60f, 8f, 60f, 8f, 60f, 8f, 60f)
    val channel = result.channel
    val cardShape = CardDefaults.shape(shape = cornerShape)
    val cardScale = TvComponentDefaults.cardScale()
    val cardBorder = TvComponentDefaults.cardBorder(cornerShape)
    // An aspect ratio of 0.6666667 (width / height = 2 / 3) makes each card taller than it is
    // wide, while its width fills the grid cell it is placed in.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(1f).aspectRatio(0.6666667f),
        shape = cardShape,
        colors = CardDefaults.colors(containerColor = Color.Transparent),
        scale = cardScale,
        border = cardBorder,
    ) {
        // The content receives both the full search result and its channel, and is tinted with the
        // accent color read from the composition local.
        ChannelCardContent(result, channel, accentColor)
    }
}

/**
 * Search screen — on-screen keyboard on the left, content type chips and results on the right.
 */
@Composable
fun SearchScreen(
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onShown: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit = {},
    viewModel: SearchViewModel = hiltViewModel(),
) {
    // Collecting these flows makes the screen recompose whenever the view model publishes new
    // search state or a new focused index.
    val searchState by viewModel.searchState.collectAsState()
    val focusedIndex by viewModel.focusedIndex.collectAsState()
    // The query is seeded once from the view model and then edited locally by key presses and
    // voice input. Because it is remembered, recomposition does not reset it to the view model's
    // value.
    var query by remember { mutableStateOf(viewModel.query.value) }
    // The keyboard starts open only when there is no restored query, so returning to an existing
    // search shows results first.
    var keyboardVisible by remember { mutableStateOf(viewModel.query.value.isEmpty()) }
    // Stays null until the first key press, which makes the keyboard focus key fall back to "a".
    var lastKey by remember { mutableStateOf<String?>(null) }
    // Incremented whenever keyboard focus must be re-established. Changing it changes the key
    // passed to SearchKeyboard even when the last pressed key is unchanged, e.g. "k-3" becomes
    // "k-4".
    var keyboardFocusKey by remember { mutableIntStateOf(0) }
    val context = LocalContext.current

    // Only the first recognition candidate is used. A cancelled or empty result leaves the query
    // untouched.
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (!spoken.isNullOrEmpty()) {
            query = spoken
            viewModel.onQueryChange(spoken)
        }
    }

    // Restarts on every query change, including the initial seeded value, and forwards the text to
    // the view model so each key press triggers a new search request.
    LaunchedEffect(query) {
        viewModel.onQueryChange(query)
    }
    LaunchedEffect(query) {
        // Whenever the query is cleared, the keyboard is reopened.
        if (query.isEmpty()) keyboardVisible = true
    }

    // Set when the screen becomes visible so the grid can restore the focused result
    var restoreFocus by remember { mutableStateOf(false) }
    // Runs on every change of isVisible but acts only when the screen becomes visible. It notifies
    // the caller, recomputes keyboard visibility from the current query, and arms restoreFocus so
    // the results grid scrolls to and focuses the remembered result.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            onShown()
            keyboardVisible = query.isEmpty()
            restoreFocus = true
        }
    }

    val inputState = LocalInputModeState.current
    LaunchedEffect(inputState.isActive) {
        // When inputState.isActive turns true while the keyboard is open, the counter is bumped so
        // focus returns to the keyboard.
        if (inputState.isActive && keyboardVisible) keyboardFocusKey++
    }

    // Back is intercepted here only while the keyboard is hidden. While it is open, the press goes
    // to other back handlers.
    BackHandler(enabled = !keyboardVisible) {
        onBack()
    }

    // Changing this key moves the keyboard focus back to the last pressed key
    val keyboardKey = remember(lastKey, keyboardFocusKey) {
        (lastKey ?: "a") + "-" + keyboardFocusKey
    }
    // The column width animates between 240 dp and 0 over 250 ms. The keyboard inside keeps a
    // fixed 240 dp width and the column clips it, so it slides out of view instead of reflowing.
    val keyboardWidth by animateDpAsState(
        targetValue = if (keyboardVisible) 240.dp else 0.dp,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "keyboardWidth",
    )

    Row(modifier = modifier.fillMaxSize().background(AppColors.background, RectangleShape)) {
        // Any focus arriving inside this column, for example by D-pad navigation, reopens the
        // keyboard.
        Column(
            modifier = Modifier
                .width(keyboardWidth)
                .clipToBounds()
                .onFocusChanged { if (it.hasFocus) keyboardVisible = true }
        ) {
            // Each key string is appended to the query and remembered as the key to refocus. Voice
            // search launches only when some activity can handle the recognition intent; otherwise
            // the press does nothing.
            SearchKeyboard(
                query = query,
                onKeyPress = { key ->
                    lastKey = key
                    query += key
                },
                onVoiceSearch = {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        voiceLauncher.launch(intent)
                    }
                },
                modifier = Modifier.width(240.dp).weight(1f),
                focusKey = keyboardKey,
            )

            // Results header (count + duration)
            if (searchState.results.isNotEmpty()) {
                // With a positive duration, the label uses the string resource, e.g. 12 results in
                // 340 ms are passed as 12 and "340". Otherwise only the count is shown. The label
                // sits in the keyboard column, so it is clipped away along with the keyboard.
                val resultsLabel = if (searchState.searchDurationMs > 0L) {
                    stringResource(
                        R.string.ui_search_results_time,
                        searchState.results.size,
                        searchState.searchDurationMs.toString()
                    )
                } else {
                    "${searchState.results.size} results"
                }
                Text(
                    text = resultsLabel,
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                    color = AppColors.textSecondary.copy(alpha = 0.4f),
                    fontSize = 14.sp,
                )
            }
        }

        // Focus inside the results column hides the keyboard only when there is a query. With an
        // empty query the keyboard stays open.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 16.dp, top = 12.dp, end = 58.dp, bottom = 12.dp)
                .onFocusEvent { if (it.hasFocus && query.isNotEmpty()) keyboardVisible = false }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(44.dp).padding(bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.textMuted,
                )
                Spacer(Modifier.width(8.dp))
                // Shows the placeholder in muted color until something is typed, then shows the
                // query on one line.
                Text(
                    text = if (query.isEmpty()) stringResource(R.string.feat_search_placeholder) else query,
                    modifier = Modifier.weight(1f),
                    color = if (query.isNotEmpty()) AppColors.textPrimary else AppColors.textMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )

                // Content type chips (only when actively searching)
                if (query.length >= 2) {
                    // Chips appear from two characters on, the same threshold at which results
                    // replace the hint below. The selected chip is the one whose type equals the
                    // filter's contentType, with null meaning All.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Only the All chip, the leftmost one, handles Left. On key-down it
                        // reopens the keyboard, bumps the focus counter and returns true so the
                        // event is consumed. Other keys and other chips return false and keep
                        // normal focus movement.
                        FilterChip(
                            label = stringResource(R.string.feat_search_filter_all),
                            selected = searchState.filter.contentType == null,
                            onClick = { viewModel.setContentType(null) },
                            modifier = Modifier.onPreviewKeyEvent { event ->
                                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                    keyboardVisible = true
                                    keyboardFocusKey++
                                    true
                                } else {
                                    false
                                }
                            },
                        )
                        FilterChip(
                            label = stringResource(R.string.feat_search_filter_movies),
                            selected = searchState.filter.contentType == ContentType.MOVIE,
                            onClick = { viewModel.setContentType(ContentType.MOVIE) },
                        )
                        FilterChip(
                            label = stringResource(R.string.feat_search_filter_shows),
                            selected = searchState.filter.contentType == ContentType.SHOW,
                            onClick = { viewModel.setContentType(ContentType.SHOW) },
                        )
                        FilterChip(
                            label = stringResource(R.string.feat_search_filter_live),
                            selected = searchState.filter.contentType == ContentType.LIVE,
                            onClick = { viewModel.setContentType(ContentType.LIVE) },
                        )
                    }
                }
            }

            // A thin divider separates the query row from the results area.
            Box(Modifier.fillMaxWidth().height(1.5.dp).background(AppColors.divider))
            Spacer(Modifier.height(6.dp))

            // Branch order matters. An empty query is checked before the length hint, and
            // isSearching is checked before empty results, so a running search shows the shimmer
            // grid rather than "no results".
            when {
                query.isEmpty() -> {
                    StatusPanel(
                        state = LoadState.Empty,
                        title = stringResource(R.string.feat_search_empty_prompt),
                        message = stringResource(R.string.feat_search_empty_hint),
                        icon = Icons.Default.Search,
                    )
                }

                // A one-character query shows the minimum-length hint and no chips.
                query.length < 2 -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.feat_search_min_chars),
                            color = AppColors.textSecondary,
                            fontSize = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                searchState.isSearching -> {
                    SearchShimmerGrid()
                }

                searchState.results.isEmpty() -> {
                    StatusPanel(
                        state = LoadState.Empty,
                        title = stringResource(R.string.feat_search_no_results),
                        message = stringResource(R.string.feat_search_try_different),
                    )
                }

                else -> {
                    // Maps each playlist URL to its display name, recomputed only when the
                    // playlist list changes. A result whose URL is not in the map gets an empty
                    // name through orEmpty().
                    val playlistNames = remember(searchState.playlists) {
                        searchState.playlists.associate { it.url to playlistDisplayName(it) }
                    }
                    // The grid starts at the scroll position saved in the view model. The dispose
                    // callback below writes the current position back whenever this branch leaves
                    // composition, e.g. when a new search shows the shimmer grid.
                    val gridState = rememberLazyGridState(viewModel.scrollIndex, viewModel.scrollOffset)
                    DisposableEffect(Unit) {
                        onDispose {
                            viewModel.saveScrollPosition(
                                gridState.firstVisibleItemIndex,
                                gridState.firstVisibleItemScrollOffset
                            )
                        }
                    }
                    // Holds one FocusRequester per result index, created lazily when an item is
                    // first composed. Only items that have been laid out have an entry.
                    val focusRequesters = remember { LinkedHashMap<Int, FocusRequester>() }
                    // Acts only while restoreFocus is armed and the index is valid for the current
                    // results. It scrolls first so the target item gets composed, then requests
                    // focus if that item has a requester, and finally disarms the flag. An
                    // out-of-range index leaves the flag armed until focusedIndex changes.
                    LaunchedEffect(restoreFocus, focusedIndex) {
                        if (restoreFocus && focusedIndex in searchState.results.indices) {
                            gridState.scrollToItem(focusedIndex)
                            focusRequesters[focusedIndex]?.requestFocus()
                            restoreFocus = false
                        }
                    }
                    // Reports the visible window to the view model whenever scrolling, the number
                    // of visible items or the results change. For example, scrolling so item 8 is
                    // first with 12 items on screen calls onVisibleRangeChanged(8, 12). Nothing is
                    // reported for an empty list.
                    LaunchedEffect(
                        gridState.firstVisibleItemIndex,
                        gridState.layoutInfo.visibleItemsInfo.size,
                        searchState.results
                    ) {
                        if (searchState.results.isNotEmpty()) {
                            viewModel.onVisibleRangeChanged(
                                gridState.firstVisibleItemIndex,
                                gridState.layoutInfo.visibleItemsInfo.size
                            )
                        }
                    }
                    // The column count of 4 must match the index % 4 check in the key handler
                    // below.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier.fillMaxSize(),
                        state = gridState,
                        contentPadding = PaddingValues(start = 4.dp, top = 12.dp, end = 4.dp, bottom = 48.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The click stores the index before navigating away. When the screen
                        // becomes visible again, the restore effect above can then scroll to and
                        // focus the same card.
                        itemsIndexed(searchState.results) { index, result ->
                            val focusRequester = focusRequesters.getOrPut(index) { FocusRequester() }
                            ChannelCard(
                                result = result,
                                playlistName = playlistNames[result.channel.playlistUrl].orEmpty(),
                                onClick = {
                                    viewModel.setFocusedIndex(index)
                                    onChannelClick(result.channel)
                                },
                                modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .onPreviewKeyEvent { event ->
                                        // Moving left from the first column brings the keyboard back
                                        if (index % 4 == 0 && event.type == KeyEventType.KeyDown &&
                                            event.key == Key.DirectionLeft
                                        ) {
                                            // Indices 0, 4, 8, … are first-column cells in a
                                            // four-column grid. The handler consumes only key-down
                                            // Left there, so other directions and the release
                                            // event keep default focus handling.
                                            keyboardVisible = true
                                            keyboardFocusKey++
                                            true
                                        } else {
                                            false
                                        }
                                    },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 1200 ms linear infinite transition moves an offset from 0 to 1000 and then restarts. The brush
 * is rebuilt from it on each frame and handed to the placeholder items, which produces a sweeping
 * highlight while a search runs.
 */
@Composable
fun SearchShimmerGrid() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val shimmerOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmer",
    )
    val baseColor = AppColors.surface
    // The gradient spans a 200-pixel window ending at the offset, with a half-alpha band in the
    // middle. For example, at offset 600 it runs from x = 400 to x = 600 and repeats the base
    // color outside that window.
    val brush = Brush.linearGradient(
        colors = listOf(baseColor, baseColor.copy(alpha = 0.5f), baseColor),
        start = Offset(shimmerOffset - 200f, 0f),
        end = Offset(shimmerOffset, 0f),
    )
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 4.dp, top = 12.dp, end = 4.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        shimmerPlaceholderItems(brush)
    }
}

/**
 * A selected chip uses the Primary style and also passes selected = true. Unselected chips use
 * Secondary. RoundedCornerShape(20) rounds each corner by 20 percent of the chip size.
 */
@Composable
fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TvButton(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        style = if (selected) ButtonStyle.Primary else ButtonStyle.Secondary,
        text = label,
        shape = RoundedCornerShape(20),
        selected = selected,
    )
}
