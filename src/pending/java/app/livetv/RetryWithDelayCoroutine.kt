package app.livetv

import androidx.compose.runtime.MutableState
import focus.FocusHelper
import kotlinx.coroutines.delay

@Suppress("MagicNumber")
class RetryWithDelayCoroutine(
    private val holder: n1.r_2,
    private val loadingFlag: MutableState<Boolean>
) {
    // Up to 3 attempts, each after a 150ms delay; on total failure clear the flag after 300ms
    suspend fun run() {
        val attemptLimit = 3
        var attempt = 0
        // If every request throws, loadingFlag is cleared after about 150 * 3 + 300 = 750 ms. A
        // success returns and leaves the flag unchanged.
        while (attempt < attemptLimit) {
            delay(150)
            try {
                FocusHelper.requestFocus(holder)
                return
            } catch (e: Exception) {
                attempt++
            }
        }
        delay(300)
        loadingFlag.value = false
    }
}
