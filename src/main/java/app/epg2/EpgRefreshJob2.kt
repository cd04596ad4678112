/*
 * Refreshes one EPG source and reports progress through the view model's state. It marks the
 * source as loading, records the coverage and programme count from before the refresh, and starts
 * a worker for the source. It then polls the programme count until the count settles, and
 * publishes either a complete or a failed state. The repository's countsState is cleared for the
 * source at the start and read at the end as that source's error. If an exception reaches the
 * first attempt, one retry is launched at depth 1, and cancellation is rethrown.
 */
package app.epg2

import androidx.lifecycle.viewModelScope
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.worker.SubscriptionWorker
import app.support.reportMissingEpgSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import epg2.ProgrammeRepositoryImpl
import app.util.resolveEpgUrls

/**
 * startDepth is 0 on the first attempt. Any other value turns off the retry in the generic catch.
 */
suspend fun refreshEpgSource(
    startDepth: Int,
    sourceId: String,
    vm: ChannelHubViewModel
) {
    val epgRepo = vm.remoteApi as ProgrammeRepositoryImpl
    val rawTreeUri = vm.channelRangeState

    vm.loadingState.value = vm.loadingState.value + sourceId
    vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Starting..."))
    // Clearing the entry first means a value left from an earlier run cannot be read as this run's
    // failure at the error check below.
    epgRepo.countsState.value = epgRepo.countsState.value - sourceId

    // This is the coverage snapshot taken before the refresh. The value read again after polling
    // becomes afterCoverage.
    val initialState = rawTreeUri.value
    // The programme count from before the refresh is kept in beforeProgrammeCount in every state this
    // function emits.
    val previousProgress = withContext(Dispatchers.IO) { vm.countProgrammes() }
    vm.refreshState.value = EpgRefreshState(
        phase = "Starting EPG refresh...",
        beforeCoverage = initialState,
        beforeProgrammeCount = previousProgress
    )

    try {
        val playlist: Playlist? = withContext(Dispatchers.IO) { vm.findPlaylist(sourceId) }
        // A missing playlist and a playlist without EPG URLs are both reported, and the refresh
        // still goes on to subscribe the worker.
        if (playlist == null) {
            reportMissingEpgSource(sourceId)
        } else if (playlist.resolveEpgUrls().isEmpty()) {
            reportMissingEpgSource(sourceId)
        }
        // From here on, the work runs outside this function, which only watches its effect through
        // countProgrammes.
        SubscriptionWorker.subscribeEpg(vm.workManager, sourceId, true)
        vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Downloading..."))
        vm.refreshState.value = EpgRefreshState(
            phase = "Downloading EPG data...",
            beforeCoverage = initialState,
            beforeProgrammeCount = previousProgress
        )
        delay(3000)

        // With 120 polls every 2000 ms plus the initial 3000 ms delay, the loop waits at most
        // about 243 seconds.
        val maxPolls = 120
        val pollIntervalMs = 2000L
        // Starting at -1 means the first reading is compared against -1, so a stable run normally
        // begins on the second poll.
        var lastCount = -1
        var stablePolls = 0
        // Poll until the count stays unchanged for three checks in a row or the poll limit is reached
        for (pollCount in 1..maxPolls) {
            delay(pollIntervalMs)
            val count = withContext(Dispatchers.IO) {
                vm.countProgrammes()
            }
            val statusText = when (count) {
                // A count of 0 is shown as old data being cleared.
                0 -> "Clearing old data..."
                else -> "Fetching... ${vm.formatCount(count)}"
            }
            vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus(statusText, count))
            vm.refreshState.value = EpgRefreshState(
                phase = when (count) {
                    0 -> statusText
                    else -> "Fetching programmes... $count"
                },
                programmeCount = count,
                beforeCoverage = initialState,
                beforeProgrammeCount = previousProgress
            )
            // With counts 500, 800, 800, 800, 800, stablePolls reaches 1, 2 and 3 on polls 3 to 5,
            // so the loop stops on poll 5.
            if (count == lastCount) {
                if (++stablePolls >= 3) break
            } else {
                stablePolls = 0
            }
            lastCount = count
        }

        withContext(Dispatchers.IO) {
            vm.recalculateExpiredFlags()
        }

        val finalState = rawTreeUri.value
        val programmeCount = withContext(Dispatchers.IO) { vm.countProgrammes() }
        val stats = vm.sourceStats.value[sourceId]
        // A non-null entry for this source is taken as its error message.
        val sourceError = epgRepo.countsState.value[sourceId]
        if (sourceError != null) {
            vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Failed", done = true, error = sourceError))
            vm.refreshState.value = EpgRefreshState(
                phase = "Failed: $sourceError",
                programmeCount = programmeCount,
                done = true,
                beforeCoverage = initialState,
                afterCoverage = finalState,
                beforeProgrammeCount = previousProgress
            )
            // The finally block still removes the source from loadingState on this early return.
            return
        }
        // The Done text uses the per-source stats, while programmeCount is the total count.
        val doneText = if (stats != null && stats.programmeCount > 0) {
            "Done · ${vm.formatCount(stats.programmeCount)} programmes"
        } else {
            "Done · no programmes found"
        }
        vm.updateSourceStatus(
            sourceId,
            EpgSourceRefreshStatus(doneText, programmeCount, true, lastUpdateTimestamp = epgRepo.getLastFetched(sourceId))
        )
        vm.refreshState.value = EpgRefreshState(
            phase = "Complete",
            programmeCount = programmeCount,
            done = true,
            beforeCoverage = initialState,
            afterCoverage = finalState,
            beforeProgrammeCount = previousProgress
        )
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation out of the generic catch below, which would otherwise
        // treat it as a failure and retry.
        throw e
    } catch (e: Exception) {
        // The first failure is retried once in a new coroutine
        if (startDepth == 0) {
            // The retry runs in viewModelScope, outside the caller's coroutine, and adds the
            // source back to loadingState when it starts. This attempt returns without publishing
            // a failure.
            vm.loadingState.value = vm.loadingState.value - sourceId
            vm.viewModelScope.launch { refreshEpgSource(1, sourceId, vm) }
            return
        }
        val errMsg = e.message ?: "Unknown error"
        vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Failed", done = true, error = errMsg))
        // Unlike the error-entry path, this state carries no programmeCount or afterCoverage.
        vm.refreshState.value = EpgRefreshState(
            phase = "Failed: $errMsg",
            done = true,
            beforeCoverage = initialState,
            beforeProgrammeCount = previousProgress
        )
    } finally {
        // This runs after success, failure or cancellation, so the source does not stay marked as
        // loading. Removing an id that is already gone has no effect.
        vm.loadingState.value = vm.loadingState.value - sourceId
    }
}
