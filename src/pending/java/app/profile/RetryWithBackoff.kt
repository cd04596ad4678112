package app.profile

import kotlinx.coroutines.delay
import player.dismissQuietly
import ui.Modifier

// Runs the action after each delay until one attempt succeeds
suspend fun RetryWithBackoff(attempt: Int, action: Modifier) {
    // Attempt 1 waits 100, 250 and 400 ms; any other value waits 50, 150 and 300 ms.
    val delays = when (attempt) {
        1 -> listOf(100L, 250L, 400L)
        else -> listOf(50L, 150L, 300L)
    }

    for (delay in delays) {
        // The wait comes before each try, so even the first call is delayed. If all three calls
        // throw, the function returns without an error.
        delay(delay)
        try {
            dismissQuietly(action)
            return // Success, no need to retry
        } catch (e: Exception) {
            // Continue to next retry iteration
        }
    }
}
