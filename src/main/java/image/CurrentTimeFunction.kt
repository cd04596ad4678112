/*
 * Wraps System.currentTimeMillis as a singleton () -> Long function value.
 */
package image

internal object CurrentTimeFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
