package app.player.ui

import androidx.media3.common.Player
import kotlinx.coroutines.delay

/**
 * This never returns and stops only when the calling coroutine is cancelled.
 */
internal suspend fun SeekState.runContinuousSeek(forward: Boolean, player: Player): Nothing {
        val startTime = System.currentTimeMillis()
        while (true) {
            val elapsed = System.currentTimeMillis() - startTime
            // Seek faster the longer the button is held.
            seekSpeed.intValue = when {
                elapsed < 2000 -> 2
                elapsed < 4000 -> 4
                else -> 8
            }

            // Every 500ms tick jumps 20s, then 40s, then 80s.
            val step = 10_000L * seekSpeed.intValue
            val currentPos = player.currentPosition
            val newPos = if (forward) currentPos + step else currentPos - step
            val duration = player.duration
            // An unknown duration is negative, so the upper bound is left open to keep coerceIn
            // from throwing.
            val clampedPos = newPos.coerceIn(0L, if (duration < 0) Long.MAX_VALUE else duration)

            player.seekTo(clampedPos)
            setPositionMs(clampedPos)

            delay(500)
        }
    }
