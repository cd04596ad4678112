/*
 * Wall-clock epoch milliseconds that SyncScheduler compares against its nextAllowedMillis window.
 */
package app.startup

internal object ScheduleClock : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
