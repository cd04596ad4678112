package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

// Scrolls the list to the item, waits briefly, then moves focus to it; focus errors are ignored.
class DelayedCloseTask(
    private val repository: LazyListState,
    private val playlistId: Int,
    private val focusRequester: FocusRequester,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        if (variant == 0) {
            // Variant 0 animates to the item before playlistId, e.g. 5 scrolls to 4; an id of 0 or
            // below skips scrolling.
            if (playlistId > 0) repository.animateScrollToItem(maxOf(playlistId - 1, 0))
            kotlinx.coroutines.delay(200)
        } else {
            repository.scrollToItem(maxOf(playlistId, 0), 0)
            kotlinx.coroutines.delay(200)
        }
        try {
            focusRequester.requestFocus()
        } catch (_: Exception) {}
    }
}
