/*
 * Swaps one home section with its neighbour in a Compose state list, moving it up when mode is 0
 * and down for any other mode. It then renumbers every orderIndex and moves the selection with the
 * section or clears it.
 */
package app.home3

import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

internal class MoveSectionAction(
    private val index: Int,
    private val sectionsState: MutableState<List<ProfileHomeSectionPreference>>,
    private val selectedState: MutableState<Int?>,
    private val mode: Int,
) : () -> Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                // The first section cannot move up, so index 0 or below leaves every state
                // untouched.
                if (index <= 0) return
                val sections = sectionsState.value.toMutableList()
                val section = sections[index]
                sections[index] = sections[index - 1]
                sections[index - 1] = section
                // Renumbering from list position means swapping positions 2 and 3 still leaves
                // orderIndex 2 and 3 in place.
                sectionsState.value = sections.mapIndexed { idx, section ->
                    section.copy(orderIndex = idx)
                }
                // Selection follows only the moved section; any other selection, even the swapped
                // neighbour, becomes null.
                if (selectedState.value == index) {
                    selectedState.value = index - 1
                } else {
                    selectedState.value = null
                }
            }
            else -> {
                // The last section cannot move down; for an empty list size - 1 is -1, so every
                // index returns here.
                if (index >= sectionsState.value.size - 1) return
                val sections = sectionsState.value.toMutableList()
                val section = sections[index]
                sections[index] = sections[index + 1]
                sections[index + 1] = section
                sectionsState.value = sections.mapIndexed { idx, section ->
                    section.copy(orderIndex = idx)
                }
                if (selectedState.value == index) {
                    selectedState.value = index + 1
                } else {
                    selectedState.value = null
                }
            }
        }
    }
}
