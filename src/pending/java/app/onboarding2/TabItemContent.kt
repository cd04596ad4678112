/*
 * Renders one circular option in a lazy list as an item-content lambda that receives the item
 * index. The index picks an entry of tabOptions, that entry is compared with appearance to decide
 * whether it is selected, and a click passes the entry to the categoryCount callback. The label
 * inside the circle comes from OptionLabelContent.
 */
package app.onboarding2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.ui.CardStyles
import app.ui.ThemeColors

class TabItemContent(
    private val tabOptions: List<Int>,
    private val appearance: Int,
    private val selectedColor: Color,
    private val categoryCount: (Int) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within tabOptions, so the item count given to the lazy list must not
        // exceed tabOptions.size, or this lookup throws.
        val option = tabOptions[index]
        val isSelected = appearance == option
        // aspectRatio(1f) keeps the surface square so the CircleShape gives a true circle; the
        // container stays transparent focused or not, leaving the borders and scale to show state.
        Surface(
            onClick = { categoryCount(option) },
            modifier = Modifier.aspectRatio(1f),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                contentColor = ThemeColors.onSurface,
                focusedContainerColor = Color.Transparent,
                focusedContentColor = ThemeColors.onSurface
            ),
            scale = CardStyles.clickableScale(),
            // The selected option keeps a ring in its color; focus always shows a white ring
            border = ClickableSurfaceDefaults.border(
                border = if (isSelected) {
                    Border(BorderStroke(3.dp, selectedColor), inset = 0.dp, shape = CircleShape)
                } else {
                    Border.None
                },
                focusedBorder = Border(BorderStroke(3.dp, Color.White), inset = 0.dp, shape = CircleShape)
            )
        ) {
            OptionLabelContent(option).invoke(this)
        }
    }
}
