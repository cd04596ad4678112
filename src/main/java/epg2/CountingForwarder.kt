/*
 * Forwards each parsed item to a producer channel while counting it in a shared IntRef; kind 0
 * casts items to Programme and any other kind casts to EpgProgramme, so a mismatched item throws
 * ClassCastException before it is counted.
 */
package epg2

import com.evvatra.brariren.data.database.model.Programme
import data.epg.EpgProgramme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class CountingForwarder(
    private val count: Ref.IntRef,
    private val sink: ProducerScope<Any>,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val programme = value as Programme
                count.element++
                sink.send(programme)
            }
            else -> {
                val item = value as EpgProgramme
                count.element++
                sink.send(item)
            }
        }
    }
}
