/*
 * Runs one of several suspending jobs for the live TV screen, chosen by an integer case. The jobs
 * count programmes, collect flows into collectors, pick the favorites category, load playlists,
 * restore cached channel state and queue EPG syncs. Each job reads and writes the view model's
 * state holders and the static fields on LiveTvViewModel, so its outcome depends on what earlier
 * loads left there. Case 8 builds a second instance with case 7 to fetch playlists on the IO
 * dispatcher.
 */
package app.livetv

import com.evvatra.brariren.data.database.model.Channel
import app.livetv.ChannelComposables
import epg.EpgRepositoryImpl
import icons.IconsCollection
import io.sentry.android.core.SentryLogcatAdapter
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import playlists.PlaylistRepositoryImpl
import app.util.SubscriptionScheduler
import ze.q_2

/** Coroutine bodies launched by [LiveTvViewModel]; [caseId] selects which one runs. */
class LiveTVLoadLambda(
    val caseId: Int,
    val viewModel: LiveTvViewModel
) {
    /**
     * Only cases 0, 1 and 7 return a query result. Every other case returns Unit once its work or
     * collection ends, so callers must cast the result according to the case they ran.
     */
    suspend operator fun invoke(): Any? {
        when (caseId) {
            0, 1 -> {
                val epg = viewModel.preferencesRepository as EpgRepositoryImpl
                return epg.countProgrammes()
            }
            2 -> {
                // collect suspends while the flow keeps emitting, so this case returns only when
                // the flow completes or the coroutine is cancelled. The second ChannelCollector
                // argument differs by source: 0 here, 1 for the profile flow and 2 for errors.
                viewModel.favoritesFlow.collect(ChannelCollector(viewModel, 0))
            }
            3 -> {
                val profileId = viewModel.activeProfileFlow.first()
                // Profile ids of zero or below skip the favorites check entirely.
                if (profileId > 0) {
                    val flow = viewModel.profileChannelDao.observeAllFavorites(profileId)
                    val list = flow.first()
                    if (list.any { ChannelComposables.isFavorite(it) }) {
                        // Switches to FAVORITES only when no category has been chosen yet, so an
                        // existing pick is kept. The state holder and the static field are set
                        // together so they stay in step.
                        if (!LiveTvViewModel.hasSelectedCategory) {
                            val selectedCategoryState = viewModel.selectedCategoryState
                            selectedCategoryState.value = "FAVORITES"
                            LiveTvViewModel.selectedCategory = "FAVORITES"
                        }
                    }
                }
            }
            4 -> {
                q_2.o(viewModel.activeProfileFlow).collect(ChannelCollector(viewModel, 1))
            }
            5 -> {
                viewModel.errorState.collect(ChannelCollector(viewModel, 2))
            }
            6 -> {
                LiveTvViewModel.loadCategoriesAndChannels(viewModel)
            }
            7 -> {
                val playlists = viewModel.playlistRepository as PlaylistRepositoryImpl
                return playlists.playlistDao.getAll()
            }
            8 -> {
                val pageSize = viewModel.pageSize
                val fallbackChannelsState = viewModel.fallbackChannelsState
                // Runs case 7 on the IO dispatcher to read every playlist from the DAO.
                val list = withContext(Dispatchers.IO) {
                    LiveTVLoadLambda(7, viewModel).invoke()
                } as List<*>
                // The cache is used when there are no playlists or when channels are already
                // loaded. Only playlists present with an empty channel list go to the reload
                // branch.
                if (list.isEmpty() || !LiveTvViewModel.channels.isEmpty()) {
                    val channelsState = viewModel.channelsState
                    channelsState.value = LiveTvViewModel.channels
                    // The fallback list is built only while it is still empty, so an existing one
                    // is kept.
                    if (fallbackChannelsState.value.isEmpty()) {
                        if (!LiveTvViewModel.channelsByCategory.isEmpty()) {
                            val firstChannels = ArrayList<Channel>()
                            // Takes channels across categories in map iteration order until
                            // pageSize is reached, then sorts them. For example, pageSize 3 with
                            // categories [a, b] and [c, d] takes a, b and c. The outer break stops
                            // scanning the remaining categories.
                            for (categoryChannels in LiveTvViewModel.channelsByCategory.values) {
                                for (channel in categoryChannels) {
                                    if (firstChannels.size >= pageSize) break
                                    firstChannels.add(channel)
                                }
                                if (firstChannels.size >= pageSize) break
                            }
                            val sortedChannels = firstChannels.sortedWith(ChannelIdComparator(0))
                            fallbackChannelsState.value = sortedChannels
                        }
                    }
                    val loadingState = viewModel.loadingState
                    loadingState.value = false
                    android.util.Log.i("LiveTVViewModel", "Using cached categories: ${LiveTvViewModel.channels.size} categories, ${LiveTvViewModel.channelsByCategory.size} category channels")
                } else {
                    SentryLogcatAdapter.w("LiveTVViewModel", "Stale cache detected: ${list.size} playlists but 0 categories - clearing cache and reloading")
                    // LiveTvCache is reset before the reload is started.
                    LiveTvCache.resetPlayerState()
                    LiveTvViewModel.loadCategoriesAndChannels(viewModel)
                }
            }
            9 -> {
                viewModel.allChannelsFlow.collect(ChannelCacheCollector.allChannelsCollector)
            }
            10 -> {
                viewModel.epgStatus.collect(ChannelCacheCollector.epgStatusCollector)
            }
            else -> {
                // An exception from the query or the scheduling is logged here rather than
                // propagated to the coroutine.
                try {
                    val list = (viewModel.playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()

                    var count = 0
                    list.forEach { playlist ->
                        val epgUrls = IconsCollection.getEpgUrls(playlist)
                        // Only playlists with at least one EPG URL get a sync queued and are
                        // counted. For example, three playlists where one has no URLs log 2
                        // triggered out of a total of 3.
                        if (epgUrls.isNotEmpty()) {
                            android.util.Log.i("LiveTVViewModel", "EPG refresh: playlist '${playlist.title}' has ${epgUrls.size} EPG URLs: $epgUrls")
                            SubscriptionScheduler.enqueueEpgSync(viewModel.sessionStore, playlist.url, false)
                            count++
                        }
                    }
                    android.util.Log.i("LiveTVViewModel", "EPG refresh: Triggered for $count playlists (total: ${list.size})")
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("LiveTVViewModel", "EPG refresh failed", e)
                }
            }
        }
        return Unit
    }
}
