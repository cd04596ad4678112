/*
 * Builds a TV search screen with an on-screen keyboard column on the left and a results pane on
 * the right. The keyboard column animates between 240dp and zero width. The typed query lives in
 * local state and is forwarded to SearchViewModel whenever it changes. Results, filters, the
 * selected index and the saved scroll position come back from the view model. Moving focus into
 * the results hides the keyboard, and pressing left from the first grid column or the first filter
 * chip shows it again and bumps a refresh counter that rebuilds it. Voice input fills the query
 * from the system speech recognizer.
 */
package app.keyboard

import android.content.Intent
import android.speech.RecognizerIntent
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import app.input.LocalInputState
import app.search.SearchFilters
import app.search.copy
import app.search.playlistUrl
import app.search.searchTimeMs
import app.search.type
import androidx.activity.compose.BackHandler as BackPressHandler
import app.playlist.displayName
import app.search.ContentType
import app.search.SearchResult
import app.search.SearchViewModel
import androidx.compose.foundation.shape.RoundedCornerShape as SmoothCornerShape
import theme.AppColors as ColorValues
import app.theme2.LocalAppTheme as LocalColor
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.CardStyles
import app.ui.channels.ChannelCardContent
import com.evvatra.brariren.tv.R

/**
 * Renders one result as a TV Card in portrait shape: aspectRatio 0.6666667 is width over height,
 * so a 120dp-wide cell becomes 180dp tall. The theme accent color is handed to ChannelCardContent,
 * which draws the card's contents.
 */
@Composable
fun channelCard(
    item: SearchResult,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val accentColor = LocalColor.current
    val cornerShape = SmoothCornerShape(8.dp)
    val channel = item.channel
    val cardModifier = modifier.fillMaxWidth().aspectRatio(0.6666667f)
    // The 8dp rounded shape is passed as the card's base shape, from which its focused and pressed
    // shapes default.
    val cardShape = CardDefaults.shape(shape = cornerShape)
    val scale = CardStyles.cardScale()
    val border = CardStyles.cardBorder(cornerShape)

    Card(
        onClick = onClick,
        modifier = cardModifier,
        shape = cardShape,
        colors = CardDefaults.colors(containerColor = Color.Unspecified),
        scale = scale,
        border = border
    ) {
        ChannelCardContent(item, channel, accentColor)
    }
}

/**
 * onSearch runs after a result is clicked, onOpenPlaylistDetail runs each time isActive turns
 * true, and onNpScanClick is the back action while the keyboard is hidden.
 */
