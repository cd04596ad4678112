package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Scrolls back to the saved position and restores focus to the saved item. */
internal fun restoreScrollAndFocus(
    enabled: Boolean,
    listState: LazyListState,
    viewModel: HomeViewModel,
    focusRequesters: Map<String, FocusRequester>,
    onRestored: () -> Unit,
    restoreCount: MutableIntState,
    itemFocused: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    if (enabled) {
        // Scrolling first brings the saved item into composition so its requester can register;
        // the 50 ms delay lets that layout pass run.
        listState.scrollToItem(viewModel.scrollIndex, viewModel.scrollOffset)
        delay(50L)
        val key = viewModel.focusKey
        if (key != null) {
            // The requester may not be registered yet, so retry with a growing delay.
            var attempt = 0
            // Up to five tries, waiting 0, 100, 200, 300 and 400 ms, about one second in all; a
            // missing requester just moves on to the next try.
            while (attempt < 5) {
                if (attempt > 0) delay(attempt * 100L)
                val requester = focusRequesters[key]
                if (requester != null) {
                    try {
                        requester.requestFocus()
                        break
                    } catch (e: IllegalStateException) {
                        break
                    } catch (e: Exception) {
                        // Only the first attempt gives up on other failures.
                        if (attempt == 0) break
                    }
                }
                attempt++
            }
        }
        // The count and callback run whether or not focus was restored, and also when no key was
        // saved.
        restoreCount.intValue = restoreCount.intValue + 1
        onRestored()
        delay(500L)
        // If nothing is focused half a second later, fall back to the map's first requester.
        if (!itemFocused.value) {
            val first = focusRequesters.values.firstOrNull()
            if (first != null) {
                try {
                    first.requestFocus()
                } catch (e: IllegalStateException) {
                    // Requester is not attached to a focusable node.
                }
            }
        }
    }
}
