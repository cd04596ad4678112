/*
 * Computes live, movie and series channel counts after an import and publishes them with a
 * progress fraction through the view model's status message, then clears the loading flag. If no
 * channels have loaded, it instead publishes an empty status, sets an error message, clears
 * loading and returns without querying any counts.
 */
package app.onboarding2

import kotlin.jvm.internal.Ref
import app.playlist.PlaylistProgress

    /**
     * loadedCount is an IntRef, so its element is read each time collect runs rather than fixed
     * when the collector is built.
     */
    class PlaylistCountsCollector(
        private val loadedCount: Ref.IntRef,
        private val viewModel: OnboardingViewModel,
        private val totalCount: Int,
    ) {

        suspend fun collect() {

            val statusMessage = viewModel.statusMessage
            val categoryRepository = viewModel.categoryRepository

            // Zero loaded channels takes the early-return branch. Otherwise an empty URL list
            // means counting across all channels, which happens both when there are no filters and
            // when every playlist URL is filtered out.
            val playlistUrls = if (loadedCount.element > 0) {
                if (viewModel.categoryFilters.isNotEmpty()) {
                    // Count only playlists whose URL is not in the filter set
                    viewModel.playlistDatabase.playlistDao.getAll()
                        .map { it.url }
                        .filter { it !in viewModel.categoryFilters }

                } else {
                    emptyList()
                }
            } else {
                statusMessage.value = PlaylistProgress(
                    channelCount = 0,
                    categoryGroups = emptyMap()
                )
                viewModel.errorMessage.value = "Import is taking longer than expected. Please check your connection."
                viewModel.isLoading.value = false
                return
            }

            // Each of the three counts uses the per-playlist query only when URLs remain, and the
            // unrestricted query otherwise.
            val liveCount =
                    if (playlistUrls.isNotEmpty()) categoryRepository.channelDao.countLiveChannelsByPlaylists(playlistUrls)
                    else categoryRepository.channelDao.countLiveChannels()

            val movieCount =
                    if (playlistUrls.isNotEmpty()) categoryRepository.channelDao.countMovieChannelsByPlaylists(playlistUrls)
                    else categoryRepository.channelDao.countMovieChannels()

            val seriesCount =
                    if (playlistUrls.isNotEmpty()) categoryRepository.channelDao.countSeriesChannelsByPlaylists(playlistUrls)
                    else categoryRepository.channelDao.countSeriesChannels()

            // progress is the loaded fraction of the total, so 50 loaded of 200 gives 0.25.
            statusMessage.value = PlaylistProgress(
                channelCount = loadedCount.element,
                categoryGroups = emptyMap(),
                liveCount = liveCount,
                moviesCount = movieCount,
                seriesCount = seriesCount,
                progress = loadedCount.element.toFloat() / totalCount,
                totalCount = totalCount,
            )

            viewModel.isLoading.value = false
        }
    }
