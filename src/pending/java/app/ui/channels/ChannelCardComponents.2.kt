package app.ui.channels

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.channel.SyncMode
import theme.AppColors
import theme.AppShapes
import theme.Dimens
import java.text.NumberFormat

/**
 * Shared composables for the channel section screens: a scrolling card grid with optional mode
 * chips, and a clickable action tile.
 */
object ChannelCardComponents {
    @Composable
    fun SectionCard(
        title: String,
        totalCount: Int?,
        items: List<String>,
        syncing: List<String>,
        progress: Map<String, Int?>,
        keepFocus: Boolean,
        enabled: Boolean,
        mode: SyncMode?,
        modes: List<SyncMode>,
        onModeChange: (SyncMode) -> Unit,
        initialIndex: Int,
        initialOffset: Int,
        pickerNode: Int,
        onSaveScrollPosition: (Int, Int) -> Unit,
        onItemClick: (String) -> Unit,
        onItemLongClick: (String) -> Unit,
        onBack: () -> Unit,
        onScrolledToTop: (() -> Unit)? = null,
        onLoadMore: ((Int) -> Unit)? = null,
        modifier: Modifier,
    ) {
        // Intercepts system back for as long as the section is composed.
        BackHandler { onBack() }

        val focusRequester = remember { FocusRequester() }
        var initialFocusDone by remember { mutableStateOf(false) }

        // Moves focus into the content once something is available to show.
        LaunchedEffect(items.isNotEmpty(), syncing.isNotEmpty(), keepFocus) {
            // Keyed on the two emptiness flags rather than the lists, so it reruns only when
            // content appears or disappears or keepFocus flips. The flag limits focus to one grab
            // per composition. It is skipped while keepFocus is set because the placeholder grid
            // has no requester attached.
            if (!keepFocus && !initialFocusDone && (items.isNotEmpty() || syncing.isNotEmpty())) {
                focusRequester.requestFocus()
                initialFocusDone = true
            }
        }

        // initialIndex and initialOffset are read only when the state is first created. Later
        // changes to them have no effect.
        val gridState = rememberLazyGridState(initialIndex, initialOffset)

        // Hands the scroll position back when the section leaves the composition.
        DisposableEffect(Unit) {
            onDispose {
                // Reads the grid position at removal time, so the last position is what gets
                // saved, not the one at entry.
                onSaveScrollPosition(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
            }
        }

        var skipModeScroll by remember { mutableStateOf(true) }

        // Scrolls back to the start when the mode changes, but not on the first composition.
        LaunchedEffect(mode) {
            // Starts true so the first run, on entering composition, leaves the position restored
            // from initialIndex and initialOffset alone. Only later mode changes jump back to item
            // 0.
            if (skipModeScroll) {
                skipModeScroll = false
            } else {
                gridState.scrollToItem(0)
            }
        }

        if (onScrolledToTop != null) {
            // derivedStateOf recomposes only when the grid crosses index 0, not on every scroll
            // frame. The effect fires each time the grid returns to the top.
            val atTop by remember { derivedStateOf { gridState.firstVisibleItemIndex == 0 } }
            LaunchedEffect(atTop) {
                if (atTop) onScrolledToTop()
            }
        }

        if (onLoadMore != null) {
            // rememberUpdatedState lets the long-running collector below see the latest list and
            // callback without restarting the flow.
            val currentSyncing by rememberUpdatedState(syncing)
            val currentOnLoadMore by rememberUpdatedState(onLoadMore)

            // Asks for more entries once the last loaded one becomes visible.
            LaunchedEffect(gridState) {
                // With no visible items the index falls back to 0. snapshotFlow emits only when
                // the value changes, so the callback runs once per new last-visible index. For 30
                // entries (lastIndex 29) it fires once item 29 or beyond is shown.
                snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                    .collect { lastVisible ->
                        if (currentSyncing.isNotEmpty() && lastVisible >= currentSyncing.lastIndex) {
                            currentOnLoadMore(lastVisible)
                        }
                    }
            }
        }

        // Groups digits for the current locale, e.g. 12345 becomes "12,345" in English.
        val heading = when (totalCount) {
            null -> title
            else -> "$title (${NumberFormat.getIntegerInstance().format(totalCount)})"
        }

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(AppColors.background, RectangleShape)
                .focusGroup()
                .focusProperties { onExit = { cancelFocusChange() } },
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 58.dp, vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = heading,
                        color = AppColors.textPrimary,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // The chip row is shown only when there is a selected mode and at least one mode
                // to pick.
                if (mode != null && modes.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusGroup()
                            .padding(horizontal = 58.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        for (entry in modes) {
                            SelectableChip(
                                text = stringResource(entry.labelRes),
                                selected = mode == entry,
                                onClick = { onModeChange(entry) },
                                modifier = Modifier,
                            )
                        }
                    }
                }

                if (keepFocus) {
                    // Twelve fixed placeholder tiles in six columns make two rows. The grid does
                    // not use gridState, so the saved scroll position is not disturbed.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(6),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(start = 58.dp, top = 8.dp, end = 58.dp, bottom = 108.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items(12) {
                            Box(
                                Modifier
                                    .aspectRatio(Dimens.cardAspectRatio)
                                    .background(AppColors.surface, AppShapes.card),
                            )
                        }
                    }
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(6),
                        modifier = Modifier.fillMaxSize(),
                        state = gridState,
                        contentPadding = PaddingValues(start = 58.dp, top = 8.dp, end = 58.dp, bottom = 108.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        itemsIndexed(syncing) { index, item ->
                            Surface(
                                onClick = { onItemClick(item) },
                                onLongClick = { onItemLongClick(item) },
                                enabled = enabled,
                                modifier = if (index == pickerNode) {
                                    Modifier.focusRequester(focusRequester)
                                } else {
                                    Modifier
                                },
                            ) {
                                Text(text = item)
                            }
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    fun ActionSurface(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        label: Int,
        width: Dp = Dimens.cardWidth * (100 / 100f),
        height: Dp = 100 / 100f * Dimens.cardWidth / Dimens.cardAspectRatio,
        focusRequester: FocusRequester? = null,
    ) {
        var isFocused by remember { mutableStateOf(false) }
        // Text is given an explicit colour, which takes precedence over the surface's content
        // colour, so the focused colour is mirrored here by hand.
        val textColor = if (isFocused) AppColors.background else Color.White

        Surface(
            onClick = onClick,
            modifier = modifier
                .width(width)
                .height(height)
                .then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = AppShapes.card),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AppColors.surface,
                contentColor = Color.White,
                focusedContainerColor = Color.White,
                focusedContentColor = AppColors.background,
                pressedContainerColor = Color.White.copy(alpha = 0.85f),
                pressedContentColor = AppColors.background,
            ),
            scale = SurfaceStyles.scale(),
            border = SurfaceStyles.border(AppShapes.card),
            glow = ClickableSurfaceDefaults.glow(
                focusedGlow = Glow(SurfaceStyles.glowColor, SurfaceStyles.glowElevation),
            ),
        ) {
            Text(text = stringResource(label), color = textColor)
        }
    }

    fun Modifier.composedModifier(): Modifier = this.composed { Modifier }

}
