package tmdb

import android.os.SystemClock

/**
 * Default monotonic clock used by the [RateLimiter]: [SystemClock.elapsedRealtime].
 */
object ElapsedRealtimeClock : () -> Long {
    /**
     * Milliseconds since boot, including deep sleep; wall-clock changes do not affect it.
     */
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
