/*
 * Shifts the wrapped Instant by a Kotlin Duration, converted to whole nanoseconds.
 */
package datetime

import java.time.Instant
import kotlin.time.Duration

/** An instant moved by a kotlin.time.Duration, for the Java files. */
class InstantHelper(private val instant: Instant) {
    @JvmName("plus")
    fun plus(duration: Duration): Instant = instant.plusNanos(duration.inWholeNanoseconds)
}
