/*
 * A sync switch, callable as a function, that always answers true.
 */
package app.startup

/** The app's switch for cross-device sync, which [SyncSession] reads: on in this build. */
class SyncGate : () -> Boolean {
    override fun invoke(): Boolean = true
}
