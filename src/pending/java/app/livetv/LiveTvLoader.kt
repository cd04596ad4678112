/*
 * Builds live TV data for one profile: an ordered category list, channels grouped by category, and
 * a capped flat list of channels sorted by number. Playlist sources load asynchronously while the
 * selected categories are read. Each playlist that is not VOD or series is then reduced to its
 * allowed categories, or, if it has no non-blank category, checked for uncategorized channels.
 * Allowed categories are loaded in chunks through ChunkedCategoryLoader, with three at a time, and
 * the chunk maps are merged.
 */
package app.livetv

import android.util.Log
import app.home4.ProfileRepository2
import app.profile.ProfileUtils
import app.screen.ScreenLoader
import app.screen.ScreenTab
import app.streams.AdultFilter
import app.streams.CategoryFilter
import app.tools.MemoryLogger
import app.util.getPlaylistType
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Semaphore

class LiveTvLoader(
    private val viewModel: LiveTvViewModel,
    private val profile: Profile,
    private val startMillis: Long,
) {
    suspend fun CoroutineScope.load(): Triple<List<String>, Map<String, List<Channel>>, List<Channel>> {
        currentCoroutineContext().ensureActive()
        // This starts before the category-preference read so the two queries overlap, and it is
        // awaited below.
        val channelsAsync = async {
            viewModel.playlistRepository.getPlaylistSources(
                profile.id, profile.showAllPlaylistsInLiveTv == 0,
            ).first()
        }

        // The cast requires the repository to be a ProfileRepository2; any other type throws
        // ClassCastException here.
        val dao = (viewModel.playlistRepository as ProfileRepository2).categoryPreferenceDao
        val selectedCategories = dao.getSelectedCategories(profile.id).first()

        val hideSeparators = profile.hideSeparators
        val playlists = channelsAsync.await()
        // Phase times are cumulative from startMillis, and the PERF log subtracts neighbouring
        // values to get the per-phase durations.
        val preMs = System.currentTimeMillis() - startMillis

        val allCategories = mutableListOf<String>()
        val uncategorizedChannelsPlaylists = mutableListOf<String>()
        val channelsByCategory = mutableMapOf<String, List<Channel>>()

        MemoryLogger.logMemoryUsage("LIVE TV START loading")
        Log.i("LiveTVViewModel", "Loading Live TV categories and channels (chunked batch mode)...")

        val categoriesToLoad = mutableListOf<PlaylistCategoryInfo>()
        var totalCategoriesToLoad = 0

        for (playlist in playlists) {
            currentCoroutineContext().ensureActive()
            val playlistType = playlist.getPlaylistType()
            if (playlistType == "vod" || playlistType == "series") continue

            val allPlaylistCategories = viewModel.playlistSourceRepository
                .getVisibleCategories(playlist.url, "", hideSeparators)
            // If all visible categories are blank, the playlist counts as uncategorized and goes
            // to the else branch.
            val hasRealCategories = allPlaylistCategories.any { it.isNotBlank() }

            if (hasRealCategories) {
                val isRestrictedProfile = ProfileUtils.isRestrictedProfile(profile)
                val adultCategories = playlist.adultCategories
                val categories = allPlaylistCategories
                    .filter { category ->
                        if (category.isBlank()) return@filter false
                        // For restricted profiles, a category is dropped if the playlist marks it
                        // as adult or its name has an adult keyword.
                        if (isRestrictedProfile && (adultCategories.contains(category) || AdultFilter.containsAdultKeyword(category))) return@filter false
                        // The remaining categories must match the profile's LIVE-prefixed
                        // selections.
                        CategoryFilter.matchesCategory(category, CategoryFilter.filterByPrefix("LIVE", selectedCategories))
                    }

                // A playlist with no allowed categories adds nothing to the load or to the total.
                if (categories.isNotEmpty()) {
                    categoriesToLoad.add(
                        PlaylistCategoryInfo(playlist.url, playlist.title, categories)
                    )
                    totalCategoriesToLoad += categories.size
                }
            } else {
                // This only tests whether any channel exists. If one does, the playlist title is
                // later appended as a category name.
                val uncategorizedChannels = viewModel.channelRepository.channelDao.getChannelsByCategory(
                    playlist.url, "", 1, hideSeparators,
                )
                if (uncategorizedChannels.isNotEmpty()) {
                    Log.d("LiveTVViewModel", "Playlist '${playlist.title}' has uncategorized channels")
                    if (!uncategorizedChannelsPlaylists.contains(playlist.title)) {
                        uncategorizedChannelsPlaylists.add(playlist.title)
                    }
                }
            }
        }

        ScreenLoader.startLoading(ScreenTab.LIVE_TV)
        Log.i("LiveTVViewModel", "Total categories to load: $totalCategoriesToLoad (parallel chunked batch, chunk=10)")
        val categoriesMs = System.currentTimeMillis() - startMillis

        // The total is fixed before any chunk runs, and chunks divide the shared counter by it.
        val totalCount = Ref.IntRef()
        totalCount.element = totalCategoriesToLoad
        val loadedCounter = AtomicInteger(0)
        val limiter = Semaphore(3)

        // coroutineScope returns only after every chunk job finishes, and a failing job cancels
        // the others.
        val results = coroutineScope {
            with(ChunkedCategoryLoader(categoriesToLoad, limiter, viewModel, hideSeparators, loadedCounter, totalCount)) { loadAll() }
        }

        // Categories whose map entry is missing or empty never reach allCategories.
        for ((categoriesLoaded, channelsMap) in results) {
            for (category in categoriesLoaded) {
                val categoryChannels = channelsMap[category] ?: emptyList()
                if (categoryChannels.isNotEmpty()) {
                    if (!allCategories.contains(category)) {
                        allCategories.add(category)
                    }
                    val existing = channelsByCategory[category]
                    // A category name found in two playlists is merged, with the channels
                    // processed later placed before those already stored.
                    channelsByCategory[category] = if (existing != null) {
                        categoryChannels + existing
                    } else {
                        categoryChannels
                    }
                }
            }
        }

        val channelsMs = System.currentTimeMillis() - startMillis
        io.sentry.android.core.SentryLogcatAdapter.w("PERF", "LIVE TV PHASES: pre=${preMs}ms, categories=${categoriesMs - preMs}ms, channels=${channelsMs - categoriesMs}ms")

        // Titles of uncategorized playlists go after the real categories and are skipped if a
        // category already has that name.
        for (playlistTitle in uncategorizedChannelsPlaylists) {
            if (!allCategories.contains(playlistTitle)) {
                allCategories.add(playlistTitle)
            }
        }

        currentCoroutineContext().ensureActive()
        val allChannels = mutableListOf<Channel>()
        for (categoryChannels in channelsByCategory.values) {
            for (channel in categoryChannels) {
                // Every channel is cached by id, including those beyond the visible cap.
                LiveTvViewModel.staticChannelCache[channel.id] = channel
                // Channels are taken in category insertion order until maxVisibleChannels is
                // reached, so later categories may be dropped entirely.
                if (allChannels.size < viewModel.maxVisibleChannels) {
                    allChannels.add(channel)
                }
            }
        }

        // Channels sort by numeric channelId. Non-numeric ids map to Int.MAX_VALUE, so they land
        // at the end and keep their prior order.
        return Triple(allCategories.toList(), channelsByCategory, allChannels.sortedBy { it.channelId.toIntOrNull() ?: Int.MAX_VALUE })
    }
}
