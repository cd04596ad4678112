/*
 * Fixed theme colours, plus a helper that picks black or white content for any background by its
 * luminance.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// The dark, warm palette AppTheme builds both colour schemes from; the primary is the accent.
val BackgroundColor = Color(0xFF1C0F0F)
val SurfaceColor = Color(0xFF2A1616)
val SecondaryContainerColor = Color(0xFF382929)
val TextColor = Color(0xFFFFFFFF)
val SecondaryColor = Color(0xFFB89D9F)
val OutlineColor = Color(0xFF8A7677)
val ErrorColor = Color(0xFFFF6B6B)
/**
 * Black at alpha 0xCC (204 of 255, about 80% opaque), which darkens whatever lies beneath it.
 */
val ScrimColor = Color(0xCC000000)

/** Black on light colours, white on dark ones, so content on [color] stays readable. */
fun onColorFor(color: Color): Color = if (color.luminance() > 0.5f) Color.Black else Color.White
