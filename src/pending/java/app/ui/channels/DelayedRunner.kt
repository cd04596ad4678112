/*
 * Requests focus after a delay chosen by fast: 50 ms when true and 350 ms when false, and each
 * function does nothing in the other case.
 */
package app.ui.channels

import androidx.compose.ui.focus.FocusRequester
import focus.requestFocusSafely
import kotlinx.coroutines.delay

suspend fun runAfterFastDelay(fast: Boolean, target: FocusRequester) {
    if (fast) {
        delay(50L)
        requestFocusSafely(target)
    }
}

suspend fun runAfterSlowDelay(fast: Boolean, target: FocusRequester) {
    if (!fast) {
        delay(350L)
        requestFocusSafely(target)
    }
}
