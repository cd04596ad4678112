package app.onboarding

import app.playlist3.PlaylistProgress
import com.evvatra.brariren.tv.R
import kotlin.jvm.internal.Ref

/**
 * Publishes [OnboardingViewModel.progress] with the live, movie and series channel counts
 * and clears the importing flag afterwards.
 *
 * - if `scope.element` is not positive: resets the progress, reports the slow-import error
 *   and returns
 * - otherwise counts the channels of the playlists whose URL is not in the selection, or all
 *   channels when there are no such playlists
 */
internal class ImportProgressCounter(
    private val scope: Ref.IntRef,
    private val viewModel: OnboardingViewModel,
    private val total: Int,
) {
    private var pendingUrls: List<String> = emptyList()
    private var liveCount: Int = 0
    private var movieCount: Int = 0
    private var seriesCount: Int = 0

    suspend fun count() {
        // A non-positive count means nothing was imported, so the progress is reset and an error
        // is shown instead of publishing counts.
        if (scope.element > 0) {
            val selectedTypes = viewModel.getSelectedTypes()
            if (selectedTypes.isNotEmpty()) {
                val allPlaylists = viewModel.playlistRepository.getAllPlaylists()
                val urlsToDelete =
                    allPlaylists.map { it.url }.filter { it !in selectedTypes }
                // Holds the URLs of stored playlists that are absent from the selected types. It
                // stays empty when nothing is selected.
                pendingUrls = urlsToDelete
            } else {
                pendingUrls = emptyList()
            }
        } else {
            viewModel.progress.value = PlaylistProgress(0, emptyMap())
            viewModel.errors.tryEmit(viewModel.context.getString(R.string.ui_onb_err_import_slow))
            viewModel.importing.value = false
            return
        }
        // An empty pending list, whether nothing is selected or every URL matched, falls back to
        // counting all channels.
        if (pendingUrls.isNotEmpty()) {
            liveCount = viewModel.channelStore.countLiveChannelsByPlaylists(pendingUrls)
        } else {
            liveCount = viewModel.channelStore.countLiveChannels()
        }
        movieCount =
            if (pendingUrls.isNotEmpty()) {
                viewModel.channelStore.countMovieChannelsByPlaylists(pendingUrls)
            } else {
                viewModel.channelStore.countMovieChannels()
            }
        seriesCount =
            if (pendingUrls.isNotEmpty()) {
                viewModel.channelStore.countSeriesChannelsByPlaylists(pendingUrls)
            } else {
                viewModel.channelStore.countSeriesChannels()
            }
        // The fraction done is the imported count over the total, so 50 of 200 gives 0.25.
        viewModel.progress.value =
            PlaylistProgress(
                scope.element,
                emptyMap(),
                liveChannels = liveCount,
                movieChannels = movieCount,
                seriesChannels = seriesCount,
                progress = scope.element.toFloat() / total.toFloat(),
                totalChannels = total,
            )
        viewModel.importing.value = false
    }
}
