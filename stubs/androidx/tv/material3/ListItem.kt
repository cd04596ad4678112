// Stand-in for androidx.tv:tv-material's ListItem (not served): a clickable Surface holding a row
// of headline and trailing content, whose colours also follow whether the item is selected.
package androidx.tv.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

typealias ListItemShape = ClickableSurfaceShape
typealias ListItemScale = ClickableSurfaceScale

class ListItemColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val selectedContainerColor: Color, val selectedContentColor: Color,
    val focusedSelectedContainerColor: Color, val focusedSelectedContentColor: Color,
    val pressedSelectedContainerColor: Color, val pressedSelectedContentColor: Color,
) {
    /**
     * The library's ListItemColors holds its own disabled colours; here the disabled slots take
     * the resting selected or unselected colours.
     */
    internal fun surfaceColors(selected: Boolean) = if (selected) {
        ClickableSurfaceColors(
            selectedContainerColor, selectedContentColor, focusedSelectedContainerColor, focusedSelectedContentColor,
            pressedSelectedContainerColor, pressedSelectedContentColor, selectedContainerColor, selectedContentColor,
        )
    } else {
        ClickableSurfaceColors(
            containerColor, contentColor, focusedContainerColor, focusedContentColor,
            pressedContainerColor, pressedContentColor, containerColor, contentColor,
        )
    }
}

object ListItemDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape, pressedShape: Shape = shape) =
        ListItemShape(shape, focusedShape, pressedShape, shape, shape)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.05f, pressedScale: Float = scale) =
        ListItemScale(scale, focusedScale, pressedScale, scale, scale)

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = contentColorFor(pressedContainerColor),
        selectedContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
        selectedContentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
        focusedSelectedContainerColor: Color = focusedContainerColor,
        focusedSelectedContentColor: Color = focusedContentColor,
        pressedSelectedContainerColor: Color = pressedContainerColor,
        pressedSelectedContentColor: Color = pressedContentColor,
    ) = ListItemColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor, pressedContainerColor,
        pressedContentColor, selectedContainerColor, selectedContentColor, focusedSelectedContainerColor,
        focusedSelectedContentColor, pressedSelectedContainerColor, pressedSelectedContentColor,
    )
}

/**
 * The library's ListItem also takes enabled, onLongClick, leading, overline and supporting
 * content, border and glow; this one cannot be disabled and shows only headline and trailing
 * content.
 */
@Composable
fun ListItem(
    selected: Boolean,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    shape: ListItemShape = ListItemDefaults.shape(),
    colors: ListItemColors = ListItemDefaults.colors(),
    scale: ListItemScale = ListItemDefaults.scale(),
) {
    Surface(
        onClick = onClick, modifier = modifier, shape = shape, colors = colors.surfaceColors(selected), scale = scale,
    ) {
        Row(
            Modifier.defaultMinSize(minHeight = 48.dp).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.weight(1f)) {
                ProvideTextStyle(MaterialTheme.typography.titleMedium, headlineContent)
            }
            if (trailingContent != null) {
                Spacer(Modifier.width(8.dp))
                trailingContent()
            }
        }
    }
}
