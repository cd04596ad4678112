/*
 * Kind 0 passes the entitlement gate, the dashboardOnly flag, the key and two Compose states to
 * app.paywall.trackDashboardOffer and returns Unit. Any other kind runs the callback as a database
 * block on the connection passed to run. With enabled false the block gets the connection's d()
 * result and runs with no transaction.
 */
package app.di

import androidx.compose.runtime.MutableState
import app.bear.EntitlementGate
import app.navigation.Screen

internal class InvalidationCheckCoroutine(
    private val kind: Int,
    private val enabled: Boolean,
    private val dashboardOnly: Boolean,
    private val key: String?,
    private val source: Any?,
    private val target: Any?,
    private val callback: Any?,
) {
    suspend fun run(p: Any? = null): Any? =
        when (kind) {
            0 -> {
                // The body moved to app.paywall.trackDashboardOffer, which the navigation root calls.
                app.paywall.trackDashboardOffer(source as EntitlementGate, dashboardOnly, key, target as MutableState<Boolean>, callback as MutableState<Boolean>)
                Unit
            }

            else -> runDatabase(p)
        }

    private suspend fun runDatabase(p: Any?): Any? {
        val block = callback as (Any?) -> Any?
        val database = target as androidx.room.o0
        val mode = dashboardOnly
        val connection = p as androidx.room.g1_2
        if (!enabled) {
            return block((connection as r5.v_2).d())
        }
        // dashboardOnly true gives a DEFERRED transaction and false gives IMMEDIATE.
        val txMode = if (mode) androidx.room.f1_2.DEFERRED else androidx.room.f1_2.IMMEDIATE
        // Only IMMEDIATE transactions call the invalidation tracker, once before and once after
        // the block, and each call is skipped when connection.b() is true.
        if (!mode) {
            if (!connection.b()) {
                database.invalidationTracker.e()
            }
        }
        val result = connection.a(txMode, androidx.lifecycle.p_2(28, block, null))
        if (mode) {
            return result
        }
        if (!connection.b()) {
            val invalidationTracker = database.invalidationTracker
            invalidationTracker.c.f(invalidationTracker.f, invalidationTracker.g)
        }
        return result
    }
}
