/*
 * Combines the app's switch with the backend's last reported state into one check of whether sync
 * may run.
 */
package app.startup

/**
 * Whether cross-device sync runs: the app's [SyncGate] and the backend's [SyncState] (ON until the
 * backend answers that sync is off, and again once its status reports it enabled).
 */
class SyncSession(private val flag: SyncGate) {
    /**
     * Volatile, so a state set by update is seen by checks running on other threads.
     */
    @Volatile
    private var state = SyncState.ON

    fun update(state: SyncState) {
        this.state = state
    }

    /** The backend has not switched sync off. */
    fun isEnabled(): Boolean = state == SyncState.ON

    /** Sync may run: the app's switch is on and the backend has not switched it off. */
    fun isActive(): Boolean = flag() && isEnabled()
}
