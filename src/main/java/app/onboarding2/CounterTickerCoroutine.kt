package app.onboarding2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Resets the counter and then increments it once per second while the flag is zero.
suspend fun counterTicker(isOnce: Int, counter: MutableIntState) {
    // Any nonzero flag leaves the counter untouched.
    if (isOnce != 0) {
        return
    }
    counter.intValue = 0
    delay(1000L)
    // Ends only when the coroutine is cancelled during delay.
    while (true) {
        counter.intValue = counter.intValue + 1
        delay(1000L)
    }
}
