/*
 * Builds the live TV guide screen: a category sidebar that slides open beside a programme info
 * panel, a time ruler and the channel and programme grid, plus a dialog of actions for one
 * channel. ChannelsScreen reads its data from LiveTvViewModel state flows, picks the channel list
 * to show from the selected category, and asks the view model to load programmes for the rows now
 * on screen. Sidebar visibility lives in the view model and is passed on to the caller through
 * onSelect. Focus moves between the sidebar and the grid go through one shared pending job, so
 * only the latest request runs. Scroll positions are restored from the view model when the screen
 * appears and saved back when it leaves composition.
 */
package app.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import app.epg.EpgContent
import app.epg.EpgTimeline
import app.epg.ProgrammeInfoPanel
import app.ui.CardStyles
import app.ui.LocalCategoryFocusRequest
import app.ui.theme.LocalAccentColor
import app.ui.theme.ScreenBackground
import app.ui.theme.ShimmerBase
import app.ui.theme.TextSecondary
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Width of one minute on the programme timeline. */
val DpPerMinute = 4.dp

/**
 * Vertical sidebar of category cards: "All" first, then "Favorites" only when hasFavorites is
 * true, then one card per entry in channels. The shared focusRequester goes only on the card that
 * matches selectedCategory, so a request on it lands on the current selection. Clicking a card
 * calls onChannelSelect, and focusing it calls onFavoriteSelect with the same category string.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChannelList(
    channels: List<String>,
    selectedCategory: String?,
    hasFavorites: Boolean,
    onChannelSelect: (String) -> Unit,
    onFavoriteSelect: (String) -> Unit,
    onWatch: () -> Unit,
    enabled: Boolean,
    listState: LazyListState,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    if (selectedCategory != "ALL" && selectedCategory != null && selectedCategory != "FAVORITES") {
        channels.indexOf(selectedCategory)
    }
    val allFocusRequester = remember { FocusRequester() }
    val favoritesFocusRequester = remember { FocusRequester() }
    val firstCategoryFocusRequester = remember { FocusRequester() }
    var hasFocus by remember { mutableStateOf(false) }

    // Move focus to the selected entry whenever the list gains focus
    LaunchedEffect(hasFocus) {
        // The effect is keyed on hasFocus, so it reruns only when focus enters or leaves the list,
        // and it acts only on entry. If no card carries focusRequester, for example when
        // selectedCategory is null, the request fails and runCatching drops the failure.
        if (hasFocus) {
            runCatching { focusRequester.requestFocus() }
        }
    }

    val focusManager = LocalFocusManager.current

    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFF0A0A0A), RectangleShape)
            .border(1.dp, Color(0xFF2A2A2A), RectangleShape)
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .onFocusChanged { hasFocus = it.hasFocus }
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                    // Returns moveFocus's result, so the Right key is consumed only when focus
                    // actually moved out of the list. Any other key or key-up returns false and
                    // carries on to other handlers.
                    focusManager.moveFocus(FocusDirection.Right)
                } else false
            }
            .focusProperties {
                // Runs whenever focus leaves the list in any direction: onWatch is called first,
                // and returning FocusRequester.Default lets the normal focus search choose the
                // target.
                exit = {
                    onWatch()
                    FocusRequester.Default
                }
            },
        state = listState,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The "All" card always comes first and sends the fixed key "ALL" rather than its display
        // text.
        item {
            CategoryCard(
                name = "All",
                selected = selectedCategory == "ALL",
                onClick = { onChannelSelect("ALL") },
                onFocus = { onFavoriteSelect("ALL") },
                modifier = Modifier.focusRequester(
                    if (selectedCategory == "ALL") focusRequester else allFocusRequester
                )
            )
        }
        // Without favorites the Favorites card is not emitted at all, so nothing can focus or
        // select "FAVORITES" from here.
        if (hasFavorites) {
            item {
                CategoryCard(
                    name = "Favorites",
                    selected = selectedCategory == "FAVORITES",
                    onClick = { onChannelSelect("FAVORITES") },
                    onFocus = { onFavoriteSelect("FAVORITES") },
                    modifier = Modifier.focusRequester(
                        if (selectedCategory == "FAVORITES") focusRequester else favoritesFocusRequester
                    )
                )
            }
        }
        // Category cards follow the fixed entries, so their list indices are offset by one or two
        // from their indices in channels.
        itemsIndexed(channels) { index, category ->
            val ownRequester = if (index == 0) firstCategoryFocusRequester else null
            CategoryCard(
                name = category,
                selected = selectedCategory == category,
                onClick = { onChannelSelect(category) },
                onFocus = { onFavoriteSelect(category) },
                modifier = when {
                    // The selected category takes the shared requester ahead of the first-card
                    // requester, so the first card loses its own requester while it is the
                    // selection.
                    selectedCategory == category -> Modifier.focusRequester(focusRequester)
                    ownRequester != null -> Modifier.focusRequester(ownRequester)
                    else -> Modifier
                }
            )
        }
    }
}

/**
 * One clickable, fixed-height row of the sidebar. Its look depends on both selected and focus
 * state: focus overrides the selected colours. Gaining focus, not clicking, triggers onFocus.
 */
