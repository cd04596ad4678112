/*
 * Watches the channel database during onboarding and turns repeated counts into progress, stall,
 * completion or timeout callbacks on the view model. A single suspending loop counts channels on
 * each pass. When earlier playlists exist, it counts only playlists added since. It sends every UI
 * callback through the main dispatcher. Local counters carry state between passes: the last total,
 * the previous movie and series counts for the status text, and two streak counters that decide
 * when the count has settled. Completion calls finishImport and may launch post-import URL
 * handling, while running out of polls reports a timeout instead.
 */
package app.onboarding

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls the channel database until the import is considered complete.
 * Polls every 2 seconds, at most 300 times, then reports a timeout.
 */
class ChannelImportPoller(private val viewModel: OnboardingViewModel) {

    suspend fun run() {
        Log.i("OnboardingViewModel", "Polling for imported channels in database...")

        // Holds the total from the last positive poll; zero polls skip the update, so it stays 0
        // until channels appear.
        var lastCount = 0
        val startTime = System.currentTimeMillis()
        withContext(Dispatchers.Main) { viewModel.onPollingStarted() }

        val maxPolls = 300
        var previousMovies = 0
        var previousSeries = 0
        // Consecutive polls where the count was stable and all expected types were present
        var stableChecks = 0
        // Consecutive polls where the count did not change at all
        var stablePolls = 0
        // The baseline comparison below runs once, on the first poll that finds channels.
        var baselineChecked = false

        for (poll in 1..maxPolls) {
            delay(2000L)

            // Only count channels of playlists added during this onboarding, if earlier ones exist
            val playlistUrls = if (viewModel.existingPlaylistUrls.isNotEmpty()) {
                // The playlist list is re-read on every poll. If every playlist was already
                // present before onboarding, the filter yields an empty list and the counts fall
                // back to the whole database.
                viewModel.playlistRepository.getAll().map { it.url }
                    .filter { it !in viewModel.existingPlaylistUrls }
            } else {
                emptyList()
            }

            val totalChannels: Int
            val liveChannelsCount: Int
            val moviesCount: Int
            val seriesCount: Int
            // An empty URL list means either no earlier playlists or no new ones, and both cases
            // count every channel.
            if (playlistUrls.isNotEmpty()) {
                totalChannels = viewModel.channelRepository.countTotalChannelsByPlaylists(playlistUrls)
                liveChannelsCount = viewModel.channelRepository.countLiveChannelsByPlaylists(playlistUrls)
                moviesCount = viewModel.channelRepository.countMovieChannelsByPlaylists(playlistUrls)
                seriesCount = viewModel.channelRepository.countSeriesChannelsByPlaylists(playlistUrls)
            } else {
                totalChannels = viewModel.channelRepository.countAllChannels()
                liveChannelsCount = viewModel.channelRepository.countLiveChannels()
                moviesCount = viewModel.channelRepository.countMovieChannels()
                seriesCount = viewModel.channelRepository.countSeriesChannels()
            }

            val elapsed = System.currentTimeMillis() - startTime
            // Flooring at one second avoids dividing by zero. For example, 2500 ms becomes 2, so
            // 5000 channels give a rate of 2500 per second.
            val elapsedSec = (elapsed / 1000).toInt().coerceAtLeast(1)
            val rate = totalChannels.toFloat() / elapsedSec
            Log.d(
                "OnboardingViewModel",
                "Poll #$poll: $totalChannels total (live=$liveChannelsCount, movies=$moviesCount, series=$seriesCount) @ ${rate.toInt()} ch/s"
            )

            // Stalls are only considered after 30 s with no channels and while not already
            // flagged. At 40 s with the import still running nothing happens, but if the import
            // has stopped, or 300 s have passed, the stall is reported.
            if (totalChannels == 0 && !viewModel.isImportStalled.value && elapsed > 30000L) {
                if (elapsed > 300000L || !viewModel.isImportStillRunning()) {
                    SentryLogcatAdapter.w("OnboardingViewModel", "Import stalled: 0 channels after ${elapsed / 1000}s")
                    withContext(Dispatchers.Main) { viewModel.onImportStalled() }
                }
            }

            // Polls with no channels skip everything below, so the streak counters and lastCount
            // keep their values.
            if (totalChannels <= 0) {
                continue
            }

            // The first poll that finds channels after a stall clears the stalled state.
            if (viewModel.isImportStalled.value) {
                withContext(Dispatchers.Main) { viewModel.onImportResumed() }
            }

            var comparedMovies = previousMovies
            var comparedSeries = previousSeries
            if (!baselineChecked) {
                if (totalChannels >= lastCount && lastCount != 0) {
                    if (poll <= 3) {
                        lastCount = totalChannels
                        withContext(Dispatchers.Main) { viewModel.onChannelsDetected() }
                        previousMovies = moviesCount
                        previousSeries = seriesCount
                        continue
                    }
                } else {
                    // Zeroing the comparison makes any movies or series already present count as
                    // growth, so the first status names that type.
                    comparedMovies = 0
                    comparedSeries = 0
                }
                baselineChecked = true
            }

            // Growth wins first, with series before movies: previous 100 movies and 50 series
            // against 100 and 60 now gives "Fetching Shows...". With no growth, the status falls
            // back to which types exist at all.
            val status = when {
                seriesCount > comparedSeries -> "Fetching Shows..."
                moviesCount > comparedMovies -> "Fetching Movies..."
                liveChannelsCount > 0 && moviesCount == 0 -> "Fetching Live Channels..."
                seriesCount > 0 -> "Fetching Shows..."
                moviesCount <= 0 -> "Fetching Live Channels..."
                else -> "Fetching Movies..."
            }
            previousMovies = moviesCount
            previousSeries = seriesCount

            // Category counts run on the IO dispatcher and arrive as total, live, movies, series
            // in that order.
            val (categoryTotal, liveCategories, movieCategories, seriesCategories) =
                withContext(Dispatchers.IO) { viewModel.countCategoriesByType(playlistUrls) }
            val expected = viewModel.expectedCategoryCounts.value
            // With no expected counts, the expected total reported to the UI is 0.
            val expectedTotal = if (expected != null) expected.live + expected.movies + expected.series else 0
            val categoriesByType = mapOf(
                "live" to liveCategories,
                "movies" to movieCategories,
                "series" to seriesCategories,
            )
            withContext(Dispatchers.Main) {
                viewModel.onImportProgress(
                    totalChannels,
                    categoriesByType,
                    status,
                    expectedTotal,
                    expected?.live ?: 0,
                    expected?.movies ?: 0,
                    expected?.series ?: 0,
                    categoryTotal,
                    liveChannelsCount,
                    moviesCount,
                    seriesCount,
                    rate,
                    elapsedSec,
                )
            }

            // Requested types are read from the playlist URL text, so with an empty URL list none
            // are requested and all types count as present.
            val needsSeries = playlistUrls.any { it.contains("xtream_type=series") }
            val needsMovies = playlistUrls.any { it.contains("xtream_type=vod") }
            val needsLive = playlistUrls.any { it.contains("xtream_type=live") }
            val currentExpected = viewModel.expectedCategoryCounts.value
            // A requested Xtream type with no channels yet means the import is still going
            val allTypesPresent = !(
                (needsLive && (currentExpected == null || currentExpected.live != 0) && liveChannelsCount <= 0) ||
                    (needsMovies && (currentExpected == null || currentExpected.movies != 0) && moviesCount <= 0) ||
                    (needsSeries && (currentExpected == null || currentExpected.series != 0) && seriesCount <= 0)
                )
            // This streak counts unchanged totals whatever the types. 45 such polls, about 90 s,
            // let completion go ahead even if a requested type never arrives.
            stablePolls = if (totalChannels == lastCount) stablePolls + 1 else 0
            val settled = allTypesPresent || stablePolls >= 45

            // Completion needs an unchanged and settled total five polls in a row, about 10 s,
            // unless isImportFinished already reports true sooner. A requested type blocks
            // settling only while its expected count is unknown or non-zero and it has no
            // channels.
            if (totalChannels == lastCount && settled) {
                stableChecks++
                if (stableChecks >= 5 || viewModel.isImportFinished(playlistUrls)) {
                    val categoryCount = withContext(Dispatchers.IO) { viewModel.countCategories(playlistUrls) }
                    val finalExpected = viewModel.expectedCategoryCounts.value
                    val finalExpectedTotal = if (finalExpected != null) {
                        finalExpected.live + finalExpected.movies + finalExpected.series
                    } else {
                        0
                    }
                    Log.i(
                        "OnboardingViewModel",
                        "Import complete: $totalChannels channels in $categoryCount categories (expected=$finalExpectedTotal, stable for ${stableChecks * 2}s, live=$liveChannelsCount, movies=$moviesCount, series=$seriesCount)"
                    )
                    withContext(Dispatchers.Main) {
                        viewModel.onImportComplete(
                            totalChannels,
                            categoriesByType,
                            finalExpectedTotal,
                            finalExpected,
                            categoryCount,
                            liveChannelsCount,
                            moviesCount,
                            seriesCount,
                            rate,
                            elapsedSec,
                        )
                    }
                    viewModel.finishImport()

                    // Handling is launched in the view model scope and not awaited, so it keeps
                    // running after run returns.
                    val postImportUrl = viewModel.postImportUrl.value
                    if (!postImportUrl.isNullOrBlank()) {
                        viewModel.viewModelScope.launch { viewModel.handlePostImportUrl(postImportUrl) }
                    }
                    return
                }
            } else {
                // This logs only when a stable streak was broken because a requested type is still
                // missing.
                if (stableChecks > 0 && !settled) {
                    Log.d(
                        "OnboardingViewModel",
                        "Count stable but waiting for all Xtream types (live=$liveChannelsCount, movies=$moviesCount, series=$seriesCount, needSeries=$needsSeries)"
                    )
                }
                // Any change in the total, or an unsettled poll, restarts the five-poll
                // requirement.
                stableChecks = 0
            }

            // Updated last so the next poll compares against this poll's total.
            lastCount = totalChannels
        }

        // Reaching here means every poll ran without completing. The reported count is the last
        // positive total, or 0 if none was seen.
        SentryLogcatAdapter.w("OnboardingViewModel", "Import poll timeout. Last count: $lastCount")
        val elapsed = System.currentTimeMillis() - startTime
        val elapsedSec = (elapsed / 1000).toInt().coerceAtLeast(1)
        withContext(Dispatchers.Main) { viewModel.onImportTimeout(lastCount, elapsedSec) }
    }

}
