/*
 * Resumes Pool.probe. invokeSuspend records the incoming result and sets the sign bit of labelBits
 * while keeping its lower bits. It then calls probe again with zero, null and itself as the
 * continuation.
 */
package app.preferences2

import kotlin.jvm.internal.e0_2
import kotlin.coroutines.jvm.AbstractContinuation

class ProbeContinuation(
    val channel: Pool,
    completion: AbstractContinuation
) : AbstractContinuation(completion){
    var owner: Pool? = null
    var action: functions.Action? = null
    var holder: e0_2? = null
    var timeout: Long = 0L
    var rawResult: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        rawResult = result
        labelBits = labelBits or Int.MIN_VALUE
        return channel.probe(0L, null, this)
    }
}
