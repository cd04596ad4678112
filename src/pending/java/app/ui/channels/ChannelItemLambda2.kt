/*
 * Renders one channel card in the preview row and feeds its focus and position back to the screen.
 * Focusing a card stores its channel id in the shared selectionState. When the card whose id
 * matches is positioned, it writes its window bounds into layoutState, which the screen uses to
 * place the preview. A click reports the row index first, then the channel.
 */
package app.ui.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import com.evvatra.brariren.data.database.model.Channel

/**
 * Holds the row-wide arguments. The screen builds a new instance for every item call.
 */
class ChannelItemLambda2(
    val selectedIndex: Int,
    val onFocus: (Int) -> Unit,
    val onSelect: (Channel) -> Unit,
    val channels: List<Channel>,
    val selectionState: MutableIntState,
    val layoutState: MutableState<Rect?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val channel = channels[index]
        val requester = remember { FocusRequester() }
        if (selectedIndex == index) {
            // Keyed on Unit, this runs once when the item enters composition, so focus returns to
            // the row item at selectedIndex after scrolling brings it in.
            LaunchedEffect(Unit) { requester.requestFocus() }
        }
        // selectionState holds a channel id, so this compares ids even though the name suggests an
        // index.
        val selected = channel.id == selectionState.intValue
        val onClick = remember(onFocus, index, onSelect, channel) {
            {
                // onFocus runs before onSelect, so the index is recorded before the channel is
                // selected.
                onFocus(index)
                onSelect(channel)
            }
        }
        // Remember the focused channel and where its card is drawn, so the preview can be placed over it.
        val onFocusChanged = remember(channel) {
            { focusState: FocusState ->
                if (focusState.isFocused) {
                    selectionState.intValue = channel.id
                }
            }
        }
        val onPositioned = remember(channel) {
            { coordinates: LayoutCoordinates ->
                if (channel.id == selectionState.intValue) {
                    layoutState.value = coordinates.boundsInWindow()
                }
            }
        }
        // The requester, the focus observer and the position observer all sit on the card's own
        // modifier, which ChannelCard extends.
        val selectable = Modifier.focusRequester(requester)
            .onFocusChanged(onFocusChanged)
            .onGloballyPositioned(onPositioned)
        ChannelCard(
            channel = channel,
            selected = selected,
            onClick = onClick,
            modifier = selectable
        )
    }
}
