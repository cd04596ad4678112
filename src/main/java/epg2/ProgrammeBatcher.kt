/*
 * Receives parsed programmes, counts each one and sorts it as past, too far ahead or kept. Kept
 * programmes are written to the database in groups of 1000, and the running saved total is sent
 * after each write.
 */
package epg2

import com.evvatra.brariren.data.database.model.Programme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class ProgrammeBatcher(
    private val totalCount: Ref.IntRef,
    private val cutoffMillis: Long,
    private val pastCount: Ref.IntRef,
    private val maxStartMillis: Long,
    private val futureCount: Ref.IntRef,
    private val batch: MutableList<Programme>,
    private val database: ProgrammeRepositoryImpl,
    private val savedCount: Ref.IntRef,
    private val sink: ProducerScope<Int>,
) : FlowCollector<Programme> {
    override suspend fun emit(value: Programme) {
        handleProgramme(value)
    }

    suspend fun handleProgramme(programme: Programme) {
        totalCount.element++
        // Programmes that ended less than three hours ago are still kept.
        val bufferCutoff = cutoffMillis - 3 * 60 * 60 * 1000L
        if (programme.end < bufferCutoff) {
            pastCount.element++
        } else if (programme.start > maxStartMillis) {
            futureCount.element++
        } else {
            batch.add(programme)
            // The list is shared with the caller, which saves any remainder after collection
            // finishes.
            if (batch.size >= 1000) {
                database.programmeDao.insertOrReplaceAll(*batch.toTypedArray())
                savedCount.element += batch.size
                sink.send(savedCount.element)
                batch.clear()
            }
        }
    }
}
