/*
 * Runs bulk channel imports against the Room database. runImport wraps an import block: it drops
 * the streams_fts triggers and table and sets SQLite synchronous writes off, then restores NORMAL
 * and rebuilds the index whether the block succeeds or throws. insertFromFlow streams channels
 * through BatchCollector into channelDao.insertBatch. It owns the buffer and IntRef counters that
 * the collector mutates, and inserts the final partial batch itself.
 */
package app.batchimport

import android.util.Log
import app.fts.setupFtsIndex
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelInserter(private val database: M3UDatabase, val channelDao: ChannelDao) {
    /**
     * Recomputes heap usage itself and logs only above 80%, so a call made after usage has dropped
     * logs nothing; figures are in MiB (1048576 bytes).
     */
    fun logMemoryPressure(batchNum: Int) {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        val max = runtime.maxMemory()
        val ratio = used.toDouble() / max
        if (ratio > 0.8) {
            Log.w(
                "BatchInserter",
                "High memory pressure before batch $batchNum: ${used / 1048576}MB / ${max / 1048576}MB (${(ratio * 100).toInt()}%)",
            )
        }
    }

    suspend fun runImport(block: suspend () -> Int): Int {
        val db = database.openHelper.writableDatabase
        val dropStart = System.currentTimeMillis()
        try {
            // With the triggers gone, rows written by the block no longer update streams_fts one
            // at a time; a failure here is only logged and the import still proceeds.
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_insert")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_delete")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_update")
            db.execSQL("DROP TABLE IF EXISTS streams_fts")
            Log.d("FTSHelper", "FTS tables and triggers dropped")
        } catch (e: Exception) {
            Log.e("FTSHelper", "FTS cleanup failed", e)
        }
        Log.d("LMD-PERF", "[FTS] Drop: ${System.currentTimeMillis() - dropStart}ms")
        // Disable synchronous writes for the import; restored afterwards
        try {
            db.execSQL("PRAGMA synchronous = OFF")
        } catch (_: Exception) {}
        Log.d("LMD-PERF", "[PRAGMA] synchronous=OFF for import")

        return try {
            val result = block()

            try {
                db.execSQL("PRAGMA synchronous = NORMAL")
            } catch (_: Exception) {}
            Log.d("LMD-PERF", "[PRAGMA] synchronous=NORMAL restored")
            Log.d("LMD-PERF", "[FTS] Import done ($result channels), deferring FTS rebuild to background")
            // The rebuild runs in a new scope that nothing joins, so runImport returns its count
            // before the index exists and does not wait for or cancel the rebuild.
            CoroutineScope(Dispatchers.IO).launch {
                setupFtsIndex(db)
            }
            result
        } catch (e: Exception) {
            try {
                db.execSQL("PRAGMA synchronous = NORMAL")
            } catch (_: Exception) {}
            Log.e("BatchInserter", "Import failed, rebuilding FTS for existing data", e)
            // On failure the rebuild finishes before the exception is rethrown, so rows already in
            // the table are searchable again when the caller sees it.
            setupFtsIndex(db)
            throw e
        }
    }

    suspend fun insertFromFlow(
        flow: Flow<Channel>,
        batchSize: Int = 5000,
        skipComputed: Boolean = false,
        onProgress: ((Int) -> Unit)? = null,
    ): Int {
        val startTime = System.currentTimeMillis()
        val insertedCount = Ref.IntRef()
        val batchCounter = Ref.IntRef()
        val batchLimit = Ref.IntRef()
        batchLimit.element = batchSize
        val buffer = ArrayList<Channel>()
        Log.d("LMD-PERF", "[BATCH] Starting streaming insert (batch=$batchSize, skipComputed=$skipComputed)")
        flow.collect(
            BatchCollector(
                buffer,
                batchLimit,
                batchCounter,
                this,
                batchSize,
                insertedCount,
                startTime,
                onProgress,
                skipComputed,
            ),
        )
        // Inserts the tail that never reached the limit: 12,000 channels with batchSize 5000 give
        // two collector batches, then this 2000-row batch, for a batchCounter of 3.
        if (buffer.isNotEmpty()) {
            batchCounter.element++
            withContext(Dispatchers.IO) {
                channelDao.insertBatch(buffer, skipComputed)
            }
            insertedCount.element += buffer.size
            buffer.clear()
            onProgress?.invoke(insertedCount.element)
        }
        val totalElapsed = System.currentTimeMillis() - startTime
        // totalElapsed is in milliseconds; when it is 0, the rate falls back to the count itself
        // rather than dividing by zero.
        val avgRate = if (totalElapsed > 0) (insertedCount.element / (totalElapsed / 1000.0)).toLong() else insertedCount.element.toLong()
        val totalCount = insertedCount.element
        val totalBatches = batchCounter.element
        Log.d("LMD-PERF", "[BATCH] Complete: $totalCount channels in ${totalElapsed}ms (${avgRate} ch/s, ${totalBatches} batches)")
        return insertedCount.element
    }
}
