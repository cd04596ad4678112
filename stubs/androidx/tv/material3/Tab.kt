// Stand-in for androidx.tv:tv-material's TabRow and Tab (not served). A tab is selected by moving
// focus onto it (onFocus); the selected tab is drawn as a pill, and the focused one in the
// inverse colours, as a clickable Surface.
package androidx.tv.material3

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

interface TabRowScope {
    /** Whether focus is inside the row. */
    val isActivated: Boolean
}

/** A row of tabs; each tab draws whether it is the selected one, [selectedTabIndex] being the callers' record of it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TabRow(selectedTabIndex: Int, modifier: Modifier = Modifier, tabs: @Composable TabRowScope.() -> Unit) {
    // selectedTabIndex is ignored here, and no indicator is drawn; the library's TabRow uses that
    // index to place its indicator, a pill by default, under the selected tab. Here each Tab shows
    // its own selection through the container colour that its selected flag picks.
    var activated by remember { mutableStateOf(false) }
    val scope = remember {
        object : TabRowScope {
            override val isActivated get() = activated
        }
    }
    Row(
        modifier.onFocusChanged { activated = it.hasFocus }.focusGroup().selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        scope.tabs()
    }
}

@Composable
fun TabRowScope.Tab(
    selected: Boolean,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
        containerColor = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
        contentColor = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
        focusedContainerColor = MaterialTheme.colorScheme.onSurface,
        focusedContentColor = MaterialTheme.colorScheme.inverseOnSurface,
    ),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.onFocusChanged { if (it.isFocused) onFocus() },
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = colors,
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        interactionSource = interactionSource,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, content = content)
    }
}
