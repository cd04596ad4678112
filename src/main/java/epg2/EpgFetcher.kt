/*
 * Refreshes the stored programme guide for a set of playlist ids: each id is resolved to guide
 * URLs, duplicates are dropped, stored programmes outside a window around now are pruned, and
 * parsed programmes stream through a ProgrammeBatcher that saves them in batches and sends running
 * saved totals on the channel. The batcher shares this function's batch list and IntRef counters,
 * so the flush after collect returns is what saves the leftover programmes. At the end it logs
 * throughput and may record an outdated warning per URL in countsState.
 */
package epg2

import android.util.Log
import app.diagnostics.PerfLog
import app.media2.PlaylistSource
import app.util.resolveEpgUrls
import com.evvatra.brariren.data.database.model.Programme
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.datetime.Clock

internal suspend fun fetchEpg(
    channel: ProducerScope<Int>,
    selectedShortPlaylists: Array<String>,
    database: ProgrammeRepositoryImpl,
    from: Boolean
) {
    val start = System.currentTimeMillis()
    val addedUrls = selectedShortPlaylists.size
    Log.d("LMD-PERF", "[EPG] Starting EPG fetch for $addedUrls playlist(s)")
    PerfLog.logMemory("EPG FETCH START")
    val urls = mutableListOf<String>()
    for (playlistId in selectedShortPlaylists) {
        val result = database.playlistDao.get(playlistId)
        // An id with no stored playlist adds no URLs, unless it is a guide address that a playlist
        // reads (an Xtream account's xmltv.php).
        val value: List<String> = if (result == null) {
            listOf(playlistId).filter { it in database.getAllEpgUrls() }
        } else {
            val epgUrls = result.resolveEpgUrls()
            // An EPG-only source is itself the guide URL.
            if (epgUrls.isEmpty() && result.source == PlaylistSource.EPG) {
                listOf(result.url)
            } else {
                epgUrls
            }
        }

        urls.addAll(value)
    }
    // Without this, two playlists pointing at the same guide would be parsed and saved twice.
    val uniqueUrls = urls.distinct()
    Log.d("LMD-PERF", "[EPG] Found ${uniqueUrls.size} EPG URL(s) to fetch")
    val nowEpoch = Clock.System.now().toEpochMilliseconds()
    // The window runs three days ahead (259,200,000 ms) and three hours back (10,800,000 ms). The
    // batcher applies the same bounds while parsing, so stored rows and new rows agree.
    val maxStartMillis = nowEpoch + 3 * 24 * 60 * 60 * 1000L
    val cutoffMillis = nowEpoch - 3 * 60 * 60 * 1000L
    database.programmeDao.deleteExpiredProgrammes(cutoffMillis)
    database.programmeDao.deleteFarFutureProgrammes(maxStartMillis)
    val totalCount = Ref.IntRef()
    val pastCount = Ref.IntRef()
    val savedCount = Ref.IntRef()
    val futureCount = Ref.IntRef()
    val batch = mutableListOf<Programme>()
    // nowEpoch is passed as the batcher's cutoff, and the batcher subtracts the three-hour buffer
    // itself.
    val batcher = ProgrammeBatcher(
        totalCount, nowEpoch, pastCount, maxStartMillis,
        futureCount, batch, database, savedCount, channel
    )
    val flow = database.parseEpgUrls(uniqueUrls, from)
    flow.collect(batcher)
    // Save whatever is left over from the last incomplete batch.
    if (batch.isNotEmpty()) {
        database.programmeDao.insertOrReplaceAll(*batch.toTypedArray())
        savedCount.element += batch.size
        channel.send(savedCount.element)
    }
    val elapsed = (System.currentTimeMillis() - start) / 1000.0
    // Elapsed is in seconds. For example, 5,000 programmes in 2.5 s gives 2,000 prog/s, and a run
    // finishing within the same millisecond reports 0 instead of dividing by zero.
    val rate = if (elapsed > 0)
        (totalCount.element / elapsed).toLong()
    else
        0L
    val total = totalCount.element
    val saved = savedCount.element
    val past = pastCount.element
    val elapsedFormatted = "%.1f".format(elapsed)
    Log.d(
        "LMD-PERF",
        "[EPG] Complete: $total programmes parsed, $saved saved, $past filtered (past) in ${elapsedFormatted}s ($rate prog/s)"
    )
    PerfLog.logMemory("EPG FETCH END")
    val future = futureCount.element
    database.logger.d("EPG fetch: %d programmes past the window skipped", future)
    val uiStateFlow = database.countsState
    
    // Every parsed programme had already ended: flag the sources as outdated.
    if (savedCount.element == 0 && totalCount.element > 0 && pastCount.element == totalCount.element) {
        for (url in uniqueUrls) {
            val currentMap = uiStateFlow.value
            // A singleton map is immutable, so a non-empty map is copied before adding to it.
            // Reading value on each pass keeps the entries added for earlier URLs.
            val updatedMap = if (currentMap.isEmpty()) {
                Collections.singletonMap(url, "EPG data is outdated — all ${totalCount.element} programmes have already ended. The EPG source may not be maintained.")
            } else {
                val newMap = currentMap.toMutableMap()
                newMap.put(url, "EPG data is outdated — all ${totalCount.element} programmes have already ended. The EPG source may not be maintained.")
                newMap
            }
            uiStateFlow.value = updatedMap
        }
    }
}
