/*
 * Draws the TV browser's focusable building blocks with Compose for TV: channel and
 * continue-watching cards, a status panel, a paged section grid with mode chips, buttons, a timed
 * banner, a debug-log badge with its dialog, and a four-digit PIN keypad with a lockout. Larger
 * pieces are built from smaller ones: statusPanel and PinScreen draw their buttons through
 * TvButton, SectionCard's mode row uses SelectableChip, and both channel card faces go through
 * ChannelPoster. Everything sits in one object, so lastClickTime is shared by every poster
 * ChannelCard on screen. Initial focus is set from LaunchedEffects, which run after the
 * composition that attaches each FocusRequester.
 */
package app.ui.channels

import android.os.SystemClock
import android.view.KeyEvent as AndroidKeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.runtime.State
import app.ui.DebugLogOverlay
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Glow
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.channel.SyncMode
import app.streams.CooldownTimer
import app.theme2.CardDimens
import app.theme2.ErrorColor
import app.theme2.LocalAppTheme
import app.theme2.OutlineColor
import app.theme2.SecondaryColor
import app.tools.LogEntry
import app.tools.LogLevel
import app.theme.AppTypography
import theme.AppColors as TvColors
import app.util.isPosterOnly
import coil.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import java.text.NumberFormat
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.tools.DebugLog
import theme.AppColors.Accent
import theme.AppColors
import app.ui.CardStyles
import theme.AppColors.CardBackground
import app.theme2.CardDimens as Dimens
import app.theme2.BackgroundColor as FocusedContentColor
import app.theme2.LocalAppTheme as LocalAccentColor
import app.theme2.onColorFor
import app.theme2.SecondaryContainerColor as SurfaceMuted

// Matches a trailing "S01E02"-style episode marker and everything after it.
private const val EPISODE_SUFFIX_PATTERN = "\\s*S\\d+\\s*E\\d+.*"

object ChannelCardComponents {
    @Composable
    fun channelCard(
        channel: Channel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        cardWidth: Dp = 132.dp,
        ratio: Float = 16f / 9f
    ) {
        val focusRequester = remember { FocusRequester() }
        val cornerRadius = 10.dp
        // Each corner: radius and smoothness percentage
        val cardShape = RoundedCornerShape(cornerRadius)
        val shape = CardDefaults.shape(shape = cardShape)
        // With the defaults the card is 132dp wide and, at 16:9, 132 / (16/9) = 74.25dp tall. The
        // TV Card adds the shared focus scale, border and glow from CardStyles.
        Card(
            onClick = onClick,
            modifier = modifier
                .width(cardWidth)
                .aspectRatio(ratio)
                .focusRequester(focusRequester),
            shape = shape,
            scale = CardStyles.cardScale(),
            border = CardStyles.cardBorder(cardShape),
            glow = CardStyles.cardGlow()
        ) {
            // The face is the poster with the channel's displayTitle and no subtitle, always drawn
            // with the cover rather than a backdrop.
            ChannelCardContent(channel)
        }
    }

