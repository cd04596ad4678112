// Stand-in for androidx.tv:tv-material's Button and IconButton (not served): clickable Surfaces
// holding a centred row or box. Their shape, colour, scale and border sets are the clickable
// surface's; IconButtonDefaults is ButtonDefaults.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

typealias ButtonShape = ClickableSurfaceShape
typealias ButtonColors = ClickableSurfaceColors
typealias ButtonScale = ClickableSurfaceScale
typealias ButtonBorder = ClickableSurfaceBorder
typealias IconButtonDefaults = ButtonDefaults

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)

    /**
     * The disabled and focused-disabled shapes are always the resting shape here, while the
     * library's ButtonDefaults.shape also takes them as parameters.
     */
    fun shape(shape: Shape = CircleShape, focusedShape: Shape = shape, pressedShape: Shape = shape) =
        ButtonShape(shape, focusedShape, pressedShape, shape, shape)

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        contentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface,
    ) = ButtonColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, disabledContainerColor, disabledContentColor,
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale, disabledScale: Float = scale) =
        ButtonScale(scale, focusedScale, pressedScale, disabledScale, disabledScale)

    @Composable
    @ReadOnlyComposable
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        pressedBorder: Border = focusedBorder,
        disabledBorder: Border = border,
    ) = ButtonBorder(
        border, focusedBorder, pressedBorder, disabledBorder,
        Border(BorderStroke(2.dp, MaterialTheme.colorScheme.border.copy(alpha = 0.2f)), shape = CircleShape),
    )
}

/**
 * The library's Button also takes onLongClick, glow, tonalElevation and interactionSource; this
 * one has none of them.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonDefaults.scale(),
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors,
        scale = scale, border = border,
    ) {
        ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            Row(
                Modifier.defaultMinSize(minWidth = 58.dp, minHeight = 40.dp).padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}

/**
 * The library's IconButton also takes enabled, scale, shape, border and glow; this one is always
 * enabled, with the default shape, scale and surface border.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = IconButtonDefaults.colors(),
    content: @Composable BoxScope.() -> Unit,
) {
    Surface(
        onClick = onClick, modifier = modifier.size(40.dp), shape = ButtonDefaults.shape(),
        colors = colors, scale = ButtonDefaults.scale(),
    ) {
        Box(contentAlignment = Alignment.Center, content = content)
    }
}
