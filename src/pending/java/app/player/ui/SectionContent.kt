/*
 * Draws one of three pieces of section UI from a single composable invoke, chosen by mode. Two
 * public constructors fill the private one's untyped slots differently. The icon constructor
 * always sets mode 0 and stores two icons, a description and a Boolean state. The section
 * constructor stores the preferences list in alternate and the preferences state in label, and
 * takes its mode from the caller. Each branch casts these slots back to the types its constructor
 * put there, so a mismatch between mode and constructor fails at the cast. Mode 1 and the default
 * mode both render a HomeSectionRow. They differ in how labels are keyed, the spacer, the action
 * types and the remember keys.
 */
package app.player.ui

import actions.PreferenceListAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import callbacks.SectionOrderAction
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import home.HomeSection
import home.HomeSectionRow
import home.SectionToggleAction
import theme.AccentColor

/**
 * Section content selected by [mode]: 0 draws a toggle icon, 1 a row keyed by section titles,
 * any other value a spaced row keyed by section ids.
 */
class SectionContent private constructor(
    private val mode: Int,
    private val target: Any,
    private val enabled: Boolean,
    private val alternate: Any,
    private val label: Any,
    private val state: MutableState<*>,
) {

    constructor(
        target: ImageVector,
        enabled: Boolean,
        alternate: ImageVector,
        label: String,
        state: MutableState<Boolean>,
    ) : this(0, target, enabled, alternate, label, state)

    /**
     * Pass mode 1 for title-keyed rows. Any other value gives the id-keyed row with a spacer.
     */
    constructor(
        section: HomeSection,
        preferences: List<ProfileHomeSectionPreference>,
        enabled: Boolean,
        state: MutableState<*>,
        preferencesState: MutableState<*>,
        mode: Int,
    ) : this(mode, section, enabled, preferences, preferencesState, state)

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The target icon shows when the state is true or the section is enabled.
                    // Otherwise the alternate icon shows.
                    val icon = if (state.value as Boolean || enabled) target else alternate
                    // The state wins over enabled: accent color when the state is true, white when
                    // only enabled, and white at 70% alpha when neither holds.
                    val tint =
                        if (state.value as Boolean) AccentColor
                        else if (enabled) Color.White
                        else Color.White.copy(alpha = 0.7f)
                    Icon(
                        imageVector = icon as ImageVector,
                        contentDescription = label as String,
                        modifier = Modifier.size(22.dp),
                        tint = tint,
                    )
                }
            }
            1 -> {
                val section = target as HomeSection
                @Suppress("UNCHECKED_CAST")
                val preferences = alternate as ArrayList<ProfileHomeSectionPreference>
                // Each label maps to 0. Preferences that share a title, or share a type label when
                // the title is null, collapse into one entry.
                val grouped: Map<String, Int> =
                    preferences.associate { (it.title ?: it.sectionType.label) to 0 }
                // An empty list gives visible false and count 0.
                val visible: Boolean = preferences.any { it.isVisible }
                val count: Int = preferences.size
                // Keyed on enabled, section and state, so changing any of them rebuilds the
                // action.
                val onToggle = remember(enabled, section, state) { SectionToggleAction(enabled, section, state, 0) }
                // The action is rebuilt only when the preferences list changes. label here holds
                // the preferences state from the section constructor.
                val onOpen = remember(preferences) {
                    PreferenceListAction(preferences, label as MutableState<*>, 20)
                }
                HomeSectionRow(section, grouped, enabled, visible, count, 0.dp, onToggle = onToggle, onClick = onOpen)
            }
            else -> {
                val section = target as HomeSection
                @Suppress("UNCHECKED_CAST")
                val preferences = alternate as List<ProfileHomeSectionPreference>
                // An 8 dp spacer sits above the row in this mode only.
                Spacer(Modifier.height(8.dp))
                val grouped: Map<String, Int> =
                    preferences.associate { (it.sectionId ?: "") to 0 }
                val visible: Boolean = preferences.any { it.isVisible }
                val count: Int = preferences.size
                // The toggle action is remembered against enabled and section only.
                val onToggle = remember(enabled, section) { SectionToggleAction(enabled, section, state, 1) }
                // The order action is rebuilt when either the preferences list or the section
                // changes.
                val onOpen = remember(preferences, section) {
                    SectionOrderAction(17, preferences, label as MutableState<*>, section)
                }
                HomeSectionRow(section, grouped, enabled, visible, count, 0.dp, onToggle = onToggle, onClick = onOpen)
            }
        }
    }
}
