/*
 * Renders the live TV guide: a collapsible category sidebar beside an EPG grid with a channel
 * header, a timeline header with load progress and a current-time marker, plus a per-channel
 * action dialog. LiveTvScreen collects the view model's state flows and picks the channel list for
 * the selected category. It passes that list, one shared horizontal scroll state and a vertical
 * list state to EpgGrid. The sidebar and grid hand focus to each other through two FocusRequesters
 * and one cancellable focus Job, and sidebar visibility sets both the sidebar's animated width and
 * whether it can take focus. Scroll positions are restored from the view model on entry and saved
 * back to it on disposal.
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
import androidx.compose.foundation.lazy.items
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
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R

import app.epg.EpgGrid
import epg.ChannelInfo
import app.epg.TimelineHeader
import app.epg.channelProgrammes
import app.epg.timelineScrollOffset
import app.navigation.LocalNavigationRequest
import app.ui.CardStyles
import theme.AppColors
import app.ui.theme.AppDimens
import app.theme2.LocalAppTheme as LocalAccentColor

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Horizontal width of one minute on the EPG timeline. */
val MinuteWidth = 4.dp

/**
 * Vertical pane listing "ALL", then "FAVORITES" when hasFavorites is true, then every entry of
 * list. Only the entry equal to selectedCategory carries the caller's focusRequester, so
 * requesting it lands on the selected entry. When selectedCategory is null or matches no entry, no
 * entry carries that requester. In that case the request below fails inside runCatching and focus
 * stays where the framework placed it.
 */
@Composable
fun ChannelListPane(
    list: List<String>,
    selectedCategory: String?,
    hasFavorites: Boolean,
    onCategoryChanged: (String) -> Unit,
    onCategoryFocused: (String) -> Unit,
    onFocusExit: () -> Unit,
    isLoading: Boolean,
    listState: LazyListState,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    if (selectedCategory != "ALL" && selectedCategory != null && selectedCategory != "FAVORITES") {
        list.indexOf(selectedCategory)
    }
    // Fallback requesters for entries that are not selected. A single requester is shared by every
    // non-selected category row.
    val allRequester = remember { FocusRequester() }
    val favoritesRequester = remember { FocusRequester() }
    val categoryRequester = remember { FocusRequester() }
    // True while focus is anywhere inside the pane, including on any child entry.
    var hasFocus by remember { mutableStateOf(false) }
    // Keyed on hasFocus, so the effect reruns only when focus enters or leaves the pane, not when
    // it moves between entries. runCatching stops a requester with no attached node, such as a
    // selected row scrolled out of the lazy list, from throwing out of the effect.
    LaunchedEffect(hasFocus) {
        // Route focus entering the pane to the selected category
        if (hasFocus) runCatching { focusRequester.requestFocus() }
    }
    val focusManager = LocalFocusManager.current
    // onExit in focusProperties calls onFocusExit whenever focus leaves the pane. The caller uses
    // it to cancel a pending sidebar focus request.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .background(AppColors.Sidebar, RectangleShape)
            .border(1.dp, Color(0xFF2A2A2A), RectangleShape)
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .onFocusChanged { hasFocus = it.hasFocus }
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                    // moveFocus returns whether focus actually moved, so the Right key is consumed
                    // only when there was a target to the right. Otherwise the event keeps
                    // propagating.
                    focusManager.moveFocus(FocusDirection.Right)
                } else {
                    false
                }
            }
            .focusProperties { onExit = { onFocusExit() } },
        state = listState,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // "ALL" is always the first row and takes the shared requester only when it is the current
        // selection.
        item {
            CategoryItem(
                title = "ALL",
                selected = selectedCategory == "ALL",
                onClick = { onCategoryChanged("ALL") },
                onFocused = { onCategoryFocused("ALL") },
                modifier = Modifier.focusRequester(if (selectedCategory == "ALL") focusRequester else allRequester)
            )
        }
        // The favorites row exists only while hasFavorites is true, so the category rows start at
        // lazy-list position 1 or 2 depending on it.
        if (hasFavorites) {
            item {
                CategoryItem(
                    title = "FAVORITES",
                    selected = selectedCategory == "FAVORITES",
                    onClick = { onCategoryChanged("FAVORITES") },
                    onFocused = { onCategoryFocused("FAVORITES") },
                    modifier = Modifier.focusRequester(
                        if (selectedCategory == "FAVORITES") focusRequester else favoritesRequester
                    )
                )
            }
        }
        // Each category row is matched to the selection by plain string equality.
        items(list) { category ->
            CategoryItem(
                title = category,
                selected = category == selectedCategory,
                onClick = { onCategoryChanged(category) },
                onFocused = { onCategoryFocused(category) },
                modifier = Modifier.focusRequester(
                    if (category == selectedCategory) focusRequester else categoryRequester
                )
            )
        }
    }
}

