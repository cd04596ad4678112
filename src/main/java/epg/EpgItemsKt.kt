/*
 * Draws a TV programme guide with Jetpack Compose: a fixed channel column sits beside a grid of
 * programme rows, laid out on a timeline scaled by minutes that starts at uiTime. EpgContent owns
 * the selection (a channel index and a selected time) and handles D-pad keys. It passes that
 * selection down to ChannelProgrammes, which places each programme block by an offset and width
 * derived from MinuteWidth, fills holes with ProgrammeGaps and shows LoadingShimmer while a
 * channel loads. Neither LazyColumn takes user scrolling: the programme list's state drives the
 * channel list through a snapshotFlow, and one shared ScrollState, timeSettings, shifts every row
 * sideways together. findProgrammeAt, findLastEndedProgramme and timeToOffset are plain functions
 * for looking up programmes and computing scroll targets.
 */
package epg

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import catchup.CatchUpUrls
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.util.Locale
import kotlinx.coroutines.launch
import app.livetv.MinuteWidth
import theme.AppColors.Shimmer as ShimmerBase
import theme.AppColors.SurfaceVariant
import theme.AppColors.TextMuted
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History

/**
 * Sizes are kept as Float dp values and turned into Dp with .dp at each use; cardWidth sets the
 * width of both the channel column and each ChannelRow, so the two stay the same width.
 */
private val cardWidth = 280f
/**
 * Both columns use this height for each row, which keeps their items aligned while one list
 * mirrors the other's scroll; blocks inside a row are drawn 2 dp shorter.
 */
private val rowHeight = 38f
/**
 * This is subtracted from every block's width, so neighbouring blocks that touch in time leave a
 * visible seam.
 */
private val borderWidth = 2f
/**
 * Only ProgrammeGaps reads labelWidth: it caps how far a sliding label may move, so this much
 * width always stays at the block's right end.
 */
private val labelWidth = 110f
private val cornerRadius = 4f
private val colorLive = Color(0xFF0C0C10)
private val colorBackground = Color(0xFF1A1A1E)
private val colorSurface = Color(0xFF2A2A30)
private val colorSelected = Color(0xFF3C3C44)
private val colorWhite = Color(0xFFFFFFFF)
private val colorBorder = Color(0xFF1A1A1E)
/**
 * ChannelProgrammes compares this against the width left after a label's shift to pick the compact
 * catch-up badge.
 */
private val minHeight = 150f

/**
 * Renders a small rounded badge; when isFollowingRealTime is true it shows only the History icon,
 * with tighter horizontal padding, and otherwise it shows the label as text.
 */
