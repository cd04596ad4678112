/*
 * Calls l6.q_2.B on the given target up to three times, each after a fixed wait, in a slower and a
 * faster timing.
 */
package app.home2

object RetryWithBackoff {
    // Retries after each delay until the call no longer throws
    suspend fun retrySlow(target: n1.r_2) {
        // Waits before every attempt, including the first, for 750 ms in all. If all three
        // attempts throw, the method returns normally.
        listOf(100L, 250L, 400L).forEach { delayMs ->
            kotlinx.coroutines.delay(delayMs)
            try {
                l6.q_2.B(target)
                return
            } catch (e: Exception) {}
        }
    }

    suspend fun retryFast(target: n1.r_2) {
        // Same loop with shorter waits, 500 ms in all.
        listOf(50L, 150L, 300L).forEach { delayMs ->
            kotlinx.coroutines.delay(delayMs)
            try {
                l6.q_2.B(target)
                return
            } catch (e: Exception) {}
        }
    }
}
