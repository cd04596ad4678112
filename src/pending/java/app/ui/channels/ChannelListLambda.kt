/*
 * Renders one item of a lazy list in one of three forms chosen by kind. The untyped constructor
 * arguments are cast differently in each branch. For kind 0, extras holds per-index focus
 * requesters, state holds the selected index and focusRequester holds the item content lambda. For
 * kind 1, state is the click callback, extras the current track and focusRequester the requester.
 * For kind 2 the same roles apply with a channel in place of the track.
 */
package app.ui.channels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.ui.player.NumberedChannelItem
import com.evvatra.brariren.data.database.model.Channel

// kind 0: generic item with a per-index focus requester, 1: track chip, 2: numbered channel item.
class ChannelListLambda(items: List<*>, extras: Any?, state: Any?, focusRequester: Any?, kind: Int) {
    private val kind = kind
    private val items = items
    private val focusRequester = focusRequester
    private val extras = extras
    private val state = state

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val selectedIndex = state as MutableIntState
                val item = items[index]
                // If the list has no requester for this index, a remembered one is used instead.
                val requester = (extras as List<FocusRequester>).getOrNull(index) ?: remember { FocusRequester() }
                val onFocusChanged = remember(index) {
                    { focusState: FocusState ->
                        if (focusState.isFocused) {
                            // Unlike ChannelItemLambda2, this branch stores the row index, not an
                            // id.
                            selectedIndex.intValue = index
                        }
                    }
                }
                Box(modifier = Modifier.onFocusChanged(onFocusChanged)) {
                    val content = focusRequester as @Composable LazyItemScope.(Int, Any?, Boolean, FocusRequester) -> Unit
                    // The content receives the index, the item, whether it is the selected index,
                    // and the requester it should attach.
                    content(scope, index, item, index == selectedIndex.intValue, requester)
                }
            }
            1 -> {
                val onClick = state as (TrackInfo) -> Unit
                val item = items[index] as TrackInfo
                // A null current track makes every chip inactive.
                val active = item.id == (extras as TrackInfo?)?.id
                val onItemClick = remember(onClick, item) { { onClick(item) } }
                // Only the active chip carries the requester, so requesting focus lands on the
                // current track.
                ChannelChip(item, active, onItemClick, if (active) Modifier.focusRequester(focusRequester as FocusRequester) else Modifier)
            }
            else -> {
                val onClick = state as (Channel) -> Unit
                val item = items[index] as Channel
                // Shown numbers are 1-based, so index 0 is labelled 1.
                val m = index + 1
                val active = item.id == (extras as Channel).id
                val onItemClick = remember(onClick, item) { { onClick(item) } }
                // The requester always goes on the first item, whichever channel is active.
                NumberedChannelItem(item, m, active, onItemClick, if (index == 0) Modifier.focusRequester(focusRequester as FocusRequester) else Modifier)
            }
        }
    }
}
