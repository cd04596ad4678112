/*
 * Buffers channels from a flow and writes them to the database in batches, shrinking the batch
 * size when the heap is nearly full. The buffer and counters are shared by reference with
 * BatchInserter.insertStream, which creates this collector, collects the flow into it, then
 * inserts whatever is left in the buffer. Each full buffer is inserted on the IO dispatcher,
 * counted, cleared and reported through onProgress, followed by a yield.
 */
package app.batch

import android.util.Log
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class BatchCollector(
    private val buffer: ArrayList<Channel>,
    private val batchSizeRef: Ref.IntRef,
    private val batchCountRef: Ref.IntRef,
    private val importer: BatchInserter,
    private val baseBatchSize: Int,
    private val insertedRef: Ref.IntRef,
    private val startTime: Long,
    private val onProgress: ((Int) -> Unit)?,
    private val skipComputed: Boolean,
) : FlowCollector<Channel> {
    override suspend fun emit(value: Channel) = collectBatch(value)

    suspend fun collectBatch(channel: Channel) {
        buffer.add(channel)
        // A flush happens only once the buffer reaches the current batch size; a smaller tail is
        // left for the caller to insert.
        if (buffer.size < batchSizeRef.element) return

        batchCountRef.element++
        val rt = Runtime.getRuntime()
        val usedMem = rt.totalMemory() - rt.freeMemory()
        val maxMem = rt.maxMemory()
        val memPct = usedMem.toDouble() / maxMem

        when {
            memPct > 0.9 -> {
                // Halves the base size, not the current one, with a floor of 50: base 5000 gives
                // 2500, base 80 gives 50. The new size applies from the next batch, since this
                // full buffer is still inserted.
                val reduced = (baseBatchSize / 2).coerceAtLeast(50)
                batchSizeRef.element = reduced
                SentryLogcatAdapter.w("BatchInserter", "Critical memory pressure (${(memPct * 100).toInt()}%), halving batch size to $reduced")
                BatchInserter.logMemoryPressure(importer, batchCountRef.element)
            }
            memPct > 0.8 -> {
                BatchInserter.logMemoryPressure(importer, batchCountRef.element)
            }
        }

        // Restore full batch size when memory recovers
        if (memPct < 0.8 && batchSizeRef.element != baseBatchSize) {
            batchSizeRef.element = baseBatchSize
            Log.d("BatchInserter", "Memory recovered, restoring batch size to $baseBatchSize")
        }

        val start = System.currentTimeMillis()

        withContext(Dispatchers.IO) {
            importer.channelDao.insertBatch(buffer, skipComputed)
        }

        val perfMs = System.currentTimeMillis() - start

        insertedRef.element += buffer.size
        // The caller's final flush relies on this buffer holding only channels not yet written.
        buffer.clear()

        if (batchCountRef.element % 5 == 0) {
            val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
            val chPerSec = if (elapsed > 0) (insertedRef.element / elapsed).toLong() else 0L
            Log.d("LMD-PERF", "[BATCH] #${batchCountRef.element}: ${insertedRef.element} inserted, $chPerSec ch/s avg, batch=${perfMs}ms")
        }

        onProgress?.invoke(insertedRef.element)
        yield()
    }
}
