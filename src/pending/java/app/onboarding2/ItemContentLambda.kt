/*
 * Draws one lazy-list entry. It reads the pair at the given index from items and picks a
 * composable by kind. Kinds 0 and 1 draw a ChipButton with a count and treat selected as a Set of
 * ids. Every other kind draws an OptionTile with a label and treats selected as one nullable id.
 * Each branch remembers a SetValueAction built from the id, the shared selected state and a
 * per-kind code, so a tap writes into the same state the entry reads.
 */
package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.home3.OptionTile

// Lazy item content; kind picks the chip variant (set selection) or the option-tile variant (single selection).
class ItemContentLambda(
    val items: List<Pair<String, Any>>,
    val selected: MutableState<*>,
    val kind: Int,
) : @Composable (c0.c_2, Int) -> Unit {
    @Composable
    override fun invoke(scope: c0.c_2, index: Int) {
        val item = items[index]
        val id = item.first as String
        when (kind) {
            0 -> {
                // The chip kinds need a Number as the pair's second value, and the set kinds need
                // a Set value in selected; any other value makes the cast throw.
                val count = (item.second as Number).toInt()
                val isSelected = (selected.value as Set<String>).contains(id)
                // The action is keyed on both selected and id, so it is rebuilt only when one of
                // them changes.
                ChipButton(text = id, count = count, selected = isSelected, width = 64f, onClick = remember(selected, id) { SetValueAction(id, selected, 0) })
            }
            1 -> {
                val count = (item.second as Number).toInt()
                val isSelected = (selected.value as Set<String>).contains(id)
                ChipButton(text = id, count = count, selected = isSelected, width = 68f, onClick = remember(selected, id) { SetValueAction(id, selected, 1) })
            }
            2 -> {
                val label = item.second as String
                val isSelected = (selected.value as String?) == id
                // The tile actions are keyed on id alone.
                OptionTile(title = label, isSelected = isSelected, onClick = remember(id) { SetValueAction(id, selected, 4) })
            }
            3 -> {
                val label = item.second as String
                val isSelected = (selected.value as String?) == id
                OptionTile(title = label, isSelected = isSelected, onClick = remember(id) { SetValueAction(id, selected, 5) })
            }
            4 -> {
                val label = item.second as String
                val isSelected = (selected.value as String?) == id
                OptionTile(title = label, isSelected = isSelected, onClick = remember(id) { SetValueAction(id, selected, 7) })
            }
            else -> {
                val label = item.second as String
                val isSelected = (selected.value as String?) == id
                OptionTile(title = label, isSelected = isSelected, onClick = remember(id) { SetValueAction(id, selected, 6) })
            }
        }
    }
}