@Composable
fun showCatchUpBadge(
    modifier: Modifier = Modifier,
    isFollowingRealTime: Boolean,
) {
    // The same string is used as the icon's content description or as the visible text, so both
    // forms carry the same wording.
    val catchUpLabel = stringResource(R.string.ui_epg_catch_up_badge)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(TextPrimary.copy(alpha = 0.16f))
            .padding(
                horizontal = if (isFollowingRealTime) 3.dp else 6.dp,
                vertical = 1.dp
            )
    ) {
        if (isFollowingRealTime) {
            // Compact form: icon only
            Icon(
                imageVector = Icons.Default.History,
                contentDescription = catchUpLabel,
                modifier = Modifier.size(16.dp),
                tint = TextPrimary
            )
        } else {
            Text(
                text = catchUpLabel,
                color = TextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
    }
}


/**
 * Draws one channel-column row: a 1-based number, a logo or a two-letter fallback, the title and
 * an optional no-EPG marker; EpgContent sets isSelected only while the guide has focus and
 * isFocused only while it does not.
 */
@Composable
fun ChannelRow(
    channel: Channel,
    index: Int,
    isSelected: Boolean,
    isFocused: Boolean,
    isNoEpg: Boolean
) {
    // isSelected is checked first, so it would win if both flags were true.
    val rowBg = when {
        isSelected -> Color(0xFF1E1E22)
        isFocused -> Color(0xFF181818)
        else -> Color.Transparent
    }
    val rowBorder = when {
        isSelected -> Modifier.border(2.dp, Color.White, RoundedCornerShape(4.dp))
        isFocused -> Modifier.border(1.dp, Color(0xFF444444), RoundedCornerShape(4.dp))
        else -> Modifier
    }
    Row(
        modifier = Modifier
            .width(cardWidth.dp)
            .height(rowHeight.dp)
            .then(rowBorder)
            .background(rowBg)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Index
        Text(
            text = index.toString(),
            modifier = Modifier.width(22.dp),
            color = TextMuted,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // Logo
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(SurfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            val cover = channel.cover
            if (!cover.isNullOrEmpty()) {
                // The image is decoded at 52 px rather than at full size, which keeps memory low
                // for a 26 dp slot across many rows.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(channel.cover)
                        .crossfade(100)
                        .size(52)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(1.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Fallback text is the first two characters of the title, uppercased with the
                // default locale; a one-character title gives one letter.
                Text(
                    text = channel.title.take(2).uppercase(Locale.getDefault()),
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Name
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight with fill = false lets the title shrink and ellipsize only when space runs
            // short, so the no-EPG marker beside it stays visible.
            Text(
                text = channel.displayTitle,
                modifier = Modifier.weight(1f, fill = false),
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The caller sets isNoEpg only for a channel that is not loading and has no programmes
            // or an empty list.
            if (isNoEpg) {
                Text(
                    text = stringResource(R.string.ui_epg_no_epg),
                    color = TextMuted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Covers the span from channelStart to channelEnd with "no info" blocks of at most one hour, each
 * placed by its offset from uiTime; for example 10:00 to 12:30 gives 10–11, 11–12 and 12–12:30,
 * and nothing is drawn when channelStart is not before channelEnd.
 */
@Composable
fun ProgrammeGaps(
    channelStart: Long,
    channelEnd: Long,
    uiTime: Long,
    density: Density,
    isFollowingRealTime: Boolean,
    isCatchUpEnabled: Boolean,
    selectedTime: Long,
    timeSettings: ScrollState?
) {
    val noInfo = stringResource(R.string.ui_epg_no_info)
    var currentStart = channelStart
    val gapChunkMs = 3_600_000L // 1 hour blocks for gaps

    while (currentStart < channelEnd) {
        var currentEnd = currentStart + gapChunkMs

        // Clamps the final chunk so it never runs past channelEnd.
        if (currentEnd > channelEnd) {
            currentEnd = channelEnd
        }

        // Offset and length are converted to minutes and then to pixels through MinuteWidth, the
        // same way ChannelProgrammes sizes programme blocks; a gap 90 minutes after uiTime sits at
        // 90 × MinuteWidth.
        val offsetMin = (currentStart - uiTime) / 60_000f
        val durationMin = (currentEnd - currentStart) / 60_000f

        val widthDp = with(density) { (MinuteWidth.toPx() * durationMin).toDp() }
        val offsetDp = with(density) { (MinuteWidth.toPx() * offsetMin).toDp() }
        // The selected time counts as inside a chunk with an inclusive start and an exclusive end,
        // the rule findProgrammeAt also uses; isFocused applies to the row that has focus, and
        // isHovered to the selected row while focus is elsewhere.
        val isFocused = isFollowingRealTime && currentStart <= selectedTime && selectedTime < currentEnd
        val isHovered = isCatchUpEnabled && currentStart <= selectedTime && selectedTime < currentEnd
        // Only a focused chunk changes its background; a hovered one gets just the thin grey
        // border.
        val background = if (isFocused) colorSelected else colorBorder
        val borderModifier = when {
            isFocused -> Modifier.border(2.dp, colorWhite, RoundedCornerShape(cornerRadius.dp))
            isHovered -> Modifier.border(1.dp, Color(0xFF444444), RoundedCornerShape(cornerRadius.dp))
            else -> Modifier
        }
        // Keeps the label visible while the timeline is scrolled past the block start
        val textOffset = if (timeSettings == null) {
            0.dp
        } else {
            // Worked example at density 1: a block at 400 px that is 1000 px wide gives maxShift
            // 1000 − 110 = 890; a scroll of 600 shifts the label by 200, a scroll of 2000 is
            // capped at 890, and a scroll of 100 gives 0.
            with(density) {
                val startPx = offsetDp.toPx()
                val endPx = (widthDp - borderWidth.dp).toPx()
                val maxShift = (endPx - labelWidth.dp.toPx()).coerceAtLeast(0f)
                (timeSettings.value - startPx).coerceAtLeast(0f).coerceAtMost(maxShift).toDp()
            }
        }
        // Every block sits at the row's top-left corner and is moved only by offset, so the
        // offsets alone decide where blocks land and whether they overlap.
        Box(
            modifier = Modifier
                .offset(x = offsetDp)
                .width(widthDp - borderWidth.dp)
                .height((rowHeight - 2).dp)
                .then(borderModifier)
                .background(background, RoundedCornerShape(cornerRadius.dp)),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = noInfo,
                modifier = Modifier.padding(start = 8.dp + textOffset, end = 8.dp),
                color = if (isFocused) Color.White else TextMuted,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Moving the start to the chunk's end is what advances the loop; the final chunk ends
        // exactly at channelEnd.
        currentStart = currentEnd
    }
}

/**
 * Hosts the whole grid and its selection state. previouslySelectedChannelId is used as an index
 * into channels, a previouslySelectedChannelFocus of 0L means no saved time, and a change in
 * resetRequest moves the selection back to the first channel and the present time.
 */
@Composable
fun EpgContent(
    channels: List<Channel>,
    programmes: Map<Channel, List<Programme>>,
    timeSettings: ScrollState,
    viewModel: LazyListState,
    uiTime: Long,
    onChannelSelected: (Channel) -> Unit,
    onProgrammeSelected: (Channel, Programme) -> Unit,
    onChannelLongPressed: (Channel) -> Unit,
    onProgrammeFocused: (Channel, Programme?) -> Unit,
    onFocused: () -> Unit,
    onLeftEdgeReached: () -> Unit,
    onClose: () -> Unit,
    onTopReached: () -> Unit,
    onExit: () -> Unit = {},
    onBack: () -> Unit,
    loadingChannels: Set<Channel>,
    previouslySelectedChannelId: Int,
    previouslySelectedChannelFocus: Long,
    onSelectionChanged: (Int, Long) -> Unit,
    resetRequest: Int,
    firstItemFocusRequester: FocusRequester?,
    modifier: Modifier
) {
    val density = LocalDensity.current
    // now is recomputed only when uiTime changes, so the live styling stays fixed between uiTime
    // updates, while the progress shading reads the clock on every composition.
    val now = remember(uiTime) { System.currentTimeMillis() }
    // Nothing scrolls this list directly except the mirror effect below and the reset.
    val channelListState = rememberLazyListState()

    // Keeps the channel column aligned with the programme rows
    LaunchedEffect(Unit) {
        // Emits whenever the first visible index or its offset changes in the programme list and
        // copies both to the channel list; this lines up only because both lists have one item per
        // channel at the same row height.
        snapshotFlow { viewModel.firstVisibleItemIndex to viewModel.firstVisibleItemScrollOffset }
            .collect { (index, offset) -> channelListState.scrollToItem(index, offset) }
    }

    // remember has no keys, so only the first composition reads the saved index and time; later
    // changes to those parameters are ignored.
    var selectedChannelIndex by remember { mutableIntStateOf(previouslySelectedChannelId) }
    // With no saved time the selection starts at the current time and isTimeSelected is false, so
    // the timeline-scroll effect stays idle until the user moves.
    var selectedTime by remember {
        mutableLongStateOf(
            if (previouslySelectedChannelFocus != 0L) previouslySelectedChannelFocus else System.currentTimeMillis()
        )
    }
    var isTimeSelected by remember { mutableStateOf(previouslySelectedChannelFocus != 0L) }
    // The value seen at first composition is stored so that the LaunchedEffect's first run, which
    // always happens, does nothing; for example, entering with 3 is a no-op, and a later 4
    // triggers a reset.
    var lastResetRequest by remember { mutableIntStateOf(resetRequest) }

    LaunchedEffect(resetRequest) {
        if (lastResetRequest != resetRequest) {
            lastResetRequest = resetRequest
            selectedChannelIndex = 0
            selectedTime = System.currentTimeMillis()
            isTimeSelected = false
            // Both lists are reset explicitly; the channel list would also follow through the
            // mirror effect, but this call makes it happen at once.
            channelListState.scrollToItem(0)
            viewModel.scrollToItem(0)
        }
    }

    // Runs on any change of index or time. It reports both to the caller and passes the programme
    // under the selection, which is null in a gap; it is skipped when the index has no channel.
    LaunchedEffect(selectedChannelIndex, selectedTime) {
        val channel = channels.getOrNull(selectedChannelIndex)
        if (channel != null) {
            onSelectionChanged(selectedChannelIndex, selectedTime)
            onProgrammeFocused(
                channel,
                findProgrammeAt(channels, programmes, selectedChannelIndex, selectedTime)
            )
        }
    }

    // Scrolls only when the selected row is entirely off screen; a row that is partly shown counts
    // as visible.
    LaunchedEffect(selectedChannelIndex) {
        val visible = viewModel.layoutInfo.visibleItemsInfo
        if (visible.none { it.index == selectedChannelIndex }) {
            viewModel.animateScrollToItem(selectedChannelIndex)
        }
    }

    // Used as an effect key, so the timeline also re-scrolls when newly loaded programmes change
    // which programme the selection falls in.
    val currentProgrammeStart =
        findProgrammeAt(channels, programmes, selectedChannelIndex, selectedTime)?.start

    // After the user has moved in time, scrolls the timeline so the selected programme's start, or
    // the raw selected time in a gap, lines up through timeToOffset.
    LaunchedEffect(selectedTime, currentProgrammeStart) {
        if (!isTimeSelected || channels.isEmpty()) return@LaunchedEffect
        val minutePx = with(density) { MinuteWidth.toPx() }
        timeSettings.animateScrollTo(timeToOffset(currentProgrammeStart ?: selectedTime, uiTime, minutePx))
    }

    // onKeyEvent is not a suspend context, so the Back key's scroll animation is launched in this
    // scope.
    val scope = rememberCoroutineScope()
    // pressedKey lets a KeyUp act only if its KeyDown arrived here; longPressHandled makes a held
    // Center or Enter fire the long-press callback once and suppresses the click on release.
    var pressedKey by remember { mutableStateOf<Key?>(null) }
    var longPressHandled by remember { mutableStateOf(false) }
    // hasFocus decides whether the selected row uses the selected style or the unfocused style in
    // both columns.
    var hasFocus by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorLive)
            .onKeyEvent { event ->
                val channel = channels.getOrNull(selectedChannelIndex) ?: return@onKeyEvent false
                // If no channel sits at selectedChannelIndex, for example with an empty list, the
                // handler has already returned false, so every key passes on; otherwise every
                // KeyDown records pressedKey, including keys left unhandled.
                if (event.type == KeyEventType.KeyDown) {
                    pressedKey = event.key
                    when (event.key) {
                        Key.DirectionUp -> {
                            // On the top row Up goes to onTopReached instead, and the key is still
                            // consumed.
                            if (selectedChannelIndex > 0) selectedChannelIndex-- else onTopReached()
                            true
                        }
                        Key.DirectionDown -> {
                            // On the last row Down does nothing but is still consumed.
                            if (selectedChannelIndex < channels.lastIndex) selectedChannelIndex++
                            true
                        }
                        // Left finds the latest programme ending at or before the current
                        // programme's start, or before the selected time in a gap, and moves to it
                        // clamped to uiTime; with uiTime 10:00 and a previous programme of
                        // 9:45–10:30, selectedTime becomes 10:00, while one ending at exactly
                        // 10:00 calls onLeftEdgeReached.
                        Key.DirectionLeft -> {
                            val current = findProgrammeAt(channels, programmes, selectedChannelIndex, selectedTime)
                            val previous = findLastEndedProgramme(
                                channels, programmes, selectedChannelIndex, current?.start ?: selectedTime
                            )
                            if (previous != null && previous.end > uiTime) {
                                selectedTime = maxOf(previous.start, uiTime)
                                isTimeSelected = true
                            } else {
                                onLeftEdgeReached()
                            }
                            true
                        }
                        Key.DirectionRight -> {
                            val current = findProgrammeAt(channels, programmes, selectedChannelIndex, selectedTime)
                            // The selection moves 1 ms past current.end, onto whatever follows
                            // it. Where no programme covers the selected time, the selection jumps
                            // one hour.
                            selectedTime = if (current != null) current.end + 1 else selectedTime + 3_600_000L
                            // Setting isTimeSelected lets the scroll effect start following the
                            // selection.
                            isTimeSelected = true
                            true
                        }
                        Key.DirectionCenter, Key.Enter -> {
                            // A repeatCount above zero on the Android key event means the key is
                            // being held, and only the first repeat triggers the long press.
                            if (event.nativeKeyEvent.repeatCount > 0 && !longPressHandled) {
                                longPressHandled = true
                                onChannelLongPressed(channel)
                            }
                            true
                        }
                        Key.Back -> {
                            // The first Back undoes a time selection by returning to the present
                            // time and scroll 0; only a Back with no time selected reaches onBack.
                            if (isTimeSelected) {
                                selectedTime = System.currentTimeMillis()
                                isTimeSelected = false
                                scope.launch { timeSettings.animateScrollTo(0) }
                            } else {
                                onBack()
                            }
                            true
                        }
                        else -> false
                    }
                } else if (event.type == KeyEventType.KeyUp &&
                    (event.key == Key.DirectionCenter || event.key == Key.Enter)
                ) {
                    // Only react to a release whose press was seen here
                    val handled = pressedKey == event.key
                    // The programme is looked up at release time, using whatever the selection is
                    // then.
                    if (handled && !longPressHandled) {
                        val programme = findProgrammeAt(channels, programmes, selectedChannelIndex, selectedTime)
                        // An ended or a coming programme is opened only after the user has moved
                        // in time (to replay it, or to be reminded of it). Otherwise, and on the
                        // live programme, the channel itself is opened.
                        if (isTimeSelected && programme != null && (programme.end <= System.currentTimeMillis() || programme.start > System.currentTimeMillis())) {
                            onProgrammeSelected(channel, programme)
                        } else {
                            onChannelSelected(channel)
                        }
                    }
                    // Both flags reset on every Center or Enter release, and the result is
                    // consumed only when the press was seen here.
                    pressedKey = null
                    longPressHandled = false
                    handled
                } else {
                    false
                }
            }
            .onFocusChanged {
                // hasFocus is also true when a child holds focus; onFocused fires on each focus
                // change that leaves focus inside.
                hasFocus = it.hasFocus
                if (it.hasFocus) onFocused()
            }
            .then(if (firstItemFocusRequester != null) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
            .focusable()
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The channel column takes no user scrolling; it moves only through the mirror effect
            // and the reset.
            LazyColumn(
                modifier = Modifier
                    .width(cardWidth.dp)
                    .fillMaxHeight()
                    .background(Color(0xFF0E0E12)),
                state = channelListState,
                userScrollEnabled = false
            ) {
                items(channels.size) { index ->
                    val channel = channels[index]
                    // The number shown is the list index plus one; a channel that is still loading
                    // never shows the no-EPG marker, even with no programmes.
                    ChannelRow(
                        channel = channel,
                        index = index + 1,
                        isSelected = hasFocus && index == selectedChannelIndex,
                        isFocused = !hasFocus && index == selectedChannelIndex,
                        isNoEpg = channel !in loadingChannels && programmes[channel].isNullOrEmpty()
                    )
                }
            }
            // The programme column's state, viewModel, is driven by the selection-visibility
            // effect and the reset.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                state = viewModel,
                userScrollEnabled = false
            ) {
                items(channels.size) { index ->
                    val channel = channels[index]
                    // tvProgrammeWidth carries selectedTime, tvProgrammeStart carries now,
                    // selectedChannel carries the loading flag, and the two highlight flags follow
                    // ChannelRow's selected and focused rules.
                    ChannelProgrammes(
                        programmes = programmes[channel].orEmpty(),
                        timeSettings = timeSettings,
                        uiTime = uiTime,
                        isFollowingRealTime = hasFocus && index == selectedChannelIndex,
                        isCatchUpEnabled = !hasFocus && index == selectedChannelIndex,
                        tvProgrammeWidth = selectedTime,
                        tvProgrammeStart = now,
                        selectedChannel = channel in loadingChannels,
                        channel = channel
                    )
                }
            }
        }
    }
}

/**
 * Lays out one channel's 600-minute row. It sorts programmes by end and may draw a leading block
 * for the programme that ended last. It then walks the programmes clipped to the window from
 * uiTime to timelineEnd, fills each hole with ProgrammeGaps and closes with a trailing gap; a
 * loading channel gets LoadingShimmer, and an empty one gets a row of gaps only.
 */
@Composable
fun ChannelProgrammes(
    programmes: List<Programme>,
    timeSettings: ScrollState,
    uiTime: Long,
    isFollowingRealTime: Boolean,
    isCatchUpEnabled: Boolean,
    tvProgrammeWidth: Long,
    tvProgrammeStart: Long,
    selectedChannel: Boolean,
    channel: Channel?
) {
    val density = LocalDensity.current
    // The row covers 600 minutes starting at uiTime
    val rowWidth = with(density) { (MinuteWidth.toPx() * 600f).toDp() }
    // 600 × 60_000 ms puts timelineEnd ten hours after uiTime, the same span as rowWidth.
    val timelineEnd = (60_000L * 600f).toLong() + uiTime
    Box(
        modifier = Modifier
            .height(rowHeight.dp)
            .horizontalScroll(timeSettings, enabled = false)
    ) {
        Box(
            modifier = Modifier
                .width(rowWidth)
                .fillMaxHeight()
        ) {
            if (selectedChannel) {
                LoadingShimmer()
            } else if (programmes.isNotEmpty()) {
                // Sorted by end and remembered per list instance; firstVisible is the
                // earliest-ending programme whose clipped end still lies after uiTime.
                val sortedList = remember(programmes) { programmes.sortedBy { it.end } }
                val firstVisible = sortedList.firstOrNull { minOf(it.end, timelineEnd) > uiTime }
                // A programme that ended before the timeline start fills the leading space
                val lastEnded = if (firstVisible == null || firstVisible.start > uiTime) {
                    // A leading block is drawn only when nothing is visible or the first visible
                    // programme starts after uiTime, leaving space on the left.
                    sortedList.lastOrNull { it.end <= uiTime }
                } else {
                    null
                }
                var lastEndTime = uiTime
                if (lastEnded != null) {
                    // The leading block runs from uiTime to firstVisible's start, or for 30
                    // minutes when nothing is visible; with uiTime 10:00 and firstVisible at 10:20
                    // it spans 20 minutes, and lastEndTime moves there so no gap is drawn before
                    // firstVisible.
                    lastEndTime = if (firstVisible != null) {
                        firstVisible.start.coerceAtLeast(uiTime)
                    } else {
                        uiTime + 1_800_000L
                    }
                    val spanMin = ((lastEndTime - uiTime) / 60_000f).coerceAtLeast(0f)
                    // A floor of 48 dp keeps a short leading block wide enough to show some text.
                    val spanDp = with(density) { (MinuteWidth.toPx() * spanMin).toDp() }.coerceAtLeast(48.dp)
                    // The block starts at x = 0, so its label shift equals the whole scroll value.
                    val textStart = with(density) { timeSettings.value.toFloat().coerceAtLeast(0f).toDp() }
                    Box(
                        modifier = Modifier
                            .offset(x = 0.dp)
                            .width(spanDp - borderWidth.dp)
                            .height((rowHeight - 2).dp)
                            .clip(RoundedCornerShape(cornerRadius.dp))
                            .background(colorBackground),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = lastEnded.title,
                            modifier = Modifier.padding(start = textStart + 8.dp, end = 8.dp),
                            color = TextSecondary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // Each programme is clipped to the window; programmes that end by uiTime, or that
                // are empty after clipping, are skipped.
                for (programme in sortedList) {
                    val displayEnd = programme.end.coerceAtMost(timelineEnd)
                    if (displayEnd <= uiTime) continue
                    val displayStart = programme.start.coerceAtLeast(uiTime)
                    if (displayEnd <= displayStart) continue
                    // For example, a programme that ended at 11:00 followed by one starting at
                    // 11:45 gives a single 45-minute gap block between them.
                    if (displayStart > lastEndTime) {
                        ProgrammeGaps(
                            channelStart = lastEndTime,
                            channelEnd = displayStart,
                            uiTime = uiTime,
                            density = density,
                            isFollowingRealTime = isFollowingRealTime,
                            isCatchUpEnabled = isCatchUpEnabled,
                            selectedTime = tvProgrammeWidth,
                            timeSettings = timeSettings
                        )
                    }

                    val offsetDp = with(density) { (MinuteWidth.toPx() * ((displayStart - uiTime) / 60_000f)).toDp() }
                    // A floor of 48 dp keeps very short programmes visible and wide enough for a
                    // label.
                    val widthDp = with(density) {
                        (MinuteWidth.toPx() * ((displayEnd - displayStart) / 60_000f)).toDp()
                    }.coerceAtLeast(48.dp)
                    // isLive uses inclusive bounds at both ends, so a programme ending exactly at
                    // now still counts as live.
                    val isLive = tvProgrammeStart <= programme.end && programme.start <= tvProgrammeStart
                    // Both highlights use the same start-inclusive, end-exclusive rule as
                    // findProgrammeAt, so the marked block matches the programme sent to
                    // onProgrammeFocused.
                    val isFocused = isFollowingRealTime &&
                        tvProgrammeWidth < programme.end && programme.start <= tvProgrammeWidth
                    val isHovered = isCatchUpEnabled &&
                        tvProgrammeWidth < programme.end && programme.start <= tvProgrammeWidth
                    // Focus takes priority over live for the background colour.
                    val background = when {
                        isFocused -> colorSelected
                        isLive -> colorSurface
                        else -> colorBackground
                    }
                    val borderModifier = when {
                        isFocused -> Modifier.border(2.dp, colorWhite, RoundedCornerShape(cornerRadius.dp))
                        isHovered -> Modifier.border(1.dp, Color(0xFF444444), RoundedCornerShape(cornerRadius.dp))
                        else -> Modifier
                    }
                    // The label shifts right by however far the scroll has passed the block's left
                    // edge, with no upper cap.
                    val textStart = with(density) {
                        (timeSettings.value - offsetDp.toPx()).coerceAtLeast(0f).toDp()
                    }
                    // Progress is the elapsed fraction at composition time; for 10:00–11:00 at
                    // 10:15 it is 0.25, so a quarter of the block is shaded.
                    val progressModifier = if (isLive) {
                        val now = System.currentTimeMillis()
                        val progress = when {
                            now < programme.start -> 0f
                            now > programme.end -> 1f
                            else -> ((now - programme.start).toFloat() / (programme.end - programme.start))
                                .coerceIn(0f, 1f)
                        }
                        Modifier.drawBehind {
                            drawRect(
                                color = TextPrimary.copy(alpha = 0.1f),
                                size = Size(size.width * progress, size.height)
                            )
                        }
                    } else {
                        Modifier
                    }
                    // A focused block is drawn above its neighbours and gets only a minimum width,
                    // so its bold, unweighted title can widen it past the blocks that follow.
                    Box(
                        modifier = Modifier
                            .zIndex(if (isFocused) 10f else 0f)
                            .offset(x = offsetDp)
                            .then(
                                if (isFocused) Modifier.widthIn(min = widthDp - borderWidth.dp)
                                else Modifier.width(widthDp - borderWidth.dp)
                            )
                            .height((rowHeight - 2).dp)
                            .then(borderModifier)
                            .clip(RoundedCornerShape(cornerRadius.dp))
                            .background(background)
                            .then(progressModifier),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier.padding(start = textStart + 8.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The badge applies only to programmes ended by now that have a
                            // positive length, a channel with catchupDays above zero, a start
                            // within that many days before now (3 days is 3 × 86_400_000 ms), and
                            // a channel url that CatchUpUrls.parse accepts.
                            if (channel != null && programme.end <= tvProgrammeStart) {
                                val start = programme.start
                                val end = programme.end
                                if (channel.catchupDays > 0 && end > start && start < tvProgrammeStart &&
                                    start >= tvProgrammeStart - channel.catchupDays * 86_400_000L &&
                                    CatchUpUrls.parse(channel.url) != null
                                ) {
                                    // The compact badge is chosen only for unfocused blocks whose
                                    // width left after the label shift is under minHeight dp.
                                    showCatchUpBadge(
                                        isFollowingRealTime = !isFocused &&
                                            widthDp - borderWidth.dp - textStart < minHeight.dp
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                }
                            }
                            // An unfocused title gets weight with fill = false so it ellipsizes
                            // inside the fixed width; a focused one is measured at full length.
                            Text(
                                text = programme.title,
                                modifier = if (isFocused) Modifier else Modifier.weight(1f, fill = false),
                                color = if (isFocused) TextPrimary else TextSecondary,
                                fontSize = 14.sp,
                                fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Update the lastEndTime for the next potential gap
                    lastEndTime = displayEnd
                }

                // Fill gap until the timeline runs out
                if (lastEndTime < timelineEnd) {
                    // The trailing gap always reaches timelineEnd, so the row is covered to its
                    // right edge.
                    ProgrammeGaps(
                        channelStart = lastEndTime,
                        channelEnd = timelineEnd,
                        uiTime = uiTime,
                        density = density,
                        isFollowingRealTime = isFollowingRealTime,
                        isCatchUpEnabled = isCatchUpEnabled,
                        selectedTime = tvProgrammeWidth,
                        timeSettings = timeSettings
                    )
                }
            } else {
                // With no programmes and no loading, the whole 600-minute row is drawn as one-hour
                // gap blocks.
                ProgrammeGaps(
                    channelStart = uiTime,
                    channelEnd = timelineEnd,
                    uiTime = uiTime,
                    density = density,
                    isFollowingRealTime = isFollowingRealTime,
                    isCatchUpEnabled = isCatchUpEnabled,
                    selectedTime = tvProgrammeWidth,
                    timeSettings = timeSettings
                )
            }
        }
    }
}

/**
 * Shows eight placeholder blocks while a channel loads; a 200 px gradient band moves from x −200
 * to x 1000 over 1200 ms at constant speed and then restarts.
 */
@Composable
fun LoadingShimmer() {
    val density = LocalDensity.current
    val shimmerOffset by rememberInfiniteTransition(label = "epgShimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "epgShimmer"
    )
    val brush = Brush.linearGradient(
        colors = listOf(ShimmerBase, ShimmerBase.copy(alpha = 0.5f), ShimmerBase),
        start = Offset(shimmerOffset - 200f, 0f),
        end = Offset(shimmerOffset, 0f)
    )
    val blockWidth = with(density) { (MinuteWidth.toPx() * 30f).toDp() }
    // Eight blocks of 30 minutes each cover the first 240 minutes of the row.
    repeat(8) { index ->
        Box(
            modifier = Modifier
                .offset(x = blockWidth * index)
                .width(blockWidth - borderWidth.dp)
                .height((rowHeight - 2).dp)
                .background(brush, RoundedCornerShape(cornerRadius.dp))
        )
    }
}

/**
 * Treats previouslySelectedChannelId as an index and returns the programme with the latest end at
 * or before uiTime. It returns null for an index with no channel, a channel missing from the map,
 * or no ended programme; the whole list is scanned, so list order does not matter, and on equal
 * ends the first one wins.
 */
fun findLastEndedProgramme(
    channels: List<Channel>,
    programmes: Map<Channel, List<Programme>>,
    previouslySelectedChannelId: Int,
    uiTime: Long
): Programme? {
    val channel =
        channels.elementAtOrNull(previouslySelectedChannelId) ?: return null
    val list = programmes[channel] ?: return null

    return list
        .filter { it.end <= uiTime }   // only ended programmes
        .maxByOrNull { it.end }        // pick latest end
}

fun findProgrammeAt(
    channels: List<Channel>,
    programmes: Map<Channel, List<Programme>>,
    channelIndex: Int,
    uiTime: Long
): Programme? {
    // elementAtOrNull also gives null for a negative index, so callers need no bounds check.
    val channel = channels.elementAtOrNull(channelIndex) ?: return null
    val list = programmes[channel] ?: return null

    // Returns the first match in list order, with the start inclusive and the end exclusive. At a
    // shared boundary the programme that starts there wins.
    return list.firstOrNull { uiTime < it.end && it.start <= uiTime }
}

/**
 * Turns a time into a horizontal scroll position. For example, with uiTime at a half-hour boundary
 * T and timezoneTime at T + 47 minutes, the time rounds to T + 30, giving (30 − 3) × scale = 27 ×
 * scale pixels, which is 108 when scale is 4.
 */
fun timeToOffset(timezoneTime: Long, uiTime: Long, scale: Float): Int {
    // Round down to the half hour
    val roundedDateLong: Long = timezoneTime / 1_800_000L * 1_800_000L
    // The time is rounded to a multiple of 30 minutes counted from the epoch; the result lands
    // three minutes' width before that rounded time, and toInt truncates the fraction.
    val diff = (((roundedDateLong - uiTime) / 60000f - 3.0f) * scale).toInt()
    // Anything earlier than three minutes after uiTime scrolls to 0.
    return if (diff < 0) 0 else diff
}