@Composable
fun CategoryCard(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    onFocus: () -> Unit,
    modifier: Modifier
) {
    // The focus listener sits after the caller's modifier, so a focusRequester passed in and this
    // callback both apply to the same Surface.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .onFocusChanged { if (it.isFocused) onFocus() },
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(6.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF222222) else Color.Transparent,
            contentColor = Color(if (selected) 0xFFDDDDDD else 0xFF888888),
            focusedContainerColor = Color(0xFF333333),
            focusedContentColor = Color.White,
            pressedContainerColor = Color(0xFF222222)
        ),
        scale = CardStyles.scale(),
        border = CardStyles.border(RoundedCornerShape(6.dp))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Long names are cut to one line so every card keeps its 36 dp height.
            Text(
                text = name,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}

/**
 * Modal dialog for one channel, titled with name and offering Watch, a favorite toggle whose label
 * follows selected, and Cancel. Watch calls onClick, the toggle calls onFocus, and Cancel or
 * dismissing the dialog calls onAction.
 */
@Composable
fun CategoryTab(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    onFocus: () -> Unit,
    onAction: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Starts locked so that a click arriving before the opening effect has run is ignored by the
    // Watch and favorite buttons.
    var inputLocked by remember { mutableStateOf(true) }

    // Puts focus on Watch when the dialog opens, then unlocks input. The unlock sits after the
    // request, so the lock lasts at least until that request has been made.
    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
        inputLocked = false
    }

    // Back or an outside tap dismisses through onAction, the same path as the Cancel button.
    Dialog(onDismissRequest = onAction) {
        Column(
            modifier = Modifier
                .background(ScreenBackground, RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = name, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            // The guard reads inputLocked when the click happens, not when the lambda is built, so
            // the click works once the opening effect has cleared the lock.
            Surface(
                onClick = { if (!inputLocked) onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
            ) {
                Text(text = "Watch", modifier = Modifier.padding(12.dp))
            }
            Surface(
                onClick = { if (!inputLocked) onFocus() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = if (selected) "Remove from favorites" else "Add to favorites",
                    modifier = Modifier.padding(12.dp)
                )
            }
            // Cancel is not gated by inputLocked and can close the dialog at once.
            Surface(
                onClick = onAction,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Cancel", modifier = Modifier.padding(12.dp))
            }
        }
    }
}

/**
 * Full guide screen. onBack receives a channel id when the user chooses to watch it, onSelect(true
 * or false) reports the sidebar opening or closing, and onAction is called for back presses the
 * screen does not handle itself and when focus leaves the sidebar. The composable's state is split
 * between the view model, which survives leaving this screen, and remembered local state such as
 * the options flag and the dialog channel id.
 */
@Composable
fun ChannelsScreen(
    onBack: (Int) -> Unit,
    onSelect: (Boolean) -> Unit,
    onAction: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    focused: Boolean,
    onFavorite: () -> Unit,
    onCategory: () -> Unit = {},
    onKey: () -> Unit = {},
    viewModel: LiveTvViewModel = viewModel()
) {
    // Every flow below is collected as Compose state, so any emission recomposes the screen.
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val dataVersion by viewModel.dataVersion.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    val categoryChannels by viewModel.categoryChannels.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val timeWindow by viewModel.timeWindow.collectAsState()
    val programmes by viewModel.programmes.collectAsState()
    val loadedChannelIds by viewModel.loadedChannelIds.collectAsState()
    val focusedChannel by viewModel.focusedChannel.collectAsState()
    val focusedProgramme by viewModel.focusedProgramme.collectAsState()
    val epgSource by viewModel.epgSource.collectAsState()
    val epgStatus by viewModel.epgStatus.collectAsState()
    val showDetails by viewModel.showDetails.collectAsState()
    val isEpgLoading by viewModel.isEpgLoading.collectAsState()
    val timelineOffset by viewModel.timelineOffset.collectAsState()
    val use24HourClock by viewModel.use24HourClock.collectAsState()
    val isSidebarVisible by viewModel.isSidebarVisible.collectAsState()

    // Options flag set by the grid. Back clears it before doing anything else.
    var showOptions by remember { mutableStateOf(false) }
    // Holds the current channel-focus lambda so the BackHandler, built once, can always call the
    // version from the latest composition.
    val closeOverlayAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Back is handled in priority order: close options, else hide the sidebar and send focus back
    // to the grid, else pass the press to onAction.
    BackHandler(enabled = true) {
        if (showOptions) {
            showOptions = false
        } else if (isSidebarVisible) {
            viewModel.setSidebarVisible(false)
            onSelect(false)
            // Runs the stored action, which moves focus to the channel grid.
            closeOverlayAction.value?.invoke()
        } else {
            onAction()
        }
    }

    // Keyed on Unit, so the view model is told only once per entry into composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()
    }

    val density = LocalDensity.current
    // A saved offset of 0 means there is no saved position, and the timeline then opens at the
    // current time. For example, with the window starting 90 minutes ago and a density of 2, 4 dp
    // is 8 px per minute, giving 8 × 90 = 720 px.
    var initialScroll = viewModel.savedHorizontalScroll
    if (initialScroll == 0) {
        // Start the timeline at the current time
        val minutesSinceStart = (System.currentTimeMillis() - timeWindow.startTime) / 60000f
        initialScroll = (with(density) { DpPerMinute.toPx() } * minutesSinceStart).toInt()
    }
    val horizontalScroll = rememberScrollState(initialScroll)
    // The vertical grid position is restored from the index and offset the view model kept from an
    // earlier visit.
    val listState = rememberLazyListState(viewModel.savedListIndex, viewModel.savedListOffset)

    var dialogChannelId by remember { mutableStateOf<Int?>(null) }
    // Recomputed only when the favorites list changes, giving constant-time membership checks for
    // the dialog.
    val favoriteIds = remember(favoriteChannels) { favoriteChannels.map { it.id }.toSet() }
    val sidebarExpanded by viewModel.isSidebarVisible.collectAsState()
    val categoryFocusRequester = remember { FocusRequester() }
    val channelFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Keeps at most one running category preview job, keyed by category. See onFavoriteSelect
    // below.
    val categoryFocusJobs = remember { mutableMapOf<String, Job>() }
    val categoryListState = rememberLazyListState()

    // Saving on dispose is what lets the next entry restore both scroll positions through the
    // saved values read above.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollState(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                horizontalScroll.value
            )
        }
    }

    var screenHasFocus by remember { mutableStateOf(false) }

    // Each time the screen becomes focused, the sidebar is closed, the caller is told, onFavorite
    // runs, and focus goes to the channel grid. When focused turns false, nothing happens.
    LaunchedEffect(focused) {
        if (focused) {
            viewModel.setSidebarVisible(false)
            onSelect(false)
            onFavorite()
            runCatching { channelFocusRequester.requestFocus() }
        }
    }

    // The constant key means this collector starts once and stays active for the life of the
    // composition. Each channel focus event closes the sidebar on the caller's side and pulls
    // focus into the grid.
    LaunchedEffect(false) {
        viewModel.channelFocusEvents.collect {
            onKey()
            onSelect(false)
            runCatching { channelFocusRequester.requestFocus() }
        }
    }

    // Chooses "ALL" by default once categories arrive, but only while the screen is focused and
    // nothing has been selected yet.
    LaunchedEffect(categories) {
        if (focused && selectedCategory == null && categories.isNotEmpty()) {
            viewModel.selectCategory("ALL")
        }
    }

    val categoryFocusRequest = LocalCategoryFocusRequest.current
    // Reruns whenever a new request id arrives or the categories change. It opens the sidebar,
    // scrolls the category list to the top and focuses the selected category card. A null id or an
    // empty category list does nothing.
    LaunchedEffect(categoryFocusRequest.requestId, categories) {
        if (categoryFocusRequest.requestId != null && categories.isNotEmpty()) {
            viewModel.setSidebarVisible(true)
            onSelect(true)
            categoryListState.scrollToItem(0)
            runCatching { categoryFocusRequester.requestFocus() }
        }
    }

    val pendingScope = rememberCoroutineScope()
    val pendingFocusJob = remember { mutableStateOf<Job?>(null) }
    // Remembered once, so the same lambda is passed to the grid across recompositions. It cancels
    // any pending focus move before queuing a move into the sidebar.
    val focusCategories: () -> Unit = remember(pendingScope) {
        {
            pendingFocusJob.value?.cancel()
            pendingFocusJob.value = pendingScope.launch {
                runCatching { categoryFocusRequester.requestFocus() }
            }
        }
    }
    // Reassigned on every composition, so back presses always run the current channel focus move.
    closeOverlayAction.value = {
        pendingFocusJob.value?.cancel()
        pendingFocusJob.value = pendingScope.launch {
            runCatching { channelFocusRequester.requestFocus() }
        }
    }
    // Drops a queued focus move without starting a new one. It is used when focus leaves the
    // sidebar so a late request cannot pull focus back.
    val cancelPendingFocus: () -> Unit = remember { { pendingFocusJob.value?.cancel() } }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .onFocusChanged { screenHasFocus = it.hasFocus }
    ) {
        // Full-screen spinner only while nothing at all is known yet: still loading, with no
        // categories and no favorites.
        if (isLoading && categories.isEmpty() && favoriteChannels.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = LocalAccentColor.current,
                        strokeWidth = 4.dp
                    )
                    Text(
                        text = stringResource(R.string.ui_loading_channels),
                        color = TextSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else if (!isLoading && categories.isEmpty()) {
            // The empty message is made focusable so the screen still has a focus target when
            // there are no categories.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .focusable(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No channels available",
                    color = TextSecondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // A null selection falls back to the full channel list, the same as "ALL". Any other
            // category uses the per-category list the view model loaded.
            val displayedChannels: List<Channel> = when {
                selectedCategory == "ALL" -> channels
                selectedCategory == "FAVORITES" -> favoriteChannels
                selectedCategory != null -> categoryChannels
                else -> channels
            }

            // Runs when the data version changes. If the old first visible row is past the end of
            // the new list, the list jumps to the top. While no horizontal position is saved, the
            // timeline is brought back to the current time.
            LaunchedEffect(dataVersion) {
                if (listState.firstVisibleItemIndex >= displayedChannels.size) {
                    listState.scrollToItem(0)
                }
                if (displayedChannels.isNotEmpty() && viewModel.savedHorizontalScroll == 0) {
                    val minutesSinceStart = (System.currentTimeMillis() - timeWindow.startTime) / 60000f
                    horizontalScroll.scrollTo((with(density) { DpPerMinute.toPx() } * minutesSinceStart).toInt())
                }
            }

            // With nothing focused yet, the info panel previews the first displayed channel.
            val previewChannel = focusedChannel ?: displayedChannels.firstOrNull()
            // Recomputed only when the focused programme or the preview channel changes. Without a
            // focused programme it shows the first programme loaded for the preview channel, or
            // null if none is loaded.
            val previewProgramme by produceState(
                initialValue = focusedProgramme,
                focusedProgramme,
                previewChannel
            ) {
                value = focusedProgramme ?: previewChannel?.let { programmes[it.id]?.firstOrNull() }
            }

            // Loads programmes only for the rows on screen. For example, with the first visible
            // index at 20 and 8 visible items, channels 20 to 27 of the displayed list are
            // requested. It reruns when scrolling changes the first index or the visible count, or
            // when the list itself changes.
            LaunchedEffect(
                listState.firstVisibleItemIndex,
                listState.layoutInfo.visibleItemsInfo.size,
                displayedChannels
            ) {
                val visibleChannels = displayedChannels
                    .drop(listState.firstVisibleItemIndex)
                    .take(listState.layoutInfo.visibleItemsInfo.size)
                viewModel.loadProgrammesFor(visibleChannels)
            }

            // The sidebar slot animates between 0 and 180 dp over 250 ms, while ChannelList keeps
            // a fixed 180 dp width inside it, so the list slides in and is clipped rather than
            // squeezed.
            val sidebarWidth by animateDpAsState(
                targetValue = if (sidebarExpanded) 180.dp else 0.dp,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
                label = "catSidebar"
            )

            Row(modifier = Modifier.fillMaxSize()) {
                // canFocus follows the expanded flag, so directional moves from the grid cannot
                // land in the hidden sidebar.
                Box(
                    modifier = Modifier
                        .width(sidebarWidth)
                        .clipToBounds()
                        .focusProperties { canFocus = sidebarExpanded }
                ) {
                    // Choosing a category selects it, closes the sidebar and queues a focus move
                    // to the grid. Merely focusing a category cancels any earlier preview job and
                    // starts a preview of the newly focused one, so moving quickly through the
                    // list leaves only the last preview running.
                    ChannelList(
                        channels = categories,
                        selectedCategory = selectedCategory,
                        hasFavorites = favoriteChannels.isNotEmpty(),
                        onChannelSelect = { category ->
                            viewModel.selectCategory(category)
                            viewModel.setSidebarVisible(false)
                            onSelect(false)
                            pendingFocusJob.value?.cancel()
                            pendingFocusJob.value = pendingScope.launch {
                                runCatching { channelFocusRequester.requestFocus() }
                            }
                        },
                        onFavoriteSelect = { category ->
                            categoryFocusJobs.values.forEach { it.cancel() }
                            categoryFocusJobs.clear()
                            categoryFocusJobs[category] = scope.launch {
                                viewModel.previewCategory(category)
                            }
                        },
                        onWatch = {
                            cancelPendingFocus()
                            onAction()
                        },
                        enabled = isLoading,
                        listState = categoryListState,
                        focusRequester = categoryFocusRequester,
                        modifier = Modifier.width(180.dp)
                    )
                }

                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Box {
                            ProgrammeInfoPanel(
                                previewChannel,
                                previewProgramme,
                                use24HourClock,
                                if (epgSource != EpgSource.NONE) epgSource.label else null,
                                epgStatus,
                                showDetails
                            )
                        }

                        // Number of displayed channels that have at least one programme. A channel
                        // missing from the programmes map counts as having none.
                        val channelsWithProgrammes = remember(programmes, displayedChannels) {
                            displayedChannels.count { channel -> !programmes[channel.id].isNullOrEmpty() }
                        }
                        val loadedCount = remember(loadedChannelIds, displayedChannels) {
                            displayedChannels.count { channel -> loadedChannelIds.contains(channel.id) }
                        }
                        val channelCount = displayedChannels.size
                        // Loading is shown while the view model reports EPG loading, or while some
                        // displayed channels are still absent from loadedChannelIds and the global
                        // load is not complete. For example, with 50 channels of which 30 are
                        // loaded, the indicator stays on until the global load completes.
                        val showEpgLoading = isEpgLoading ||
                            (channelCount > 0 && loadedCount < channelCount && !LiveTvViewModel.isEpgLoadComplete())

                        // Remembers the counts only once loading has settled and the list is not
                        // empty, so the empty-list fallback below shows the last real figures.
                        LaunchedEffect(showEpgLoading, channelsWithProgrammes, channelCount) {
                            if (!showEpgLoading && channelCount > 0) {
                                LiveTvViewModel.rememberEpgCounts(channelsWithProgrammes, channelCount)
                            }
                        }

                        // Without channels, show the counts of the last loaded list
                        val shownWithProgrammes =
                            if (channelCount <= 0) LiveTvViewModel.lastProgrammeCount() else channelsWithProgrammes
                        val shownTotal =
                            if (channelCount <= 0) LiveTvViewModel.lastChannelCount() else channelCount

                        EpgTimeline(
                            horizontalScroll,
                            timeWindow.startTime,
                            use24HourClock,
                            shownWithProgrammes,
                            shownTotal,
                            showEpgLoading,
                            timelineOffset
                        )

                        // The shimmer replaces the grid only while loading with nothing to display
                        // yet. Once loading ends with an empty list, the empty message is shown
                        // instead.
                        if (isLoading && displayedChannels.isEmpty()) {
                            ChannelsLoadingShimmer()
                        } else if (displayedChannels.isEmpty()) {
                            // Focus is claimed once when the empty state first appears, so remote
                            // keys keep working with no grid on screen.
                            val emptyFocusRequester = remember { FocusRequester() }
                            LaunchedEffect(Unit) {
                                runCatching { emptyFocusRequester.requestFocus() }
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(48.dp)
                                    .focusRequester(emptyFocusRequester)
                                    .focusable()
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                            // Left in the empty state opens the sidebar, moves
                                            // focus into it and consumes the key.
                                            viewModel.setSidebarVisible(true)
                                            onSelect(true)
                                            focusCategories()
                                            true
                                        } else false
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The favorites case gets its own hint because that list can be
                                // empty even when categories exist.
                                Text(
                                    text = if (selectedCategory == "FAVORITES") {
                                        "No favorite channels yet.\nPress the star icon on any channel to add it here."
                                    } else {
                                        "No channels in this category"
                                    },
                                    color = TextSecondary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        } else {
                            // Wrapping the grid in key(dataVersion) discards all of EpgContent's
                            // remembered state and rebuilds it whenever the data version changes.
                            key(dataVersion) {
                                // Arguments are positional. In order they pass the channel id of
                                // the dialog to open, programme focus forwarded to the view model,
                                // three callbacks that open the sidebar (the last two also queue
                                // focus into it, and the last also closes options), one that shows
                                // options, and one that requests focus on the screen's
                                // focusRequester, followed by the view model's saved focus and
                                // position.
                                EpgContent(
                                    displayedChannels,
                                    programmes,
                                    horizontalScroll,
                                    listState,
                                    timeWindow.startTime,
                                    onBack,
                                    { channelId: Int -> dialogChannelId = channelId },
                                    { channel: Channel, programme: Programme? ->
                                        viewModel.onProgrammeFocused(channel, programme)
                                    },
                                    {
                                        viewModel.setSidebarVisible(true)
                                        onSelect(true)
                                    },
                                    {
                                        viewModel.setSidebarVisible(true)
                                        onSelect(true)
                                        focusCategories()
                                    },
                                    {
                                        showOptions = false
                                        viewModel.setSidebarVisible(true)
                                        onSelect(true)
                                        focusCategories()
                                    },
                                    { showOptions = true },
                                    null,
                                    { runCatching { focusRequester.requestFocus() } },
                                    loadedChannelIds,
                                    viewModel.lastFocusedIndex,
                                    viewModel.lastFocusedTime,
                                    { index: Int, offset: Int -> viewModel.saveListPosition(index, offset) },
                                    dataVersion,
                                    channelFocusRequester,
                                    Modifier.fillMaxSize()
                                )
                            }
                        }
                    }

                    // Current time indicator
                    val indicatorDensity = LocalDensity.current
                    // Refreshed once a minute, so the time indicator advances without recomposing
                    // on every frame. The loop ends when the effect leaves composition.
                    var currentTime by remember { mutableLongStateOf(System.currentTimeMillis()) }
                    LaunchedEffect(Unit) {
                        while (true) {
                            delay(60_000)
                            currentTime = System.currentTimeMillis()
                        }
                    }
                    // The indicator's x position is the time since the window start in pixels,
                    // minus the horizontal scroll, plus the channel column width. For example, at
                    // a density of 2, 30 minutes is 240 px; with a scroll of 100 this gives 140 +
                    // 560 = 700 px, which is past the 560 px column, so the line is drawn.
                    val channelColumnWidthPx = with(indicatorDensity) { 280.dp.toPx() }
                    val minutesSinceStart = (currentTime - timeWindow.startTime) / 60000f
                    val scrollOffset = horizontalScroll.value
                    val indicatorX = with(indicatorDensity) { DpPerMinute.toPx() } * minutesSinceStart -
                        scrollOffset + channelColumnWidthPx
                    // Hidden whenever the current time is scrolled off to the left, behind the
                    // channel column.
                    if (indicatorX > channelColumnWidthPx) {
                        // Shifted left by 3 dp so the 6 dp dot is centred on the computed x. The 1
                        // dp line below the dot fills the remaining height through its weight.
                        Column(
                            modifier = Modifier
                                .offset(x = with(indicatorDensity) { indicatorX.toDp() } - 3.dp)
                                .padding(top = 187.dp)
                                .fillMaxHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(6.dp)
                                    .background(LocalAccentColor.current.copy(alpha = 0.5f), CircleShape)
                            )
                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .weight(1f)
                                    .background(LocalAccentColor.current.copy(alpha = 0.5f))
                            )
                        }
                    }
                }
            }
        }

        // Copied to a local val so the null check smart-casts it for the dialog code below.
        val channelId = dialogChannelId
        if (channelId != null) {
            val isFavorite = favoriteIds.contains(channelId)
            // The title is looked up across the category, full and favorite lists and cached per
            // channel id, with "Channel" as the fallback when the id is in none of them.
            val channelTitle = remember(channelId) {
                (categoryChannels + (channels + favoriteChannels))
                    .firstOrNull { it.id == channelId }
                    ?.title ?: "Channel"
            }
            // Watch reports the channel through onBack and closes the dialog. The favorite button
            // toggles the channel in the view model and closes the dialog. Cancel only closes it.
            CategoryTab(
                name = channelTitle,
                selected = isFavorite,
                onClick = {
                    onBack(channelId)
                    dialogChannelId = null
                },
                onFocus = {
                    viewModel.toggleFavorite(channelId)
                    dialogChannelId = null
                },
                onAction = { dialogChannelId = null }
            )
        }
    }
}

/**
 * Loading placeholder: ten fixed 64 dp rows painted with a moving gradient band, with user
 * scrolling turned off.
 */
@Composable
fun ChannelsLoadingShimmer() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs linearly from 0 to 1000 px every 1200 ms and then restarts. The gradient spans the 200
    // px ending at this value, so the bright band sweeps left to right across the rows.
    val shimmerX by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmer"
    )
    val brush = Brush.linearGradient(
        colors = listOf(ShimmerBase, ShimmerBase.copy(alpha = 0.5f), ShimmerBase),
        start = Offset(shimmerX - 200f, 0f),
        end = Offset(shimmerX, 0f)
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 58.dp, top = 16.dp, end = 58.dp, bottom = 108.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        userScrollEnabled = false
    ) {
        // A fixed ten rows, whatever the screen height, since the list cannot scroll.
        items(10) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(brush, RoundedCornerShape(6.dp))
            )
        }
    }
}
