// Stand-in for androidx.tv:tv-material's clickable Surface (not served), built on Compose foundation.
// A D-pad user sees where focus is only through the surface's states, so each state (default,
// focused, pressed, disabled, focused while disabled) takes its own shape, colours, scale, border
// and glow as the caller configures them. The JVM names are the ones the Java callers use.
package androidx.tv.material3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A border drawn around a surface, [inset] away from its edge. */
class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape = RoundedCornerShape(8.dp)) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent), 0.dp, RectangleShape)
    }
}

/** A coloured shadow around a surface. */
class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

class ClickableSurfaceShape(
    val shape: Shape, val focusedShape: Shape, val pressedShape: Shape,
    val disabledShape: Shape, val focusedDisabledShape: Shape,
)

class ClickableSurfaceColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val disabledContainerColor: Color, val disabledContentColor: Color,
)

class ClickableSurfaceScale(
    val scale: Float, val focusedScale: Float, val pressedScale: Float,
    val disabledScale: Float, val focusedDisabledScale: Float,
)

class ClickableSurfaceBorder(
    val border: Border, val focusedBorder: Border, val pressedBorder: Border,
    val disabledBorder: Border, val focusedDisabledBorder: Border,
)

class ClickableSurfaceGlow(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow)

object ClickableSurfaceDefaults {
    @Composable
    @ReadOnlyComposable
    fun shape(
        shape: Shape = MaterialTheme.shapes.medium,
        focusedShape: Shape = shape,
        pressedShape: Shape = shape,
        disabledShape: Shape = shape,
        focusedDisabledShape: Shape = disabledShape,
    ) = ClickableSurfaceShape(shape, focusedShape, pressedShape, disabledShape, focusedDisabledShape)

    @Composable
    @ReadOnlyComposable
    @JvmName("colors_oq7We08")
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = contentColorFor(pressedContainerColor),
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface,
    ) = ClickableSurfaceColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, disabledContainerColor, disabledContentColor,
    )

    fun scale(
        scale: Float = 1f,
        focusedScale: Float = 1.1f,
        pressedScale: Float = scale,
        disabledScale: Float = scale,
        focusedDisabledScale: Float = disabledScale,
    ) = ClickableSurfaceScale(scale, focusedScale, pressedScale, disabledScale, focusedDisabledScale)

    @Composable
    @ReadOnlyComposable
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        pressedBorder: Border = focusedBorder,
        disabledBorder: Border = border,
        focusedDisabledBorder: Border =
            Border(BorderStroke(2.dp, MaterialTheme.colorScheme.border.copy(alpha = 0.2f))),
    ) = ClickableSurfaceBorder(border, focusedBorder, pressedBorder, disabledBorder, focusedDisabledBorder)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow, pressedGlow: Glow = glow) =
        ClickableSurfaceGlow(glow, focusedGlow, pressedGlow)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("Surface_05tvjtU")
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    tonalElevation: Dp = 0.dp,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    // The value for the current state; a disabled surface takes no pressed state.
    fun <T> pick(value: T, focusedValue: T, pressedValue: T, disabledValue: T, focusedDisabledValue: T): T = when {
        !enabled -> if (focused) focusedDisabledValue else disabledValue
        pressed -> pressedValue
        focused -> focusedValue
        else -> value
    }

    val currentShape = pick(shape.shape, shape.focusedShape, shape.pressedShape, shape.disabledShape, shape.focusedDisabledShape)
    val currentBorder = pick(border.border, border.focusedBorder, border.pressedBorder, border.disabledBorder, border.focusedDisabledBorder)
    val currentGlow = pick(glow.glow, glow.focusedGlow, glow.pressedGlow, glow.glow, glow.glow)
    val containerColor = pick(
        colors.containerColor, colors.focusedContainerColor, colors.pressedContainerColor,
        colors.disabledContainerColor, colors.disabledContainerColor,
    )
    val contentColor = pick(
        colors.contentColor, colors.focusedContentColor, colors.pressedContentColor,
        colors.disabledContentColor, colors.disabledContentColor,
    )
    val targetScale = pick(scale.scale, scale.focusedScale, scale.pressedScale, scale.disabledScale, scale.focusedDisabledScale)
    val animatedScale by animateFloatAsState(targetScale, label = "surface scale")
    val background = if (tonalElevation > 0.dp && containerColor == MaterialTheme.colorScheme.surface) {
        MaterialTheme.colorScheme.surfaceColorAtElevation(tonalElevation)
    } else {
        containerColor
    }

    // A disabled surface cannot take focus here, unlike the library's, which stays focusable while
    // disabled so that its focused-disabled look can show.
    Box(
        modifier = modifier
            .graphicsLayer { scaleX = animatedScale; scaleY = animatedScale }
            .then(
                if (currentGlow.elevation > 0.dp) {
                    Modifier.shadow(
                        currentGlow.elevation, currentShape, clip = false,
                        ambientColor = currentGlow.elevationColor, spotColor = currentGlow.elevationColor,
                    )
                } else {
                    Modifier
                },
            )
            .surfaceBorder(currentBorder)
            .background(background, currentShape)
            .clip(currentShape)
            // Focusable in touch mode as well, as a TV surface always is.
            .focusProperties { canFocus = enabled }
            .combinedClickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}

/** Draws [border] over the content, around the outside of the surface and [Border.inset] away from it. */
private fun Modifier.surfaceBorder(border: Border): Modifier =
    if (border.border.width <= 0.dp) {
        this
    } else {
        drawWithContent {
            drawContent()
            val stroke = border.border.width.toPx()
            val grow = border.inset.toPx() + stroke / 2
            val outline = border.shape.createOutline(
                Size(size.width + 2 * grow, size.height + 2 * grow), layoutDirection, this,
            )
            translate(-grow, -grow) { drawOutline(outline, border.border.brush, style = Stroke(stroke)) }
        }
    }
