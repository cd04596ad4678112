/*
 * Lazy list of (name, label) pairs, each a clickable TV surface; a click writes the item's name
 * into the shared selection state, which recolours the matching surface and bolds its label.
 */
package app.onboarding2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.ui.CardStyles
import theme.ThemeColors

@Composable
private fun PlaylistChoiceList(items: List<Pair<String, String>>, selectedName: MutableState<String>, spinnerColor: Color) {
    LazyColumn {
        // The name is the identity and only the label is shown; two items sharing a name both
        // appear selected.
        items(items) { (name, label) ->
            val isSelected = selectedName.value == name
            // A selected item keeps spinnerColor whether focused or not, so the selection stays
            // visible while focus moves; others switch from primary to focusedSurface, and focus
            // adds a 2 dp white border.
            Surface(
                onClick = { selectedName.value = name },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (isSelected) spinnerColor else ThemeColors.primary,
                    focusedContainerColor = if (isSelected) spinnerColor else ThemeColors.focusedSurface,
                ),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(width = 2.dp, color = Color.White),
                        shape = RoundedCornerShape(20.dp),
                    ),
                ),
                scale = CardStyles.flatSurfaceScale(),
            ) {
                PlaylistItemLabel(name = name, label = label, selectedName = selectedName)
            }
        }
    }
}
