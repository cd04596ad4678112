/*
 * Reacts to values from several flows for LiveTvViewModel, with kind choosing how each value is
 * cast and handled. Kind 0 polls progress every two seconds while cacheActive holds, then takes
 * one final progress value and clears pending new-channel state. Kinds 1 and 2 compare incoming
 * favorite ids or profile ids with shared static copies and call loadCategoriesAndChannels when
 * they differ. Kind 3 resets paging and selection state. Any other kind resolves a playlist source
 * from a channel, or clears the selection on null.
 */
package app.livetv

import android.util.Log
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LiveTvCollector(
    private val viewModel: LiveTvViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = viewModel
                // A false value does nothing. A true value makes emit return only once polling
                // ends, so the collector stays suspended for the whole loop.
                if (value as Boolean) {
                    while (true) {
                        if (!viewModel.cacheActive.state.value) {
                            viewModel.progress.value = withContext<Int?>(Dispatchers.IO, LiveTvSuspendLambda(1, viewModel, null))
                            viewModel.newChannelIds.clear()
                            LiveTvViewModel.initialChannelsByCategory = emptyMap()
                            return
                        }

                        val result = withContext<Any?>(Dispatchers.IO, LiveTvSuspendLambda(0, viewModel, null)) as Int
                        viewModel.progress.value = result
                        delay(2000L)
                    }
                }
            }
            1 -> {
                val favoriteIds = value as Set<*>
                val previousFavoriteIds = LiveTvViewModel.favoriteIds
                LiveTvViewModel.favoriteIds = favoriteIds
                // The first emission only records the set, because there is no previous one to
                // compare; later emissions reload only on a real change.
                if (previousFavoriteIds != null && previousFavoriteIds != favoriteIds) {
                    Log.i("LiveTVViewModel", "Playlists changed, invalidating cache")
                    ChannelItems.resetPlayerState()
                    viewModel.loadCategoriesAndChannels()
                }
            }
            2 -> {
                val profileId = (value as Number).toInt()
                val cachedProfileId = LiveTvViewModel.cachedProfileId
                // Unlike kind 1, a null cached id also reloads, so the first value seen while no
                // id is cached clears the visible flows and triggers a load.
                if (cachedProfileId == null || cachedProfileId != profileId) {
                    Log.i("LiveTVViewModel", "Profile changed - reloading categories")
                    LiveTvViewModel.cachedCategories = emptyList()
                    LiveTvViewModel.channelsByCategory = emptyMap()
                    LiveTvViewModel.cacheReady = false
                    LiveTvViewModel.cachedProfileId = null
                    viewModel.categoriesFlow.value = emptyList()
                    viewModel.channelsFlow.value = emptyList()
                    viewModel.selectedChannelsFlow.value = emptyList()
                    viewModel.filterFlow.value = "ALL"
                    viewModel.loadCategoriesAndChannels()
                }
            }
            3 -> {
                (value as Number).toInt()
                viewModel.pageIndex = 0
                viewModel.pageCount = 0
                viewModel.pageSize = 0
                viewModel.scrollOffset = 0
                viewModel.lastUpdateTime = 0L
                LiveTvViewModel.selectedCategory = null
                LiveTvViewModel.needsRefresh = false
                return
            }
            else -> {
                val source = value as Channel?
                if (source != null) {
                    viewModel.resolvePlaylistSource(source)
                } else {
                    viewModel.selectionFlow.value = SourceType.NONE
                    viewModel.favoritesFlow.value = null
                }
            }
        }
    }
}
