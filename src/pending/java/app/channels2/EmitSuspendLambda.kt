/*
 * Runs one of several suspend bodies picked by caseIndex, each taking a receiver plus a
 * continuation: case 8 emits to a FlowCollector whether a z1_2 value equals
 * LAUNCH_INITIAL_REFRESH, case 10 repeats a suspending call while its CoroutineScope stays active,
 * and the rest emit one fixed value. invoke builds a fresh instance through create, which stores
 * the first argument in receiver, then starts invokeSuspend. label records where a suspended run
 * must continue when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.channels2

import app.flow3.EmptyMarker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import app.core.z1_2

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body that runs.
 */
class EmitSuspendLambda(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var receiver: Any? = null

    /**
     * Builds a new instance with arity 2 and the same body choice. For example, caseIndex 15
     * becomes 12, which matches neither 8 nor 10 and so emits EmptyMarker.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // indices outside 0..11 fall back to the last body
        val lambda = EmitSuspendLambda(2, if (caseIndex in 0..11) caseIndex else 12, completion as Continuation<Any?>)
        lambda.receiver = value
        return lambda
    }

    /**
     * Each call runs on a new instance, so this object's label and receiver stay untouched; the
     * body starts with success(Unit).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as EmitSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (caseIndex == 8) {
            if (label == 2) {
                result.getOrThrow()
                return Unit
            }
            if (label != 0 && label != 1) error("call to 'resume' before 'invoke' with coroutine")
            val downstream = receiver as FlowCollector<Any?>
            val r = result.getOrThrow()
            // At label 0 the incoming result is ignored and v is null, so isInitial is false. Only
            // a resume at label 1 reads the result as z1_2.
            val v = if (label == 0) null else r as z1_2?
            val isInitial = v == z1_2.LAUNCH_INITIAL_REFRESH
            // Clearing receiver and setting label to 2 before emitting means a resume after
            // suspension takes the label 2 branch, which rethrows any failure or returns Unit.
            receiver = null
            label = 2
            // calls the suspending emit directly with this continuation
            if ((downstream::emit as (Any?, Continuation<Any?>) -> Any?)(isInitial, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        }

        if (caseIndex == 10) {
            if (label != 0 && label != 1) error("call to 'resume' before 'invoke' with coroutine")
            val coro = receiver as CoroutineScope
            result.getOrThrow()
            // Each pass stores coro back into receiver and sets label 1 before suspending, so a
            // resume rereads the scope and loops again until its context is inactive.
            while (coro.coroutineContext.isActive) {
                val onFrame = w.d_2.i
                receiver = coro
                label = 1
                if (w0.b_2.u(context).m(onFrame, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Cases 0 to 7 and 9 emit nf.u_2.c; cases 11 and 12 emit EmptyMarker.
        val value =
            if (caseIndex in 0..9) nf.u_2.c
            else EmptyMarker

        if (label == 0) {
            result.getOrThrow()
            val dest = receiver as FlowCollector<Any?>
            receiver = null
            label = 1
            // calls the suspending emit directly with this continuation
            if ((dest::emit as (Any?, Continuation<Any?>) -> Any?)(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        } else if (label == 1) {
            result.getOrThrow()
            return Unit
        } else {
            error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
