/*
 * Decides whether the Live TV screen can reuse the category and channel cache held in
 * LiveTvViewModel's shared static fields, or must reload it. load first fetches playlists on the
 * IO dispatcher. It then compares the cached profile id with the current one, and a mismatch
 * clears the cache and reloads. Having playlists but no cached categories also forces a reload.
 * Otherwise the cached categories are published, and if no channels are shown yet, a capped and
 * sorted selection of cached channels is published before loading is marked done.
 */
package app.livetv

import android.util.Log
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CategoryLoader(private val viewModel: LiveTvViewModel) {

    suspend fun load() {
        val viewModel = this.viewModel
        val playlists = withContext<Any?>(Dispatchers.IO, LiveTvSuspendLambda(9, viewModel, null)) as List<*>
        val isNotEmpty = !playlists.isEmpty()
        val isEmpty = LiveTvViewModel.cachedCategories.isEmpty()
        val cachedProfileId = LiveTvViewModel.cachedProfileId
        val profileIdFlow = viewModel.profileIdFlow
        // Suspends until the profile flow emits and uses only its first value.
        val currentProfileId = profileIdFlow.first()
        if (cachedProfileId == null || cachedProfileId != currentProfileId) {
            Log.i("LiveTVViewModel", "Cache belongs to another profile - reloading")
            LiveTvViewModel.cachedCategories = emptyList()
            LiveTvViewModel.channelsByCategory = emptyMap()
            LiveTvViewModel.cacheReady = false
            LiveTvViewModel.cachedProfileId = null
            viewModel.loadCategoriesAndChannels()
            return
        }
        if (isNotEmpty && isEmpty) {
            SentryLogcatAdapter.w("LiveTVViewModel", "Stale cache detected: " + playlists.size + " playlists but 0 categories - clearing cache and reloading")
            ChannelItems.resetPlayerState()
            viewModel.loadCategoriesAndChannels()
            return
        }
        viewModel.categoriesFlow.value = LiveTvViewModel.cachedCategories
        if (viewModel.channelsFlow.value.isEmpty() && !LiveTvViewModel.channelsByCategory.isEmpty()) {
            // Take channels across categories until the visible limit is reached
            val selected = ArrayList<Channel>()
            // Example: with a limit of 3 and categories holding 2 and 5 channels, both channels
            // from the first are taken and one from the second. The inner break ends the current
            // category, and the outer check stops the remaining categories.
            for (channels in LiveTvViewModel.channelsByCategory.values) {
                for (channel in channels) {
                    if (selected.size >= viewModel.maxVisibleChannels) {
                        break
                    }
                    selected.add(channel)
                }
                if (selected.size >= viewModel.maxVisibleChannels) {
                    break
                }
            }
            viewModel.channelsFlow.value = selected.sortedWith(ChannelComparator(0))
        }
        viewModel.isLoadingFlow.value = false
        Log.i("LiveTVViewModel", "Using cached categories: " + LiveTvViewModel.cachedCategories.size + " categories, " + LiveTvViewModel.channelsByCategory.size + " category channels")
    }
}
