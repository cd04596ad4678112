/*
 * Runs a stored action only if an EntitlementGate check passes: kind 0 asks checkPlaylistLimit and
 * any other kind asks checkProfileLimit. Source and action are cast at run time, so a wrong type
 * throws ClassCastException.
 */
package app.di

import app.bear.EntitlementGate

internal class ConditionalActionCoroutine(
    private val kind: Int,
    private val source: Any?,
    private val action: Any,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val gate = source as EntitlementGate
                if (gate.checkPlaylistLimit()) {
                    (action as () -> Any?).invoke()
                }
            }

            else -> {
                val gate = source as EntitlementGate
                if (gate.checkProfileLimit()) {
                    (action as () -> Any?).invoke()
                }
            }
        }
    }
}