@Composable
fun SearchScreen(
    onSearch: (SearchResult) -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean,
    onOpenPlaylistDetail: () -> Unit,
    onNpScanClick: () -> Unit,
    onClickManageFolders: () -> Unit = {},
    viewModel: SearchViewModel = hiltViewModel()
) {
    val searchState by viewModel.state.collectAsState()
    val selectedIndex by viewModel.selectedIndexState.collectAsState()
    // The query is seeded once from the view model's saved query. After that this local copy is
    // the source, and it is pushed back through updateQuery.
    var query by remember { mutableStateOf(viewModel.queryState.value) }
    // The keyboard starts open only when there is no saved query, so returning with a query lands
    // on the results side.
    var keyboardVisible by remember { mutableStateOf(viewModel.queryState.value.isEmpty()) }
    // Every keyboard edit resets this to null, and keyboardKey then falls back to "a".
    var lastKey by remember { mutableStateOf<String?>(null) }
    // Incrementing this counter changes keyboardKey, which forces the keyboard to be rebuilt with
    // fresh focus.
    var keyboardRefresh by remember { mutableIntStateOf(0) }
    val context = LocalContext.current

    // Only the recognizer's first alternative is used. A cancelled result, missing data or an
    // empty string leaves the query unchanged.
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (!spoken.isNullOrEmpty()) {
            query = spoken
            viewModel.updateQuery(spoken)
        }
    }

    // This runs on first composition and on every new query value, so the seeded query is also
    // re-sent once on entry.
    LaunchedEffect(query) {
        viewModel.updateQuery(query)
    }
    // Clearing the query, for example by deleting its last character, forces the keyboard open so
    // the user is not left on an empty pane.
    LaunchedEffect(query) {
        if (query.isEmpty()) {
            keyboardVisible = true
        }
    }

    // One-shot flag read by the results effect below, which resets it to false after trying to
    // restore focus.
    var focusResults by remember { mutableStateOf(false) }
    // Only a transition to active does anything. With a non-empty query, it hides the keyboard and
    // asks the grid to refocus the saved selection.
    LaunchedEffect(isActive) {
        if (isActive) {
            onOpenPlaylistDetail()
            if (query.isNotEmpty()) {
                keyboardVisible = false
                focusResults = true
            }
        }
    }

    val inputState = LocalInputState.current
    // A connected hardware keyboard hides the on-screen one. A value of null or false counts as
    // not connected and shows it. The refresh bump rebuilds the keyboard either way.
    LaunchedEffect(inputState.isKeyboardConnected) {
        keyboardVisible = inputState.isKeyboardConnected != true
        keyboardRefresh++
    }

    // The back handler is enabled only while the keyboard is hidden. While the keyboard is shown,
    // back presses go to whatever handler sits below this one.
    BackPressHandler(!keyboardVisible) { onNpScanClick() }

    // Rebuilding the key resets the on-screen keyboard's focus
    val keyboardKey = remember(lastKey, keyboardRefresh) { (lastKey ?: "a") + "-" + keyboardRefresh }
    // The width animates between 240dp and 0dp over 250ms. The keyboard itself keeps a fixed 240dp
    // width, so clipToBounds makes it slide out of view instead of squeezing its keys.
    val keyboardWidth by animateDpAsState(
        targetValue = if (keyboardVisible) 240.dp else 0.dp,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "keyboardWidth"
    )

    Row(
        modifier = modifier.fillMaxSize().background(ColorValues.background)
    ) {
        Column(
            modifier = Modifier
                .width(keyboardWidth)
                .clipToBounds()
                .onFocusChanged { if (it.hasFocus) keyboardVisible = true }
        ) {
            // The arguments are the current text, a change callback, a voice callback, the
            // modifier and the rebuild key.
            Keyboard(
                query,
                { newQuery ->
                    query = newQuery
                    lastKey = null
                },
                {
                    // The intent asks for free-form speech. The resolveActivity check keeps
                    // devices without a recognizer from throwing ActivityNotFoundException; on
                    // those devices, pressing voice does nothing.
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        voiceLauncher.launch(intent)
                    }
                },
                Modifier.width(240.dp).weight(1f),
                keyboardKey
            )

            // The result count appears under the keyboard. Timing is appended only when
            // searchTimeMs is positive: 24 results taking 130ms show "24 results in 130ms", and
            // with a time of 0 they show "24 results".
            if (searchState.results.isNotEmpty()) {
                Text(
                    text = if (searchState.searchTimeMs > 0L) {
                        "${searchState.results.size} results in ${searchState.searchTimeMs}ms"
                    } else {
                        "${searchState.results.size} results"
                    },
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                    color = ColorValues.textSecondary.copy(alpha = 0.4f),
                    fontSize = 11.sp
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 16.dp, top = 12.dp, end = 58.dp, bottom = 12.dp)
                .onFocusEvent { if (it.hasFocus && query.isNotEmpty()) keyboardVisible = false }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(44.dp).padding(bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    modifier = Modifier.size(18.dp),
                    tint = ColorValues.textSecondary
                )
                Spacer(Modifier.width(8.dp))
                // The placeholder string is shown dimmed while the query is empty; otherwise the
                // query is shown on one line.
                Text(
                    text = if (query.isEmpty()) stringResource(R.string.feat_search_placeholder) else query,
                    modifier = Modifier.weight(1f),
                    color = if (query.isEmpty()) ColorValues.textSecondary.copy(alpha = 0.5f) else ColorValues.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )

                // Filter chips appear only at two or more characters, the same threshold below
                // which no search results are shown.
                if (query.length >= 2) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // "All" clears the type filter (null type). As the leftmost chip, it also
                        // reopens the keyboard on a left press, returning true to consume the
                        // event so focus does not move elsewhere.
                        FilterChip(
                            text = stringResource(R.string.feat_search_filter_all),
                            selected = searchState.filters.type == null,
                            onClick = { viewModel.updateFilters(searchState.filters.copy(type = null)) },
                            modifier = Modifier.onKeyEvent { event ->
                                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                    keyboardVisible = true
                                    keyboardRefresh++
                                    true
                                } else {
                                    false
                                }
                            }
                        )
                        // Each type chip copies the current filters and replaces only the type, so
                        // other filter fields carry over.
                        FilterChip(
                            text = stringResource(R.string.feat_search_filter_movies),
                            selected = searchState.filters.type == ContentType.MOVIE,
                            onClick = { viewModel.updateFilters(searchState.filters.copy(type = ContentType.MOVIE)) }
                        )
                        FilterChip(
                            text = stringResource(R.string.feat_search_filter_shows),
                            selected = searchState.filters.type == ContentType.SHOW,
                            onClick = { viewModel.updateFilters(searchState.filters.copy(type = ContentType.SHOW)) }
                        )
                        FilterChip(
                            text = stringResource(R.string.feat_search_filter_live),
                            selected = searchState.filters.type == ContentType.LIVE,
                            onClick = { viewModel.updateFilters(searchState.filters.copy(type = ContentType.LIVE)) }
                        )
                    }
                }
            }

            // A 1dp divider separates the query bar from the content area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.White.copy(alpha = 0.08f))
            )
            Spacer(Modifier.height(6.dp))

            // The branches are checked in order: empty, shorter than two characters, searching, no
            // results, grid. A one-character query therefore shows the hint even while the view
            // model is searching.
            if (query.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                            modifier = Modifier.size(120.dp),
                            tint = ColorValues.textSecondary.copy(alpha = 0.5f)
                        )
                        Text(
                            text = stringResource(R.string.feat_search_empty_prompt),
                            color = ColorValues.textPrimary,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = stringResource(R.string.feat_search_empty_hint),
                            color = ColorValues.textSecondary,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            } else if (query.length < 2) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.feat_search_min_chars),
                        color = ColorValues.textSecondary,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else if (searchState.isSearching) {
                // While a search runs, a shimmering 4-column grid stands in for the results.
                shimmerPlaceholder()
            } else if (searchState.results.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.feat_search_no_results),
                            color = ColorValues.textPrimary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = stringResource(R.string.feat_search_try_different),
                            color = ColorValues.textSecondary,
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            } else {
                // Maps each playlist URL to its display name, recomputed only when the playlist
                // list changes. If two playlists share a URL, associate keeps the later one.
                val playlistNames = remember(searchState.playlists) {
                    searchState.playlists.associate { playlist -> playlist.url to playlist.displayName() }
                }
                // The grid starts at the scroll index and offset saved in the view model, so it
                // reopens where it was left.
                val gridState = rememberLazyGridState(viewModel.scrollIndex, viewModel.scrollOffset)
                // Saves the scroll position when this branch leaves composition, for example when
                // a new query switches to the shimmer or the screen is removed.
                DisposableEffect(Unit) {
                    onDispose {
                        viewModel.saveScrollPosition(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
                    }
                }

                // Requesters are keyed by result index and created lazily as grid items compose.
                // An index whose item never composed has no entry, so the focus request below is
                // skipped for it.
                val focusRequesters = remember { LinkedHashMap<Int, FocusRequester>() }
                // Scrolling first brings the target item into the layout before focus is
                // requested. An out-of-range index skips both steps, and the flag is cleared in
                // every case so this fires once per request.
                LaunchedEffect(focusResults, selectedIndex) {
                    if (focusResults) {
                        if (selectedIndex in searchState.results.indices) {
                            gridState.scrollToItem(selectedIndex)
                            focusRequesters[selectedIndex]?.requestFocus()
                        }
                        focusResults = false
                    }
                }

                // Reports the visible window to the view model after a scroll, a change in visible
                // count or a new results list. For example, it sends first index 8, 12 visible
                // items and 40 results.
                LaunchedEffect(
                    gridState.firstVisibleItemIndex,
                    gridState.layoutInfo.visibleItemsInfo.size,
                    searchState.results
                ) {
                    viewModel.onVisibleRangeChanged(
                        gridState.firstVisibleItemIndex,
                        gridState.layoutInfo.visibleItemsInfo.size,
                        searchState.results.size
                    )
                }

                // The grid has four fixed columns, so index % 4 == 0 picks the first column:
                // indices 0, 4, 8 and so on.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 4.dp, top = 12.dp, end = 4.dp, bottom = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    itemsIndexed(searchState.results) { index, result ->
                        val requester = focusRequesters.getOrPut(index) { FocusRequester() }
                        // The click records the selection in the view model before calling
                        // onSearch, so selectedIndex is available for refocusing when the screen
                        // becomes active again.
                        channelCard(
                            item = result,
                            label = playlistNames[result.playlistUrl].orEmpty(),
                            onClick = {
                                viewModel.selectResult(index)
                                onSearch(result)
                            },
                            modifier = Modifier
                                .focusRequester(requester)
                                .onKeyEvent { event ->
                                    // Moving left from the first column brings the keyboard back
                                    if (index % 4 == 0 && event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                        // Index 5 sits in column 1, so a left press there returns
                                        // false and moves focus normally. Index 4 consumes the
                                        // press and reopens the keyboard.
                                        keyboardVisible = true
                                        keyboardRefresh++
                                        true
                                    } else {
                                        false
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws 12 placeholder tiles, three rows of four, matching the result grid's columns, padding and
 * card aspect ratio. The offset runs linearly from 0 to 1000 every 1200ms and restarts, moving a
 * 200-pixel highlight band across each tile.
 */
@Composable
fun shimmerPlaceholder() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmer"
    )
    val colors = listOf(
        ColorValues.surface,
        ColorValues.surface.copy(alpha = 0.5f),
        ColorValues.surface
    )
    // The band spans from offset-200 to offset in pixels. At offset 600, the gradient runs from
    // x=400 to x=600. Outside that span, the default clamp tile mode extends the end colors, so
    // the rest of each tile is plain surface color.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(offset - 200f, 0f),
        end = Offset(offset, 0f)
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 4.dp, top = 12.dp, end = 4.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(12) {
            // Each tile draws the shared brush in its own local coordinates, so the band sits at
            // the same x position in every tile.
            Box(
                modifier = Modifier
                    .aspectRatio(0.6666667f)
                    .background(brush, RoundedCornerShape(8.dp))
            )
        }
    }
}

/**
 * Shows a selected chip in the primary style and an unselected one in the secondary style. The
 * selected flag is also passed as TvButton's requestFocus.
 */
@Composable
fun FilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val style = if (selected) ButtonStyle.Primary else ButtonStyle.Secondary
    // The Int argument is a percentage of the shorter side: with the 40dp height set below, a 20
    // percent corner gives an 8dp radius.
    val shape = RoundedCornerShape(20)
    TvButton(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        style = style,
        text = text,
        shape = shape,
        requestFocus = selected
    )
}
