/*
 * Reacts to values from the home screen's flows in one of three modes fixed at construction,
 * writing each result back into the shared HomeViewModel. Mode 0 ignores the value and resets the
 * view model's scroll position, loaded keys and last-focused row. Mode 1 treats the value as the
 * section list and batch-loads channels for continue-watching items missing from the caches. Any
 * other mode treats it as TMDB details, merges them into the view model and queues poster and
 * backdrop images in Coil's loader.
 */
package app.home2

import android.os.SystemClock
import coil.Coil
import coil.request.ImageRequest
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.model.HomeSection
import model.HomeSectionType
import tmdb.TmdbDetails

class ContinueWatchingCollector(
    private val homeViewModel: HomeViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Finds stream ids in the cw_live, cw_series and cw_movies sections that are absent from the
     * live URL map or the VOD cache, fetches them in one repository call, and merges the results
     * into both caches. Example: live ids [5, 7] with 5 cached, and movie ids [7, 9] with none
     * cached, give [7, 9] + [7], then distinct [7, 9]; channel 7 then fills both maps.
     */
    suspend fun loadContinueWatchingChannels(sections: List<HomeSection>) {
        val viewModel = homeViewModel
        val vodChannels = viewModel.vodChannelCache
        val liveUrls = viewModel.liveChannelUrls

        val continueWatching = sections.filter { it.type == HomeSectionType.CONTINUE_WATCHING }
        val liveItems = continueWatching.filter { it.id == "cw_live" }.flatMap { it.items }
        val seriesItems = continueWatching.filter { it.id == "cw_series" }.flatMap { it.items }
        val movieItems = continueWatching.filter { it.id == "cw_movies" }.flatMap { it.items }

        val missingLiveIds = liveItems.map { it.streamId }.filter { !liveUrls.value.containsKey(it) }
        val missingVodIds = (movieItems + seriesItems).map { it.streamId }.filter { !vodChannels.value.containsKey(it) }
        // The same id can be missing from both caches, so distinct keeps repeats out of the query.
        val ids = (missingVodIds + missingLiveIds).distinct()
        // When every item is already cached, the method returns before querying and changes
        // nothing.
        if (ids.isEmpty()) return

        // Load all missing channels with a single query.
        val startedAt = SystemClock.elapsedRealtime()
        val channelsById = viewModel.channelRepository.getChannelsByIds(ids).associateBy { it.id }
        SentryLogcatAdapter.w(
            "\u23f1\ufe0f PERF",
            "HOME CW BATCH: 1 query for " + ids.size + " channels in " + (SystemClock.elapsedRealtime() - startedAt) +
                "ms (was N+1)",
        )

        val liveUrlUpdates = LinkedHashMap<Int, String>()
        // Ids the repository did not return are skipped, so they stay missing and are requested
        // again on the next sections emission.
        for (id in missingLiveIds) {
            val channel = channelsById[id]
            if (channel != null) {
                liveUrlUpdates[channel.id] = channel.url
            }
        }
        if (liveUrlUpdates.isNotEmpty()) {
            // update merges against the latest map, and on a key clash the new URL replaces the
            // old one.
            liveUrls.update { it + liveUrlUpdates }
        }

        val vodUpdates = LinkedHashMap<Int, Channel>()
        for (id in missingVodIds) {
            val channel = channelsById[id]
            if (channel != null) {
                vodUpdates[channel.id] = channel
            }
        }
        if (vodUpdates.isNotEmpty()) {
            vodChannels.update { it + vodUpdates }
            // Only the newly fetched VOD channels are passed to updateSectionChannels; live
            // channels never are.
            viewModel.updateSectionChannels(2, vodUpdates.values.toList())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Start paging and focus tracking over.
                val viewModel = homeViewModel
                viewModel.scrollIndex = 0
                viewModel.scrollOffset = 0
                viewModel.loadedKeys.clear()
                viewModel.lastFocusedKey = null
                viewModel.lastFocusedIndex = -1
            }
            // The cast checks only that the value is a List; element types are checked when items
            // are read.
            1 -> loadContinueWatchingChannels(value as List<HomeSection>)
            else -> preloadArtwork(value as Map<Int, TmdbDetails>)
        }
    }

    /**
     * Merges the new details into tmdbDetails through pruneDetails, then queues one prefetch per
     * non-null poster and backdrop path. Relative paths get the host prefix with a w342 size for
     * posters and a w780 size for backdrops, while values starting with http are used as they are.
     */
    private fun preloadArtwork(details: Map<Int, TmdbDetails>) {
        val viewModel = homeViewModel
        val context = viewModel.context
        viewModel.tmdbDetails.update { viewModel.pruneDetails(it + details) }
        val imageLoader = Coil.imageLoader(context)
        for (detail in details.values) {
            var poster = detail.posterPath
            if (poster != null) {
                // Relative TMDB paths need the image host prefix.
                if (!poster.startsWith("http")) {
                    poster = "https://image.tmdb.org/t/p/w342" + poster
                }
                // enqueue returns at once, so images load in the background and this loop never
                // waits for them.
                imageLoader.enqueue(ImageRequest.Builder(context).data(poster).build())
            }
            var backdrop = detail.backdropPath
            if (backdrop != null) {
                if (!backdrop.startsWith("http")) {
                    backdrop = "https://image.tmdb.org/t/p/w780" + backdrop
                }
                imageLoader.enqueue(ImageRequest.Builder(context).data(backdrop).build())
            }
        }
    }
}
