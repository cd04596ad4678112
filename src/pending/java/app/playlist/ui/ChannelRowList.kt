/*
 * Draws one horizontal row of selectable chips from a list of pre-split integer rows, and the
 * caller picks the row by index. Each integer in the row becomes a chip labelled with the shared
 * title. The chip whose value equals ValueOptions.lookup(selectedIndex) is marked selected, and
 * clicking a chip reports its integer through onSelect.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.options.ValueOptions

internal class ChannelRowList(
    private val rows: ArrayList<List<Int>>,
    private val selectedIndex: Int,
    private val focusRequester: FocusRequester,
    private val title: String,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(rowIndex: Int) {
        // rowIndex must be a valid index into rows; an out-of-range value throws.
        val row = rows[rowIndex]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This spacer and the one after the chips both take weight 1, so any leftover width is
            // split equally and the chips end up centred.
            Spacer(Modifier.weight(1f))
            // In this lambda, firstVisible holds each item's integer value, and itemIndex is its
            // position in the row.
            row.forEachIndexed { itemIndex, firstVisible ->
                val isFirstVisible = itemIndex == 0
                // A null lookup result means no chip in the row is shown as selected.
                val selectedValue = ValueOptions.lookup(selectedIndex)
                // The focus requester is attached only to the first chip of row 0, which lets the
                // caller move initial focus there.
                val chipModifier = if (isFirstVisible && rowIndex == 0) {
                    Modifier
                        .focusRequester(focusRequester)
                } else {
                    Modifier
                }
                // The remember key is the callback plus the item value, so the click lambda stays
                // the same object across recompositions until either of them changes.
                val onClick = remember(onSelect, firstVisible) {
                    { onSelect(firstVisible) }
                }
                SelectableChip(
                    index = firstVisible,
                    label = title,
                    isSelected = selectedValue != null && selectedValue == firstVisible,
                    onClick = onClick,
                    modifier = chipModifier,
                    76,
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}
