/*
 * Swaps a home section with its upper neighbour (mode 0) or lower neighbour (any other mode). It
 * writes the renumbered list back to `sectionsState` and updates `selectedState`, and changes only
 * this state.
 */
package app.playlist.ui

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

/**
 * Moves the home section at [index] one place up (mode 0) or down (any other mode),
 * renumbers all sections and keeps the selection on the moved section.
 */
class SectionReorderAction(
    val index: Int,
    val sectionsState: w0.y0_2<List<ProfileHomeSectionPreference>>,
    val selectedState: w0.y0_2<Int?>,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                // Index 0 cannot move up, so nothing changes.
                if (this.index > 0) {
                    val list = sectionsState.value.toMutableList()
                    val moved = list[this.index]
                    val current = this.index
                    val target = current - 1
                    list[current] = list[target]
                    list[target] = moved
                    // For example, with [A, B, C] and index 1 moving up, the result is [B, A, C]
                    // with positions 0, 1 and 2.
                    val arrayList = list.mapIndexed { position, item -> item.copy(position = position) }

                    sectionsState.value = arrayList
                    val intValue = selectedState.value
                    // A selection on `index` moves to `target`, so a selection of 1 becomes 0 in
                    // the example above. Any other selection, or none, is cleared to null.
                    if (intValue == null || intValue != this.index) {
                        selectedState.value = null
                    } else {
                        selectedState.value = target
                    }
                }
            }
            else -> {
                // The last index cannot move down. An empty list gives a bound of -1, so nothing
                // happens.
                if (this.index < sectionsState.value.size - 1) {
                    val list = sectionsState.value.toMutableList()
                    val moved = list[this.index]
                    val current = this.index
                    val target = current + 1
                    list[current] = list[target]
                    list[target] = moved
                    val arrayList = list.mapIndexed { position, item -> item.copy(position = position) }

                    sectionsState.value = arrayList
                    val intValue = selectedState.value
                    if (intValue == null || intValue != this.index) {
                        selectedState.value = null
                    } else {
                        selectedState.value = target
                    }
                }
            }
        }
    }
}
