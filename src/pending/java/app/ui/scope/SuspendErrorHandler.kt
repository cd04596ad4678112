/*
 * A suspend (collector, cause) handler that ignores both arguments: kind 0 sets the captured
 * BooleanRef to true, and any other kind only casts target to e0_2.
 */
package app.ui.scope

import kotlin.jvm.internal.Ref
import app.core.e0_2

class SuspendErrorHandler(val target: Any?, val kind: Int) : suspend (Any?, Throwable?) -> Unit {
    override suspend fun invoke(collector: Any?, cause: Throwable?) {
        when (kind) {
            0 -> (target as Ref.BooleanRef).element = true
            else -> {
                // Only requires the target to be present.
                target as e0_2
            }
        }
    }
}
