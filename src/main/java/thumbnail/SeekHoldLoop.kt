/*
 * Keeps seeking the player forward or backward while a hold lasts, and the speed rises the longer
 * it is held. run records the start time, then on each 500 ms tick it writes the speed to the
 * controller, seeks, and reports the clamped position. The loop has no exit of its own and ends
 * only when its coroutine is cancelled, which the cancellable delay observes.
 */
package thumbnail

import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SeekHoldLoop(
    private val controller: PlaybackSeekController,
    private val forward: Boolean,
    private val player: Player

) : suspend (CoroutineScope) -> Unit {
    private var startTimeMillis: Long = 0L

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        startTimeMillis = System.currentTimeMillis()

        while (true) {
            val elapsed = System.currentTimeMillis() - startTimeMillis

            // Speed steps up with hold time: it is 2 below 2 s, 4 from 2 s, and 8 from 4 s, so
            // each tick jumps 20 s, 40 s, then 80 s.
            controller.holdSpeed.intValue = when {
                elapsed >= 4000 -> 8
                elapsed >= 2000 -> 4
                else -> 2
            }

            // Calculate actual seek step based on speed
            val baseStep = 10000L // 10 seconds in ms
            val step = baseStep * controller.holdSpeed.intValue

            val direction = if (forward) 1 else -1
            // A zero or negative duration, meaning it is not yet known, leaves 0 as the only real
            // bound.
            val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE

            val target = player.currentPosition + (step * direction)
            val clamped = target.coerceIn(0L, duration)

            player.seekTo(clamped)
            controller.setPosition(clamped)
            delay(500) // Seek update interval
        }
    }
}
