package app.onboarding2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** Resets [seconds] and bumps it every 1s, unless [stage] is non-zero or [enabled] is set. */
class SecondsTicker(
    val stage: Int,
    val enabled: Boolean,
    val seconds: MutableIntState
) {

    suspend operator fun invoke() {
        if (stage != 0 || enabled) {
            return
        }
        seconds.intValue = 0
        // Runs until the calling coroutine is cancelled; each call restarts counting from zero.
        while (true) {
            delay(1000L)
            seconds.intValue = seconds.intValue + 1
        }
    }
}
