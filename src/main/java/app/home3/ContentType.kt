/*
 * Each category kind carries one fixed color, and code that tints a card reads it through color.
 */
package app.home3

import androidx.compose.ui.graphics.Color

/** What a playlist category holds, as the category screen groups it; [color] tints its card. */
enum class ContentType(val color: Color) {
    LIVE_CHANNELS(Color(0xFFE53935)),
    MOVIES(Color(0xFF6366F1)),
    SHOWS(Color(0xFF10B981)),
    OTHER(Color(0xFFFF9800)),
}
