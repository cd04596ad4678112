/*
 * Renders one playlist section as a row of two clickable TV surfaces: a wide one that opens or
 * closes the section and a narrow one that selects or clears all of its categories. The card keeps
 * no state of its own. Both clicks write new sets into MutableState objects owned by the caller.
 * The caller must then build the card again with fresh isExpanded and allSelected values for
 * either toggle to flip. The wide surface draws its body through PlaylistSectionContent.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import colors.AppColors
import surfaces.SurfaceStyles

/**
 * title is the key stored in expandedSections, and the keys of categories are what the select-all
 * surface adds to or removes from selectedCategories.
 */
class PlaylistItemCard(
    private val index: Int,
    private val focusRequester: FocusRequester,
    private val color: Color,
    private val isExpanded: Boolean,
    private val title: String,
    private val selectedCategories: MutableState<Set<String>>,
    private val allSelected: Boolean,
    private val categories: Map<String, Int>,
    private val expandedSections: MutableState<Set<String>>
) {
    @Composable
    fun Content() {
        // The row has a fixed 64dp height, and both surfaces fill that height so they line up.
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The toggle is keyed by title, so two sections with the same title open and close
            // together. For example, {"A"} with title "A" expanded becomes {} after a click.
            Surface(
                onClick = {
                    expandedSections.value = if (isExpanded) {
                        expandedSections.value - title
                    } else {
                        expandedSections.value + title
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    // Only the first entry takes the initial focus
                    .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = color.copy(alpha = 0.15f),
                    contentColor = AppColors.TextPrimary,
                    focusedContainerColor = AppColors.SurfaceFocused,
                    focusedContentColor = AppColors.TextPrimary
                ),
                border = SurfaceStyles.border(RoundedCornerShape(12.dp)),
                scale = SurfaceStyles.scale()
            ) {
                PlaylistSectionContent(color, isExpanded, title, categories).Content()
            }
            // The select-all surface changes only this section's category names and leaves other
            // selections alone. For example, {x, y, z} minus keys {x, y} gives {z} when
            // allSelected is true. A category name shared with another section is cleared for
            // both.
            Surface(
                onClick = {
                    selectedCategories.value = if (allSelected) {
                        selectedCategories.value - categories.keys
                    } else {
                        selectedCategories.value + categories.keys
                    }
                },
                modifier = Modifier.width(72.dp).fillMaxHeight(),
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = color.copy(alpha = 0.15f),
                    contentColor = AppColors.TextPrimary,
                    focusedContainerColor = AppColors.SurfaceFocused,
                    focusedContentColor = AppColors.TextPrimary
                ),
                border = SurfaceStyles.border(RoundedCornerShape(12.dp)),
                scale = SurfaceStyles.scale()
            ) {
                // The square indicator shows the state it will toggle from: full color when every
                // category is selected, faded when not.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Box(
                        Modifier
                            .size(24.dp)
                            .background(
                                if (allSelected) color else color.copy(alpha = 0.3f),
                                RoundedCornerShape(6.dp)
                            )
                    )
                }
            }
        }
    }
}
