/*
 * Connects the guide's screens to EpgContent, which draws the grid, and draws the time ruler above
 * it. EpgGrid reshapes id-keyed data for EpgContent: every channel is mapped to its programme
 * list, the channels not yet loaded become a set, and callbacks that take a Channel forward only
 * its id. TimelineHeader and the grid share one ScrollState, so the ruler moves with the programme
 * rows. The ruler's own scrolling is disabled, so it only follows. The two top-level helpers are
 * plain lookups: a channel's programmes by id, and a time's pixel offset through timeToOffset.
 */
package app.epg

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.livetv.MinuteWidth
import app.theme2.LocalAppTheme
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import epg.EpgContent
import epg.timeToOffset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppColors

/** The guide's programmes of [channel], from the programmes of the loaded channels by id. */
fun channelProgrammes(channel: Channel, programmes: Map<Int, List<Programme>>): List<Programme>? = programmes[channel.id]

/** The timeline scroll (px) that brings [time] into view, half-hour aligned, on a timeline starting at [startTime]. */
fun timelineScrollOffset(time: Long, startTime: Long, minuteWidthPx: Float): Int = timeToOffset(time, startTime, minuteWidthPx)

/**
 * The guide's grid for channels identified by id (EpgContent draws it): the channel column and the
 * programme rows on the shared timeline [scrollState] starting at [startTime].
 */
@Composable
fun EpgGrid(
    channels: List<Channel>,
    programmes: Map<Int, List<Programme>>,
    scrollState: ScrollState,
    listState: LazyListState,
    startTime: Long,
    onWatch: (Int) -> Unit,
    onProgrammeSelected: (Channel, Programme) -> Unit,
    onChannelMenu: (Int) -> Unit,
    onProgrammeFocused: (Channel, Programme?) -> Unit,
    onClose: () -> Unit,
    onLeftEdgeReached: () -> Unit,
    onBack: () -> Unit,
    onFocused: () -> Unit,
    onExit: (() -> Unit)?,
    onTopReached: () -> Unit,
    loadedChannelIds: Set<Int>,
    selectedIndex: Int,
    selectionTime: Long,
    onSelectionChanged: (Int, Long) -> Unit,
    resetRequest: Int,
    focusRequester: FocusRequester?,
    modifier: Modifier,
) {
    // Every channel gets an entry, with an empty list when programmes has no key for its id, so
    // EpgContent never meets a channel missing from the map. The map is rebuilt only when channels
    // or programmes change, compared by equality as remember keys are.
    val byChannel = remember(channels, programmes) { channels.associateWith { programmes[it.id].orEmpty() } }
    // The channels still loading are those whose id isn't in loadedChannelIds. With channel ids 1,
    // 2 and 3 and loadedChannelIds {1}, the set holds channels 2 and 3.
    val loading = remember(channels, loadedChannelIds) { channels.filter { it.id !in loadedChannelIds }.toSet() }
    // The arguments are positional, so they follow EpgContent's parameter order, not EpgGrid's
    // (onFocused comes before onLeftEdgeReached and onClose). A null onExit becomes a lambda that
    // does nothing.
    EpgContent(
        channels, byChannel, scrollState, listState, startTime,
        { onWatch(it.id) }, onProgrammeSelected, { onChannelMenu(it.id) }, onProgrammeFocused, onFocused,
        onLeftEdgeReached, onClose, onTopReached, onExit ?: {}, onBack, loading,
        selectedIndex, selectionTime, onSelectionChanged, resetRequest, focusRequester, modifier,
    )
}

/**
 * The time ruler above the grid, scrolled with it: a label each half hour from [startTime], and
 * while the guide loads, how many of the channels have programmes.
 */
@Composable
fun TimelineHeader(
    scrollState: ScrollState,
    startTime: Long,
    use24HourFormat: Boolean,
    channelsWithProgrammes: Int,
    channelCount: Int,
    showProgress: Boolean,
    progress: Float,
) {
    val density = LocalDensity.current
    // Rebuilt only when the 24-hour choice changes. It formats in the device's default locale and
    // time zone.
    val format = remember(use24HourFormat) { SimpleDateFormat(if (use24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()) }
    // The first label is the first half hour at or after the start.
    val first = (startTime + 1_799_999L) / 1_800_000L * 1_800_000L
    Column(modifier = Modifier.fillMaxWidth()) {
        if (showProgress) {
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = "$channelsWithProgrammes / $channelCount", color = AppColors.TextMuted, fontSize = 12.sp)
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.width(160.dp).height(3.dp), color = LocalAppTheme.current)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().height(28.dp)) {
            Spacer(Modifier.width(280.dp))
            // Scrolling is disabled here, so the ruler can't be moved on its own. It only takes
            // the position the grid sets on the shared scrollState.
            Box(modifier = Modifier.weight(1f).horizontalScroll(scrollState, enabled = false)) {
                // The box is ten hours wide: 600 minutes at MinuteWidth each, the span that the 20
                // half-hour labels below fill.
                Box(modifier = Modifier.width(with(density) { (MinuteWidth.toPx() * 600f).toDp() }).height(28.dp)) {
                    for (slot in 0 until 20) {
                        val time = first + slot * 1_800_000L
                        // The offset is the minutes past startTime times MinuteWidth. With
                        // startTime at 10:10, first is 10:30, so slot 0 sits 20 minutes' width in
                        // and slot 19 (20:00) sits at 590 minutes. Because first is always less
                        // than 30 minutes after the start, every label lands inside the 600-minute
                        // box.
                        val x = with(density) { (MinuteWidth.toPx() * ((time - startTime) / 60_000f)).toDp() }
                        Text(
                            text = format.format(Date(time)),
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp,
                            modifier = Modifier.offset(x = x).background(Color.Transparent).padding(start = 4.dp),
                        )
                    }
                }
            }
        }
    }
}
