package app.playback3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Timed flag changes: type 0 and 1 clear a set flag after 8 s and 5 s,
 * any other type sets the flag after 3 s.
 */
class AutoHideCoroutine(
    private val type: Int, private val controlsVisible: MutableState<Boolean>
) {

    suspend fun run() {
        when (type) {
            0 -> {
                // Already hidden, so no timer runs.
                if (!controlsVisible.value) return
                // Cancelling during the delay leaves the flag unchanged, so relaunching the job
                // restarts the timer.
                delay(8000L)
                controlsVisible.value = false
            }
            1 -> {
                if (!controlsVisible.value) return
                delay(5000L)
                controlsVisible.value = false
            }
            else -> {
                delay(3000L)
                controlsVisible.value = true
            }
        }
    }
}
