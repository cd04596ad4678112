/*
 * Runs a four-step channel refresh for one provider and reports each step through the view model's
 * observable states. The provider key is kept in loadingState for the whole run. Channel counts
 * for the provider's playlist URLs are taken before a repository refresh, then polled until they
 * settle. Those counts are compared against the new ones. A change loads the new channels into the
 * final state, while no change marks the playlists as refreshed. Any failure clears the progress
 * state, stores a message and passes a RefreshFailed to play.
 */
package app.epg2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.playlist3.PlaylistRepository
import app.player2.PlayerController

class ChannelRefreshTask(
    private val viewModel: ChannelHubViewModel,
    private val providerKey: String
) {
    /**
     * Blocks the caller's coroutine for at least 8.5 seconds plus polling time, so it is meant to
     * run in a launched coroutine.
     */
    suspend fun run() {
        // Adds the provider key here and removes it in the finally block, so it leaves
        // loadingState on success, failure or cancellation.
        viewModel.loadingState.value = viewModel.loadingState.value + providerKey
        // Clears any error message left by an earlier run before this one starts.
        viewModel.lastChannelState.value = null
        viewModel.channelRangeState.value = RefreshState(
            phase = "Saving current channel counts",
            pendingConfirmation = null,
            step = 1,
            totalSteps = 4
        )

        try {
            val playlists = withContext(Dispatchers.IO) {
                viewModel.loadPlaylists(providerKey)
            }
            // The same URL list is reused for every later count, so channels from playlists added
            // during the run are not counted.
            val playlistUrls = playlists.map { it.url }
            val (originalLiveCount, originalMovieCount, originalSeriesCount) =
                viewModel.countChannelsForPlaylistUrls(playlistUrls)
            val originalTotal = originalLiveCount + originalMovieCount + originalSeriesCount

            viewModel.channelRangeState.value = RefreshState(
                phase = "Current: $originalTotal channels",
                beforeLive = originalLiveCount,
                beforeMovies = originalMovieCount,
                beforeSeries = originalSeriesCount,
                pendingConfirmation = null,
                step = 1,
                totalSteps = 4
            )

            // Keeps the "Current" phase on screen for half a second before the next update
            // replaces it.
            delay(500)
            // The safe call leaves a null state as null instead of building a new one.
            viewModel.channelRangeState.value = viewModel.channelRangeState.value?.copy(
                phase = "Fetching new data from provider",
                step = 2
            )

            (viewModel.playlistRepository as PlaylistRepository).refreshPlaylistData(providerKey)

            viewModel.channelRangeState.value = viewModel.channelRangeState.value?.copy(
                phase = "Waiting for import to start"
            )
            // Fixed wait before polling; counts taken earlier could still match the original and
            // stop the loop too soon.
            delay(8000)

            viewModel.channelRangeState.value = viewModel.channelRangeState.value?.copy(
                phase = "Importing new channels",
                step = 3
            )

            // Poll the counts until the total stays the same for three checks in a row
            var previousTotal = -1
            var unchangedCount = 0
            // At most 30 polls two seconds apart, so about 60 seconds. The -1 start makes the
            // first poll register as a change for any real count. Totals of 100, 120, 120, 120,
            // 120 break on the fifth poll, after three unchanged checks.
            for (attempt in 0 until 30) {
                delay(2000)
                val (live, movies, series) = viewModel.countChannelsForPlaylistUrls(playlistUrls)
                val current = live + movies + series
                // Can be negative when channels were removed, and the phase then reads "Scanning
                // for changes".
                val newCount = current - originalTotal
                viewModel.channelRangeState.value = viewModel.channelRangeState.value?.copy(
                    phase = if (newCount > 0) "Found $newCount new channels" else "Scanning for changes",
                    currentCount = current,
                    afterLive = live,
                    afterMovies = movies,
                    afterSeries = series
                )
                if (current != previousTotal) {
                    previousTotal = current
                    unchangedCount = 0
                } else {
                    unchangedCount++
                    if (unchangedCount >= 3) break
                }
            }

            viewModel.channelRangeState.value = viewModel.channelRangeState.value?.copy(
                phase = "Comparing results",
                step = 4
            )
            // Recounts after polling, so the comparison uses the latest figures, not the last
            // polled ones.
            val (freshLive, freshMovies, freshSeries) = viewModel.countChannelsForPlaylistUrls(playlistUrls)

            // Compares each content type separately. One live channel removed and one movie added
            // leaves the total unchanged but still takes this branch.
            if (freshLive != originalLiveCount || freshMovies != originalMovieCount || freshSeries != originalSeriesCount) {
                // Counts only gains. Live 100 to 110, movies 50 to 40 and series unchanged gives
                // 10.
                val totalNew = maxOf(0, freshLive - originalLiveCount) +
                        maxOf(0, freshMovies - originalMovieCount) +
                        maxOf(0, freshSeries - originalSeriesCount)
                val newItems = withContext(Dispatchers.IO) {
                    viewModel.loadNewChannels()
                }
                val newChannelItems = newItems.map { ch ->
                    ChannelItem2(
                        ch.title,
                        ch.category,
                        ch.contentType ?: "UNKNOWN"
                    )
                }
                viewModel.channelRangeState.value = RefreshState(
                    phase = "$totalNew new channels found",
                    beforeLive = originalLiveCount,
                    beforeMovies = originalMovieCount,
                    beforeSeries = originalSeriesCount,
                    afterLive = freshLive,
                    afterMovies = freshMovies,
                    afterSeries = freshSeries,
                    done = true,
                    pendingConfirmation = providerKey,
                    step = 4,
                    totalSteps = 4,
                    newItems = newChannelItems
                )
            } else {
                // Playlists are marked refreshed only when nothing changed. In the other branch,
                // pendingConfirmation is left for a later confirmation.
                val refreshNow = System.currentTimeMillis()
                withContext(Dispatchers.IO) {
                    viewModel.markPlaylistsRefreshed(playlists, refreshNow)
                }

                viewModel.channelRangeState.value = RefreshState(
                    phase = "No changes found",
                    beforeLive = originalLiveCount,
                    beforeMovies = originalMovieCount,
                    beforeSeries = originalSeriesCount,
                    afterLive = freshLive,
                    afterMovies = freshMovies,
                    afterSeries = freshSeries,
                    done = true,
                    pendingConfirmation = providerKey,
                    step = 4,
                    totalSteps = 4
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is passed on, not reported as a failure
            throw e
        } catch (e: Exception) {
            viewModel.lastChannelState.value = e.message ?: "Soft update failed"
            // Clears the progress state, so only the message in lastChannelState describes the
            // failure.
            viewModel.channelRangeState.value = null
            (viewModel.epgRefreshService as PlayerController).play(
                RefreshFailed(e.message ?: "Unknown error")
            )
        } finally {
            viewModel.loadingState.value = viewModel.loadingState.value - providerKey
        }
    }
}