    /**
     * Centres a message block for a load state: a spinner while loading, otherwise the optional
     * icon, then the title, an optional subtitle and an optional button. The button appears only
     * when both buttonLabel and onClick are given. It takes focus each time state changes, so a
     * retry can be pressed without navigating.
     */
    @Composable
    fun statusPanel(
        state: LoadState,
        title: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        icon: ImageVector? = null,
        buttonLabel: String? = null,
        buttonIcon: ImageVector? = null,
        onClick: (() -> Unit)? = null
    ) {
        val focusRequester = remember { FocusRequester() }
        val hasButton = buttonLabel != null && onClick != null
        // Keyed on state as well, so a move from Loading to Error with a button requests focus
        // again. With no button nothing is requested, because no requester would be attached.
        LaunchedEffect(state, hasButton) {
            if (hasButton) {
                focusRequester.requestFocus()
            }
        }
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .padding(horizontal = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Loading ignores icon. Any other state shows the icon only when one is passed,
                // and each branch ends with the same 20dp gap.
                when (state) {
                    LoadState.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = LocalAccentColor.current,
                            strokeWidth = 4.dp
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                    else -> {
                        if (icon != null) {
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                modifier = Modifier.size(72.dp),
                                tint = TvColors.iconTint
                            )
                            Spacer(Modifier.height(20.dp))
                        }
                    }
                }

                // Loading draws the title as a large primary-coloured heading. Other states use
                // body text in the normal text colour.
                Text(
                    text = title,
                    color = if (state == LoadState.Loading) TvColors.primary else TvColors.text,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = if (state == LoadState.Loading) AppTypography.titleLarge else AppTypography.bodyLarge,
                )

                if (subtitle != null) {
                    Spacer(Modifier.height(10.dp))
                    // The subtitle takes the error colour only in LoadState.Error; every other
                    // state uses the primary colour.
                    Text(
                        text = subtitle,
                        color = if (state == LoadState.Error) TvColors.error else TvColors.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTypography.titleLarge
                    )
                }

                if (hasButton) {
                    Spacer(Modifier.height(28.dp))
                    // hasButton already required onClick to be non-null, so the !! below holds.
                    TvButton(
                        onClick = onClick!!,
                        modifier = Modifier.focusRequester(focusRequester),
                        style = ButtonStyle.Primary,
                        icon = buttonIcon,
                        text = buttonLabel
                    )
                }
            }
        }
    }

    /**
     * Shows a titled grid of string tiles, six columns wide, with optional mode chips above it.
     * The tiles come from syncing; items only feeds the focus effect's key. The caller owns the
     * scroll position: it passes initialIndex and initialOffset in and receives the final pair
     * through onSaveScrollPosition when the section leaves composition. Back goes to onBack, and
     * D-pad focus cannot leave the section.
     */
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
        // Registered for as long as the section is composed, so the back key reaches onBack while
        // the section is shown.
        BackHandler { onBack() }

        val focusRequester = remember { FocusRequester() }
        var initialFocusDone by remember { mutableStateOf(false) }

        // Moves focus into the content once something is available to show.
        LaunchedEffect(items.isNotEmpty(), syncing.isNotEmpty(), keepFocus, pickerNode in syncing.indices) {
            // Keyed on the two emptiness flags and whether pickerNode has a tile, rather than the
            // lists, so it reruns only when content appears or disappears or keepFocus flips. The flag limits focus to one grab
            // per composition. It is skipped while keepFocus is set, or while no tile at
            // pickerNode exists, because then no requester is attached.
            if (!keepFocus && !initialFocusDone && pickerNode in syncing.indices) {
                focusRequester.requestFocus()
                initialFocusDone = true
            }
        }

        // The grid starts at the caller's saved position, for example item 24 scrolled 40px into
        // view.
        val gridState = rememberLazyGridState(initialIndex, initialOffset)

        // Hands the scroll position back when the section leaves the composition.
        DisposableEffect(Unit) {
            // The pair is read at disposal, so it records where the user left the grid, not where
            // it started.
            onDispose {
                onSaveScrollPosition(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
            }
        }

        // Starts true so the effect below can tell its first run, which keeps the restored
        // position, from a real mode change.
        var skipModeScroll by remember { mutableStateOf(true) }

        // Scrolls back to the start when the mode changes, but not on the first composition.
        LaunchedEffect(mode) {
            if (skipModeScroll) {
                skipModeScroll = false
            } else {
                // SelectableChip selects a mode as soon as it gains focus, so moving across the
                // chips already triggers this jump to the first tile.
                gridState.scrollToItem(0)
            }
        }

        if (onScrolledToTop != null) {
            // derivedStateOf turns the index into a boolean, so only crossing to or from index 0
            // causes work, not every scroll step.
            val atTop by remember { derivedStateOf { gridState.firstVisibleItemIndex == 0 } }
            // Fires when atTop becomes true, including the first composition if the grid starts at
            // item 0.
            LaunchedEffect(atTop) {
                if (atTop) onScrolledToTop()
            }
        }

        if (onLoadMore != null) {
            // The collector below lives as long as gridState. These wrappers let it read the
            // newest list and callback without restarting.
            val currentSyncing by rememberUpdatedState(syncing)
            val currentOnLoadMore by rememberUpdatedState(onLoadMore)

            // Asks for more entries once the last loaded one becomes visible.
            LaunchedEffect(gridState) {
                // snapshotFlow emits only when the last visible index changes, and emits 0 when
                // nothing is laid out. With 30 tiles, lastIndex is 29, so onLoadMore(29) fires
                // once tile 29 is on screen. An empty list never asks for more.
                snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                    .collect { lastVisible ->
                        if (currentSyncing.isNotEmpty() && lastVisible >= currentSyncing.lastIndex) {
                            currentOnLoadMore(lastVisible)
                        }
                    }
            }
        }

        // The count uses the default locale's grouping, so a total of 12345 reads as Title
        // (12,345) in an English locale.
        val heading = when (totalCount) {
            null -> title
            else -> "$title (${NumberFormat.getIntegerInstance().format(totalCount)})"
        }

        // focusGroup keeps the section's chips and tiles together for focus search. Cancelling
        // onExit stops D-pad moves from leaving the section, so back is the only way out.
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

                // The chip row appears only when a current mode exists and there is at least one
                // mode to choose from.
                if (mode != null && modes.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusGroup()
                            .padding(horizontal = 58.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Each chip reports its own entry, and the selected chip is the entry
                        // equal to mode.
                        for (entry in modes) {
                            SelectableChip(
                                text = stringResource(entry.labelRes),
                                isSelected = mode == entry,
                                onClick = { onModeChange(entry) },
                                modifier = Modifier,
                            )
                        }
                    }
                }

                // While keepFocus is set, twelve placeholder boxes (two rows of six) replace the
                // tiles. This grid has no gridState, so the saved position is left alone, and no
                // tile carries the focus requester.
                if (keepFocus) {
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
                                    .background(AppColors.surface, CardStyles.RadiusMd),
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
                        // Only the tile at pickerNode gets the requester that the focus effect
                        // targets. The enabled flag applies to every tile at once.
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

    /**
     * A text button sized like a card. The factor (100 / 100f) is 1, so by default it is
     * Dimens.cardWidth wide and cardWidth / cardAspectRatio tall; a 160dp width at 16:9 gives
     * 90dp. label is a string resource id.
     */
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
        // Set by onFocusChanged so the text switches to the background colour when the surface
        // turns white on focus, matching focusedContentColor.
        var isFocused by remember { mutableStateOf(false) }
        val textColor = if (isFocused) AppColors.background else Color.White

        // An external requester is chained in only when one is given. Without one, the surface can
        // still take focus by D-pad, but no caller can move focus to it directly.
        Surface(
            onClick = onClick,
            modifier = modifier
                .width(width)
                .height(height)
                .then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = CardStyles.RadiusMd),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AppColors.surface,
                contentColor = Color.White,
                focusedContainerColor = Color.White,
                focusedContentColor = AppColors.background,
                pressedContainerColor = Color.White.copy(alpha = 0.85f),
                pressedContentColor = AppColors.background,
            ),
            scale = CardStyles.clickableSurfaceScale(),
            border = CardStyles.clickableSurfaceBorder(CardStyles.RadiusMd),
            glow = ClickableSurfaceDefaults.glow(
                focusedGlow = Glow(CardStyles.glowColor, CardStyles.glowRadius),
            ),
        ) {
            Text(text = stringResource(label), color = textColor)
        }
    }

    fun Modifier.composedModifier(): Modifier = this.composed { Modifier }

    /**
     * A 200dp-wide card for a partly watched item: a 16:9 image with a red progress bar along its
     * foot, then a one-line title and a line of episode, category and time left. imageUrl takes
     * priority over the channel's cover. A null onLongClick is replaced by an empty action.
     */
    @Composable
    fun ContinueWatchingChannelCard(
        summary: ContinueWatchingSummary,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)?,
        modifier: Modifier,
        channel: Channel?,
        seriesTitle: String?,
        imageUrl: String?
    ) {
        val focusRequester = remember { FocusRequester() }
        val shape = RoundedCornerShape(8.dp)
        val channelTitle = channel?.title

        // Prefer the explicit series title, then the channel or summary title without its episode marker,
        // then the series relation id when it is not a plain number.
        val displayTitle = remember(summary.title, summary.seriesRelationId, channelTitle, seriesTitle) {
            if (seriesTitle != null && !seriesTitle.isBlank()) {
                seriesTitle
            } else {
                // IGNORE_CASE lets a lower-case marker such as s1e2 be stripped as well.
                val fromChannel = channel?.title
                    ?.replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                    ?.trim()
                if (fromChannel != null && !fromChannel.isBlank()) {
                    fromChannel
                } else {
                    // For example, Show S02E05 Pilot strips to Show. A title with no marker, such
                    // as Movie, is left unchanged and falls through to the relation id check
                    // below.
                    var cleaned = summary.title
                        .replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                        .trim()
                    // Stripping that leaves the title unchanged counts the same as stripping to
                    // blank. A non-numeric relation id then wins, stripped the same way. A numeric
                    // id, a missing id, or an id that strips to blank leaves the raw summary
                    // title.
                    if (cleaned.isBlank() || cleaned == summary.title) {
                        val relationId = summary.seriesRelationId
                        if (relationId != null && relationId.toIntOrNull() == null) {
                            cleaned = relationId
                                .replace(Regex(EPISODE_SUFFIX_PATTERN, RegexOption.IGNORE_CASE), "")
                                .trim()
                            if (cleaned.isBlank()) {
                                cleaned = summary.title
                            }
                        } else {
                            cleaned = summary.title
                        }
                    }
                    cleaned
                }
            }
        }

        val category = channel?.category

        // Both numbers pad to two digits, so season 1 episode 5 gives S01E05, while season 123
        // stays S123. If either number is missing, there is no label.
        val episodeLabel = remember(summary.currentSeason, summary.currentEpisode) {
            val season = summary.currentSeason
            val episode = summary.currentEpisode
            if (season != null && episode != null) {
                "S" + season.toString().padStart(2, '0') + "E" + episode.toString().padStart(2, '0')
            } else {
                null
            }
        }

        // Remaining minutes, never shown as less than one.
        val minutesLeft = if (summary.durationMs > 0L) {
            ((summary.durationMs - summary.progressMs) / 60000).coerceAtLeast(1L).toInt()
        } else {
            null
        }
        // Integer division floors. A 90-minute item with 30 minutes watched has 3,600,000 ms left
        // and shows 60. With 30 seconds left, the result floors to 0 and is raised to 1, and
        // progress past the end is raised to 1 too. A zero duration shows no time.
        val timeLeftText = if (minutesLeft == null) {
            null
        } else {
            stringResource(R.string.ui_epg_min_left, minutesLeft)
        }

        Card(
            onClick = onClick,
            modifier = modifier.width(200.dp).focusRequester(focusRequester),
            onLongClick = onLongClick ?: {},
            shape = CardDefaults.shape(shape = shape),
            colors = CardDefaults.colors(
                containerColor = CardBackground,
                focusedContainerColor = CardBackground
            ),
            scale = CardStyles.cardScale(),
            border = CardStyles.cardBorder(shape),
            glow = CardStyles.cardGlow()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            ) {
                // The image is cropped to fill the 16:9 box and announces displayTitle for
                // accessibility.
                AsyncImage(
                    model = imageUrl ?: channel?.cover,
                    contentDescription = displayTitle,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The bar is drawn only when the duration is known. Its width is progress over
                // duration, clamped to 0..1, so 15 of 60 minutes fills a quarter.
                if (summary.durationMs > 0L) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth((summary.progressMs.toFloat() / summary.durationMs).coerceIn(0f, 1f))
                            .height(3.dp)
                            .background(Color.Red)
                    )
                }
            }
            Column(modifier = Modifier.padding(8.dp)) {
                Text(text = displayTitle, color = Color.White, maxLines = 1)
                // Missing parts drop out, so a film with no episode or category shows only its
                // time left. With all three missing, the line is not drawn.
                val details = listOfNotNull(episodeLabel, category, timeLeftText).joinToString(" • ")
                if (details.isNotEmpty()) {
                    Text(text = details, color = Color.Gray, maxLines = 1)
                }
            }
        }
    }

    /**
     * A 2:3 poster card of the given width with only its top corners rounded. Without a usable
     * image it shows the summary title, up to three lines, in the centre.
     */
    @Composable
    fun ContinueWatchingPosterCard(
        summary: ContinueWatchingSummary,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)?,
        modifier: Modifier,
        width: Dp,
        posterUrl: String?
    ) {
        val focusRequester = remember { FocusRequester() }

        // A blank override falls back to the summary's own poster.
        val imageUrl = posterUrl?.takeIf { !it.isBlank() }
            ?: summary.posterUrl?.takeIf { !it.isBlank() }

        val shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)

        Card(
            onClick = onClick,
            modifier = modifier.width(width).aspectRatio(2f / 3f).focusRequester(focusRequester),
            onLongClick = onLongClick ?: {},
            shape = CardDefaults.shape(shape = shape),
            scale = CardStyles.cardScale(),
            border = CardStyles.cardBorder(shape),
            glow = CardStyles.cardGlow()
        ) {
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = summary.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = summary.title, color = Color.White, maxLines = 3)
                }
            }
        }
    }

    /**
     * Shows either a small badge with error and warning counts or, while DebugLog's verbose flow
     * is true, the full LogDialog. Clicking the badge sets DebugLog.verboseState to true, and
     * dismissing the dialog sets it to false. Clear empties DebugLog.logEntries.
     */
    @Composable
    fun LogStatusIndicator(modifier: Modifier) {
        // The State object is kept as well as its value, because DebugLogOverlay receives the
        // State itself.
        val entriesState = DebugLog.logEntriesFlow.collectAsState() as State<List<LogEntry>>
        val entries by entriesState
        val expanded by DebugLog.verboseFlow.collectAsState() as State<Boolean>

        // Counted again on each recomposition over the whole list. Levels other than ERROR and
        // WARN are not counted.
        val errorCount = entries.count { it.level == LogLevel.ERROR }
        val warningCount = entries.count { it.level == LogLevel.WARN }

        if (expanded) {
            LogDialog(
                entries = entries,
                onDismiss = { DebugLog.verboseState.value = false },
                onClear = { DebugLog.logEntries.value = emptyList<LogEntry>() }
            )
        } else {
            // The badge consumes Up presses, so focus cannot move up out of it, and moving right
            // is cancelled. Other directions and the click behave as usual.
            Surface(
                onClick = { DebugLog.verboseState.value = true },
                modifier = modifier
                    .wrapContentSize(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 16.dp)
                    .onKeyEvent { event -> event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp }
                    .focusProperties { right = FocusRequester.Cancel },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Black.copy(alpha = 0.5f),
                    focusedContainerColor = Color.Black.copy(alpha = 0.8f)
                ),
                scale = CardStyles.clickableSurfaceScale(),
                border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(8.dp))
            ) {
                // The badge's row: the counts and the last line (app.ui.DebugLogOverlay).
                DebugLogOverlay(errorCount, warningCount, entriesState)
            }
        }
    }

    /**
     * A focusable list of log lines in which the focused line turns white while the list is at
     * rest. The first and last lines carry the caller's requesters, so the caller can jump to
     * either end. Pressing Up on the first line, or in an empty list, calls onNavigateUp instead
     * of moving focus.
     */
    @Composable
    fun LogLineList(
        lines: ArrayList<String>,
        modifier: Modifier,
        listState: LazyListState,
        firstItemFocusRequester: FocusRequester,
        lastItemFocusRequester: FocusRequester,
        onNavigateUp: () -> Unit
    ) {
        // derivedStateOf recomposes the list only when scrolling starts or stops.
        val isScrolling by remember { derivedStateOf { listState.isScrollInProgress } }
        // -1 means no line has been focused yet, which the Up handler treats like the first line.
        var focusedIndex by remember { mutableStateOf(-1) }

        Box(modifier = modifier) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .focusable()
                    .onKeyEvent { event ->
                        // Leave the list upwards when the first line (or nothing) is focused.
                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                            (lines.isEmpty() || focusedIndex <= 0)
                        ) {
                            onNavigateUp()
                            true
                        } else {
                            false
                        }
                    },
                state = listState,
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // In a one-line list, index 0 matches the first branch, so that single line gets
                // only firstItemFocusRequester.
                itemsIndexed(lines) { index, line ->
                    val itemModifier = when (index) {
                        0 -> Modifier.focusRequester(firstItemFocusRequester)
                        lines.lastIndex -> Modifier.focusRequester(lastItemFocusRequester)
                        else -> Modifier
                    }
                    // The highlight follows focusedIndex and is dropped while a scroll is running.
                    Text(
                        text = line,
                        color = if (index == focusedIndex && !isScrolling) Color.White else Color.LightGray,
                        modifier = itemModifier
                            .fillMaxWidth()
                            .onFocusChanged { if (it.isFocused) focusedIndex = index }
                            .focusable()
                            .padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }

    /**
     * A dialog covering 80% of each screen dimension. It lists every log message coloured by
     * level, with buttons to jump to the top, clear and close. It scrolls to the newest entry
     * whenever the count changes and puts focus on Top when first shown.
     */
    @Composable
    fun LogDialog(entries: List<LogEntry>, onDismiss: () -> Unit, onClear: () -> Unit) {
        val scrollState = rememberScrollState()
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()
        // 0 means no first press is pending.
        var lastClearPressMs by remember { mutableStateOf(0L) }

        // Keep the newest entries in view.
        LaunchedEffect(entries.size) {
            // Keyed on the count, so it runs again when entries are added or cleared, but not when
            // the list is replaced by one of the same length.
            scrollState.animateScrollTo(scrollState.maxValue)
        }

        val errorCount = entries.count { it.level == LogLevel.ERROR }
        val warningCount = entries.count { it.level == LogLevel.WARN }

        // Turning off usePlatformDefaultWidth lets the 0.8 fractions size the dialog instead of
        // the platform's default dialog width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .fillMaxHeight(0.8f)
                    .background(Color(0xFF1E1E1E), RoundedCornerShape(12.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "Errors: $errorCount  Warnings: $warningCount", color = Color.White)
                // weight(1f) gives the scrolling list all the height left after the counts and the
                // button row, so the buttons stay on screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    entries.forEach { entry ->
                        Text(
                            text = entry.message,
                            color = when (entry.level) {
                                LogLevel.ERROR -> Color.Red
                                LogLevel.WARN -> Color.Yellow
                                else -> Color.LightGray
                            }
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = { scope.launch { scrollState.animateScrollTo(0) } },
                        modifier = Modifier.focusRequester(focusRequester)
                    ) {
                        Text(text = "Top")
                    }
                    // Clearing needs a second press within two seconds.
                    Button(onClick = {
                        val now = System.currentTimeMillis()
                        if (now - lastClearPressMs < 2000L) {
                            // Example: presses at 10,000 and 11,500 ms clear the log, since 1,500
                            // < 2,000. The reset to 0 means a third press starts a new pair, and
                            // presses 2.5 s apart only arm it again.
                            onClear()
                            lastClearPressMs = 0L
                        } else {
                            lastClearPressMs = now
                        }
                    }) {
                        Text(text = "Clear")
                    }
                    Button(onClick = onDismiss) {
                        Text(text = "Close")
                    }
                }
            }
        }

        LaunchedEffect(Unit) {
            // Runs once, so the D-pad starts on the Top button inside the dialog.
            focusRequester.requestFocus()
        }
    }

    /**
     * A TV surface button in two sizes and two styles with an optional icon and text, laid out by
     * IconTextLabel. autoFocusKey doubles as the enabled flag: false disables the surface and
     * paints it SurfaceMuted with white content. A focused, enabled button turns white with
     * FocusedContentColor content.
     */
    @JvmStatic
    @Composable
    fun TvButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        style: ButtonStyle = ButtonStyle.Primary,
        size: ItemSize = ItemSize.Regular,
        icon: ImageVector? = null,
        text: String? = null,
        autoFocusKey: Boolean = true,
        shape: Shape = RoundedCornerShape(12.dp),
        requestFocus: Boolean = false,
        fillMaxWidth: Boolean = false,
        contentDescription: String? = null
    ) {
        var focused by remember { mutableStateOf(false) }
        // Falls back to the theme's primary colour when LocalAppTheme is unspecified.
        val accentColor = LocalAccentColor.current.takeOrElse { MaterialTheme.colorScheme.primary }
        val onAccentColor = onColorFor(accentColor)
        // A button with an icon and no text is drawn as a square.
        val iconOnly = text == null && icon != null
        val buttonHeight = when (size) {
            ItemSize.Regular -> 48.dp
            ItemSize.Small -> 36.dp
        }
        // && binds tighter than ||, which gives four cases: icon-only Regular 24dp, icon-only
        // Small 20dp, any other Regular 20dp, any other Small 18dp.
        val iconSize = if (iconOnly && size == ItemSize.Regular) {
            24.dp
        } else if (iconOnly && size == ItemSize.Small || size == ItemSize.Regular) {
            20.dp
        } else {
            18.dp
        }
        val textSize = when (size) {
            ItemSize.Regular -> 15.sp
            ItemSize.Small -> 14.sp
        }
        val horizontalPadding = when (size) {
            ItemSize.Regular -> 24.dp
            ItemSize.Small -> 16.dp
        }
        // The Secondary style uses a faint white fill, stronger (35% instead of 6%) when
        // requestFocus is true. Primary uses the accent.
        val containerColor = if (!autoFocusKey) {
            SurfaceMuted
        } else if (style != ButtonStyle.Primary) {
            if (requestFocus) Color.White.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.06f)
        } else {
            accentColor
        }
        // Dark content on the white focused container; white for Secondary or disabled buttons;
        // otherwise the colour readable on the accent.
        val contentColor = if (focused && autoFocusKey) {
            FocusedContentColor
        } else if (style != ButtonStyle.Primary || !autoFocusKey) {
            Color.White
        } else {
            onAccentColor
        }
        // Without fillMaxWidth, the button takes its content's width, centred within whatever
        // width the caller's modifier allows.
        val baseModifier = if (fillMaxWidth) {
            modifier.fillMaxWidth()
        } else {
            modifier.wrapContentWidth(Alignment.CenterHorizontally)
        }

        // For icon-only buttons, size(buttonHeight) after height makes a square, 48 by 48dp in
        // Regular. A null contentDescription is passed on as an empty string.
        Surface(
            onClick = onClick,
            modifier = baseModifier
                .height(buttonHeight)
                .then(if (iconOnly) Modifier.size(buttonHeight) else Modifier)
                .onFocusChanged { focused = it.isFocused },
            enabled = autoFocusKey,
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = containerColor,
                focusedContainerColor = Color.White,
                pressedContainerColor = Color.White.copy(alpha = 0.85f),
                disabledContainerColor = SurfaceMuted
            ),
            scale = CardStyles.clickableSurfaceScale(),
            border = CardStyles.clickableSurfaceBorder(shape)
        ) {
            IconTextLabel(iconOnly, buttonHeight, horizontalPadding, icon, iconSize, contentDescription.orEmpty(), contentColor, text, textSize)
        }
    }

    @JvmStatic
    @Composable
    fun ChannelCard(
        channel: Channel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // A full-width, 100dp-tall channel row. On focus, its container switches to SurfaceMuted
        // and gains a 2dp white border. The face is ChannelCardContent.
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().height(100.dp),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = CardBackground,
                focusedContainerColor = SurfaceMuted
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(12.dp))
            )
        ) {
            ChannelCardContent(channel = channel)
        }
    }


    /**
     * A rounded chip whose selection follows focus: gaining focus on an unselected chip calls
     * onClick, so D-pad movement across a row selects each chip in turn. The selected chip keeps a
     * faint white fill, and the focused one fills with Accent.
     */
    @JvmStatic
    @Composable
    fun SelectableChip(
        text: String,
        isSelected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        var focused by remember { mutableStateOf(false) }
        val shape = RoundedCornerShape(20.dp)
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) Color.White.copy(alpha = 0.15f) else Color.Transparent,
            focusedContainerColor = Accent,
            pressedContainerColor = Accent.copy(alpha = 0.85f)
        )

        Surface(
            onClick = onClick,
            modifier = modifier.onFocusChanged {
                focused = it.isFocused
                // The isSelected check stops a refocus of the current chip from calling onClick
                // again.
                if (it.isFocused && !isSelected) {
                    onClick()
                }
            },
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = colors,
            scale = CardStyles.flatSurfaceScale()
        ) {
            TvTextContent(text = text, isSelected = isSelected, isFocused = focused)
        }
    }

    /**
     * An accent-coloured block with 3dp rounded corners and no content. Its size comes entirely
     * from modifier.
     */
    @JvmStatic
    @Composable
    fun Indicator(
        modifier: Modifier
    ) {
        M3Surface(
            modifier = modifier,
            shape = RoundedCornerShape(3.dp),
            color = LocalAccentColor.current
        ) {}
    }

    /**
     * Full-area overlay showing a message for 2 seconds then auto-hiding.
     */
    @JvmStatic
    @Composable
    fun TimedMessageBanner(
        message: String,
        modifier: Modifier = Modifier,
        autoHideMs: Long = 2000L
    ) {
        // visible drives the animation and lastMessage keeps the text, so the banner still shows
        // its words while it slides out.
        var visible by remember { mutableStateOf(false) }
        var lastMessage by remember { mutableStateOf("") }

        // A new message cancels the running countdown and starts a fresh one. The same message
        // twice in a row does not restart it, since the key is unchanged. Only non-blank messages
        // show the banner.
        LaunchedEffect(message) {
            if (message.isNotBlank()) {
                lastMessage = message
                visible = true
                delay(autoHideMs)
                visible = false
            }
        }

        Box(
            modifier = modifier
                .fillMaxSize()
        ) {
            // Sits in the top-end corner. It enters from and leaves to the right by its own width,
            // fading as it moves.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 44.dp, end = 24.dp),
                enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
                exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it })
            ) {
                M3Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                ) {
                    Text(
                        text = lastMessage,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp,
                        maxLines = 4,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                    )
                }
            }
        }
    }

    // Uptime of the last focus gain, used to detect fast focus movement across cards
    var lastClickTime = 0L

    /**
     * Poster card representing a channel with focus scaling,
     * rating information, description preview, and optional quick actions.
     */
    @Composable
    fun ChannelCard(
        channel: Channel,
        title: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester? = null,
        width: Dp = CardDimens.channelCardWidth * (100 / 100f),
        height: Float = CardDimens.channelCardAspectRatio,
        selected: Boolean = false,
        rating: Float?,
        episode: Int?,
        subtitle: String? = null,
        enabled: Boolean = false,
        secondaryAction: (() -> Unit)? = null,
        backdrop: String? = null,
        description: String? = null,
        tags: List<String> = emptyList()
    ) {
        // A requester supplied by the caller is used as is; otherwise the card remembers its own.
        val requester = focusRequester ?: remember { FocusRequester() }

        val shape = RoundedCornerShape(8.dp)

        // True while focus is anywhere inside the Column.
        var focusState by remember { mutableStateOf(false) }

        // Card height derived from the width and the aspect ratio
        val ar = width / height

        // ---- Debounce focus: a focus gain within 120 ms of the previous one counts as fast
        val immediateFocus = remember(focusState) {
            // Losing focus gives false and leaves lastClickTime alone, so only focus gains are
            // timed.
            if (!focusState) {
                false
            } else {
                val now = SystemClock.uptimeMillis()
                // lastClickTime is shared by every card, so this compares against the previous
                // card's gain. Gains at 1,000 and 1,080 ms are 80 ms apart and count as fast;
                // gains at 1,000 and 1,300 ms do not.
                val fast = (now - lastClickTime) < 120L
                lastClickTime = now
                fast
            }
        }

        // Details start hidden while focus moves fast
        var showDetails by remember(focusState) { mutableStateOf(!immediateFocus) }

        // After a fast gain, the details wait one frame before showing, so a card passed through
        // quickly stays compact for at least that frame. After a slow gain, the details are shown
        // from the start.
        LaunchedEffect(focusState, immediateFocus) {
            if (immediateFocus && focusState) {
                withFrameNanos { }
                showDetails = true
            }
        }

        // Expansion needs both focus and shown details, and poster-only channels never expand.
        val finalFocus = focusState && showDetails
        val ultraFastFocus = finalFocus && !channel.isPosterOnly()

        // ar is a height in Dp: width over the ratio, so 120dp at 0.667 gives about 180dp. When
        // expanded, the column widens to 16/9 × 180 ≈ 320dp while the card stays 180dp tall.
        Column(
            modifier = modifier
                // Expanded cards take a 16:9 width at the card's height
                .width(if (!ultraFastFocus) width else 16f / 9f * ar)
                .onFocusChanged { focusState = it.isFocused }
        ) {
            // The card fills the column width and is ar tall, so widening the column widens only
            // the artwork. The focused scale is smaller when expanded, 1.02 instead of 1.05.
            Card(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ar)
                    .focusRequester(requester),
                shape = CardDefaults.shape(shape = shape),
                colors = CardDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent
                ),
                scale = CardDefaults.scale(
                    scale = 1f,
                    focusedScale = if (ultraFastFocus) 1.02f else 1.05f
                ),
                border = CardStyles.cardBorder(shape),
                glow = CardStyles.cardGlow()
            ) {
                // -------- Poster area --------
                ChannelPoster(
                    expanded = ultraFastFocus,
                    backdrop = backdrop,
                    title = title,
                    channel = channel,
                    subtitle = subtitle,
                    selected = selected
                )
            }

            // ---- Below poster content (not shown for poster-only channels)
            if (!channel.isPosterOnly()) {
                Spacer(Modifier.height(6.dp))
                // The 62dp block is laid out even when hidden. Alpha 0 hides it while every
                // non-poster-only card keeps the same total height.
                val useTitleSection = ultraFastFocus || enabled || secondaryAction != null
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp)
                        .graphicsLayer {
                            alpha = if (ultraFastFocus || enabled || secondaryAction != null) 1f else 0f
                        }
                ) {
                    if (useTitleSection) {
                        // TITLE
                        val safeTitle = remember(episode, channel.displayTitle) {
                            // Removes a trailing episode number, bare or in parentheses, from
                            // displayTitle: with episode 3, both Show (3) and Show 3 become Show.
                            // The number is an Int, so the inserted pattern text is only digits.
                            episode?.let {
                                Pattern.compile("\\s*\\(?$it\\)?\\s*$")
                                    .matcher(channel.displayTitle)
                                    .replaceAll("")
                                    .trim()
                            } ?: channel.displayTitle
                        }

                        // Expanded cards keep the title to one line to leave room for the meta
                        // line and the description.
                        Text(
                            safeTitle,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (ultraFastFocus) 1 else 2
                        )

                        Spacer(Modifier.height(3.dp))

                        // ---- Meta info (focus-aware)
                        if (ultraFastFocus) {
                            // The meta line holds the first tag and the episode number, joined by
                            // a middle dot, for example Drama · 4.
                            val textMeta = buildList {
                                if (tags.isNotEmpty()) {
                                    add(tags.first())
                                }
                                if (episode != null) {
                                    add(episode.toString())
                                }
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (textMeta.isNotEmpty()) {
                                    Text(
                                        textMeta.joinToString(" · "),
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        maxLines = 1
                                    )
                                }

                                // ---- Rating (only positive ratings)
                                if (rating != null && rating > 0f) {
                                    if (textMeta.isNotEmpty()) {
                                        Spacer(Modifier.width(8.dp))
                                    }
                                    showRating(rating, null)
                                }
                            }

                            // A null or blank description adds nothing below the meta line.
                            if (!description.isNullOrBlank()) {
                                Text(
                                    description,
                                    modifier = Modifier.padding(top = 1.dp),
                                    color = AppColors.secondaryText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 18.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        } else {
                            // Non-focused minimal info
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Unexpanded cards show only the episode number and the rating.
                                if (episode != null) {
                                    Text(
                                        episode.toString(),
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                }
                                if (rating != null && rating > 0f) {
                                    if (episode != null) {
                                        Spacer(Modifier.width(8.dp))
                                    }
                                    showRating(rating, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Shared PIN entry screen used by PIN unlock and PIN set flows. */
    @Composable
    fun PinScreen(
        pinAction: PinAction = PinAction.UNLOCK,
        onResult: (String) -> Boolean,
        onBack: () -> Unit,
        title: String? = null,
        message: String? = null,
    ) {
        // pin holds up to four digits; wrong keeps the error line after the pin is cleared; shake
        // triggers one bounce of the dots.
        var pin by remember { mutableStateOf("") }
        var shake by remember { mutableStateOf(false) }
        var wrong by remember { mutableStateOf(false) }
        val shakeOffset = remember { Animatable(0f) }
        val coroutineScope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            // Focus starts on the 1 key, whose SecondaryButton carries this requester.
            focusRequester.requestFocus()
        }
        BackHandler(onBack = onBack)

        // Only the unlock flow is subject to the lockout after failed attempts.
        val cooldownTimer = if (pinAction == PinAction.UNLOCK) CooldownTimer.DEFAULT else null
        // Read once at first composition, so a lockout still pending when the screen opens blocks
        // digits at once.
        var cooldown by remember { mutableStateOf(cooldownTimer?.remainingCooldown() ?: 0L) }
        // Keyed on the boolean, so the loop starts when a lockout begins and ends once the
        // remaining time reaches zero. Each second it reads the remaining time again.
        LaunchedEffect(cooldown > 0L) {
            while (cooldown > 0L) { delay(1000L); cooldown = cooldownTimer?.remainingCooldown() ?: 0L }
        }

        // Digits are ignored during a lockout and once four are entered.
        val onDigit: (String) -> Unit = { digit ->
            if (cooldown <= 0L && pin.length < 4) pin += digit
        }

        // Four digits call onResult once. A success resets the failure count and deadline under
        // the timer's lock, and the four dots stay filled.
        LaunchedEffect(pin) {
            if (pin.length == 4) {
                if (onResult(pin)) {
                    cooldownTimer?.let { synchronized(it) { it.failureCount = 0; it.deadlineMillis = 0L } }
                    wrong = false
                } else {
                    // A miss clears the entry for the next try and shakes the dots.
                    wrong = true
                    shake = true
                    pin = ""
                    // Five wrong PINs in a row start a 30 second lockout.
                    cooldownTimer?.let { synchronized(it) { if (++it.failureCount >= 5) it.deadlineMillis = it.clock.invoke() + 30_000L } }
                    // The deadline is the timer's clock plus 30,000 ms. cooldown is refreshed at
                    // once, so the countdown loop above starts as soon as a lockout begins.
                    cooldown = cooldownTimer?.remainingCooldown() ?: 0L
                }
            }
        }

        // Jumps 24px to the right and springs back with a high bounce. Resetting shake lets the
        // next miss play it again.
        LaunchedEffect(shake) {
            if (shake) {
                shakeOffset.snapTo(24f)
                shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
                shake = false
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.92f))
                .onPreviewKeyEvent { event ->
                    val code = event.nativeKeyEvent.keyCode
                    // Preview handling runs before the focused key gets the event, so hardware
                    // digits and Delete work wherever focus sits: KEYCODE_5 minus KEYCODE_0 gives
                    // 5. Key-ups and all other keys pass through.
                    when {
                        event.type != KeyEventType.KeyDown -> false
                        code in AndroidKeyEvent.KEYCODE_0..AndroidKeyEvent.KEYCODE_9 -> {
                            onDigit((code - AndroidKeyEvent.KEYCODE_0).toString())
                            true
                        }
                        code == AndroidKeyEvent.KEYCODE_DEL -> {
                            // Delete is not blocked during a lockout, and dropLast on an empty pin
                            // leaves it empty.
                            pin = pin.dropLast(1)
                            true
                        }
                        else -> false
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = LocalAppTheme.current,
                )

                // An explicit title wins. Otherwise UNLOCK uses the enter prompt and any other
                // action uses the new-PIN prompt.
                val titleText = title ?: if (pinAction == PinAction.UNLOCK)
                    stringResource(R.string.ui_pin_enter) else stringResource(R.string.ui_pin_enter_new)

                Text(
                    text = titleText,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The shake moves the whole dot row by the animated value, rounded to whole
                // pixels.
                Row(
                    modifier = Modifier.offset { IntOffset(shakeOffset.value.roundToInt(), 0) },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Dot i is filled when more than i digits are entered: with two digits, dots 0
                    // and 1 are filled.
                    repeat(4) { i ->
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    if (i < pin.length) LocalAppTheme.current else DotInactiveColor,
                                    shape = CircleShape,
                                ),
                        )
                    }
                }
                val disabledMsg = when {
                    // Seconds round up, so 1,500 ms left shows 2 and 30,000 ms shows 30. A lockout
                    // outranks the wrong-PIN line, which outranks the caller's message.
                    cooldown > 0L -> stringResource(R.string.ui_pin_locked, ((cooldown + 999L) / 1000L).toInt())
                    wrong -> stringResource(R.string.ui_pin_wrong)
                    message != null -> message
                    else -> null
                }
                // The fixed 36dp box keeps the keypad from moving when a message appears or goes.
                Box(modifier = Modifier.height(36.dp), contentAlignment = Alignment.Center) {
                    if (disabledMsg != null) {
                        PinMessageText(disabledMsg, Modifier.padding(0.dp))
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("1", { onDigit("1") }, focusRequester)
                        SecondaryButton("2", { onDigit("2") })
                        SecondaryButton("3", { onDigit("3") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("4", { onDigit("4") })
                        SecondaryButton("5", { onDigit("5") })
                        SecondaryButton("6", { onDigit("6") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("7", { onDigit("7") })
                        SecondaryButton("8", { onDigit("8") })
                        SecondaryButton("9", { onDigit("9") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Cancel and delete carry both an icon and text, so TvButton does not
                        // treat them as icon-only.
                        TvButton(
                            onClick = onBack,
                            modifier = Modifier.size(72.dp),
                            style = ButtonStyle.Secondary,
                            icon = Icons.Filled.Close,
                            shape = RoundedCornerShape(12.dp),
                            text = stringResource(R.string.ui_action_cancel),
                        )
                        SecondaryButton("0", { onDigit("0") })
                        TvButton(
                            onClick = { pin = pin.dropLast(1) },
                            modifier = Modifier.size(72.dp),
                            style = ButtonStyle.Secondary,
                            icon = Icons.AutoMirrored.Filled.Backspace,
                            shape = RoundedCornerShape(12.dp),
                            text = stringResource(R.string.ui_cd_delete_digit),
                        )
                    }
                }

                // Only the CHANGE action shows the hint under the keypad.
                if (pinAction == PinAction.CHANGE) {
                    Text(
                        text = stringResource(R.string.ui_pin_choose),
                        color = TextMutedColor,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }

    /**
     * A 72dp-wide key in the Secondary style. The optional requester lets PinScreen start focus on
     * one key.
     */
    @JvmStatic
    @Composable
    fun SecondaryButton(
        text: String,
        onClick: () -> Unit,
        focusRequester: FocusRequester? = null
    ) {
        TvButton(
            onClick = onClick,
            modifier = Modifier
                .width(72.dp)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            style = ButtonStyle.Secondary,
            text = text,
            shape = RoundedCornerShape(12.dp)
        )
    }

    /** A rating as a star and its value to one decimal: green from 7.5, orange from 6, red below. */
    @Composable
    fun showRating(rating: Float, modifier: Modifier?) {
        // Boundaries: 7.5 is green, 6.0 is orange, and 5.99 is red.
        val color = if (rating >= 7.5f) AppColors.ratingHigh else if (rating >= 6.0f) AppColors.ratingMedium else AppColors.ratingLow
        Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
            Spacer(Modifier.width(3.dp))
            // String.format uses the default locale, so 7.5 may appear as 7,5.
            Text(String.format("%.1f", rating), color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
    }

    /**
     * The poster area of [ChannelCard]: the cover (the backdrop once the card widens) with the
     * title over its foot and the subtitle, when given, at its top.
     */
    @Composable
    fun ChannelPoster(expanded: Boolean, backdrop: String?, title: String, channel: Channel, subtitle: String?, selected: Boolean) {
        Box(Modifier.fillMaxSize()) {
            // The backdrop replaces the cover only when the card is expanded and a backdrop
            // exists. Poster-only channels are fitted whole; others are cropped to fill.
            AsyncImage(
                model = if (expanded && backdrop != null) backdrop else channel.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = if (channel.isPosterOnly()) ContentScale.Fit else ContentScale.Crop
            )
            if (subtitle != null) {
                Text(subtitle, Modifier.align(Alignment.TopStart).background(Color.Black.copy(alpha = 0.6f)).padding(4.dp), color = Color.White, fontSize = 12.sp)
            }
            // The title sits on a 60% black band at the foot. A selected card tints it with the
            // accent, or white when the accent is unspecified.
            Text(
                title,
                Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color.Black.copy(alpha = 0.6f)).padding(6.dp),
                color = if (selected) LocalAccentColor.current.takeOrElse { Color.White } else Color.White,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** The face of the wide channel cards: the channel's cover and name. */
    @Composable
    fun ChannelCardContent(channel: Channel) = ChannelPoster(false, null, channel.displayTitle, channel, null, false)

    /** A chip's label: dark on the focused (accent) chip, bold while selected. */
    @Composable
    fun TvTextContent(text: String, isSelected: Boolean, isFocused: Boolean) {
        // onColorFor(Accent) matches the Accent fill that SelectableChip gives a focused chip.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (isFocused) onColorFor(Accent) else Color.White,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/** Colour of a PIN dot not yet filled. */
private val DotInactiveColor = OutlineColor

/** Colour of the hint under the keypad. */
private val TextMutedColor = SecondaryColor

/** The line under the dots: a lockout, a wrong PIN or the caller's message. */
@Composable
private fun PinMessageText(text: String, modifier: Modifier) {
    // Every message, including the caller's own, is drawn in the error colour.
    Text(text = text, modifier = modifier, color = ErrorColor, fontSize = 16.sp)
}
