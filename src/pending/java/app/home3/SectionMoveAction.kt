/*
 * Swaps the section at index with a neighbour in the shared list, renumbers sortOrder, moves or
 * clears the selection and scrolls the lazy list. Index and kind are fixed at construction, so
 * every call repeats the same move.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements move up / move down for section items (kind 0 moves up, any other kind moves down).
 * A moved item that was selected stays selected; otherwise the selection is cleared. The list then scrolls.
 */
class SectionMoveAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val sectionsState: MutableState<List<ProfileHomeSectionPreference>>,
    private val selectedIndexState: MutableState<Int?>,
    private val listState: LazyListState,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (index <= 0) return
                val list = sectionsState.value.toMutableList()
                val temp = list[index]
                list[index] = list[index - 1]
                list[index - 1] = temp
                // Rewrites sortOrder from position so the orders stay 0 to size-1: moving index 2
                // up in [A,B,C] gives [A,C,B] with orders 0,1,2.
                sectionsState.value = list.mapIndexed { i, s -> s.copy(sortOrder = i) }
                // The selection follows the moved item only when it was the selected one; any
                // other selection is cleared, not shifted.
                if (selectedIndexState.value == index) {
                    selectedIndexState.value = index - 1
                } else {
                    selectedIndexState.value = null
                }
                scope.launch { listState.animateScrollToItem(index - 1) }
            }
            else -> {
                val lastIndex = sectionsState.value.size - 1
                // For an empty list lastIndex is -1, so every index returns here, as does the last
                // item.
                if (index >= lastIndex) return
                val list = sectionsState.value.toMutableList()
                val temp = list[index]
                list[index] = list[index + 1]
                list[index + 1] = temp
                sectionsState.value = list.mapIndexed { i, s -> s.copy(sortOrder = i) }
                if (selectedIndexState.value == index) {
                    selectedIndexState.value = index + 1
                } else {
                    selectedIndexState.value = null
                }
                // animateScrollToItem suspends, so the scroll runs in a coroutine on the given
                // scope.
                scope.launch { listState.animateScrollToItem(index + 1) }
            }
        }
    }
}