/**
 * One-line clickable TV Surface, used both for sidebar categories and for the dialog actions.
 * selected sets the resting container colour, content colour and font weight, and the focused
 * colours replace those while the row has focus.
 */
@Composable
fun CategoryItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .onFocusChanged { if (it.isFocused) onFocused() },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF222222) else Color.Transparent,
            contentColor = if (selected) Color(0xFFDDDDDD) else AppColors.TextMuted,
            focusedContainerColor = Color(0xFF333333),
            focusedContentColor = Color.White,
            pressedContainerColor = Color(0xFF222222)
        ),
        scale = CardStyles.flatSurfaceScale(),
        border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(6.dp))
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 12.dp),
            color = LocalContentColor.current,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1
        )
    }
}

/**
 * Modal dialog titled with the channel name, offering Watch and a favorite toggle. The Watch row
 * requests focus as soon as the dialog is composed. Until that request has run, awaitingFocus
 * stays true and clicks on either row do nothing.
 */
@Composable
fun ChannelItem(
    title: String,
    isFavorite: Boolean,
    onPlay: () -> Unit,
    onToggleFavorite: () -> Unit,
    onDismiss: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    var awaitingFocus by remember { mutableStateOf(true) }
    // Runs once when the dialog enters composition. Clearing awaitingFocus after the request is
    // what enables both actions.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        awaitingFocus = false
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .width(320.dp)
                .background(AppColors.Sidebar, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = title,
                color = AppColors.TextSecondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // The only requester in the dialog is on Watch, so the dialog opens with Watch
            // focused.
            CategoryItem(
                title = "Watch",
                selected = false,
                onClick = { if (!awaitingFocus) onPlay() },
                onFocused = {},
                modifier = Modifier.focusRequester(focusRequester)
            )
            // This row shows as selected when the channel is already a favorite, and its label
            // flips between add and remove. It has no requester, so it is reached by moving down
            // from Watch.
            CategoryItem(
                title = if (isFavorite) "Remove from favorites" else "Add to favorites",
                selected = isFavorite,
                onClick = { if (!awaitingFocus) onToggleFavorite() },
                onFocused = {}
            )
        }
    }
}

/**
 * Full Live TV screen. onWatch receives a channel id, and onNavigate(true) is called when the user
 * leaves the grid toward the sidebar. requestFocus and onFocusRequested form a handshake,
 * described at the effect that consumes them.
 */
