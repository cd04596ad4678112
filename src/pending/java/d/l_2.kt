/*
 * Three-argument suspend lambda whose invoke ignores its first two arguments. It builds a fresh
 * instance with the same f and the supplied continuation, runs that instance's body once and
 * returns Unit. In case 0 the body sets the shared BooleanRef to true after q0.T(result); in any
 * other case it only casts f to n5.z_2.
 */
package d

import j5.q0
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class l_2(
    @JvmField val f: Any?,
    completion: Continuation<Any?>?,
    @JvmField val c: Int,
) : zd.i_2(3, completion), (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, cause: Any?, continuation: Any?): Any? {
        val completion = continuation as Continuation<Any?>
        when (c) {
            0 -> {
                val lambda = l_2(f as Ref.BooleanRef, completion, 0)
                lambda.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val lambda = l_2(f as n5.z_2, completion, 1)
                lambda.invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (c) {
            0 -> {
                q0.T(result)
                (f as Ref.BooleanRef).element = true
                return Unit
            }
            else -> {
                q0.T(result)
                f as n5.z_2
                return Unit
            }
        }
    }
}
