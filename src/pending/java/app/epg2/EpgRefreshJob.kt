/*
 * Runs one view-model action chosen by the integer state given at construction; run suspends until
 * it finishes and returns whatever that call yields.
 */
package app.epg2

import app.channel2.ChannelRepository
import app.epg3.EpgRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgRefreshJob(
    private val viewModel: ChannelHubViewModel,
    private val state: Int
) {
    suspend fun run(): Any? {
        // States 2 to 4 share one fetch, and any value outside 0 to 5, including negatives, falls
        // to the recent-channels query.
        return when (state) {
            0 -> refreshAll()
            1 -> refreshLiveAndMovies()
            // The cast throws ClassCastException when remoteApi is not an EpgRepository.
            2, 3, 4 -> (viewModel.remoteApi as EpgRepository).fetchEpg()
            5 -> refreshWithRetry()
            else -> recentChannels()
        }
    }

    private suspend fun refreshAll() = viewModel.clearEpgData()

    private suspend fun refreshLiveAndMovies() {
        viewModel.refreshLiveChannels()
        viewModel.refreshMovieChannels()
    }

    /**
     * An Exception from any call skips the rest and is swallowed, so run returns normally.
     */
    private suspend fun refreshWithRetry() {
        try {
            (viewModel.remoteApi as EpgRepository).clearAndRefresh()
            viewModel.refreshLiveChannels()
            viewModel.refreshMovieChannels()
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Passes 200 to the DAO query, and its result becomes run's return value.
     */
    private suspend fun recentChannels() =
        (viewModel.channelRepository as ChannelRepository).channelDao.getRecentlyAddedChannels(200)
}
