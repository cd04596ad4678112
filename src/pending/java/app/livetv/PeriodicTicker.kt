package app.livetv

import app.slots.LongSettableValue
import kotlinx.coroutines.delay

/**
 * Periodic ticker — write the current wall-clock time into a
 * slot on a fixed cadence, forever.
 */
internal class PeriodicTicker(
    private val tickSink: LongSettableValue,
    private val mode: Int,
) {

    suspend fun run() {
        val cadence = when (mode) {
            0 -> 30_000L
            1 -> 60_000L
            else -> 1_000L
        }
        while (true) {
            // The first write happens before any wait. The loop ends only when the coroutine is
            // cancelled during delay.
            tickSink.value = System.currentTimeMillis()
            delay(cadence)
        }
    }
}
