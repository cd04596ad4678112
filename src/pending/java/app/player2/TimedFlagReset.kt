package app.player2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Fires once after a fixed delay and updates [flag] depending on [kind]:
 *  - 0: if controls are visible, wait 8 seconds, then hide them
 *  - 1: if [flag] is set, wait 5 seconds, then write false to it
 *  - 2: wait 3 seconds, then set [flag]
 */
class TimedFlagReset(
    private val kind: Int,
    private val flag: MutableState<Boolean>,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Only hide controls that are visible
                if (readControlsVisible(flag)) {
                    // Visibility is read once before waiting, so the controls are hidden after 8 s
                    // even if they were toggled in the meantime.
                    delay(8_000L)
                    writeControlsVisible(flag, false)
                }
            }
            1 -> {
                // Write false once the delay has passed
                if (flag.value) {
                    delay(5_000L)
                    writeEnabled(flag, false)
                }
            }
            else -> {
                // Set the flag after the delay
                delay(3_000L)
                flag.value = true
            }
        }
    }
}
