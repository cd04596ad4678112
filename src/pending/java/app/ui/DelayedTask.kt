/*
 * Waits a fixed delay chosen by caseIndex and then asks the target to take focus. Cases 1, 9 and
 * any unlisted index call requestFocus directly, case 2 runs without exception guarding, and case
 * 0 waits only 100 ms.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import app.focus.tryRequestFocus
import kotlinx.coroutines.delay

class DelayedTask(
    private val caseIndex: Int,
    private val target: FocusRequester
) {
    private suspend inline fun runDelayed(delayMs: Long, useTry: Boolean, crossinline block: () -> Unit) {
        // If the coroutine is cancelled during the delay, the exception is thrown before the try,
        // so the block never runs and the cancellation propagates.
        delay(delayMs)
        if (useTry) {
            try {
                block()
            } catch (e: Exception) {
            }
        } else {
            block()
        }
    }

    suspend fun run() {
        when (caseIndex) {
            0 -> runDelayed(100L, true) { target.tryRequestFocus() }
            1 -> runDelayed(300L, true) { target.requestFocus() }
            2 -> runDelayed(300L, false) { target.tryRequestFocus() }
            3 -> runDelayed(300L, true) { target.tryRequestFocus() }
            4 -> runDelayed(300L, true) { target.tryRequestFocus() }
            5 -> runDelayed(200L, true) { target.tryRequestFocus() }
            6 -> runDelayed(200L, true) { target.tryRequestFocus() }
            7 -> runDelayed(300L, true) { target.tryRequestFocus() }
            8 -> runDelayed(300L, true) { target.tryRequestFocus() }
            9 -> runDelayed(200L, true) { target.requestFocus() }
            else -> runDelayed(200L, true) { target.requestFocus() }
        }
    }
}
