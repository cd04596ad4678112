/*
 * Draws a single circular, clickable TV surface for the profile value stored at a given index of
 * items. The surface is filled with that profile's own color. It gets a 3 dp border in borderColor
 * only when the profile matches the option that ProfileSelection returns for selectedIndex.
 * Clicking reports the profile value, not the list index, to onClick. The inner content is
 * RegisteredPlaylistInfo, which receives the profile value and the title.
 */
package app.onboarding2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.theme2.ThemeColors
import app.tools.ProfileSelection
import app.ui.channels.TvComponentDefaults

/**
 * items holds profile values, not indices; selectedIndex is passed to ProfileSelection.optionAt to
 * find which value counts as selected.
 */
private class ProfileItemContent(
    private val items: ArrayList<Int>,
    private val selectedIndex: Int,
    private val borderColor: Color,
    private val onClick: (Int) -> Unit,
    private val title: String
) {
    @Composable
    operator fun invoke(scope: d0.j_2, index: Int) {
        val profile = items[index]
        // When optionAt returns null, no item shows the selection border. For example, if optionAt
        // returns 5, only items holding 5 are bordered, and duplicates of 5 are all bordered.
        val selected = ProfileSelection.optionAt(selectedIndex)
        val isSelected = selected != null && selected == profile
        // The same color is used for the normal and the focused container, so gaining focus
        // changes only the border and the scale, never the fill.
        val selectedColor = Color(ProfileSelection.colorOf(profile))
            // Focus always draws a 3 dp circular border, whether or not the item is selected;
            // without focus, an unselected item uses Border.None.
            Surface(
                onClick = { onClick(profile) },
                modifier = androidx.compose.foundation.layout.a_2.e(Modifier.Companion, 1.0f, false),
                shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = selectedColor,
                    contentColor = ThemeColors.textPrimary,
                    focusedContainerColor = selectedColor,
                    focusedContentColor = ThemeColors.textPrimary),
                scale = TvComponentDefaults.clickableSurfaceLargeScale(),
                border = ClickableSurfaceDefaults.border(

                    border = if (isSelected) Border(
                        border = BorderStroke(
                            width = 3.dp,
                            color = borderColor
                        ), inset = 0.dp,

                        shape = CircleShape) else Border.None,
                    focusedBorder = Border(
                        border = BorderStroke(
                            width = 3.dp,
                            color = p1.q_2.d
                        ), inset = 0.dp,
                        shape = CircleShape))
                ,content = { RegisteredPlaylistInfo(selectedIndex = profile, title = title) })
    }
}
