package app.channels2

import android.util.Log
import catalog.CategoryRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import filter.applySelection
import filter.categoriesOfType
import filter.isAdultCategory
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import loading.LoadingTracker
import loading.ScreenType
import perf.traceMark
import playlisttype.isSeriesPlaylist
import playlisttype.supportsCategories
import profiles.hidesAdultContent
import repository.ChannelRepositoryImpl
import source.ApiSource
import ui.applySettings

// Builds the shows screen: latest series first, then the first visible categories, then the rest.
class ShowsLoader(
    private val viewModel: ForyouRepository,
    private val request: ForyouParams,
) : suspend (FlowCollector<ShowsUiState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShowsUiState>) {
        val repository = viewModel.repository
        val settings = viewModel.settingsRepository.getSettings(request.profile)
        viewModel.isLoading.value = true
        val t0 = System.currentTimeMillis()
        val playlists = request.playlists
        val profile = request.profile
        var selectedCatIds = request.selectedCategories
        // A profile with a positive id replaces the request's selection with the selection stored
        // for that profile. first() takes the current snapshot and does not keep observing.
        if (profile != null && profile.id > 0) {
            selectedCatIds = (viewModel.categoryRepository as CategoryRepositoryImpl).categoryDao
                .getSelectedCategories(profile.id)
                .first()
        }
        traceMark("SHOWS SCREEN START")
        Log.d("ShowsVM", "START loading | playlists=${playlists.size} selectedCats=${selectedCatIds.size}")

        if (playlists.isEmpty()) {
            Log.d("ShowsVM", "No playlists, done in ${System.currentTimeMillis() - t0}ms")
            viewModel.isLoading.value = false
            LoadingTracker.finish(ScreenType.SHOWS, 0L)
            collector.emit(applySettings(settings, ShowsUiState(emptyList(), emptyList(), emptyList())))
            return
        }

        // This is the union of every playlist's adult categories. It is built only when the
        // profile hides adult content, so for other profiles nothing is treated as adult by list
        // membership.
        val adultCategories: Set<String> = if (profile != null && hidesAdultContent(profile)) {
            val all = ArrayList<String>()
            for (playlist in playlists.keys) {
                all.addAll(playlist.adultCategories)
            }
            all.toSet()
        } else {
            emptySet()
        }

        val seriesCategories = categoriesOfType("SERIES", selectedCatIds)
        val totalSeriesCount = viewModel.totalSeriesCount
        // Without adult hiding, an empty series selection counts unique series globally, and a
        // selection counts within it. With hiding, the adult categories are passed so the count
        // can exclude them.
        val seriesCount = if (profile == null || !hidesAdultContent(profile)) {
            if (seriesCategories.isEmpty()) {
                (repository as ChannelRepositoryImpl).channelDao.countUniqueSeriesGlobal()
            } else {
                repository.countSeriesInCategories(seriesCategories)
            }
        } else {
            repository.countUniqueSeries(seriesCategories, adultCategories)
        }
        totalSeriesCount.value = seriesCount

        val latestStart = System.currentTimeMillis()
        // Fetching 60 leaves room for rows dropped by the adult filter or merged by grouping while
        // still aiming for 20 series.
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
        val latestSeries = viewModel.groupSeries(allowedChannels, false).take(20)
        Log.d("ShowsVM", "Latest series: ${latestSeries.size} in ${System.currentTimeMillis() - latestStart}ms")
        // The first emit carries only the latest row, and it is skipped when that row is empty.
        if (latestSeries.isNotEmpty()) {
            collector.emit(applySettings(settings, ShowsUiState(emptyList(), latestSeries, emptyList())))
            Log.d("ShowsVM", "First emit (latest series) at ${System.currentTimeMillis() - t0}ms")
        }

        val categories = ArrayList<SeriesCategory>()
        viewModel.loadProgress.value = 0.0f
        val playlistCategories = ArrayList<PlaylistCategories>()
        val selectedSeriesCategories = categoriesOfType("SERIES", selectedCatIds)
        for ((playlist, _) in playlists) {
            // Skips playlists that support no categories, are not series playlists and are not API
            // sources.
            if (!supportsCategories(playlist) && !isSeriesPlaylist(playlist) && playlist.source != ApiSource) {
                continue
            }
            val names: List<String> = viewModel.categoryFetcher.fetchCategories(playlist.url)
            // Only API sources report which category holds which content type
            val categoryTypes: Map<String, String> = if (playlist.source == ApiSource) {
                repository.getCategoryTypes(playlist.url)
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
            var seriesNames: List<String> = allowedNames
            if (selectedSeriesCategories.isNotEmpty()) {
                seriesNames = applySelection(allowedNames, selectedSeriesCategories)
            }
            // Non-series playlists keep only categories typed "SERIES". A non-API source has an
            // empty type map, so it contributes none.
            if (!isSeriesPlaylist(playlist)) {
                seriesNames = if (categoryTypes.isNotEmpty()) {
                    seriesNames.filter { categoryTypes[it] == "SERIES" }
                } else {
                    emptyList()
                }
            }
            if (seriesNames.isNotEmpty()) {
                playlistCategories.add(PlaylistCategories(playlist, seriesNames))
            }
            Log.d(
                "ShowsVM",
                "${playlist.title}: ${names.size} total → ${seriesNames.size} series cats (isSeries=${isSeriesPlaylist(playlist)})"
            )
        }

        var totalCategoryCount = 0
        for (item in playlistCategories) {
            totalCategoryCount += item.categories.size
        }
        var loadedCount = 0
        LoadingTracker.markStage(ScreenType.SHOWS)
        Log.d(
            "ShowsVM",
            "Total series categories: $totalCategoryCount across ${playlistCategories.size} playlists (chunked batch, chunk=10)"
        )
        val hideSeparators = profile?.hideSeparators ?: false
        // These are flattened in playlist order, then category order. The first 6 pairs load
        // before the visible emit.
        val pairs = playlistCategories.flatMap { item -> item.categories.map { item.playlist to it } }
        LoadingTracker.markStage(ScreenType.SHOWS)
        Log.d("ShowsVM", "Total series categories: ${pairs.size} (visible-first loading, visible=6)")
        // The cache is keyed by url only. The hide flag is the same hideSeparators for the whole
        // run.
        val countCache = LinkedHashMap<String, Map<String, Int>>()

        // Category counts per playlist url, fetched once
        suspend fun categoryCounts(url: String, hide: Boolean): Map<String, Int> {
            val cached = countCache[url]
            if (cached != null) {
                return cached
            }
            val counts = repository.getSeriesCategoryCounts(url, hide)
            countCache[url] = counts
            return counts
        }

        suspend fun loadCategory(hide: Boolean, playlist: Playlist, category: String) {
            // Matched case-insensitively by name. A match is passed as isLatest to both the query
            // and the grouping.
            val isLatest = category.contains("Son Yay\u0131nlanan", true) ||
                (category.contains("Latest", true) && category.contains("Episode", true))
            val channels = repository.getSeriesByCategory(playlist.url, category, 20, isLatest, hide)
            // This counts before the empty check, so empty categories still advance progress
            // toward pairs.size.
            loadedCount++
            if (channels.isEmpty()) {
                return
            }
            val series = viewModel.groupSeries(channels, isLatest).take(20)
            val counts = categoryCounts(playlist.url, hide)
            // The id playlist.url + "::" + category keeps same-named categories of different
            // playlists apart. The count falls back to the fetched size, which is at most 20, when
            // the url has no count for the name.
            categories.add(
                SeriesCategory(
                    playlist.url + "::" + category,
                    playlist.url,
                    counts[category] ?: channels.size,
                    category,
                    category,
                    "[Dizi]",
                    series
                )
            )
        }

        for ((playlist, category) in pairs.take(6)) {
            loadCategory(hideSeparators, playlist, category)
        }
        val visibleTime = System.currentTimeMillis() - t0
        SentryLogcatAdapter.w(
            "PERF",
            "SHOWS SCREEN VISIBLE: ${visibleTime}ms | ${categories.size} visible categories loaded"
        )
        if (categories.isNotEmpty() || latestSeries.isNotEmpty()) {
            // toList() snapshots the list, because categories keeps growing while the rest load.
            collector.emit(applySettings(settings, ShowsUiState(emptyList(), latestSeries, categories.toList())))
        }
        // Loading is cleared here even when nothing was emitted, so the spinner does not wait for
        // the remaining categories.
        viewModel.isLoading.value = false

        val remaining = pairs.drop(6)
        if (remaining.isNotEmpty()) {
            for ((playlist, category) in remaining) {
                loadCategory(hideSeparators, playlist, category)
                // For example, with 26 pairs the first remaining load makes loadedCount 7, giving
                // a progress of about 0.27.
                val progress = if (pairs.size > 0) loadedCount.toFloat() / pairs.size else 1.0f
                viewModel.loadProgress.value = progress
                LoadingTracker.updateProgress(ScreenType.SHOWS, progress, loadedCount)
            }
            // Remaining categories reach the UI in one emit after all of them load, not one by
            // one.
            collector.emit(applySettings(settings, ShowsUiState(emptyList(), latestSeries, categories.toList())))
        }

        val totalTime = System.currentTimeMillis() - t0
        val categoryCount = categories.size
        val latestCount = latestSeries.size
        var channelCount = 0
        for (category in categories) {
            channelCount += category.channels.size
        }
        SentryLogcatAdapter.w(
            "PERF",
            "SHOWS SCREEN TOTAL: ${totalTime}ms | $categoryCount categories, $latestCount latest, $channelCount category channels (visible in ${visibleTime}ms)"
        )
        traceMark("SHOWS SCREEN END")
        Log.d("ShowsVM", "DONE in ${totalTime}ms | categories=${categories.size} latestSeries=${latestSeries.size}")
        viewModel.hasLoaded = true
        viewModel.loadProgress.value = 1.0f
        viewModel.loadTimeMs.value = totalTime
        LoadingTracker.finish(ScreenType.SHOWS, totalTime)
        // The final state is always emitted, even when it equals the previous emit.
        collector.emit(applySettings(settings, ShowsUiState(emptyList(), latestSeries, categories.toList())))
    }
}
