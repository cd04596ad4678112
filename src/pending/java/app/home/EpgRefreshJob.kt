/*
 * Runs one EPG refresh for a single playlist on behalf of HomeViewModel, writing progress into the
 * owner's status flows. It checks the playlist for EPG URLs, enqueues a background sync, then
 * polls the repository's programme count until it settles or the poll limit runs out. The result
 * comes from the per-playlist error map after coverage is refreshed. A failure on a first attempt
 * hands over to one retry job.
 */
package app.home

import a9.IconsCollection
import androidx.lifecycle.viewModelScope
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.worker.SubscriptionWorker
import java.util.concurrent.CancellationException
import app.sync.Diagnostics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import epg2.ProgrammeRepositoryImpl

internal class EpgRefreshJob(
    private val owner: HomeViewModel,
    private val playlistId: String,
    private val mode: Int, // 0 first attempt, 1 retry after a failure
) {
    suspend fun run() {
        val cs = owner.epgCoverageState
        // The cast needs the repository to be ProgrammeRepositoryImpl for errorsState and
        // getLastFetched; it sits before the try, so a failed cast is not retried.
        val repo = owner.epgRepository as ProgrammeRepositoryImpl
        owner.isRefreshingState.value = owner.isRefreshingState.value + playlistId
        owner.updateSourceStatus(
            playlistId,
            EpgSourceRefreshStatus("Starting...")
        )
        // Dropping the old error for this playlist means the error read after polling can only
        // come from this run.
        repo.errorsState.value = repo.errorsState.value - playlistId
        val initialProgress = cs.value
        val total = withContext(Dispatchers.IO) { repo.countProgrammes() }
        owner.epgStatusState.value =
            EpgRefreshState("Starting EPG refresh...", before = initialProgress, total = total)
        try {
            // 1. Verify the playlist has an EPG source
            val p: Playlist? =
                withContext(Dispatchers.IO) { owner.playlistDao.getById(playlistId) }
            // A missing playlist or one without EPG URLs is only reported; the sync is still
            // enqueued and polling still runs.
            if (p == null || IconsCollection.epgUrls(p).isEmpty()) {
                Diagnostics.reportMissingEpgSource(playlistId)
            }

            // 2. Enqueue sync
            SubscriptionWorker.enqueueSync(owner.appContext, playlistId, true)

            // 3. Initial status
            owner.updateSourceStatus(
                playlistId,
                EpgSourceRefreshStatus("Downloading...")
            )
            owner.epgStatusState.value =
                EpgRefreshState("Downloading EPG data...", before = initialProgress, total = total)
            delay(3000)

            // 4. Poll for changes
            var lastCheckCount = -1
            val stabilizationChecks = 3
            var stableChecks = 0

            // At 2 s per pass, 120 passes cap polling at about 240 s after the initial 3 s wait; a
            // count that stays at 0 also settles and ends the loop.
            for (i in 0 until 120) {
                // ~4 mins max
                delay(2000)
                val current = withContext(Dispatchers.IO) { repo.countProgrammes() }
                owner.updateSourceStatus(
                    playlistId, EpgSourceRefreshStatus(
                        if (current == 0) "Clearing old data..." else "Fetching... ${
                            owner.formatCount(
                                current
                            )
                        }", current
                    )
                )
                owner.epgStatusState.value = EpgRefreshState(
                    if (current == 0) "Clearing old data..." else "Fetching programmes... $current",
                    current,
                    before = initialProgress,
                    total = total
                )
                if (current == lastCheckCount) {
                    stableChecks++
                    if (stableChecks >= stabilizationChecks) break
                } else {
                    stableChecks = 0
                }
                lastCheckCount = current
            }
            withContext(Dispatchers.IO) { owner.refreshEpgCoverage() }

            // 5. Fetch result
            val finalProgramme = cs.value
            val finalCount = withContext(Dispatchers.IO) { repo.countProgrammes() }
            val finalCoverage = owner.countsState.value[playlistId]
            val error = repo.errorsState.value[playlistId]
            if (error != null) {
                owner.updateSourceStatus(
                    playlistId,
                    EpgSourceRefreshStatus("Failed", error = error)
                )
                owner.epgStatusState.value = EpgRefreshState(
                    "Failed: $error",
                    finalCount,
                    true,
                    initialProgress,
                    finalProgramme,
                    total
                )
            } else {
                // The label uses the playlist's coverage count, not finalCount: an entry with
                // count 0, or no entry at all, reads as no programmes found.
                val status = if (finalCoverage != null && finalCoverage.count > 0)
                    "Done \u00b7 ${owner.formatCount(finalCoverage.count)} programmes"
                else
                    "Done \u00b7 no programmes found"
                owner.updateSourceStatus(
                    playlistId,
                    EpgSourceRefreshStatus(
                        status,
                        finalCount,
                        error = null,
                        lastSuccess = repo.getLastFetched(playlistId)
                    )
                )
                owner.epgStatusState.value = EpgRefreshState(
                    "Complete",
                    finalCount,
                    true,
                    initialProgress,
                    finalProgramme,
                    total
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic handler, so cancelling the job is never
            // turned into a retry or a failure message.
            throw e
        } catch (e: Exception) {
            // Only a first attempt retries: the new job runs with mode 1 in the view model scope,
            // so a second failure falls through to the message below.
            if (mode == 0) {
                // Retry once in a fresh job
                owner.isRefreshingState.value = owner.isRefreshingState.value - playlistId
                owner.viewModelScope.launch { EpgRefreshJob(owner, playlistId, 1).run() }
                return
            }
            val msg = e.message ?: "Unknown error"
            owner.updateSourceStatus(
                playlistId,
                EpgSourceRefreshStatus("Failed", error = msg)
            )
            owner.epgStatusState.value =
                EpgRefreshState("Failed: $msg", isDone = false, before = initialProgress, total = total)
        } finally {
            // Runs on success, failure, cancellation and the retry hand-off, removing the id added
            // at the start.
            owner.isRefreshingState.value = owner.isRefreshingState.value - playlistId
        }
    }
}
