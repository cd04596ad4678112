// Stand-in for androidx.tv:tv-material's Card (not served): a clickable Surface holding a column.
// A card has no disabled state, so its shape, colour, scale, border and glow sets are the clickable
// surface's, with the disabled values set to the default ones.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * These five names are the clickable surface's own classes under other names, unlike tv-material,
 * where CardShape, CardColors, CardScale, CardBorder and CardGlow are each a class of their own.
 */
typealias CardShape = ClickableSurfaceShape
typealias CardColors = ClickableSurfaceColors
typealias CardScale = ClickableSurfaceScale
typealias CardBorder = ClickableSurfaceBorder
typealias CardGlow = ClickableSurfaceGlow

object CardDefaults {
    @Composable
    @ReadOnlyComposable
    fun shape(shape: Shape = MaterialTheme.shapes.medium, focusedShape: Shape = shape, pressedShape: Shape = shape) =
        CardShape(shape, focusedShape, pressedShape, shape, shape)

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = contentColorFor(containerColor),
        focusedContainerColor: Color = containerColor,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = contentColorFor(pressedContainerColor),
    ) = CardColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, containerColor, contentColor,
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        CardScale(scale, focusedScale, pressedScale, scale, scale)

    @Composable
    @ReadOnlyComposable
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = Border(BorderStroke(3.dp, MaterialTheme.colorScheme.border)),
        pressedBorder: Border = focusedBorder,
    ) = CardBorder(border, focusedBorder, pressedBorder, border, border)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow, pressedGlow: Glow = glow) =
        CardGlow(glow, focusedGlow, pressedGlow)
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: CardShape = CardDefaults.shape(),
    colors: CardColors = CardDefaults.colors(),
    scale: CardScale = CardDefaults.scale(),
    border: CardBorder = CardDefaults.border(),
    glow: CardGlow = CardDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        onClick = onClick, modifier = modifier, onLongClick = onLongClick, shape = shape, colors = colors,
        scale = scale, border = border, glow = glow, interactionSource = interactionSource,
    ) {
        Column(content = content)
    }
}
