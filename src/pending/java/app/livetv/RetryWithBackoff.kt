package app.livetv

import app.slots.SettableValue
import app.ui.ViewModelJob
import app.util.CacheUtils
import kotlinx.coroutines.delay

/**
 * Retry with backoff — triggers [target] up to 3 times, waiting 150ms
 * before each attempt and returning on the first success. When all
 * attempts fail it waits another 300ms and clears [state].
 */
internal class RetryWithBackoff(
    private val target: ViewModelJob,
    private val state: SettableValue<Boolean>,
) {

    suspend fun run() {
        var attempt = 0
        val maxAttempts = 3
        delay(150L)
        // Attempts start at about 150, 300 and 450 ms. After the third failure there is no 150ms
        // wait; the 300ms wait below runs instead.
        while (attempt < maxAttempts) {
            try {
                CacheUtils.trigger(target)
                return
            } catch (e: Exception) {
                attempt++
                if (attempt < maxAttempts) {
                    delay(150L)
                }
            }
        }
        delay(300L)
        state.value = false
    }
}
