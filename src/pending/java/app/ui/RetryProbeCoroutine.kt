/*
 * Scrolls the item at index _state fully into view and focuses its FocusRequester, retrying up to
 * six times with waits growing from 60 to 360 ms.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import player.requestFocusSafely

class RetryProbeCoroutine(private val label: Int, private val _state: Int, private val scope: List<Any>, private val identifier: LazyListState, private val data: List<FocusRequester>) {
    suspend fun run() {
        // Label must be positive and _state a valid index of scope; data is read at the same
        // index.
        if (label <= 0 || _state < 0 || _state >= scope.size) return
        for (attempt in 1..6) {
            delay(attempt * 60L)
            val ch = identifier.layoutInfo.visibleItemsInfo.find { it.index == _state }
            // The item counts only when it lies fully inside the viewport
            val metadataValid = ch != null && ch.offset >= 0 && ch.offset + ch.size <= identifier.layoutInfo.viewportEndOffset
            if (!metadataValid) {
                identifier.scrollToItem(_state, 0)
                delay(30)
            }
            requestFocusSafely(data[_state])
            // Stops once a fully visible item was focused, otherwise scrolls it to the top and
            // tries again, ending after the sixth attempt regardless.
            if (metadataValid || attempt == 6) break
        }
    }
}
