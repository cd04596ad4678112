/*
 * Runs one of several coroutine bodies for the live TV view model, picked by an integer index.
 * Some branches refresh or read repository data and return the result. Others collect view-model
 * flows into LiveTvFlowCollector or ChannelCacheCollector sinks. The fallback schedules EPG
 * subscription refreshes for each playlist. Every branch except the returning ones ends in Unit.
 */
package app.livetv

import android.util.Log
import com.evvatra.brariren.data.database.model.Playlist
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import lg.ChannelUtils
import app.playlist3.PlaylistSourceRepositoryImpl
import app.certificate.RestoreHandlers
import app.util.PlaylistEpgUtils

/**
 * Suspend blocks launched by [LiveTvViewModel]; [index] selects which block runs.
 */
class LiveTvSuspendLambda(
    private val index: Int,
    private val viewModel: LiveTvViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (index) {
            // Indexes 0 and 1 share this branch and return the refresh result itself rather than
            // Unit.
            0, 1 -> return viewModel.channelRepository.refresh()
            2 -> viewModel.playlistSourceRepository.observePlaylistsWithStats()
                .collect(LiveTvFlowCollector(viewModel, 1))
            3 -> viewModel.profileIdFlow
                .distinctUntilChanged()
                .take(1)
                .collect(LiveTvFlowCollector(viewModel, 2))
            4 -> viewModel.cacheWindowFlow
                .collect(LiveTvFlowCollector(viewModel, 0))
            5 -> {
                val profileId = viewModel.profileIdFlow.first()
                // A profile id of zero or below skips the favorites check and leaves the selected
                // category unchanged.
                if (profileId > 0) {
                    val favoriteIds = viewModel.profileChannelDataDao
                        .observeAllFavorites(profileId)
                        .first()
                    val hasFavorites = favoriteIds.any { ChannelUtils.isFavorite(it) }
                    // The category switches only when at least one id passes
                    // ChannelUtils.isFavorite and the static needsRefresh flag is false. Both the
                    // instance flow and the static field are set so they agree.
                    if (hasFavorites && !LiveTvViewModel.needsRefresh) {
                        viewModel.selectedCategoryFlow.value = "FAVORITES"
                        LiveTvViewModel.selectedCategory = "FAVORITES"
                    }
                }
            }
            6 -> viewModel.profileIdFlow
                .distinctUntilChanged()
                .collect(LiveTvFlowCollector(viewModel, 3))
            7 -> viewModel.statusFlow
                .collect(LiveTvFlowCollector(viewModel, 4))
            8 -> viewModel.loadCategoriesAndChannels()
            // The cast throws ClassCastException if the repository is another implementation, and
            // this branch has no try.
            9, 12 -> return (viewModel.playlistSourceRepository as PlaylistSourceRepositoryImpl)
                .playlistDao.getAll()
            10 -> viewModel.allChannelsFlow.collect(ChannelCacheCollector.CHANNEL_SINK)
            11 -> viewModel.channelsFlow.collect(ChannelCacheCollector.CHANNEL_SINK_ALT)
            else -> try {
                val playlists = (viewModel.playlistSourceRepository as PlaylistSourceRepositoryImpl)
                    .playlistDao.getAll()
                refreshEpg(playlists)
            } catch (e: Exception) {
                SentryLogcatAdapter.e("LiveTVViewModel", "EPG refresh failed", e)
            }
        }
        return Unit
    }

    /**
     * Only playlists with at least one resolved EPG URL get a refresh scheduled and counted. For
     * example, three playlists with one lacking URLs log "Triggered for 2 playlists (total: 3)".
     */
    private fun refreshEpg(playlists: List<Playlist>) {
        var refreshCount = 0
        playlists.forEach { playlist ->
            val urls = PlaylistEpgUtils.resolveEpgUrls(playlist)
            if (urls.isNotEmpty()) {
                Log.i("LiveTVViewModel", "EPG refresh: playlist '${playlist.title}' has ${urls.size} EPG URLs")
                RestoreHandlers.scheduleSubscriptionRefresh(
                    viewModel.preferencesStore,
                    playlist.url,
                    false
                )
                refreshCount++
            }
        }
        Log.i("LiveTVViewModel", "EPG refresh: Triggered for $refreshCount playlists (total: ${playlists.size})")
    }
}
