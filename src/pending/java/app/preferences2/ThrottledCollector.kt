/*
 * Wraps a FlowCollector. Each incoming value is dropped, and the result of
 * CoroutinesRoom.executeTransform over lambda, channel and subscriber is emitted to source in its
 * place.
 */
package app.preferences2

import app.paywall.CoroutinesRoom
import androidx.room.o0
import flow.FlowCollector

class ThrottledCollector(
    val source: FlowCollector<Any?>,
    val channel: o0,
    val subscriber: Boolean,
    val lambda: functions.Function1<Boolean, Unit>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val context = CoroutinesRoom.executeTransform(lambda, channel, true, subscriber)
        source.emit(context)
    }
}
