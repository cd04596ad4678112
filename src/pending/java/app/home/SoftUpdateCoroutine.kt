/*
 * Runs a forced refresh of one playlist and reports the channel counts before and after through
 * the view model's state holders. It marks the playlist as refreshing and takes a count snapshot.
 * It then triggers the forced refresh and polls the counts every two seconds until they settle or
 * thirty polls pass. At the end it publishes either a "no changes" state, after saving the check
 * time, or the items returned by the EPG update. Failures other than cancellation clear the
 * refresh state and surface a message, and the finally block removes the playlist id from the
 * refreshing set.
 */
package app.home

import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.database.model.Channel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun softUpdate(viewModel: HomeViewModel, playlistId: String) {
    // Mark as refreshing
    viewModel._refreshingPlaylists.value = viewModel._refreshingPlaylists.value + playlistId
    viewModel._selectedMovie.value = null
    viewModel._refreshState.value = RefreshState(
        phase = "Saving current channel counts", totalSteps = 1
    )

    try {
        // Step 1: Snapshot current channel counts by type
        val playlists = withContext(Dispatchers.IO) { runPlaylistRefresh(viewModel, playlistId) }

        val refreshedSourceIds = playlists.map { it.url }
        // The triple is read in the order live, movies, series.
        val counts = viewModel.countChannels(refreshedSourceIds)
        val beforeLive = counts.first
        val beforeMovies = counts.second
        val beforeSeries = counts.third
        val currentTotal = beforeLive + beforeMovies + beforeSeries
        viewModel._refreshState.value = RefreshState(
            phase = "Current: $currentTotal channels",
            totalSteps = 1,
            beforeLive = beforeLive, beforeMovies = beforeMovies, beforeSeries = beforeSeries
        )

        delay(500)

        // Step 2: Trigger full refresh (force) and wait for import to start
        viewModel._refreshState.value = viewModel._refreshState.value?.copy(
            phase = "Fetching new data from provider", totalSteps = 2
        )
        (viewModel.channelRepository as PlaylistRepository).refreshPlaylistWithForce(playlistId)

        viewModel._refreshState.value = viewModel._refreshState.value?.copy(phase = "Waiting for import to start")
        // Polling starts only after this fixed wait, so counts taken while the import is beginning
        // do not end the loop early.
        delay(8000)

        // Step 3: Poll until import finishes and counts stabilize across all categories
        viewModel._refreshState.value = viewModel._refreshState.value?.copy(
            phase = "Importing new channels", totalSteps = 3
        )
        var lastCount = -1
        var stableCount = 0
        // At most 30 polls of 2000 ms each, so polling lasts about 60 s on top of the earlier 8.5
        // s of waits.
        for (i in 0 until 30) {  // 60 seconds max poll time
            delay(2000)
            val c = viewModel.countChannels(refreshedSourceIds)
            val curLive = c.first
            val curMovies = c.second
            val curSeries = c.third
            val curTotal = curLive + curMovies + curSeries
            // This is negative when channels were removed, and the message then falls back to
            // "Scanning for changes".
            val newFound = curTotal - (beforeLive + beforeMovies + beforeSeries)
            val progressMsg = if (newFound > 0) "Found $newFound new channels" else "Scanning for changes"

            viewModel._refreshState.value = viewModel._refreshState.value?.copy(
                phase = progressMsg,
                currentCount = curTotal,
                afterLive = curLive, afterMovies = curMovies, afterSeries = curSeries
            )

            // Only the total is compared, and lastCount starts at -1, so the first poll never
            // counts. For example, totals 120, 150, 150, 150, 150 end the loop on the fifth poll.
            if (curTotal == lastCount) {
                stableCount++
                if (stableCount >= 3) break  // 6s of stable counts = done
            } else {
                stableCount = 0
            }
            lastCount = curTotal
        }

        // Step 4: Diff and show results
        viewModel._refreshState.value = viewModel._refreshState.value?.copy(
            phase = "Comparing results", totalSteps = 4
        )

        // A fresh count is taken instead of reusing the last polled value, so the result reflects
        // the state after the loop.
        val afterCounts = viewModel.countChannels(refreshedSourceIds)
        val afterLive = afterCounts.first
        val afterMovies = afterCounts.second
        val afterSeries = afterCounts.third

        // If nothing changed at all, it's up to date
        if (afterLive == beforeLive && afterMovies == beforeMovies && afterSeries == beforeSeries) {
            val currentTimeMillis = System.currentTimeMillis()
            withContext(Dispatchers.IO) { savePlaylistsCheckedAt(playlists, viewModel, currentTimeMillis) }
            viewModel._refreshState.value = RefreshState(
                phase = "No changes found", totalSteps = 4,
                beforeLive = beforeLive, beforeMovies = beforeMovies, beforeSeries = beforeSeries,
                afterLive = afterLive, afterMovies = afterMovies, afterSeries = afterSeries,
                isComplete = true, playlistId = playlistId
            )
        } else {
            // Channel counts changed
            val added = maxOf(0, afterLive - beforeLive) + maxOf(0, afterMovies - beforeMovies) + maxOf(0, afterSeries - beforeSeries)
            // The added value above counts only per-category growth. For example, live +5 and
            // movies −3 gives 5, not 2.
            val newChannels: List<Channel> = withContext(Dispatchers.IO) { runEpgUpdate(viewModel) }
            viewModel._refreshState.value = RefreshState(
                phase = "$added new channels found", totalSteps = 4,
                beforeLive = beforeLive, beforeMovies = beforeMovies, beforeSeries = beforeSeries,
                afterLive = afterLive, afterMovies = afterMovies, afterSeries = afterSeries,
                isComplete = true, playlistId = playlistId,
                newItems = newChannels.map { ch ->
                    val type = ch.contentType ?: "UNKNOWN"
                    NewItem(name = ch.title, group = ch.category, type = type)
                }
            )
        }

    } catch (t: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as a failed
        // update.
        throw t
    } catch (t: Exception) {
        // The error text is written to _selectedMovie, which was set to null at the start of the
        // run.
        viewModel._selectedMovie.value = t.message ?: "Soft update failed"
        viewModel._refreshState.value = null
        viewModel.playlistService.connect(ErrorMessage(t.message ?: "Unknown error"))
    } finally {
        // The finally block runs on success, failure and cancellation, so the playlist does not
        // stay marked as refreshing.
        viewModel._refreshingPlaylists.value = viewModel._refreshingPlaylists.value - playlistId
    }
}
