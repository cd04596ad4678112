/*
 * Builds item-content lambdas for lazy lists: each takes an index into its list and renders one
 * row, either a channel, a subtitle track or an EPG source. State objects are read inside the
 * lambda, so rows follow later state changes.
 */
package epg

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.evvatra.brariren.data.database.model.Channel
import components.AppButton
import app.ui.channels.ButtonStyle
import components.CategoryGroup
import models.SubtitleTrack
import screens.EpgSourceRow
import app.playlist.ui.ProviderEpgSource
import sources.SourceStats
import app.epg2.EpgSourceRefreshStatus
import app.playback3.SearchResults
import app.playback3.SubtitleViewModel
import java.util.Locale

/**
 * The index must be valid for chs, and the row number is 1-based. The focused and unfocused
 * selection flags never hold together, and a channel is shown unavailable only when it is in
 * unavailIds and its programme entry is missing or empty.
 */
fun channelItems(
    chs: List<Channel>,
    unavailIds: Set<String>,
    progMap: Map<Channel, Collection<Any>>,
    selectedIndex: IntState,
    isFocused: MutableState<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val ch = chs[i]
    val isSelected = i == selectedIndex.intValue
    val isUnavail = ch.id in unavailIds
    val eprogs = progMap[ch]
    // Only flagged when the channel has no programmes
    val noProgrammes = eprogs == null || eprogs.isEmpty()
    channelRow(
        ch,
        i + 1,
        isSelected && isFocused.value,
        isSelected && !isFocused.value,
        isUnavail && noProgrammes
    )
}

/**
 * Locale.ROOT keeps the code casing the same on every device, e.g. "en" becomes "EN  English".
 * Only the track equal to the first of results.items gets the focus requester, and the click
 * lambda is rebuilt only when viewModel, track or context change.
 */
fun subtitleTrackItems(
    tracks: List<SubtitleTrack>,
    results: SearchResults,
    focusRequester: FocusRequester,
    viewModel: SubtitleViewModel,
    context: Context
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val track = tracks[i]
    val label = "${track.code.uppercase(Locale.ROOT)}  ${track.label}"
    // The first track receives initial focus
    val isFirst = track == results.items.firstOrNull()
    val modifier = if (isFirst) Modifier.focusRequester(focusRequester) else Modifier
    val onClick = remember(viewModel, track, context) {
        { viewModel.selectTrack(track, context) }
    }
    AppButton(onClick, modifier, ButtonStyle.Secondary, CategoryGroup.Small, null, label, compact = true)
}

/**
 * A source id absent from either map passes null stats or null status to the row.
 */
fun epgSourceItems(
    sources: List<ProviderEpgSource>,
    statsBySource: State<Map<String, SourceStats>>,
    refreshStatusBySource: State<Map<String, EpgSourceRefreshStatus>>,
    selectedIds: MutableState<Set<String>>,
    isEditing: State<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val source = sources[i]
    val id = source.id
    val stats = statsBySource.value[id]
    val status = refreshStatusBySource.value[id]
    EpgSourceRow(source, selectedIds.value.contains(id), stats, status, isEditing.value)
}
