/*
 * Resumes a suspended ConnectionPool.collectValues call. When resumed, invokeSuspend stores the
 * incoming result and sets the top bit of labelBits. It then calls collectValues again, passing
 * false, null and itself as the continuation.
 */
package app.preferences2

import continuations.Continuation
import continuations.CoroutineContext
import kotlin.jvm.internal.e0_2
import kotlin.coroutines.jvm.AbstractContinuation

class EmitContinuation(
    val channel: ConnectionPool,
    completion: Continuation<Any?>
) : AbstractContinuation(completion) {
    var result1: Any? = null
    var result2: Any? = null
    var stateMachine: Pool? = null
    var counter: e0_2? = null
    var continuationRef: CoroutineContext? = null
    var holder: e0_2? = null
    var done: Boolean = false
    var rawResult: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        rawResult = result
        // OR with Int.MIN_VALUE sets only the sign bit, and the lower bits of labelBits stay as
        // they were.
        labelBits = labelBits or Int.MIN_VALUE
        return channel.collectValues(false, null, this as Continuation<Any?>)
    }
}
