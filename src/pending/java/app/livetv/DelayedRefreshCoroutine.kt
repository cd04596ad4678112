/*
 * After a 50ms delay, requests focus on holder through FocusHelper, but only when visibleFlow
 * matches the mode. Mode 0 needs the flag to be true, and any other mode needs it to be false.
 */
package app.livetv

import androidx.compose.runtime.MutableState
import focus.FocusHelper
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(
    private val holder: n1.r_2,
    private val visibleFlow: MutableState<Boolean>,
    private val mode: Int
) {
    suspend fun run() {
        if (mode == 0) {
            // The flag is read once, before the delay, so a change during the 50ms wait does not
            // stop the focus request.
            if (visibleFlow.value) {
                delay(50)
                try {
                    FocusHelper.requestFocus(holder)
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }
        } else {
            if (!visibleFlow.value) {
                delay(50)
                try {
                    FocusHelper.requestFocus(holder)
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }
        }
    }
}
