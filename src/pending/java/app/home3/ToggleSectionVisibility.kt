/*
 * Flips isVisible on the entries of a Compose state list that equal a given preference, then
 * stores a new list so readers of the state see the change. The two mode branches do the same
 * thing.
 */
package app.home3

import androidx.compose.runtime.MutableState
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference

internal class ToggleSectionVisibility(
    private val sectionsState: MutableState<List<ProfileHomeSectionPreference>>,
    private val preference: ProfileHomeSectionPreference,
    private val mode: Int,
) : () -> Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                // The match uses ==, so every equal entry is toggled; when nothing matches, an
                // unchanged copy is still assigned.
                sectionsState.value = sectionsState.value.map {
                    if (it == preference) it.copy(isVisible = !it.isVisible) else it
                }
            }
            else -> {
                sectionsState.value = sectionsState.value.map {
                    if (it == preference) it.copy(isVisible = !it.isVisible) else it
                }
            }
        }
    }
}
