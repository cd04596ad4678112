/*
 * Filters incoming programmes by time and writes the kept ones to the programme DAO in chunks.
 * Counters and the pending list are passed in by the creator and updated in place, so the creator
 * can read the totals and any leftover items after collection ends.
 */
package app.epg3

import channels.ProgressSink
import com.evvatra.brariren.data.database.model.Programme
import flow.FlowCollector
import kotlin.jvm.internal.Ref

class ProgrammeBuffer(
    val processed: Ref.IntRef,
    val cutoff: Long,
    val expired: Ref.IntRef,
    val windowEnd: Long,
    val late: Ref.IntRef,
    val pending: ArrayList<Programme>,
    val store: EpgRepository,
    val stored: Ref.IntRef,
    val sink: ProgressSink,
) : FlowCollector<Programme> {

    override suspend fun emit(value: Programme) {
        processed.element++
        // Programmes that ended more than three hours before the cutoff are skipped.
        val minEnd = cutoff - 10800000L
        // The comparison is strict, so a programme ending exactly at minEnd is kept.
        if (value.end < minEnd) {
            expired.element++
            return
        }
        // A start equal to windowEnd still counts as inside the window.
        if (value.start > windowEnd) {
            late.element++
            return
        }
        pending.add(value)
        // Fewer than 1000 items stay in pending and are not written here.
        if (pending.size < 1000) {
            return
        }
        // pending is cleared only after the insert and the progress send, so a failed insert
        // leaves the batch in the list.
        store.programmeDao.insertOrReplaceAll(*pending.toTypedArray())
        stored.element += pending.size
        sink.send(stored.element)
        pending.clear()
    }
}
