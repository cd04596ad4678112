/*
 * Scrolls the programme timeline horizontally by the difference between the target and the current
 * position.
 */
package epg

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import layout.minuteWidth

suspend fun scrollTimeline(
    anchorTime: Long?,
    startTime: Long,
    density: Density,
    scrollState: ScrollState,
    items: List<Any?>,
    followTime: MutableState<Boolean>,
    now: MutableLongState
) {
    if (followTime.value) {
        // Place the anchor time (or now) 100px from the start edge
        val minutes = ((anchorTime ?: now.longValue) - startTime) / 60000f
        val offset = with(density) { minuteWidth.toPx() } * minutes - 100f
        // Times less than 100 px into the timeline clamp to 0.
        val target = (if (offset < 0f) 0f else offset).toInt()
        scrollState.scrollBy((target - scrollState.value).toFloat())
    } else {
        // With an empty list or when already at the target, no scroll is issued.
        if (items.isEmpty()) return
        val target = scrollOffsetFor(now.longValue, startTime, with(density) { minuteWidth.toPx() })
        if (scrollState.value == target) return
        scrollState.scrollBy((target - scrollState.value).toFloat())
    }
}
