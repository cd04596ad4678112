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
import app.epg3.EpgRepository
import app.util.epgUrls

suspend fun refreshEpgSource(
    startDepth: Int,
    sourceId: String,
    vm: ChannelHubViewModel
) {
    val epgRepo = vm.remoteApi as EpgRepository
    val rawTreeUri = vm.channelRangeState

    vm.loadingState.value = vm.loadingState.value + sourceId
    vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Starting..."))
    // Any stale error for this source is cleared here so that the check after polling sees only
    // errors from this run.
    epgRepo.sourceErrors.value = epgRepo.sourceErrors.value - sourceId

    val initialState = rawTreeUri.value
    // The programme count from before the refresh is kept in progressPercent in every state this
    // function emits.
    val previousProgress = withContext(Dispatchers.IO) { vm.countProgrammes() }
    vm.refreshState.value = EpgRefreshState(
        message = "Starting EPG refresh...",
        debugMessage = initialState,
        progressPercent = previousProgress
    )

    try {
        val playlist: Playlist? = withContext(Dispatchers.IO) { vm.findPlaylist(sourceId) }
        if (playlist == null) {
            reportMissingEpgSource(sourceId)
        } else if (playlist.epgUrls().isEmpty()) {
            reportMissingEpgSource(sourceId)
        }
        // The worker is enqueued even after a missing source has been reported.
        SubscriptionWorker.enqueue(vm.workManager, sourceId, true)
        vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Downloading..."))
        vm.refreshState.value = EpgRefreshState(
            message = "Downloading EPG data...",
            debugMessage = initialState,
            progressPercent = previousProgress
        )
        delay(3000)

        val maxPolls = 120
        val pollIntervalMs = 2000L
        var lastCount = -1
        var stablePolls = 0
        // Poll until the count stays unchanged for three checks in a row or the poll limit is reached
        for (pollCount in 1..maxPolls) {
            delay(pollIntervalMs)
            val count = withContext(Dispatchers.IO) {
                vm.countProgrammes()
            }
            val statusText = when (count) {
                0 -> "Clearing old data..."
                else -> "Fetching... ${vm.formatCount(count)}"
            }
            vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus(statusText, count))
            vm.refreshState.value = EpgRefreshState(
                message = when (count) {
                    0 -> statusText
                    else -> "Fetching programmes... $count"
                },
                programmesProcessed = count,
                debugMessage = initialState,
                progressPercent = previousProgress
            )
            // lastCount starts at -1, so the first poll never counts as stable. Exit takes at
            // least four polls: 3 s + 4 × 2 s ≈ 11 s. The 120-poll cap bounds waiting at about 3 s
            // + 240 s.
            if (count == lastCount) {
                if (++stablePolls >= 3) break
            } else {
                stablePolls = 0
            }
            lastCount = count
        }

        // Expired flags are recalculated whether polling ended on a stable count or on the poll
        // limit.
        withContext(Dispatchers.IO) {
            vm.recalculateExpiredFlags()
        }

        val finalState = rawTreeUri.value
        val programmeCount = withContext(Dispatchers.IO) { vm.countProgrammes() }
        val stats = vm.sourceStats.value[sourceId]
        val sourceError = epgRepo.sourceErrors.value[sourceId]
        if (sourceError != null) {
            vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Failed", error = sourceError, detail = null))
            vm.refreshState.value = EpgRefreshState(
                message = "Failed: $sourceError",
                programmesProcessed = programmeCount,
                isRunning = true,
                debugMessage = initialState,
                lastSyncEpochMs = finalState,
                progressPercent = previousProgress
            )
            return
        }
        // The Done text uses the per-source stats, while programmesProcessed uses the total count.
        val doneText = if (stats != null && stats.programmeCount > 0) {
            "Done · ${vm.formatCount(stats.programmeCount)} programmes"
        } else {
            "Done · no programmes found"
        }
        vm.updateSourceStatus(
            sourceId,
            EpgSourceRefreshStatus(doneText, programmeCount, null, lastUpdated = epgRepo.lastUpdated(sourceId))
        )
        vm.refreshState.value = EpgRefreshState(
            message = "Complete",
            programmesProcessed = programmeCount,
            isRunning = true,
            debugMessage = initialState,
            lastSyncEpochMs = finalState,
            progressPercent = previousProgress
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic catch so that a cancelled scope is neither
        // retried nor reported as Failed.
        throw e
    } catch (e: Exception) {
        // The first failure is retried once in a new coroutine
        if (startDepth == 0) {
            // A failure at depth 0 retries once as a fresh coroutine at depth 1, which adds
            // sourceId again at its own start. A failure at depth 1 reports Failed.
            vm.loadingState.value = vm.loadingState.value - sourceId
            vm.viewModelScope.launch { refreshEpgSource(1, sourceId, vm) }
            return
        }
        val errMsg = e.message ?: "Unknown error"
        vm.updateSourceStatus(sourceId, EpgSourceRefreshStatus("Failed", error = errMsg, detail = null))
        vm.refreshState.value = EpgRefreshState(
            message = "Failed: $errMsg",
            isRunning = true,
            debugMessage = initialState,
            progressPercent = previousProgress
        )
    } finally {
        vm.loadingState.value = vm.loadingState.value - sourceId
    }
}
