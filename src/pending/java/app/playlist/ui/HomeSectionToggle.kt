/*
 * A callable that flips isVisible on one home-section preference inside a shared Compose state
 * list. It stores a freshly built list, so readers of the state recompose.
 */
package app.playlist.ui

import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

internal class HomeSectionToggle(
    private val state: MutableState<List<ProfileHomeSectionPreference>>,
    private val preference: ProfileHomeSectionPreference,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val current = state.value
        val list = ArrayList<ProfileHomeSectionPreference>(current.size)
        // Entries are matched by equality, so every element equal to preference is flipped and all
        // others are kept as they are.
        for (next in current) {
            list.add(if (next == preference) next.copy(isVisible = !next.isVisible) else next)
        }
        // Assigning a new list, rather than changing the old one, is what makes the state register
        // a change.
        state.value = list
    }
}
