/*
 * Refreshes a playlist by URL and keeps a five-step progress state up to date for the UI. It
 * counts channels for every stored playlist with that URL and asks the repository to reimport. It
 * then waits on WorkManager for a "subscription" job that did not exist before the request. On
 * success it counts again, marks the playlists refreshed and shows both sets of counts. On failure
 * it stores the message, clears the progress state and publishes a failure. The URL stays in the
 * refreshing set for the whole call and is removed in finally.
 */
package app.epg2

import androidx.work.WorkInfo
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal suspend fun ChannelHubViewModel.refreshPlaylist(playlistUrl: String) {
        // Adding the URL marks it busy, and the finally block removes it whatever the outcome.
        isRefreshingState.value = isRefreshingState.value + playlistUrl
        lastChannelState.value = null
        loadingState.value = RefreshState("Saving current channel counts", 0, 0, 0, 0, 0, 0, false, null, 1, 5)
        try {
            val playlists: List<Playlist> = withContext(Dispatchers.IO) {
                playlistRepository.getPlaylistsByUrl(playlistUrl)
            }
            val urls = playlists.map { it.url }

            // These counts are taken before the reimport so that the Done state can show the
            // before and after totals side by side.
            val (previousLive, previousMovies, previousSeries) = loadChannelCounts(urls)

            loadingState.value = RefreshState(
                "Current: ${previousLive + previousMovies + previousSeries} channels",
                previousLive, previousMovies, previousSeries, 0, 0, 0, false, null, 1, 5
            )
            delay(500)
            loadingState.value = loadingState.value?.copy(phase = "Sending reimport request", step = 2)

            // Remember the subscription jobs that already exist so the new one can be told apart
            val existingWorkIds =
                workManager
                    .getWorkInfosByTagFlow("subscription")
                    .first()
                    .map { it.id }
                    .toSet()

                // The snapshot of job ids must be taken before this request, or the new job could
                // land in the set and never be matched.
                playlistRepository.requestReimport(playlistUrl)

                loadingState.value = loadingState.value?.copy(
                    phase = "Importing channels",
                    previousLive = previousLive,
                    previousMovies = previousMovies,
                    previousSeries = previousSeries,
                    step = 3
                )

                var latestWorkInfo: WorkInfo? = null
                // 900_000 ms is fifteen minutes. If that passes, the block yields null and the
                // user is told the job keeps running in the background.
                val resultOrNull = withTimeoutOrNull(900_000L) {
                    // This suspends until an emission has a job outside the snapshot in a finished
                    // state (succeeded, failed or cancelled). The predicate only returns a
                    // boolean, so latestWorkInfo carries that job out of the block.
                    workManager.getWorkInfosByTagFlow("subscription").first { infos ->
                        val work = infos.firstOrNull { it.id !in existingWorkIds }
                        latestWorkInfo = work
                        work != null && work.state.isFinished
                    }
                    latestWorkInfo
                }
                Timber.i("${playlistUrl.take(60)}: ${resultOrNull?.state}")
                if (resultOrNull == null) {
                    throw IllegalStateException("The refresh is taking longer than expected. It will keep running in the background.")
                }
                when (resultOrNull.state) {
                    WorkInfo.State.FAILED -> {
                        // A missing or blank "error" output falls back to the generic message.
                        val errorMessage = resultOrNull.outputData.getString("error")?.ifBlank { null } ?: "Refresh failed"
                        throw IllegalStateException(errorMessage)
                    }
                    WorkInfo.State.CANCELLED -> throw IllegalStateException("Refresh cancelled")
                    else -> Unit
                }

                loadingState.value = loadingState.value?.copy(phase = "Comparing results", step = 4)

                // track count of channels after
                val (freshLive, freshMovies, freshSeries) = loadChannelCounts(urls)

                // One timestamp is taken so every playlist sharing the URL is stamped with the
                // same value.
                val refreshedAt = System.currentTimeMillis()
                withContext(Dispatchers.IO) {
                    playlistRepository.markRefreshed(playlists, refreshedAt)
                }

                        // Previous counts are kept and fresh counts are set to the new totals,
                        // marking step 5 of 5.
                        loadingState.value =
                            RefreshState(
                                "Done",
                                previousLive, previousMovies, previousSeries,
                                freshLive, freshMovies, freshSeries,
                                false, null, 5, 5
                            )
                refreshNotifier.publish(RefreshSucceeded)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastChannelState.value = e.message ?: "Refresh failed"
            loadingState.value = null
            refreshNotifier.publish(
                    RefreshFailed(e.message ?: "Unknown error"),
                )
        } finally {
            isRefreshingState.value =
                isRefreshingState.value - playlistUrl
        }
    }
