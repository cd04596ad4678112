/*
 * Routes each emitted value through one behaviour picked by kind; the secondary constructors fix
 * kind and pack their arguments into first, second and third, so the casts in emit hold only for
 * the layout that constructor set. State kept between emits lives in the Ref objects passed in,
 * such as the previously forwarded value or whether a predicate has already failed.
 */
package app.channels3

import app.playlist3.PlaylistRepository
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Flow collector shared by several collection sites; [kind] selects the behaviour
 * and [first], [second] and [third] hold that behaviour's arguments.
 */
@Suppress("UNCHECKED_CAST")
class ChannelFilterCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : FlowCollector<Any?> {

    /**
     * Kind 7 is served by the else branch of emit.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(7, emitContext, ug.b_2.m(emitContext), rg.v_2(downstream, null, 9))

    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(4, matched, downstream, predicate)

    constructor(
        source         : FlowCollector<Any?>,
        playlistUrls   : List<String>,
        repository     : PlaylistRepository,
        playlistUrl    : String
    ) : this(1, source, playlistUrls, playlistUrl)

    /**
     * Arguments are stored reordered, with the predicate first, matching what kind 2 reads.
     */
    constructor(
        result: w0.k1_2<Boolean>,
        state: t.q1_2<*>,
        predicate: w0.y0_2<*>
    ) : this(2, predicate, result, state)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as d.b_2
                if (((first as w0.y0_2<*>).value as List<*>).size > 1) {
                    (second as w0.y0_2<Boolean>).value = true
                    (third as w0.c1_2).i(event.c)
                }
            }
            1 -> {
                val source = first as FlowCollector<Any?>
                val playlistUrls = second as List<String>
                val playlistUrl = third as String
                val channel = value as Channel
                // With playlistUrls ["a"], a channel from "a" is emitted as a staged copy whose
                // playlistId is the staging URL, while one from "b" passes through unchanged.
                val adjusted = if (channel.playlistUrl in playlistUrls) {
                    val stagingUrl = PlaylistRepository.stagingUrlFor(channel.playlistUrl, playlistUrl)
                    channel.copy(playlistId = stagingUrl, isStaged = true)
                } else channel
                source.emit(adjusted)
            }
            2 -> {
                // When the value is false, the result is set to false without calling the stored
                // function.
                val enabled = value as Boolean
                val state = third as t.q1_2<*>
                (second as w0.k1_2<Boolean>).value =
                    if (enabled) {
                        ((first as w0.y0_2<*>).value as (Any?, Any?) -> Boolean)(state.a.a(), state.d.value)
                    } else false
            }
            3 -> {
                // Passes a value on only when it differs from the previously passed one
                val previous = second as Ref.ObjectRef<Any?>
                val distinct = first as sg.g_2<*>
                val old = previous.element
                // When previous.element is the same object as tg.c_2.b, no comparison is made;
                // otherwise the value goes on only if distinct.f returns false.
                if (old === tg.c_2.b || !(distinct.f.invoke(old, value) as Boolean)) {
                    previous.element = value
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                // Skips values while the predicate holds, then passes everything on
                val matched = first as Ref.BooleanRef
                val downstream = second as FlowCollector<Any?>
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                // With a predicate of value < 3, the values 1, 2, 5, 1 produce 5 then 1, since the
                // predicate is not called once the flag is set.
                if ((third as suspend (Any?) -> Boolean)(value)) {
                    return
                }
                matched.element = true
                downstream.emit(value)
            }
            5 -> {
                val consumed = first as Ref.IntRef
                val downstream = second as FlowCollector<Any?>
                // The counter is raised before the test, so from 0 the first value already yields
                // 1 and goes to sg.s_2.d.
                if (++consumed.element < 1) {
                    downstream.emit(value)
                } else {
                    sg.s_2.d(downstream, value, third)
                }
            }
            6 -> {
                // The first value creates the shared state, later values update it
                val stateRef = first as Ref.ObjectRef<sg.t1_2<Any?>?>
                val state = stateRef.element
                if (state != null) {
                    state.k(value)
                } else {
                    val scope = second as CoroutineScope
                    val result = third as pg.r_2
                    val newState = sg.s_2.c(value)
                    pg.f0_2.v(scope.coroutineContext)
                    // The new state is handed to result before it is stored in stateRef, so only
                    // later values reach state.k.
                    result.L(mf.p_2(sg.d1_2(newState)))
                    stateRef.element = newState
                }
            }
            else -> {
                tg.c_2.d(first as CoroutineContext, value, second, third as rg.v_2)
            }
        }
    }
}
