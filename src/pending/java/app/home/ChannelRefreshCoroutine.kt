/*
 * Refreshes one provider's playlists by asking the playlist service to reimport them, then
 * watching channel counts until they settle, and publishes each phase through progressState.
 * Counts come from importChannels as three parts (live, VOD, series) summed into one total, read
 * before the request, after a fixed wait, and then repeatedly by polling. A shortcut path ends
 * early when the count stays at its starting value, and both that path and the full path mark the
 * playlists refreshed and report RefreshCompleted to playbackListener. Failures set
 * refreshErrorState and report RefreshFailed, and the provider id is added to refreshingIds for
 * the whole run and removed in finally.
 */
package app.home

import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.channelRefreshCoroutine(providerId: String) {
    val playbackRepo = playbackListener
    // Added here and removed only in finally, so the id stays in the set while the refresh runs,
    // including when it fails or is cancelled.
    refreshingIds.value = refreshingIds.value + providerId
    refreshErrorState.value = null
    progressState.value = RefreshState(phase = "Saving current channel counts", step = 1, totalSteps = 5)
    try {
        // The DAO read runs on the IO dispatcher, and the playlist URLs it returns are reused for
        // every count below.
        val playlists = withContext(Dispatchers.IO) { profileDao.getPlaylistsForProvider(providerId) }
        val urls = playlists.map { it.url }
        val before = importChannels(urls)
        val beforeCounts = before.first + before.second + before.third
        progressState.value = RefreshState(
            phase = "Current: ${beforeCounts} channels",
            liveBefore = before.first,
            vodBefore = before.second,
            seriesBefore = before.third,
            step = 1,
            totalSteps = 5,
        )
        
        delay(500)

        progressState.value = progressState.value?.copy(phase = "Sending reimport request", step = 2)
        playlistService.refreshPlaylist(providerId)
        
        progressState.value = progressState.value?.copy(phase = "Waiting for import to start")
        Logger.info("Reimport requested for ${providerId.take(60)} at ${System.currentTimeMillis()}")
        // Fixed pause so the reimport has time to begin before the first after-count is read.
        delay(2000)

        // Now the import should be running. Check whether the channel count changed.
        progressState.value = progressState.value?.copy(phase = "Importing channels", step = 3)
        val after = importChannels(urls)
        val afterCounts = after.first + after.second + after.third

        // Unchanged, nonzero counts may mean the import finished instantly or found nothing new.
        // For example, with 1200 before and 1200 after, three consecutive checks 3 s apart that
        // still read 1200 end the refresh as "No changes found". Any different reading breaks out
        // to the polling loop below.
        if (afterCounts == beforeCounts && beforeCounts > 0) {
            // Import finished quickly or found no changes: confirm the count stays the same
            var stableCount = 0
            var attempt = 0
            while (attempt < 5) { // up to 5 checks, 3 s apart
                delay(3000)
                val check = importChannels(urls)
                val checkCount = check.first + check.second + check.third
                if (checkCount != beforeCounts) break
                stableCount++
                if (stableCount >= 3) {
                    val refreshedAt = System.currentTimeMillis()
                    withContext(Dispatchers.IO) { profileDao.markPlaylistsRefreshed(playlists, refreshedAt) }
                    progressState.value = RefreshState(
                        phase = "No changes found",
                        liveBefore = check.first,
                        vodBefore = check.second,
                        seriesBefore = check.third,
                        liveAfter = check.first,
                        vodAfter = check.second,
                        seriesAfter = check.third,
                        inProgress = false,
                        step = 5,
                        totalSteps = 5,
                    )
                    playbackRepo.connect(RefreshCompleted)
                    return
                }
                attempt++
            }
        }

        // Wait for import to finish (channel count stops changing)
        val hasLive = urls.any { it.contains("xtream_type=live") }
        val hasVod = urls.any { it.contains("xtream_type=vod") }
        val hasSeries = urls.any { it.contains("xtream_type=series") }
        Logger.info("Waiting for import to settle since ${System.currentTimeMillis()}")

        // Poll count until it stabilizes
        var lastCount = -1
        var stableTicks = 0
        var sawDrop = false
        var pollTicks = 0
        // 300 ticks of 2 s caps polling at about 10 minutes, after which results are compared
        // anyway.
        while (pollTicks < 300) { // max 10 minutes
            delay(2000)
            val counts = importChannels(urls)
            val live = counts.first
            val vod = counts.second
            val series = counts.third
            val total = live + vod + series
            if (pollTicks % 15 == 0) {
                Logger.info("Still importing at ${System.currentTimeMillis()}")
            }
            // Every content type present in the playlists must have channels before the count is trusted
            val ready = when {
                hasSeries && hasVod && hasLive -> live > 0 && vod > 0 && series > 0
                hasVod && hasLive -> live > 0 && vod > 0
                else -> !(hasLive && live <= 0)
            }
            progressState.value = progressState.value?.copy(
                phase = when {
                    total == 0 -> "Clearing old data"
                    total < beforeCounts -> "Reimporting channels ($total)"
                    else -> "Importing channels ($total)"
                },
                currentCount = total,
                liveAfter = live,
                vodAfter = vod,
                seriesAfter = series,
            )
            // A falling count means old data is being cleared, so stability restarts and sawDrop
            // is set. Because lastCount starts at -1, the first tick never counts as stable.
            // Settling needs 20 equal ticks (about 40 s) at zero, 3 after a drop, and 5 otherwise.
            if (lastCount > 0 && total < lastCount) {
                stableTicks = 0
                sawDrop = true
            } else if (total == lastCount && ready) {
                stableTicks++
                val needed = if (total == 0) 20 else if (sawDrop) 3 else 5
                if (stableTicks >= needed) {
                    Logger.info("Import settled")
                    break
                }
            } else {
                stableTicks = 0
            }
            lastCount = total
            pollTicks++
        }

        Logger.info("Import polling finished at ${System.currentTimeMillis()}")
        progressState.value = progressState.value?.copy(phase = "Comparing results", step = 4)
        // Reached after settling or after the tick cap, and both cases are reported as "Done".
        val finalCounts = importChannels(urls)
        val refreshedAt = System.currentTimeMillis()
        withContext(Dispatchers.IO) { profileDao.markPlaylistsRefreshed(playlists, refreshedAt) }

        progressState.value = RefreshState(
            phase = "Done",
            liveBefore = before.first,
            vodBefore = before.second,
            seriesBefore = before.third,
            liveAfter = finalCounts.first,
            vodAfter = finalCounts.second,
            seriesAfter = finalCounts.third,
            inProgress = false,
            step = 5,
            totalSteps = 5,
        )
        playbackRepo.connect(RefreshCompleted)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Progress is cleared, so the UI sees only the error message.
        refreshErrorState.value = e.message ?: "Refresh failed"
        progressState.value = null
        playbackRepo.connect(RefreshFailed(e.message ?: "Unknown error"))
    } finally {
        refreshingIds.value = refreshingIds.value - providerId
    }
}
