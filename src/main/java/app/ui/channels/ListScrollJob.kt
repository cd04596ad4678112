/*
 * Maps a numeric command id to one scroll of the given ScrollState: an animated jump to the end, a
 * clamped 120-pixel instant step up or down, or an animated 150-pixel step.
 */
package app.ui.channels

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy

suspend fun listScrollJob(
    id: Int,
    scrollState: ScrollState,
) {
    when (id) {
        0 -> scrollState.animateScrollBy((scrollState.maxValue - scrollState.value).toFloat(), spring())
        // If value is 50, the target is max(50 - 120, 0) = 0, so the delta is -50 and the scroll
        // never passes the top.
        1 -> scrollState.scrollBy(((scrollState.value - 120).coerceAtLeast(0) - scrollState.value).toFloat())
        2 -> scrollState.scrollBy(((scrollState.value + 120).coerceAtMost(scrollState.maxValue) - scrollState.value).toFloat())
        3 -> scrollState.animateScrollBy(150f, spring())
        else -> scrollState.animateScrollBy(-150f, spring())
    }
}
