/*
 * Gathers a flow of channels into a caller-owned buffer and writes it to channelDao.insertBatch in
 * batches, shrinking or restoring the batch limit according to heap usage. The buffer and the
 * IntRef counters are shared with the caller, which reads the totals afterwards. emit inserts only
 * when the buffer reaches the limit, so the caller must flush any remainder once the flow
 * completes.
 */
package app.batchimport

import android.util.Log
import com.evvatra.brariren.data.database.model.Channel
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class BatchCollector(
    private val buffer: ArrayList<Channel>,
    private val batchLimit: IntRef,
    private val batchCounter: IntRef,
    private val importer: ChannelInserter,
    private val baseBatchSize: Int,
    private val insertedCount: IntRef,
    private val startTime: Long,
    private val onProgress: ((Int) -> Unit)?,
    private val skipComputed: Boolean,
) : FlowCollector<Channel> {
    override suspend fun emit(value: Channel) {
        buffer.add(value)
        // A change to batchLimit below takes effect from the next batch; the buffer already at the
        // limit is still inserted whole.
        if (buffer.size >= batchLimit.element) {
            batchCounter.element++

            // Check memory pressure and adjust batch size if needed
            val runtime = Runtime.getRuntime()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            val memoryUsageRatio = usedMemory.toDouble() / maxMemory
            if (memoryUsageRatio > 0.9) {
                // Halving always starts from baseBatchSize, so repeated pressure stays at half
                // rather than compounding: 5000 gives 2500, while 80 gives 40, raised to the floor
                // of 50.
                val newSize = (baseBatchSize / 2).coerceAtLeast(50)
                batchLimit.element = newSize
                Log.w(
                    "BatchInserter",
                    "Critical memory pressure (${(memoryUsageRatio * 100).toInt()}%), halving batch size to $newSize",
                )
                importer.logMemoryPressure(batchCounter.element)
            } else if (memoryUsageRatio > 0.8) {
                importer.logMemoryPressure(batchCounter.element)
            }
            // Restore batch size once memory has recovered
            if (memoryUsageRatio < 0.8 && batchLimit.element != baseBatchSize) {
                batchLimit.element = baseBatchSize
                Log.d("BatchInserter", "Memory recovered, restoring batch size to $baseBatchSize")
            }

            val batchStart = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                importer.channelDao.insertBatch(buffer, skipComputed)
            }
            val batchElapsed = System.currentTimeMillis() - batchStart
            insertedCount.element += buffer.size
            buffer.clear()
            // Logs on batches 5, 10, 15 and so on; for example, 25,000 rows inserted 10 s after
            // startTime gives 2500 ch/s.
            if (batchCounter.element % 5 == 0) {
                val elapsedSec = (System.currentTimeMillis() - startTime) / 1000.0
                val rate = if (elapsedSec > 0) (insertedCount.element / elapsedSec).toLong() else 0L
                Log.d(
                    "LMD-PERF",
                    "[BATCH] #${batchCounter.element}: ${insertedCount.element} inserted, $rate ch/s avg, batch=${batchElapsed}ms",
                )
            }
            onProgress?.invoke(insertedCount.element)
            // Suspends between batches so other coroutines can run and a cancelled import stops
            // here.
            yield()
        }
    }
}
