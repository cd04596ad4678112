/*
 * Holds the shared inputs for guide rows and, when invoked with a row index, works out that row's
 * selection flags and passes them with its programmes to ChannelProgrammes. The mutable states are
 * read inside invoke, so changes to selection, expansion or highlight recompose the rows that read
 * them.
 */
package epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import app.settings2.k1_2

internal class ChannelRowLambda(
    private val channels: List<Channel>,
    private val programmesByChannel: Map<Channel, List<Programme>>,
    private val timelineState: k1_2,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val excludedChannelIds: Set<Int>,
    private val selectedIndex: MutableIntState,
    private val isExpanded: MutableState<Boolean>,
    private val highlightState: MutableLongState
) {
    @Composable
    operator fun invoke(idx: Int) {
        // idx must be a valid index into channels.
        val channel = channels[idx]
        // A channel with no map entry gets an empty list, so its row still renders.
        val programmes = programmesByChannel[channel] ?: emptyList()
        val isSel = idx == selectedIndex.intValue
        // expanded and collapsed never both hold, and both are false for unselected rows. For
        // example, with selected index 3 and isExpanded false, row 3 is collapsed and every other
        // row is neither.
        val expanded = isSel && isExpanded.value
        val collapsed = isSel && !isExpanded.value
        val highlight = highlightState.longValue
        // expandFocused is false only for channels whose id is in excludedChannelIds.
        ChannelProgrammes(
            programmes = programmes,
            timeline = timelineState,
            primaryColor = primaryColor,
            expanded = expanded,
            collapsed = collapsed,
            highlight = highlight,
            secondaryColor = secondaryColor,
            expandFocused = channel.id !in excludedChannelIds,
            channel = channel
        )
    }
}
