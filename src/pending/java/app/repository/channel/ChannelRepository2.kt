/*
 * Serves channel lookups, counts, per-category previews, latest-added lists, paged browsing and
 * search by calling ChannelDao and a ChannelSearch, then reshaping the rows in memory by grouping,
 * trimming and category filtering. It also repairs movie years: it first clears years past next
 * year, then fills missing years parsed from titles. No mutable state is kept between calls.
 */
package app.repository.channel

import android.util.Log
import androidx.paging.PagingSource
import app.category.CategoryMatcher
import app.data.store.Catalog
import app.diagnostics.PerfLog
import app.onboarding.ConfigHolder
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/**
 * [ChannelRepository] backed by [ChannelDao].
 */
class ChannelRepository2(
    private val channelDao: ChannelDao,
    private val playlistDao: PlaylistDao,
    configHolder: ConfigHolder,
    private val searchSource: ChannelSearch,
) : ChannelRepository {

    /** Fix existing movies that have future years and backfill missing years. */
    suspend fun backfillMovieYears() {
        // The valid year range is 1900 through next year. The same bound is used for clearing, for
        // the fallback filter and for the final check.
        val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // Clear future years
        val future = channelDao.clearFutureYears(currentYear + 1)
        if (future > 0) android.util.Log.d("ChannelRepo", "Cleared $future movies/series with future year (>${currentYear + 1})")
        val movies = channelDao.getMoviesMissingYear()
        // Returns before compiling any regex when no movie lacks a year.
        if (movies.isEmpty()) return
        // Matches a year in parentheses (group 1) or square brackets (group 2). Only one group is
        // filled, so "Heat (1995)" gives group 1 "1995" and group 2 "".
        val yearRegex = "\\((\\d{4})\\)|\\[(\\d{4})]".toRegex()
        // This fallback for bare four-digit words is used only when no bracketed year is found.
        val yearOnlyRegex = "\\b(\\d{4})\\b".toRegex()
        val digitsRegex = java.util.regex.Pattern.compile("\\d{4}")
        var updated = 0
        movies.forEach { m ->
            if (digitsRegex.matcher(m.title.trim()).matches()) return@forEach
            val match = yearRegex.find(m.title)
            var year = match?.groupValues?.let { gv ->
                gv[1].ifEmpty { gv[2] }.toIntOrNull()
            } ?: run {
                // Takes the last in-range bare year. "2001 Story 1968" yields 2001 and 1968, so
                // 1968 is chosen.
                val allYears = yearOnlyRegex.findAll(m.title)
                    .mapNotNull { it.groupValues[1].toIntOrNull() }
                    .filter { it in 1900..currentYear + 1 }
                allYears.lastOrNull()
            }
            // Reject years before 1900 or after next year
            if (year == null || year < 1900 || year > currentYear + 1) return@forEach
            // The range check above also covers bracketed years, which are not filtered earlier. A
            // title with "(1850)" is therefore left unchanged.
            channelDao.backfillYear(m.id, year)
            updated++
        }
        if (updated > 0) android.util.Log.d("ChannelRepo", "Backfilled year for $updated/${movies.size} movies from title")
    }

    /**
     * If the DAO returns a category twice, associate keeps the later count.
     */
    override suspend fun countCategoriesByPlaylist(playlistUrl: String, parentalModeEnabled: Boolean): Map<String, Int> =
        channelDao.countAllCategoriesForPlaylist(playlistUrl, parentalModeEnabled).associate { it.category to it.count }

    override suspend fun getCategoryContentTypes(playlistUrl: String): Map<String, String> =
        channelDao.countCategoriesByContentTypeWithUrl(playlistUrl)
            .groupBy { it.category }
            .mapValues { (_, groups) ->
                val dominant = groups.maxByOrNull { it.count }?.contentType ?: "UNKNOWN"
                // Each category takes its highest-count content type, and the first one wins a
                // tie. SERIES stays SERIES, MOVIE becomes VOD, and anything else, including
                // UNKNOWN, becomes LIVE.
                when (dominant) {
                    "SERIES" -> "SERIES"
                    "MOVIE" -> "VOD"
                    else -> "LIVE"
                }
            }

    /**
     * An empty category list means all movies are counted. Otherwise the per-category counts whose
     * category passes CategoryMatcher are summed.
     */
    override suspend fun countMoviesInCategories(categories: List<String>): Int =
        if (categories.isEmpty()) channelDao.countMovieChannels()
        else channelDao.getMovieCategoryCounts().filter { CategoryMatcher.matches(it.category, categories) }.sumOf { it.count }

    /**
     * Same rule as for movies, applied to series counts.
     */
    override suspend fun countSeriesInCategories(categories: List<String>): Int =
        if (categories.isEmpty()) channelDao.countSeriesChannels()
        else channelDao.getSeriesCategoryCounts().filter { CategoryMatcher.matches(it.category, categories) }.sumOf { it.count }

    override suspend fun getChannel(id: Int): Channel? = channelDao.get(id)

    override suspend fun getChannelsByIds(ids: List<Int>): List<Channel> {
        val result = mutableListOf<Channel>()
        // Queries ids in batches of at most 900. For example, 2000 ids run three queries of 900,
        // 900 and 200. Ids with no row are simply absent, and the results follow batch order.
        ids.chunked(900).forEach { chunk -> result.addAll(channelDao.getByIds(chunk)) }
        return result
    }

    /**
     * Keeps the first perCategoryLimit rows per category, in DAO order. Categories without rows
     * are absent from the map, and an IllegalStateException yields an empty map.
     */
    override suspend fun getChannelsByCategories(playlistUrl: String, categories: List<String>, perCategoryLimit: Int, parentalModeEnabled: Boolean): Map<String, List<Channel>> = try {
        channelDao.getChannelsForCategories(playlistUrl, categories, parentalModeEnabled)
            .groupBy { it.category }
            .mapValues { (_, list) -> list.take(perCategoryLimit) }
    } catch (t: IllegalStateException) { emptyMap() }

    override suspend fun getLatestAddedMovies(limit: Int, categories: List<String>): List<Channel> =
        PerfLog.measure("REPO getLatestAddedMovies(limit=$limit, cats=${categories.size})") {
            // Fetches three times the limit so that category filtering can still fill the result.
            // With limit 20, 60 rows are read, and fewer than 20 are returned if too few match.
            val rows = channelDao.getLatestMovieChannels(limit * 3)
            SentryLogcatAdapter.w("⏱️ PERF", "REPO getLatestAddedMovies: SQL returned ${rows.size} rows (requested ${limit * 3})")
            val filtered = if (categories.isEmpty()) rows else rows.filter { CategoryMatcher.matches(it.category, categories) }
            filtered.take(limit)
        }

    override suspend fun getLatestAddedSeries(limit: Int, categories: List<String>): List<Channel> =
        PerfLog.measure("REPO getLatestAddedSeries(limit=$limit, cats=${categories.size})") {
            // Same over-fetch as for movies, on series rows that the DAO has already deduplicated.
            val rows = channelDao.getLatestSeriesDedupedGlobal(limit * 3)
            SentryLogcatAdapter.w("⏱️ PERF", "REPO getLatestAddedSeries: SQL dedup returned ${rows.size} unique series (requested ${limit * 3})")
            val filtered = if (categories.isEmpty()) rows else rows.filter { CategoryMatcher.matches(it.category, categories) }
            filtered.take(limit)
        }

    /**
     * Same grouping, trimming and error handling as getChannelsByCategories, using live channels
     * only.
     */
    override suspend fun getLiveChannelsByCategories(playlistUrl: String, categories: List<String>, perCategoryLimit: Int, parentalModeEnabled: Boolean): Map<String, List<Channel>> = try {
        channelDao.getLiveChannelsForCategories(playlistUrl, categories, parentalModeEnabled)
            .groupBy { it.category }
            .mapValues { (_, list) -> list.take(perCategoryLimit) }
    } catch (t: IllegalStateException) { emptyMap() }

    override fun observeChannel(id: Int): Flow<Channel?> = channelDao.observeById(id).onCompletion { }

    override fun pagingChannels(
        playlistUrl: String,
        categories: String,
        query: String,
        sort: Catalog,
        parentalModeEnabled: Boolean,
    ): PagingSource<Int, Channel> = when (sort) {
        // The sort option picks the DAO paging query. Only MIXED ignores the categories filter.
        Catalog.DEFAULT -> channelDao.pagingAllByPlaylistUrl(playlistUrl, categories, query, parentalModeEnabled)
        Catalog.ALPHABETICALLY -> channelDao.pagingAllByPlaylistUrlAsc(playlistUrl, categories, query, parentalModeEnabled)
        Catalog.ALPHABETICALLY_DESC -> channelDao.pagingAllByPlaylistUrlDesc(playlistUrl, categories, query, parentalModeEnabled)
        Catalog.RECENTLY_ADDED -> channelDao.pagingAllByPlaylistUrlRecently(playlistUrl, categories, query, parentalModeEnabled)
        Catalog.MIXED -> channelDao.pagingAllByPlaylistUrlMixed(playlistUrl, query, parentalModeEnabled)
    }

    override suspend fun searchChannels(query: String, limit: Int, categories: List<String>, contentTypes: List<String>): List<Channel> {
        // Categories are normalized and deduplicated, so names that normalize alike reach the
        // search only once.
        val normalizedCategories = categories.map(CategoryMatcher::normalize).distinct()
        Log.d("ChannelRepository", "searchChannels: query='$query', categories=${normalizedCategories.size}, contentTypes=$contentTypes")
        val results = searchSource.search(query, limit, normalizedCategories, contentTypes)
        Log.d("ChannelRepository", "searchChannels: ${results.size} results from SQL")
        return results
    }
}
