/*
 * Card widths and width-over-height ratios; a poster card 140 dp wide is 140 ÷ (2/3) = 210 dp
 * tall.
 */
package app.theme2

import androidx.compose.ui.unit.dp

/** Sizes of the cards: the poster card (2:3, width over height) and the wide tile (16:9). */
object CardDimens {
    val channelCardWidth = 140.dp
    const val channelCardAspectRatio = 2f / 3f
    val cardWidth = 200.dp
    const val cardAspectRatio = 16f / 9f
}
