/*
 * Forwards each collected flow value into a producer channel and counts it in a Ref.IntRef that
 * the caller also holds, so the caller can read the total once collection ends. Kind 0 casts
 * values to Programme and any other kind to EpgProgramme; a value of the wrong type throws
 * ClassCastException.
 */
package app.epg3

import app.epg.EpgProgramme

import com.evvatra.brariren.data.database.model.Programme

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelForwarder(
    private val counter: Ref.IntRef,
    private val scope: ProducerScope<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val programme = value as Programme
                val counter = this.counter
                // The count goes up before send, so an item whose send suspends and is then
                // cancelled is still counted.
                counter.element = counter.element + 1
                val scope = this.scope
                scope.send(programme)
            }
            else -> {
                val epgProgramme = value as EpgProgramme
                val counter = this.counter
                counter.element = counter.element + 1
                val scope = this.scope
                scope.send(epgProgramme)
            }
        }
    }
}
