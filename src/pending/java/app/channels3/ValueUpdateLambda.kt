/*
 * Runs one of three suspend effects picked by kind, which each constructor fixes: moving a
 * transition state toward hideAt or onto an entry, driving an animatable to hideAt, or repeating
 * an update while the scope stays active. The fields are read through casts that match the
 * constructor that set kind.
 */
package app.channels3

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

/**
 * Suspend block shared by several effects; [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class ValueUpdateLambda private constructor(
    val kind: Int,
    val hideAt: Float,
    val state: Any?,
    val currentLocalTime: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(hideAt: Float, state: t.y0_2<Any?>, currentLocalTime: i5.i_2) :
        this(0, hideAt, state, currentLocalTime)

    constructor(state: b2.x, hideAt: Float, currentLocalTime: t.j_2<Float>) :
        this(1, hideAt, state, currentLocalTime)

    /**
     * Kind 2 uses neither hideAt nor state, so they are set to 0 and null.
     */
    constructor(currentLocalTime: t.q1_2<*>) :
        this(2, 0f, null, currentLocalTime)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val transitionState = state as t.y0_2<Any?>
                if (hideAt > 0f) {
                    transitionState.m(hideAt, transitionState.b.value)
                }
                // A positive hideAt returns after m, and a negative one returns without any call;
                // only a hideAt of exactly 0 goes on to the transition toward entry.
                if (hideAt != 0f) return
                val entry = currentLocalTime as i5.i_2
                val transition = transitionState.e
                // Nothing to run when there is no transition or it already rests on the entry
                if (transition == null ||
                    transitionState.c.value == entry && transitionState.b.value == entry
                ) return
                t.m0_2.a(transitionState.k, t.r0_2(transitionState, entry, transition, null))
            }
            1 -> {
                val animatable = (state as b2.x).c as t.c_2<Float, *>
                t.c_2.b(animatable, hideAt, currentLocalTime as t.j_2<Float>)
            }
            else -> {
                val transition = currentLocalTime as t.q1_2<*>
                val factor = t.d_2.k(scope.coroutineContext)
                // Runs once per frame while the scope stays active
                while (pg.f0_2.z(scope)) {
                    w0.b_2.u(coroutineContext).m(t.p1_2(transition, factor))
                }
            }
        }
    }
}
