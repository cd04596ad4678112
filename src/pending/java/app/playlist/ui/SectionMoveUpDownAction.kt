/*
 * Swaps a home section with its upper neighbour (mode 0) or lower neighbour (any other mode) and
 * writes the renumbered list back to `sectionsState`. It then updates `selectedState` and hands a
 * `SectionMoveJob` to `pg.f0_2.D` with `scope`. It does nothing at the list edges.
 */
package app.playlist.ui

import c0.ChannelCategory
import c0.SectionMoveJob
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

/**
 * Moves the home section at [index] one place up (mode 0) or down (any other mode),
 * renumbers all sections, keeps the selection on the moved section and launches a [SectionMoveJob].
 */
class SectionMoveUpDownAction(
    val index: Int,
    val scope: pg.c0_2,
    val sectionsState: w0.y0_2<List<ProfileHomeSectionPreference>>,
    val selectedState: w0.y0_2<Int?>,
    val repository: ChannelCategory,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                // Index 0 has no upper neighbour, so no state changes and no job is created.
                if (this.index > 0) {
                    // The swap is done on a copy, and a new list is assigned, so observers of
                    // `sectionsState` see a changed value.
                    val list = sectionsState.value.toMutableList()
                    val moved = list[this.index]
                    val current = this.index
                    val target = current - 1
                    list[current] = list[target]
                    list[target] = moved
                    // Positions are rewritten to match list order. For example, with [A, B, C] and
                    // index 2 moving up, the result is [A, C, B] with positions 0, 1 and 2.
                    val arrayList = list.mapIndexed { position, item -> item.copy(position = position) }

                    sectionsState.value = arrayList
                    val intValue = selectedState.value
                    // The selection follows the moved item only if it was on `index`; any other
                    // selection, or none, becomes null. In the example above, a selection of 2
                    // becomes 1 and a selection of 0 becomes null.
                    if (intValue == null || intValue != this.index) {
                        selectedState.value = null
                    } else {
                        selectedState.value = target
                    }
                    // The job gets the original `index`, not `target`, together with 1 here and 2
                    // in the other branch.
                    val sectionMoveJob = SectionMoveJob(repository, this.index, null, 1)
                    pg.f0_2.D(scope, null, null, sectionMoveJob, 3)
                }
            }
            else -> {
                // The last index has no lower neighbour. For an empty list, size - 1 is -1, so no
                // non-negative index passes this check.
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
                    val sectionMoveJob = SectionMoveJob(repository, this.index, null, 2)
                    pg.f0_2.D(scope, null, null, sectionMoveJob, 3)
                }
            }
        }
    }
}
