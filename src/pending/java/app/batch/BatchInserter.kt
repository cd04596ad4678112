package app.batch

import android.util.Log
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Insere canais em lotes.
 */
class BatchInserter (
    private val database: M3UDatabase,
    val channelDao: ChannelDao,
) {
    /**
     * Static so BatchCollector can call it with just an importer reference; it reads memory itself
     * instead of taking a ratio.
     */
    companion object {
        /** Log memory pressure before a batch if usage exceeds 80%. */
        fun logMemoryPressure(importer: BatchInserter, batchNumber: Int) {
            val rt = Runtime.getRuntime()
            val usedMem = rt.totalMemory() - rt.freeMemory()
            val maxMem = rt.maxMemory()
            val usedRatio = usedMem.toDouble() / maxMem
            if (usedRatio > 0.8) {
                SentryLogcatAdapter.w("BatchInserter", "High memory pressure before batch $batchNumber: ${usedMem / 1_048_576}MB / ${maxMem / 1_048_576}MB (${(usedRatio * 100).toInt()}%)")
            }
        }
    }

    /**
     * Wraps an import operation with FTS management.
     * Drops FTS triggers and tables before import so each INSERT skips FTS
     * synchronization.
     *
     * After the import block completes, the FTS index is rebuilt in the
     * background.
     *
     * If the import fails, FTS is set up again for the existing data.
     */
    suspend fun withNoFts(block: suspend () -> Int): Int {
        // The same handle is passed to the background FTS rebuild after this method returns.
        val db = database.openHelper.writableDatabase
        val importStart = System.currentTimeMillis()

        // Drop FTS structures before import (triggers fire per-INSERT otherwise)
        try {
            // A failed drop is only logged; the import still runs, with any remaining triggers
            // firing per insert.
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_insert")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_delete")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_update")
            db.execSQL("DROP TABLE IF EXISTS streams_fts")
            Log.d("FTSHelper", "\ud83d\uddd1\ufe0f FTS tables and triggers dropped")
        } catch (e: Exception) {
            SentryLogcatAdapter.e("FTSHelper", "❌ FTS cleanup failed", e)
        }
        Log.d("LMD-PERF", "[FTS] Drop: ${System.currentTimeMillis() - importStart}ms")

        // Disable sync on the write path for faster inserts
        try { db.execSQL("PRAGMA synchronous = OFF") } catch (_: Exception) {}
        Log.d("LMD-PERF", "[PRAGMA] synchronous=OFF for import")

        return try {
            // Until NORMAL is restored, SQLite does not wait for writes to reach disk.
            val result = block()

            try { db.execSQL("PRAGMA synchronous = NORMAL") } catch (_: Exception) {}
            Log.d("LMD-PERF", "[PRAGMA] synchronous=NORMAL restored")

            // Rebuild FTS in the background
            Log.d("LMD-PERF", "[FTS] Import done ($result channels), deferring FTS rebuild to background")
            // Detached scope, not tied to the caller. This method returns before streams_fts
            // exists again, so full-text search has no index until the rebuild finishes.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    FtsHelper.setupFts(db)
                    Log.d("LMD-PERF", "[FTS] Background rebuild complete")
                } catch (e: Exception) {
                    Log.w("LMD-PERF", "[FTS] Background rebuild failed: ${e.message}")
                }
            }
            result
        } catch (e: Exception) {
            // Restore sync if import fails
            try { db.execSQL("PRAGMA synchronous = NORMAL") } catch (_: Exception) {}
            // Import failed -> rebuild FTS to preserve existing data
            SentryLogcatAdapter.e("BatchInserter", "Import failed, rebuilding FTS for existing data", e)
            // Runs before rethrowing. If setupFts throws, that exception replaces the import
            // failure.
            FtsHelper.setupFts(db)
            throw e
        }
    }

    /**
     * Inserts channels in streaming mode with periodic batch flush.
     * @param flow Streaming flow emitting Channel objects
     * @param batchSize Channels per batch
     * @param onProgress Optional callback for progress updates (channelsInserted)
     * @return Total channels inserted
     */
    suspend fun insertStream(
        flow: Flow<Channel>,
        batchSize: Int = 5000,
        skipComputed: Boolean = false,
        onProgress: ((Int) -> Unit)? = null,
    ): Int {
        val startTime = System.currentTimeMillis()
        val insertedRef = Ref.IntRef()
        val batchCountRef = Ref.IntRef()
        // Shared with BatchCollector, which may lower it under memory pressure.
        val batchSizeRef = Ref.IntRef().apply { element = batchSize }
        val buffer = ArrayList<Channel>()

        Log.d("LMD-PERF", "[BATCH] Starting streaming insert (batch=$batchSize, skipComputed=$skipComputed)")

        // Stream all channels into buffer, flush every batchSize rows
        flow.collect(
            BatchCollector(buffer, batchSizeRef, batchCountRef, this@BatchInserter, batchSize, insertedRef, startTime, onProgress, skipComputed)
        )

        // Insert remaining batch
        if (buffer.isNotEmpty()) {
            // The final partial batch counts as a batch but skips the memory check.
            batchCountRef.element++
            withContext(Dispatchers.IO) {
                channelDao.insertBatch(buffer, skipComputed)
            }
            insertedRef.element += buffer.size
            buffer.clear()
            onProgress?.invoke(insertedRef.element)
        }

        val totalTime = System.currentTimeMillis() - startTime
        // E.g. 12000 channels in 4000 ms gives 3000 ch/s. At 0 ms the count itself is reported.
        val finalChPerSec = if (totalTime > 0) (insertedRef.element / (totalTime / 1000.0)).toLong() else insertedRef.element.toLong()

        Log.d("LMD-PERF", "[BATCH] Complete: ${insertedRef.element} channels in ${totalTime}ms (${finalChPerSec} ch/s, ${batchCountRef.element} batches)")
        // Counts only rows passed to insertBatch, not rows the DAO may have ignored.
        return insertedRef.element
    }
}
