/*
 * Refreshes stored programmes for a set of playlists. It gathers the EPG URLs of every playlist,
 * prunes stored programmes outside a window from three hours ago to three days ahead, then streams
 * fetched programmes through a ProgrammeBuffer. The buffer shares four Ref.IntRef counters, the
 * batch list and the progress scope with this method. Once collection ends, any programmes left in
 * the batch are written, the run is logged, and every source is flagged as outdated if everything
 * parsed had already ended.
 */
package app.epg3

import android.util.Log

import androidx.room.m0_2

import app.media2.PlaylistSource

import app.tools.MemoryLogger

import app.util.resolveEpgUrls

import com.evvatra.brariren.data.database.model.Programme

import java.util.Collections

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.datetime.Clock

internal class EpgRefreshJob(
    private val playlistIds: Array<String>,
    private val repo: EpgRepository,
    private val forceRefresh: Boolean,
    private val scope: ProducerScope<Int>,
) {
    suspend fun run(){
        val programmeDao = repo.programmeDao
        val playlistDao = repo.playlistDao
        val startTimeMs = System.currentTimeMillis()
        val playlistCount = playlistIds.size
        Log.d("LMD-PERF", "[EPG] Starting EPG fetch for $playlistCount playlist(s)")
        MemoryLogger.logMemoryUsage("EPG FETCH START")
        val collectedUrls = ArrayList<String>()
        var playlistId = playlistIds
        var i = 0
        val length = playlistId.size
        // A playlist id that no longer resolves adds no URLs; it does not stop the loop.
        while (i < length) {
            val id = playlistId[i]
            val playlist = playlistDao.get(id)
            var urls: List<String> = if (playlist == null) {
                emptyList()
            } else {
                resolveEpgUrls(playlist)
            }
            // A playlist that is itself an EPG source falls back to its own URL
            if (playlist != null && urls.isEmpty() && playlist.source == PlaylistSource.EPG) {
                urls = listOf(playlist.url)
            }
            collectedUrls.addAll(urls)
            i++
        }
        // Playlists that share a guide would otherwise have the same URL fetched once per
        // playlist; distinct keeps the first occurrence of each.
        val epgUrls = collectedUrls.distinct()
        Log.d("LMD-PERF", "[EPG] Found ${epgUrls.size} EPG URL(s) to fetch")
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val threeDaysMs = 259200000L // 3 days
        val hoursAgo = 3
        // For example, with now at 10:00 the cutoff is 07:00, so programmes that ended before then
        // are removed before new data arrives.
        val cutoffPastMs = nowMs - (hoursAgo * 3600L * 1000L) //3 hours
        val farFutureMs = nowMs + threeDaysMs
        // Pruning runs before the fetch, so old rows are cleared even when no URL is found or
        // every fetch yields nothing.
        programmeDao.deleteExpiredProgrammes(cutoffPastMs)
        programmeDao.deleteFarFutureProgrammes(farFutureMs)
        // These counters are shared with ProgrammeBuffer, which updates them during collection;
        // they are read here only after collect returns.
        val totalProgrammesSaved = Ref.IntRef()
        val totalProgrammesFiltered = Ref.IntRef()
        val totalProgrammesForwarded = Ref.IntRef()
        val totalProgrammesParsed = Ref.IntRef()
        val programmeBatch = ArrayList<Programme>()
        val programmeBuffer = ProgrammeBuffer(
            totalProgrammesParsed,
            nowMs,
            totalProgrammesFiltered,
            farFutureMs,
            totalProgrammesForwarded,
            programmeBatch,
            repo,
            totalProgrammesSaved,
            scope
        )
        val collector = programmeBuffer
        // The collect call suspends until the producer block finishes, so everything below runs
        // after all URLs have been processed.
        channelFlow(m0_2(epgUrls, repo, forceRefresh, null) as suspend ProducerScope<Programme>.() -> Unit)
            .collect(collector)
        // The buffer only writes full batches, so this step writes the last partial batch and
        // reports the final saved total on the scope.
        if (programmeBatch.isNotEmpty()) {
            programmeDao.insertOrReplaceAll(*programmeBatch.toTypedArray())
            totalProgrammesSaved.element = totalProgrammesSaved.element + programmeBatch.size
            scope.send(totalProgrammesSaved.element)
        }
        val durationSeconds = (System.currentTimeMillis() - startTimeMs) / 1000.0
        // The guard stops a division by zero when the run takes under a millisecond; in that case
        // the rate is reported as 0.
        val programmesPerSecond = if (durationSeconds > 0.0) {
            (totalProgrammesParsed.element / durationSeconds).toLong()
        } else 0L
        val durationText = String.format("%.1f", durationSeconds)
        Log.d("LMD-PERF", "[EPG] Complete: " + totalProgrammesParsed.element + " programmes parsed, " + totalProgrammesSaved.element + " saved, " + totalProgrammesFiltered.element + " filtered (past) in " + durationText + "s (" + programmesPerSecond + " prog/s)")
        MemoryLogger.logMemoryUsage("EPG FETCH END")
        repo.resolver.logWarn()
        // Every parsed programme had already ended: flag each source as outdated
        if (totalProgrammesSaved.element == 0 && totalProgrammesParsed.element > 0 && totalProgrammesFiltered.element == totalProgrammesParsed.element) {
            val it = epgUrls.iterator()
            while (it.hasNext()) {
                val url = it.next()
                val statusFlow = repo.statusFlow
                val currentMap = statusFlow.value as Map<String, String>
                val message = "EPG data is outdated — all " + totalProgrammesParsed.element + " programmes have already ended. The EPG source may not be maintained."
                // A new map is built and assigned instead of mutating the current one, so the
                // status of other URLs is kept and the change goes through the value setter. For
                // example, {a: ok} with url b becomes {a: ok, b: message}.
                val updatedMap = if (currentMap.isEmpty()) {
                    Collections.singletonMap(url, message)
                } else {
                    LinkedHashMap(currentMap).apply {
                        put(
                            url,
                            message
                        )
                    }
                }
                statusFlow.value = updatedMap
            }
        }
    }
}
