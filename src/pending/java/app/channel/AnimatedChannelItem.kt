/*
 * Renders one category row of a paged channel list: a label shown only while the row holds focus,
 * and a horizontal list of channel cards fed by that category's paging flow. One remembered flag,
 * set from the row's focus changes, drives the label, the dimming overlay and the focused value
 * given to every card. It is invoked once per index from a lazy list item scope.
 */
package app.channel

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

class AnimatedChannelItem(
    private val channels: List<Map.Entry<String, Flow<PagingData<Channel>>>>,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val categories: List<String>,
    private val onFavoriteClick: (String) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (String) -> Unit,
    private val onSelect: suspend (String) -> Uri?,
    private val onPlay: suspend (String) -> Uri?
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within channels; the entry's key is the category name and its value is
        // the paging flow.
        val entry = channels[index]
        val key = entry.key
        val flow = entry.value
        // Starts false, so the label is hidden and the row dimmed until focus enters it.
        val visible = remember { mutableStateOf(false) }

        Column {
            val pagingItems = flow.collectAsLazyPagingItems()

            AnimatedVisibility(
                visible = visible.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                ChannelLabelText(key, horizontalPadding, verticalPadding)
            }

            // Mirrors the flag into a separate State and re-runs whenever the flag changes; cards
            // read this copy, not the flag.
            val focusedState = produceState(initialValue = false, visible.value) {
                value = visible.value
            }

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { visible.value = it.hasFocus }
                    .heightIn(min = 160.dp)
                    .focusRestorer()
                    .then(
                        // Dim the row while it does not hold focus
                        if (!visible.value) {
                            Modifier.drawWithContent {
                                drawContent()
                                drawRect(Color.Black.copy(alpha = 0.5f))
                            }
                        } else {
                            Modifier
                        }
                    ),
                contentPadding = PaddingValues(
                    start = horizontalPadding.dp,
                    end = verticalPadding.dp,
                    bottom = 16.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Indexing pagingItems may give null for a placeholder, and the read tells paging
                // to load around that index.
                items(count = pagingItems.itemCount) { itemIndex ->
                    ChannelCard(
                        channel = pagingItems[itemIndex],
                        focused = focusedState.value,
                        padding = horizontalPadding,
                        categories = categories,
                        category = key,
                        onFavoriteClick = onFavoriteClick,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onSelect = onSelect,
                        onPlay = onPlay
                    )
                }
            }
        }
    }
}
