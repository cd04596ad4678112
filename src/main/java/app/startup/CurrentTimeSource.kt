/*
 * Supplies wall-clock epoch milliseconds as a function value callers invoke.
 */
package app.startup

internal object CurrentTimeSource : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
