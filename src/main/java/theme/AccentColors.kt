/*
 * Lists the accent choices, each pairing a stored id with its colour.
 */
package theme

import androidx.compose.ui.graphics.Color

/** A colour the user can pick as the accent; [id] is what the settings store. */
data class AccentColor(val id: Int, val color: Color)

/** The accent colours on offer, in the order the picker shows them; id 0 is the default. */
object AccentColors {
    val all = listOf(
        AccentColor(0, Color(0xFFE53935)),
        AccentColor(1, Color(0xFF6366F1)),
        AccentColor(2, Color(0xFF10B981)),
        AccentColor(3, Color(0xFFFF9800)),
        AccentColor(4, Color(0xFF00BFFF)),
        AccentColor(5, Color(0xFFEC4899)),
    )
    /**
     * This is the first entry, so reordering the list changes the default as well as the picker's
     * order.
     */
    val default = all[0]
}