@Composable
fun LiveTvScreen(
    onWatch: (Int) -> Unit,
    onProgrammeSelected: (Channel, Programme) -> Unit,
    onNavigate: (Boolean) -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    requestFocus: Boolean,
    onFocusRequested: () -> Unit,
    onSearch: () -> Unit = {},
    onRefresh: () -> Unit = {},
    viewModel: LiveTvViewModel = viewModel()
) {
    // State objects read through .value inside lambdas or effects give the value current when that
    // code runs, not the value from when it was composed.
    val selectedCategory = viewModel.currentCategory.collectAsState()
    val listVersion = viewModel.listVersion.collectAsState()
    val categories = viewModel.categories.collectAsState()
    val favorites by viewModel.favoriteChannels.collectAsState()
    val categoryChannels = viewModel.categoryChannels.collectAsState()
    val allChannels = viewModel.allChannels.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val timeline = viewModel.timeline.collectAsState()
    val programmes = viewModel.programmes.collectAsState()
    val epgLoadedChannelIds = viewModel.epgLoadedChannelIds.collectAsState()
    val focusedChannel by viewModel.focusedChannel.collectAsState()
    val currentProgramme = viewModel.currentProgramme.collectAsState()
    val epgSource by viewModel.epgSource.collectAsState()
    val epgSourceName by viewModel.epgSourceName.collectAsState()
    val showPreview by viewModel.showPreview.collectAsState()
    val isEpgLoading by viewModel.isEpgLoading.collectAsState()
    val epgProgress by viewModel.epgProgress.collectAsState()
    val use24HourFormat = viewModel.use24HourFormat.collectAsState()
    val sidebarVisible = viewModel.sidebarVisible.collectAsState()

    // Set to true by an EpgGrid callback and to false when the grid hands focus to the sidebar.
    // Together with sidebar visibility it decides what Back does.
    var gridFocused by remember { mutableStateOf(false) }
    // Holds the focusSidebar lambda, which is assigned further down on every composition. This
    // lets the BackHandler declared above it call that lambda.
    var focusSidebarAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Back while the grid has focus and the sidebar is hidden reveals the sidebar and focuses it
    // instead of leaving. In every other case, for example with the sidebar already visible, Back
    // calls onBack.
    BackHandler(enabled = true) {
        if (gridFocused && !sidebarVisible.value) {
            viewModel.showSidebar()
            focusSidebarAction?.invoke()
        } else {
            onBack()
        }
    }
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()
    }

    val density = LocalDensity.current
    // A saved horizontal scroll of 0 counts as nothing saved, so the offset is computed from the
    // current time instead. rememberScrollState reads its initial value only on first composition,
    // so recomputing this on later recompositions has no effect.
    var initialScroll = viewModel.savedHorizontalScroll
    if (initialScroll == 0) {
        initialScroll = timelineScrollOffset(
            System.currentTimeMillis(),
            timeline.value.startTime,
            with(density) { MinuteWidth.toPx() }
        )
    }
    val scrollState = rememberScrollState(initialScroll)
    // Resumes the channel list at the first visible index and pixel offset last stored by
    // saveScrollPosition.
    val channelListState = rememberLazyListState(viewModel.savedFirstVisibleIndex, viewModel.savedScrollOffset)
    // When not null, the ChannelItem dialog is shown for this channel id. It is set by an EpgGrid
    // callback and cleared by every dialog action.
    var dialogChannelId by remember { mutableStateOf<Int?>(null) }
    // Recomputed only when the favorites list changes, giving set lookups for the dialog's
    // favorite check.
    val favoriteIds = remember(favorites) { favorites.map { it.id }.toSet() }
    val sidebarShown = viewModel.sidebarVisible.collectAsState()
    val sidebarFocusRequester = remember { FocusRequester() }
    val gridFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Holds one preload Job per category name. Focusing a category again cancels its previous
    // preload before a new one starts.
    val preloadJobs = remember { LinkedHashMap<String, Job>() }
    // Unlike the channel list, the sidebar's scroll position is neither saved nor restored.
    val sidebarListState = rememberLazyListState()

    // When the screen leaves composition, stores the channel list's index and offset and the
    // horizontal scroll, so the next LiveTvScreen resumes where this one stopped.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollPosition(
                channelListState.firstVisibleItemIndex,
                channelListState.firstVisibleItemScrollOffset,
                scrollState.value
            )
        }
    }

    var screenHasFocus by remember { mutableStateOf(false) }
    // When the caller raises requestFocus, the effect hides the sidebar, focuses the grid and then
    // calls onFocusRequested so the caller can lower the flag. runCatching covers a grid requester
    // that is not attached yet.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            viewModel.hideSidebar()
            runCatching { gridFocusRequester.requestFocus() }
            onFocusRequested()
        }
    }
    // The key is a constant, so onRefresh runs once each time the screen enters composition.
    LaunchedEffect(false) {
        onRefresh()
    }
    // When the category list changes and the selected specific category is no longer in it, the
    // selection falls back to "ALL". Example: "News" is selected and the new list lacks it, so
    // selectCategory("ALL") runs. null, "ALL" and "FAVORITES" are left as they are.
    LaunchedEffect(categories.value) {
        val category = selectedCategory.value
        if (category != null && category != "ALL" && category != "FAVORITES" && category !in categories.value) {
            viewModel.selectCategory("ALL")
        }
    }

    val navigationRequest = LocalNavigationRequest.current
    // Reruns when the requested channel id or the categories change. It opens the requested
    // channel, if any, then scrolls the sidebar to the selected category's index in categories.
    // For "ALL", "FAVORITES" or null that index is -1, so the sidebar does not scroll.
    LaunchedEffect(navigationRequest.channelId, categories.value) {
        navigationRequest.channelId?.let { viewModel.openChannel(it) }
        val index = categories.value.indexOf(selectedCategory.value)
        if (index >= 0) sidebarListState.scrollToItem(index)
    }

    val focusScope = rememberCoroutineScope()
    var focusJob by remember { mutableStateOf<Job?>(null) }
    // Cancels any pending focus Job before launching a new one, so only the most recent target,
    // sidebar or grid, receives focus. Remembering the lambda on focusScope keeps the same
    // instance across recompositions.
    val focusSidebar: () -> Unit = remember(focusScope) {
        {
            focusJob?.cancel()
            focusJob = focusScope.launch { sidebarFocusRequester.requestFocus() }
        }
    }
    // Reassigned on every composition, so Back always calls the current lambda.
    focusSidebarAction = focusSidebar
    // Called when focus leaves the sidebar, so a sidebar focus request that has not run yet cannot
    // pull focus back.
    val cancelFocusJob: () -> Unit = remember { { focusJob?.cancel() } }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .onFocusChanged { screenHasFocus = it.hasFocus }
    ) {
        // There are three cases. A full-screen loader shows while loading with no categories and
        // no favorites. A "no channels" message shows once loading is done with no categories,
        // even if favorites exist. The guide shows otherwise, which includes loading with
        // favorites but no categories.
        if (isLoading.value && categories.value.isEmpty() && favorites.isEmpty()) {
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
                        color = AppColors.TextSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else if (!isLoading.value && categories.value.isEmpty()) {
            // focusable gives the screen a focus target even when there is nothing to interact
            // with.
            Box(
                modifier = Modifier.fillMaxSize().focusable(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.ui_no_channels_available),
                    color = AppColors.TextSecondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // "ALL" and null use allChannels, "FAVORITES" uses favorites, and any other category
            // name uses the single categoryChannels flow.
            val channels = when (selectedCategory.value) {
                "ALL" -> allChannels.value
                "FAVORITES" -> favorites
                null -> allChannels.value
                else -> categoryChannels.value
            }
            // On each new listVersion, scrolls the timeline to the current time and the list to
            // the view model's selected channel, if that channel is in channels. Because the key
            // is only listVersion, the channels used are the ones captured when that version was
            // first composed.
            LaunchedEffect(listVersion.value) {
                scrollState.scrollTo(
                    timelineScrollOffset(
                        System.currentTimeMillis(),
                        timeline.value.startTime,
                        with(density) { MinuteWidth.toPx() }
                    )
                )
                val index = viewModel.indexOfSelectedChannel(channels)
                if (index >= 0) channelListState.scrollToItem(index)
            }
            // The header follows the focused channel, otherwise the first channel in the list. It
            // is null when the list is empty.
            val headerChannel = focusedChannel ?: channels.firstOrNull()
            // Uses the view model's current programme, otherwise the first programme of the header
            // channel. Example: currentProgramme is null and the channel's programmes are [A, B],
            // so the header shows A. It recomputes whenever either key changes.
            val headerProgramme by produceState(
                initialValue = currentProgramme.value,
                currentProgramme.value,
                headerChannel
            ) {
                value = currentProgramme.value
                    ?: headerChannel?.let { channelProgrammes(it, programmes.value)?.firstOrNull() }
            }
            // Loads programmes only for the visible window: drop the first visible index, then
            // take the visible count. Example: first visible 12 with 8 rows visible loads channels
            // 12 to 19. Scrolling, a layout change or a new list restarts the load.
            LaunchedEffect(
                channelListState.firstVisibleItemIndex,
                channelListState.layoutInfo.visibleItemsInfo.size,
                channels
            ) {
                viewModel.loadVisibleProgrammes(
                    channels
                        .drop(channelListState.firstVisibleItemIndex)
                        .take(channelListState.layoutInfo.visibleItemsInfo.size)
                )
            }
            // Animates the sidebar width between 0 and 180dp over 250 ms. The pane inside always
            // stays 180dp wide.
            val sidebarWidth by animateDpAsState(
                targetValue = if (sidebarShown.value) 180.dp else 0.dp,
                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
                label = "catSidebar"
            )
            Row(modifier = Modifier.fillMaxSize()) {
                // clipToBounds hides the part of the fixed-width pane beyond the animated width,
                // so the pane slides instead of squashing. canFocus is false while the sidebar is
                // hidden, so D-pad moves cannot enter it.
                Box(
                    modifier = Modifier
                        .width(sidebarWidth)
                        .clipToBounds()
                        .focusProperties { canFocus = sidebarShown.value }
                ) {
                    // Choosing a category selects it and moves focus to the grid through the
                    // shared focusJob. Merely focusing a category restarts that category's
                    // preload.
                    ChannelListPane(
                        list = categories.value,
                        selectedCategory = selectedCategory.value,
                        hasFavorites = favorites.isNotEmpty(),
                        onCategoryChanged = { category ->
                            viewModel.selectCategory(category)
                            focusJob?.cancel()
                            focusJob = focusScope.launch { gridFocusRequester.requestFocus() }
                        },
                        onCategoryFocused = { category ->
                            preloadJobs.remove(category)?.cancel()
                            preloadJobs[category] = scope.launch { viewModel.preloadCategory(category) }
                        },
                        onFocusExit = {
                            cancelFocusJob()
                        },
                        isLoading = isLoading.value,
                        listState = sidebarListState,
                        focusRequester = sidebarFocusRequester,
                        modifier = Modifier.width(180.dp)
                    )
                }
                // The start padding shrinks as the sidebar widens: ScreenHorizontalPadding minus
                // sidebarWidth, floored at 0. Example: with a 48dp padding, a sidebar
                // mid-animation at 20dp leaves 28dp, and at 180dp it leaves 0.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF0C0C10))
                        .padding(
                            start = (AppDimens.ScreenHorizontalPadding - sidebarWidth).coerceAtLeast(0.dp),
                            top = AppDimens.ScreenTopPadding,
                            end = AppDimens.ScreenHorizontalPadding
                        )
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Box(modifier = Modifier) {
                            // The label is chosen by enum ordinal, 0 or 1, and any other source
                            // gets no label. Reordering the enum's constants therefore changes the
                            // label shown.
                            val epgLabel = when (epgSource.ordinal) {
                                0 -> stringResource(R.string.ui_onboarding_epg_provider_label)
                                1 -> stringResource(R.string.ui_epg_source_custom)
                                else -> null
                            }
                            ChannelInfo(
                                headerChannel,
                                headerProgramme,
                                use24HourFormat.value,
                                epgLabel,
                                epgSourceName,
                                showPreview
                            )
                        }
                        // Counts channels that have at least one loaded programme. It is a var
                        // because it is replaced below when the list is empty.
                        var channelsWithProgrammes = remember(programmes.value, channels) {
                            channels.count { !channelProgrammes(it, programmes.value).isNullOrEmpty() }
                        }
                        // Counts channels whose EPG load has finished, which can include channels
                        // that returned no programmes. This is why it can differ from
                        // channelsWithProgrammes.
                        val loadedCount = remember(epgLoadedChannelIds.value, channels) {
                            channels.count { it.id in epgLoadedChannelIds.value }
                        }
                        var channelCount = channels.size
                        // Shown while the EPG is loading, or while some channels in the list are
                        // still unloaded and the shared EpgLoadProgress is not complete. Example:
                        // 50 channels with 30 loaded and progress incomplete shows the bar.
                        val showEpgProgress = if (isEpgLoading) {
                            true
                        } else {
                            channelCount > 0 && loadedCount < channelCount && !EpgLoadProgress.isComplete()
                        }
                        // Pushes the counts into the shared EpgLoadProgress only for a non-empty
                        // list, so an empty category never overwrites the last real totals that
                        // the fallback below reads.
                        LaunchedEffect(showEpgProgress, channelsWithProgrammes, channelCount) {
                            if (channelCount > 0) {
                                EpgLoadProgress.update(channelsWithProgrammes, channelCount, showEpgProgress)
                            }
                        }
                        // With no channels, fall back to the last reported progress
                        if (channelCount <= 0) {
                            channelsWithProgrammes = EpgLoadProgress.loadedCount()
                        }
                        if (channelCount <= 0) {
                            channelCount = EpgLoadProgress.totalCount()
                        }
                        // Receives the same scrollState as EpgGrid, so header times and grid rows
                        // scroll horizontally together.
                        TimelineHeader(
                            scrollState,
                            timeline.value.startTime,
                            use24HourFormat.value,
                            channelsWithProgrammes,
                            channelCount,
                            showEpgProgress,
                            epgProgress
                        )
                        // The shimmer appears only while loading with an empty list. An empty list
                        // after loading shows the message branch instead.
                        if (isLoading.value && channels.isEmpty()) {
                            ChannelListShimmer()
                        } else if (channels.isEmpty()) {
                            // The empty-state box takes focus once when shown. Left reveals the
                            // sidebar, reports onNavigate(true) and focuses the sidebar. Every
                            // other key passes through.
                            val emptyFocusRequester = remember { FocusRequester() }
                            LaunchedEffect(Unit) {
                                emptyFocusRequester.requestFocus()
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(48.dp)
                                    .focusRequester(emptyFocusRequester)
                                    .focusable()
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                            viewModel.showSidebar()
                                            onNavigate(true)
                                            focusSidebar()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = if (selectedCategory.value == "FAVORITES") {
                                        stringResource(R.string.ui_livetv_no_favorites)
                                    } else {
                                        stringResource(R.string.ui_livetv_no_channels_in_category)
                                    },
                                    color = AppColors.TextSecondary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        } else {
                            // key(listVersion) throws away everything remembered inside on each
                            // new version. The remember block therefore runs once per version, and
                            // EpgGrid starts fresh.
                            key(listVersion.value) {
                                // Restore the previously selected channel once per list version
                                remember {
                                    // Only when shouldRestoreSelection allows it, and the found
                                    // index differs from selectedIndex, are the new index and a
                                    // fresh selection time written back. Example: the selected
                                    // channel is now at position 7 while selectedIndex is 3, so
                                    // both are updated. This runs during composition.
                                    val index = if (viewModel.shouldRestoreSelection(listVersion.value)) {
                                        viewModel.indexOfSelectedChannel(channels)
                                    } else {
                                        -1
                                    }
                                    if (index >= 0 && index != viewModel.selectedIndex) {
                                        viewModel.updateSelectedIndex(index)
                                        viewModel.updateSelectionTime(System.currentTimeMillis())
                                    }
                                    index
                                }
                                // The lambdas passed here open the dialog for a channel id,
                                // forward focus and scroll changes to the view model, and hand
                                // focus back to the sidebar in the three ways below.
                                EpgGrid(
                                    channels,
                                    programmes.value,
                                    scrollState,
                                    channelListState,
                                    timeline.value.startTime,
                                    onWatch,
                                    onProgrammeSelected,
                                    { channelId -> dialogChannelId = channelId },
                                    { first, second -> viewModel.onChannelFocused(first, second) },
                                    {
                                        // Reveals the sidebar and reports navigation but leaves
                                        // focus where it is.
                                        viewModel.showSidebar()
                                        onNavigate(true)
                                    },
                                    {
                                        // Reveals the sidebar and moves focus into it.
                                        viewModel.showSidebar()
                                        focusSidebar()
                                    },
                                    {
                                        // Like the previous callback, but also clears gridFocused,
                                        // so a later Back press goes to onBack.
                                        gridFocused = false
                                        viewModel.showSidebar()
                                        focusSidebar()
                                    },
                                    { gridFocused = true },
                                    null,
                                    { focusRequester.requestFocus() },
                                    epgLoadedChannelIds.value,
                                    viewModel.selectedIndex,
                                    viewModel.selectionTime,
                                    { first, second -> viewModel.onListScrolled(first, second) },
                                    listVersion.value,
                                    gridFocusRequester,
                                    Modifier.fillMaxSize()
                                )
                            }
                        }
                    }
                    val indicatorDensity = LocalDensity.current
                    // Ticks once every 60 s, so the marker moves in one-minute steps. The loop
                    // ends when the effect leaves composition.
                    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
                    LaunchedEffect(Unit) {
                        while (true) {
                            delay(60_000)
                            now = System.currentTimeMillis()
                        }
                    }
                    // indicatorX equals MinuteWidth in px times minutes since timeline start,
                    // minus the horizontal scroll, plus the channel column width. Example at
                    // density 1: 4 px/min, 90 minutes, scroll 200 gives 360 - 200 + 280 = 440 px.
                    val channelColumnPx = indicatorDensity.run { 280.dp.toPx() }
                    val minutesFromStart = (now - timeline.value.startTime) / 60000.0F
                    val indicatorX = indicatorDensity.run { MinuteWidth.toPx() } * minutesFromStart -
                        scrollState.value + channelColumnPx
                    // Current-time marker, only when it lies right of the channel column
                    if (indicatorX > channelColumnPx) {
                        // Drawn only when indicatorX is past the column, which means the elapsed
                        // width exceeds the scroll. Shifting by 3dp centres the 6dp dot and the
                        // 1dp line on indicatorX.
                        Column(
                            modifier = Modifier
                                .offset(x = indicatorDensity.run { indicatorX.toDp() } - 3.dp)
                                .padding(top = 187.dp)
                                .fillMaxHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(6.dp)
                                    .background(LocalAccentColor.current.copy(alpha = 0.5f), CircleShape)
                            )
                            // weight(1f) stretches the line down the remaining height of the
                            // column.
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
        // The title is looked up in the category, all and favorites lists, in that order, and
        // falls back to "Channel". It is remembered per id, while isFavorite is rechecked on every
        // composition.
        dialogChannelId?.let { channelId ->
            val isFavorite = channelId in favoriteIds
            val title = remember(channelId) {
                (categoryChannels.value + (allChannels.value + favorites))
                    .firstOrNull { it.id == channelId }
                    ?.title ?: "Channel"
            }
            // Play clears the dialog before calling onWatch. Toggle clears it after changing the
            // favorite.
            ChannelItem(
                title = title,
                isFavorite = isFavorite,
                onPlay = {
                    dialogChannelId = null
                    onWatch(channelId)
                },
                onToggleFavorite = {
                    viewModel.toggleFavorite(channelId)
                    dialogChannelId = null
                },
                onDismiss = { dialogChannelId = null }
            )
        }
    }
}

/**
 * Ten 64dp placeholder rows share one gradient. Its 200 px light band sweeps from x -200..0 to
 * 800..1000 over 1.2 s and repeats. Reading translate.value here recomposes the list on every
 * frame.
 */
@Composable
fun ChannelListShimmer() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val translate = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmer"
    )
    // The full-alpha ends around a half-alpha middle form the lighter band that moves across the
    // rows.
    val colors = listOf(AppColors.Shimmer, AppColors.Shimmer.copy(alpha = 0.5f), AppColors.Shimmer)
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(translate.value - 200f, 0f),
        end = Offset(translate.value, 0f)
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(58.dp, 16.dp, 58.dp, 108.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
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
