/*
 * Centralises the focus styling for TV cards, clickable surfaces and buttons, with every border
 * drawn from the same white 2dp stroke and shaped either by one of the two rounded radii or by a
 * shape the caller passes. The scale helpers differ only in how much the element grows on focus,
 * from none to five percent. The border helpers must be called from composition and take a shape
 * so the outline follows the element's corners. focusOutline instead tracks focus itself, with a
 * separate flag for each element.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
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
import androidx.compose.runtime.Composable

/**
 * Shared TV card, surface and button styling: focus scales, glow and borders.
 */
object CardStyles {
    /**
     * Every border helper and focusOutline use this width, so changing it changes all focused
     * outlines at once.
     */
    val borderWidth = 2.dp
    val borderColor = Color.White
    /**
     * Used with glowRadius as the colour and elevation of the focused card glow.
     */
    val glowColor = Color.Black
    val glowRadius = 16.dp

    val RadiusLg = RoundedCornerShape(12.dp)
    val RadiusMd = RoundedCornerShape(8.dp)

    /**
     * Cards stay at natural size and grow five percent on focus, so a 200dp-wide card is drawn
     * 210dp wide.
     */
    fun cardScale(): CardScale =
        CardDefaults.scale(
            scale = 1f,
            focusedScale = 1.05f,
        )

    /**
     * A focused scale of 1f keeps the surface at its size, so focus shows only through border or
     * colour changes.
     */
    fun flatSurfaceScale(): ClickableSurfaceScale =
        ClickableSurfaceDefaults.scale(
            focusedScale = 1f,
        )

    fun clickableSurfaceScale(): ClickableSurfaceScale =
        ClickableSurfaceDefaults.scale(
            focusedScale = 1.02f,
        )

    fun largeSurfaceScale(): ClickableSurfaceScale =
        ClickableSurfaceDefaults.scale(
            focusedScale = 1.05f,
        )

    fun buttonScale(): ButtonScale =
        ButtonDefaults.scale(
            focusedScale = 1.02f,
        )

    /**
     * Only the focused glow is set; the other states keep the library defaults.
     */
    fun cardGlow(): CardGlow = CardDefaults.glow(
        focusedGlow = Glow(elevationColor = glowColor, elevation = glowRadius),
    )

    // Draws the shared outline while the element has focus.
    fun Modifier.focusOutline(): Modifier = composed {
        // composed gives each element that uses this modifier its own remembered flag, rather than
        // one flag shared by all of them.
        var focused by remember { mutableStateOf(false) }
        // Focus events update the flag, which triggers recomposition. The border uses the default
        // rectangle shape, so it does not follow rounded corners.
        onFocusChanged { focused = it.isFocused }
            .then(if (focused) Modifier.border(borderWidth, borderColor) else Modifier)
    }

    @Composable
    fun cardBorder(shape: CornerBasedShape): CardBorder = CardDefaults.border(
        focusedBorder = Border(
            border = BorderStroke(borderWidth, borderColor),
            shape = shape,
        ),
    )

    @Composable
    fun clickableSurfaceBorder(shape: Shape): ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            border = BorderStroke(borderWidth, borderColor),
            shape = shape,
        ),
    )

    @Composable
    fun focusedSurfaceBorder(shape: Shape): ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            border = BorderStroke(borderWidth, borderColor),
            shape = shape,
        ),
    )

    @Composable
    fun buttonBorder(shape: RoundedCornerShape): ButtonBorder = ButtonDefaults.border(
        focusedBorder = Border(
            border = BorderStroke(borderWidth, borderColor),
            shape = shape,
        ),
    )
}
