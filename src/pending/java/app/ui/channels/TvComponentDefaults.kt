/*
 * Holds shared focus styling for TV Material3 components. Every border here is a 2 dp white stroke
 * shown only on focus, and createBorder fits it to whatever shape the caller passes. The scale and
 * glow functions override only the focused values of the library defaults, so other states keep
 * library behaviour. The composable functions must be called from composition, while the scale,
 * glow and modifier helpers need not be.
 */
package app.ui.channels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ButtonBorder
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ButtonScale
import androidx.tv.material3.CardBorder
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardGlow
import androidx.tv.material3.CardScale
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.Glow
import androidx.tv.material3.ListItemColors
import androidx.tv.material3.ListItemDefaults
import theme.ChannelColors

object TvComponentDefaults {
    // Border styling
    val borderWidth = 2.dp
    /**
     * createBorder reads this width and color for every focused border, so changing either
     * restyles buttons, cards and clickable surfaces together.
     */
    val borderColor = Color.White

    // Glow styling
    val glowElevation = 16.dp
    val glowColor = Color.DarkGray

    // Shapes
    val cornerShape = RoundedCornerShape(8.dp)
    val largeCornerShape = RoundedCornerShape(12.dp)

    // Animation scales
    val scaleLarge = 1.05f
    /**
     * Scale factors are multipliers: 1.05 grows a 200 dp card to 210 dp on focus, and 1.02 grows
     * it to 204 dp.
     */
    val scaleSmall = 1.02f
    val noScale = 1.0f

    fun buttonScale(): ButtonScale = ButtonDefaults.scale(focusedScale = scaleSmall)
    /**
     * Unfocused cards are pinned to 1.0 and focused ones to 1.05.
     */
    fun cardScale(): CardScale = CardDefaults.scale(scale = noScale, focusedScale = scaleLarge)
    /**
     * Only the focused glow is set, a 16 dp dark gray elevation, so unfocused cards keep the
     * default glow.
     */
    fun cardGlow(): CardGlow =
            CardDefaults.glow(
                    focusedGlow = Glow(elevationColor = glowColor, elevation = glowElevation)
            )

    /**
     * A focused scale of 1.0 keeps the surface at its size when focus arrives.
     */
    fun clickableSurfaceNoScale(): ClickableSurfaceScale =
            ClickableSurfaceDefaults.scale(focusedScale = noScale)
    fun clickableSurfaceSmallScale(): ClickableSurfaceScale =
            ClickableSurfaceDefaults.scale(focusedScale = scaleSmall)
    fun clickableSurfaceLargeScale(): ClickableSurfaceScale =
            ClickableSurfaceDefaults.scale(focusedScale = scaleLarge)

    /**
     * Pairs the one stroke with the caller's shape so the outline follows the component's own
     * corners.
     */
    private fun createBorder(shape: Shape): Border =
            Border(
                    border = BorderStroke(width = borderWidth, color = borderColor),
                    shape = shape
            )

    /**
     * Focus inverts the colors to a white container with background-colored content, whether or
     * not the item is selected. An unfocused selected item uses the accent color, and pressing
     * shows 85% white. Callers may replace only the resting container color.
     */
    @Composable
    fun listItemColors(containerColor: Color = ChannelColors.surface): ListItemColors =
            ListItemDefaults.colors(
                    containerColor = containerColor,
                    contentColor = Color.White,
                    focusedContainerColor = Color.White,
                    focusedContentColor = ChannelColors.background,
                    pressedContainerColor = Color.White.copy(alpha = 0.85f),
                    pressedContentColor = ChannelColors.background,
                    selectedContainerColor = ChannelColors.accent,
                    selectedContentColor = Color.White,
                    focusedSelectedContainerColor = Color.White,
                    focusedSelectedContentColor = ChannelColors.background,
                    pressedSelectedContainerColor = Color.White.copy(alpha = 0.85f),
                    pressedSelectedContentColor = ChannelColors.background
            )

    /**
     * Sets only the focused border; the other states keep ClickableSurfaceDefaults.
     */
    @Composable
    fun clickableSurfaceBorder(
            shape: Shape,
    ): ClickableSurfaceBorder =
            ClickableSurfaceDefaults.border(focusedBorder = createBorder(shape))

    @Composable
    fun cardBorder(
            shape: CornerBasedShape,
    ): CardBorder = CardDefaults.border(focusedBorder = createBorder(shape))

    /**
     * Unlike the card and surface variants, this takes only a RoundedCornerShape.
     */
    @Composable
    fun buttonBorder(
            shape: RoundedCornerShape,
    ): ButtonBorder = ButtonDefaults.border(focusedBorder = createBorder(shape))

    /**
     * Builds the same focus-only border as clickableSurfaceBorder.
     */
    @Composable
    fun clickableSurfaceActiveBorder(
            shape: Shape,
    ): ClickableSurfaceBorder =
            ClickableSurfaceDefaults.border(focusedBorder = createBorder(shape))

    /**
     * Also identical to clickableSurfaceBorder: a focused 2 dp white stroke on the given shape.
     */
    @Composable
    fun clickableSurfaceSelectedBorder(
            shape: Shape,
    ): ClickableSurfaceBorder =
            ClickableSurfaceDefaults.border(focusedBorder = createBorder(shape))

    /**
     * Clips the content to the 8 dp cornerShape, with the clip built inside composed for each call
     * site.
     */
    fun withCornerShape(modifier: Modifier): Modifier =
            modifier.composed { clip(cornerShape) }
}
