/*
 * Exposes Duration addition, negation and text form to Java as static calls.
 */
package duration

import kotlin.time.Duration

/**
 * Duration arithmetic for the Java files, which hold a kotlin.time.Duration as its long value
 * (the Kotlin names of these operations are not reachable from Java).
 */
object Durations {
    @JvmStatic
    @JvmName("plus")
    fun plus(a: Duration, b: Duration): Duration = a + b

    @JvmStatic
    @JvmName("negate")
    fun negate(a: Duration): Duration = -a

    /**
     * Uses Kotlin's own format; for example, 90 seconds gives "1m 30s".
     */
    @JvmStatic
    @JvmName("format")
    fun format(a: Duration): String = a.toString()
}
