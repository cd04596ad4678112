/*
 * Tries to get one list item fully on screen and give it focus, waiting between tries so the
 * layout can settle. Focus is requested on every try, and the loop stops after a try that found
 * the item fully visible or after six tries.
 */
package app.ui.channels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import app.util.requestFocus
import kotlinx.coroutines.delay

suspend fun retryLoopJob(
        itemCount: Int,
        targetIndex: Int,
        items: List<*>,
        listState: LazyListState,
        focusRequesters: List<FocusRequester>
) {
    if (itemCount <= 0 || targetIndex < 0 || targetIndex >= items.size) return
    // Up to six attempts with growing delays; scrolls the item into view when it is not fully visible
    for (attempt in 1..6) {
        // Waits 60, 120, and so on up to 360 ms, which is 1260 ms in all, not counting the 30 ms
        // pauses after scrolls.
        delay(attempt * 60L)
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex }
        val fullyVisible = item != null && item.offset >= 0 &&
            item.offset + item.size <= listState.layoutInfo.viewportEndOffset
        if (!fullyVisible) {
            listState.scrollToItem(targetIndex, 0)
            delay(30L)
        }
        requestFocus(focusRequesters[targetIndex])
        if (fullyVisible) return
    }
}
