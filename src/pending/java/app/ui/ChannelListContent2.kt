/*
 * Extensions on LazyListScope that emit one lazy item per list element and decide which items
 * carry a FocusRequester, so callers can move focus into the list. The channel and option lists
 * attach a single shared requester to one chosen item. The generic variant gives each item its own
 * requester and writes the index of whichever item gains focus into a shared MutableIntState,
 * which every item reads to decide whether it is focused.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.evvatra.brariren.data.database.model.Channel
import app.livetv.ChannelComposables

fun LazyListScope.ChannelListContent2(
    channels: List<Channel>,
    selectedChannel: Channel,
    onChannelClick: (Channel) -> Unit,
    focusRequester: FocusRequester
) {
    itemsIndexed(channels) { index, channel ->
        val isSelected = channel.id == selectedChannel.id
        // Apenas o primeiro item recebe o FocusRequester
        val modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier
        ChannelComposables.ChannelCard(
            channel = channel,
            index = index + 1,
            isSelected = isSelected,
            onClick = { onChannelClick(channel) },
            modifier = modifier
        )
    }
}

fun <T> LazyListScope.FocusTrackedListContent(
    items: List<T>,
    focusRequesters: List<FocusRequester>,
    focusedIndex: MutableIntState,
    itemContent: @Composable LazyItemScope.(index: Int, item: T, isFocused: Boolean, focusRequester: FocusRequester) -> Unit
) {
    itemsIndexed(items) { index, item ->
        // Usa o FocusRequester da lista quando existir; senão cria um próprio
        val focusRequester = focusRequesters.getOrNull(index) ?: remember { FocusRequester() }
        Box(
            modifier = Modifier.onFocusChanged { if (it.isFocused) focusedIndex.intValue = index }
        ) {
            itemContent(index, item, index == focusedIndex.intValue, focusRequester)
        }
    }
}

fun LazyListScope.OptionListContent(
    options: List<ListOption>,
    selectedOption: ListOption?,
    onOptionClick: (ListOption) -> Unit,
    focusRequester: FocusRequester
) {
    items(options) { option ->
        val isSelected = option.id == selectedOption?.id
        // O item selecionado recebe o FocusRequester
        OptionItem(
            option,
            isSelected,
            { onOptionClick(option) },
            if (isSelected) Modifier.focusRequester(focusRequester) else Modifier
        )
    }
}
