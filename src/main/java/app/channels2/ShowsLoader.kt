/*
 * Streams the shows screen state to a flow collector in stages, and each emitted state first
 * passes through the profile's rating filter. With no playlists it emits one empty state and
 * stops. Otherwise it emits the latest series, then a state after the first six category rows, one
 * after the remaining rows, and a final one. Category rows pile up in one local list, so each
 * later emit repeats all earlier rows. Along the way it sets the view model's loading, count,
 * progress, timestamp and loaded flags and reports the section to the loading tracker.
 */
package app.channels2

import android.util.Log
import app.media2.PlaylistSource
import app.profile.ProfileUtils.Companion.isKidOrAdultFiltered as hidesAdultContent
import app.profile2.ChannelRatingFilter
import app.streams.AdultFilter.containsAdultKeyword as isAdultCategory
import app.streams.CategoryFilter
import app.util.isSeries as isSeriesPlaylist
import app.util.isVod
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import screen.loading.ScreenLoadingStore as LoadingTracker
import screen.loading.ScreenSection as ScreenType

// Builds the shows screen: latest series first, then the first visible categories, then the rest.
class ShowsLoader(
    private val viewModel: ChannelListViewModel,
    private val request: ForyouParams,
) : suspend (FlowCollector<ForyouCategoriesState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ForyouCategoriesState>) {
        val repository = viewModel.channelDatabase
        val settings = viewModel.settingsSource.buildRatingFilter(request.profile)
        // The loading flag goes up before any work. The empty path clears it at its early return,
        // and the normal path clears it right after the visible emit, while the remaining rows
        // still load.
        viewModel.mutableLoading.value = true
        val t0 = System.currentTimeMillis()
        val playlists = request.playlists
        val profile = request.profile
        var selectedCatIds = request.selectedCategories
        // A saved profile with a positive id replaces the request's selected categories with the
        // first value of its stored selection flow.
        if (profile != null && profile.id > 0) {
            selectedCatIds = viewModel.profileRepository
                .getSelectedCategories(profile.id)
                .first()
        }
        Log.d("ShowsVM", "START loading | playlists=${playlists.size} selectedCats=${selectedCatIds.size}")

        if (playlists.isEmpty()) {
            Log.d("ShowsVM", "No playlists, done in ${System.currentTimeMillis() - t0}ms")
            viewModel.mutableLoading.value = false
            LoadingTracker.finishSection(ScreenType.SHOWS, 0L)
            // Even the empty state passes through the rating filter, so every emit from this
            // loader is filtered the same way.
            collector.emit(applySettings(settings, ForyouCategoriesState(emptyList(), emptyList(), emptyList())))
            return
        }

        // This is the union of every playlist's own adult category names. It is filled only for a
        // profile that hides adult content, and the checks below also run only for such a profile.
        val adultCategories: Set<String> = if (profile != null && hidesAdultContent(profile)) {
            val all = ArrayList<String>()
            for (playlist in playlists.keys) {
                all.addAll(playlist.adultCategories)
            }
            all.toSet()
        } else {
            emptySet()
        }

        val seriesCategories = CategoryFilter.filterByPrefix("SERIES", selectedCatIds) as List<String>
        val totalSeriesCount = viewModel.mutableCount
        // There are three cases: no hiding and no series selection counts unique series globally;
        // no hiding with a selection counts inside those categories and excludes nothing; a hiding
        // profile always counts inside the selection minus the adult set.
        val seriesCount = if (profile == null || !hidesAdultContent(profile)) {
            if (seriesCategories.isEmpty()) {
                repository.channelDao.countUniqueSeriesGlobal()
            } else {
                repository.countSeriesInCategories(ArrayList(seriesCategories), emptySet())
            }
        } else {
            repository.countSeriesInCategories(ArrayList(seriesCategories), adultCategories)
        }
        totalSeriesCount.value = seriesCount

        val latestStart = System.currentTimeMillis()
        // It asks for 60 rows, drops adult ones for a hiding profile, collapses episodes into
        // series and keeps 20. For example, 60 rows with 10 dropped might collapse to 15 series,
        // and all 15 are kept.
        val latestChannels = repository.getLatestSeries(60, seriesCategories)
        val allowedChannels = ArrayList<Channel>()
        for (channel in latestChannels) {
            if (profile != null && hidesAdultContent(profile)) {
                val category = channel.category
                if (adultCategories.contains(category) || isAdultCategory(category)) {
                    continue
                }
            }
            allowedChannels.add(channel)
        }
        val latestSeries = viewModel.collapseEpisodes(allowedChannels, false).take(20)
        Log.d("ShowsVM", "Latest series: ${latestSeries.size} in ${System.currentTimeMillis() - latestStart}ms")
        // The first emit carries only the latest series. It is skipped when none survive, so the
        // screen waits for category rows.
        if (latestSeries.isNotEmpty()) {
            collector.emit(applySettings(settings, ForyouCategoriesState(emptyList(), latestSeries, emptyList())))
            Log.d("ShowsVM", "First emit (latest series) at ${System.currentTimeMillis() - t0}ms")
        }

        val categories = ArrayList<CategorySection>()
        viewModel.mutableProgress.value = 0.0f
        val playlistCategories = ArrayList<CategoryGroup>()
        val selectedSeriesCategories = CategoryFilter.filterByPrefix("SERIES", selectedCatIds) as List<String>
        for ((playlist, _) in playlists) {
            // A playlist is skipped only when all three checks hold: it is VOD, not a series
            // playlist, and not Xtream. An Xtream VOD playlist still goes on.
            if (!supportsCategories(playlist) && !playlist.isSeriesPlaylist && playlist.source != PlaylistSource.XTREAM) {
                continue
            }
            val names: List<String> = viewModel.channelRepository.fetchCategoryNames(playlist.url)
            // Only API sources report which category holds which content type
            val categoryTypes: Map<String, String> = if (playlist.source == PlaylistSource.XTREAM) {
                repository.getCategoryContentTypes(playlist.url)
            } else {
                emptyMap()
            }
            val allowedNames = ArrayList<String>()
            for (name in names) {
                val allowed = if (profile != null && hidesAdultContent(profile)) {
                    !adultCategories.contains(name) && !isAdultCategory(name)
                } else {
                    true
                }
                if (allowed) {
                    allowedNames.add(name)
                }
            }
            // With no series selection, every allowed name is a candidate.
            var seriesNames: List<String> = allowedNames
            if (selectedSeriesCategories.isNotEmpty()) {
                seriesNames = allowedNames.filter { CategoryFilter.matchesCategory(it, selectedSeriesCategories) }
            }
            // A non-series playlist keeps only names typed "SERIES" by its source. Without a type
            // map, such as a non-Xtream playlist, it adds no rows at all.
            if (!playlist.isSeriesPlaylist) {
                seriesNames = if (categoryTypes.isNotEmpty()) {
                    seriesNames.filter { categoryTypes[it] == "SERIES" }
                } else {
                    emptyList()
                }
            }
            if (seriesNames.isNotEmpty()) {
                playlistCategories.add(CategoryGroup(playlist, seriesNames))
            }
            Log.d(
                "ShowsVM",
                "${playlist.title}: ${names.size} total → ${seriesNames.size} series cats (isSeries=${playlist.isSeriesPlaylist})"
            )
        }

        var totalCategoryCount = 0
        for (item in playlistCategories) {
            totalCategoryCount += item.seriesCategories.size
        }
        var loadedCount = 0
        LoadingTracker.startSection(ScreenType.SHOWS)
        Log.d(
            "ShowsVM",
            "Total series categories: $totalCategoryCount across ${playlistCategories.size} playlists (chunked batch, chunk=10)"
        )
        val hideSeparators = profile?.hideSeparators ?: false
        // Pairs are flattened in playlist order, then category order. That order decides which six
        // rows load before the screen first shows categories.
        val pairs = playlistCategories.flatMap { item -> item.seriesCategories.map { item.playlist to it as String } }
        LoadingTracker.startSection(ScreenType.SHOWS)
        Log.d("ShowsVM", "Total series categories: ${pairs.size} (visible-first loading, visible=6)")
        // The cache is keyed by url alone. That is enough because the hide flag is fixed for the
        // whole call.
        val countCache = LinkedHashMap<String, Map<String, Int>>()

        // Category counts per playlist url, fetched once
        suspend fun categoryCounts(url: String, hide: Boolean): Map<String, Int> {
            val cached = countCache[url]
            if (cached != null) {
                return cached
            }
            // Here fetchChannels returns a map from category name to count, which the row headers
            // use.
            val counts = repository.fetchChannels(url, hide)
            countCache[url] = counts
            return counts
        }

        suspend fun loadCategory(hide: Boolean, playlist: Playlist, category: String) {
            // The flag is set by the first phrase or by both "Latest" and "Episode", ignoring
            // case. It changes both the repository query and how episodes collapse.
            val isLatest = category.contains("Son Yay\u0131nlanan", true) ||
                (category.contains("Latest", true) && category.contains("Episode", true))
            val channels = repository.getSeriesByCategory(playlist.url, category, 20, isLatest, hide)
            // The counter goes up before the empty check, so empty categories still move progress
            // forward.
            loadedCount++
            if (channels.isEmpty()) {
                // An empty category adds no row, but it still counts as loaded.
                return
            }
            val series = viewModel.collapseEpisodes(channels, isLatest).take(20)
            val counts = categoryCounts(playlist.url, hide)
            // The row id joins the playlist url and the category with "::". Its count falls back
            // to the number of fetched rows when the count map lacks the category.
            categories.add(
                CategorySection(
                    playlist.url + "::" + category,
                    playlist.url,
                    channelCount = counts[category] ?: channels.size,
                    categoryName = category,
                    displayName = category,
                    categoryTag = "[Dizi]",
                    channels = series
                )
            )
        }

        // At most six rows load one after another before the visible emit. Fewer load when there
        // are fewer pairs.
        for ((playlist, category) in pairs.take(6)) {
            loadCategory(hideSeparators, playlist, category)
        }
        val visibleTime = System.currentTimeMillis() - t0
        SentryLogcatAdapter.w(
            "PERF",
            "SHOWS SCREEN VISIBLE: ${visibleTime}ms | ${categories.size} visible categories loaded"
        )
        // This emit carries the latest series and the visible rows, and it is skipped only if both
        // are empty.
        if (categories.isNotEmpty() || latestSeries.isNotEmpty()) {
            collector.emit(applySettings(settings, ForyouCategoriesState(emptyList(), latestSeries, categories.toList())))
        }
        viewModel.mutableLoading.value = false

        val remaining = pairs.drop(6)
        if (remaining.isNotEmpty()) {
            for ((playlist, category) in remaining) {
                loadCategory(hideSeparators, playlist, category)
                // Progress counts attempts over all pairs. For example, with 16 pairs, the first
                // remaining category brings loadedCount to 7, giving 7/16 = 0.4375.
                val progress = if (pairs.size > 0) loadedCount.toFloat() / pairs.size else 1.0f
                viewModel.mutableProgress.value = progress
                LoadingTracker.updateSectionProgress(ScreenType.SHOWS, progress, loadedCount)
            }
            // The remaining rows reach the collector in one emit after all of them load, not one
            // by one.
            collector.emit(applySettings(settings, ForyouCategoriesState(emptyList(), latestSeries, categories.toList())))
        }

        val totalTime = System.currentTimeMillis() - t0
        val categoryCount = categories.size
        val latestCount = latestSeries.size
        // This total counts collapsed series rows in the category sections, without the latest
        // series, and it is used only for the log.
        var channelCount = 0
        for (category in categories) {
            channelCount += category.channels.size
        }
        SentryLogcatAdapter.w(
            "PERF",
            "SHOWS SCREEN TOTAL: ${totalTime}ms | $categoryCount categories, $latestCount latest, $channelCount category channels (visible in ${visibleTime}ms)"
        )
        Log.d("ShowsVM", "DONE in ${totalTime}ms | categories=${categories.size} latestSeries=${latestSeries.size}")
        // The final flags and the tracker finish are set before the last emit. Progress is forced
        // to 1.0 whatever loadedCount reached.
        viewModel.hasLoaded.value = true
        viewModel.mutableProgress.value = 1.0f
        viewModel.mutableTimestamp.value = totalTime
        LoadingTracker.finishSection(ScreenType.SHOWS, totalTime)
        // The last emit always happens, even when it repeats the state from the remaining-rows
        // emit.
        collector.emit(applySettings(settings, ForyouCategoriesState(emptyList(), latestSeries, categories.toList())))
    }
}

// A playlist holds categories of its own unless it is an Xtream playlist of one other stream type.
private fun supportsCategories(playlist: Playlist): Boolean = !playlist.isVod

// The profile's rating limit applied to every row of the state.
private fun applySettings(settings: ChannelRatingFilter, state: ForyouCategoriesState): ForyouCategoriesState =
    state.copy(
        latestSeries = settings.filterChannels(state.latestSeries),
        categories = state.categories.map { it.copy(channels = settings.filterChannels(it.channels)) },
    )
