/*
 * Wall-clock epoch milliseconds that SyncLoop uses to throttle syncIfDue to one run per 30
 * seconds.
 */
package app.startup

internal object ThrottleClock : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
