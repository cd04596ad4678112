/*
 * Wraps the channel and playlist DAOs with repository operations: home rows of the latest movies
 * and series, category counts, paging chosen by sort mode, search, live alternatives, and
 * maintenance passes that backfill content types, series keys and years. Most reads fetch rows
 * from the DAO and then filter, dedupe, sort or trim them in memory, while text search goes to the
 * injected ChannelSearch. Latest-series and per-category series rows both go through
 * resolveSeriesChannels, which may swap an episode for the first row of its series.
 * backfillMovieYears runs clearDemoData and clearFutureYears before it scans titles.
 */
package app.channel2

import android.os.SystemClock
import android.util.Log
import app.data.query.CategoryCount
import app.epg3.ChannelNameNormalizer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.diagnostics.PerfLog
import app.flow3.EpgMode
import app.playlist.ChannelParameters
import app.streams.AdultFilter
import app.streams.CategoryFilter
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.model.Channel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

/**
 * Keeps no mutable state of its own apart from the timing entries that the two latest-items
 * methods add to PerfLog.timers.
 */
class ChannelRepository @Inject constructor(
    val channelDao: ChannelDao,
    val playlistDao: PlaylistDao,
    settings: DataStore<Preferences>,
    private val searcher: ChannelSearch
) : ChannelQueries {

    /**
     * Asks each of two DAO queries for limit * 3 rows, so enough remain after dedup and category
     * filtering. For example, limit 10 requests 30 per query, combines up to 60 rows, filters them
     * and keeps the first 10, so fewer come back if the filter removes most rows.
     */
    suspend fun getLatestMovies(limit: Int, allowedCategories: List<String> = emptyList()): List<Channel> {
        val label = "REPO getLatestAddedMovies(limit=$limit, cats=${allowedCategories.size})"
        val start = SystemClock.elapsedRealtime()
        val existingIds = mutableSetOf<Int>()
        val combined = kotlin.collections.buildList {
            channelDao.getNewMovieChannels(limit * 3).forEach {
                // add returns false for an id already seen, so a movie found by both queries keeps
                // its place from the new-movie query.
                if (existingIds.add(it.id)) add(it)
            }
            channelDao.getLatestMovieChannels(limit * 3).forEach {
                if (existingIds.add(it.id)) add(it)
            }
        }
        Log.w("PERF", "REPO getLatestAddedMovies: SQL returned ${combined.size} rows (requested ${limit * 3})")
        // An empty category list means no category restriction.
        val filtered = if (allowedCategories.isNotEmpty()) {
            combined.filter { ch -> CategoryFilter.matchesCategory(ch.category, allowedCategories) }
        } else {
            combined
        }
        val result = filtered.take(limit)
        val elapsed = SystemClock.elapsedRealtime() - start
        // The label holds both limit and category count, so each distinct argument pair gets its
        // own timing list.
        PerfLog.timers.getOrPut(label) { ArrayList() }.add(elapsed)
        Log.d("PERF", "$label took ${elapsed}ms")
        return result
    }

    /**
     * One globally deduped query supplies limit * 3 rows, and resolveSeriesChannels re-sorts them
     * by recentlyAddedAt before filtering and the final take.
     */
    suspend fun getLatestSeries(limit: Int, allowedCategories: List<String> = emptyList()): List<Channel> {
        val label = "REPO getLatestAddedSeries(limit=$limit, cats=${allowedCategories.size})"
        val start = SystemClock.elapsedRealtime()
        val raw = channelDao.getLatestSeriesDedupedGlobal(limit * 3)
        val resolved = resolveSeriesChannels(raw)
        Log.w("PERF", "REPO getLatestAddedSeries: SQL dedup returned ${resolved.size} unique series (requested ${limit * 3})")
        val filtered = if (allowedCategories.isNotEmpty()) {
            resolved.filter { ch -> CategoryFilter.matchesCategory(ch.category, allowedCategories) }
        } else {
            resolved
        }
        val result = filtered.take(limit)
        val elapsed = SystemClock.elapsedRealtime() - start
        PerfLog.timers.getOrPut(label) { ArrayList() }.add(elapsed)
        Log.d("PERF", "$label took ${elapsed}ms")
        return result
    }

    override suspend fun fetchChannels(playlistId: String, excludeUnknownYear: Boolean): Map<String, Int> {
        val counts = channelDao.countAllCategoriesForPlaylist(playlistId, excludeUnknownYear)
        // If two rows share a category name, associate keeps the later one.
        return counts.associate { it.category to it.count }
    }

    /**
     * For each category the content type with the largest count wins, and maxByOrNull keeps the
     * first on a tie. For example, MOVIE 40 and SERIES 5 give "VOD", and any type other than MOVIE
     * or SERIES gives "LIVE".
     */
    suspend fun getCategoryContentTypes(playlistId: String): Map<String, String> {
        val counts = channelDao.countCategoriesByContentTypeWithUrl(playlistId)
        val grouped = counts.groupBy { it.category }
        return grouped.mapValues { entry ->
            val dominant = entry.value.maxByOrNull { it.count }?.contentType ?: "UNKNOWN"
            when (dominant) {
                "MOVIE" -> "VOD"
                "SERIES" -> "SERIES"
                else -> "LIVE"
            }
        }
    }

    suspend fun countLiveChannels(): Int = channelDao.countLiveChannels()

    /**
     * With no categories one DAO count is used; otherwise the per-category movie counts whose
     * category matches are summed.
     */
    suspend fun countMovieChannels(allowedCategories: List<String> = emptyList()): Int {
        return if (allowedCategories.isEmpty()) {
            channelDao.countMovieChannels()
        } else {
            channelDao.getMovieCategoryCounts()
                .filter { CategoryFilter.matchesCategory(it.category, allowedCategories) }
                .sumOf { it.count }
        }
    }

    suspend fun countSeriesChannels(allowedCategories: List<String> = emptyList()): Int {
        return if (allowedCategories.isEmpty()) {
            channelDao.countSeriesChannels()
        } else {
            channelDao.getSeriesCategoryCounts()
                .filter { CategoryFilter.matchesCategory(it.category, allowedCategories) }
                .sumOf { it.count }
        }
    }

    suspend fun countMoviesInCategories(allowedCategories: ArrayList<String>, visibleCategoryIds: Set<String>): Int {
        val counts = channelDao.getMovieCategoryCounts()
        return countFiltered(counts, visibleCategoryIds, allowedCategories)
    }

    suspend fun countSeriesInCategories(allowedCategories: ArrayList<String>, visibleCategoryIds: Set<String>): Int {
        val counts = channelDao.getSeriesCategoryCounts()
        return countFiltered(counts, visibleCategoryIds, allowedCategories)
    }

    /**
     * Keeps the categories the allowed list admits, where an empty list admits all, then drops
     * those AdultFilter flags against visibleCategoryIds, and sums the rest. For example, counts
     * A=5, B=3 and adult C=2 with an empty list give 8.
     */
    private fun countFiltered(
        counts: List<CategoryCount>,
        visibleCategoryIds: Set<String>,
        allowedCategories: List<String>
    ): Int {
        return counts.filter { category ->
            allowedCategories.isEmpty() || CategoryFilter.matchesCategory(category.category, allowedCategories)
        }.filter { cat ->
            !AdultFilter.isAdultOrInList(cat.category, visibleCategoryIds)
        }.sumOf { it.count }
    }

    /**
     * Chooses a DAO paging source by sort mode, and the return type is whatever that DAO method
     * returns.
     */
    fun pagingByPlaylist(
        now: String,
        playlistId: String,
        maxYearString: String,
        order: EpgMode,
        excludeUnknownYear: Boolean
    ) = when (order) {
        EpgMode.TITLE_ASC ->
            channelDao.pagingAllByPlaylistUrlAsc(now, playlistId, maxYearString, excludeUnknownYear)
        EpgMode.TITLE_DESC ->
            channelDao.pagingAllByPlaylistUrlDesc(now, playlistId, maxYearString, excludeUnknownYear)
        EpgMode.RECENTLY_UPDATED ->
            channelDao.pagingAllByPlaylistUrlRecently(now, playlistId, maxYearString, excludeUnknownYear)
        // Only this branch passes no playlistId to the DAO.
        EpgMode.MIXED ->
            channelDao.pagingAllByPlaylistUrlMixed(now, maxYearString, excludeUnknownYear)
        EpgMode.UNSPECIFIED ->
            channelDao.pagingAllByPlaylistUrl(now, playlistId, maxYearString, excludeUnknownYear)
    }

    /**
     * Splitting the ids keeps each IN list under SQLite's usual limit of 999 bound parameters. For
     * example, 2000 ids run as 900, 900 and 200, concatenated in chunk order.
     */
    suspend fun getChannelsByIds(ids: List<Int>): List<Channel> {
        // Query in chunks of 900 ids
        return ids.chunked(900).flatMap { chunk ->
            channelDao.getByIds(chunk)
        }
    }

    suspend fun getLiveChannelsByCategory(
        playlistId: String,
        categories: List<String>,
        limit: Int,
        excludeUnknownYear: Boolean
    ): Map<String, List<Channel>> {
        // Groups rows by category and keeps the first limit of each in DAO order, so a category
        // with no rows has no key. An IllegalStateException from the query yields an empty map.
        return try {
            val channels = channelDao.getLiveChannelsForCategories(playlistId, categories, excludeUnknownYear)
            channels.groupBy { it.category }.mapValues { it.value.take(limit) }
        } catch (_: IllegalStateException) {
            emptyMap()
        }
    }

    suspend fun getSeriesByCategory(
        playlistId: String,
        category: String,
        limit: Int,
        deduplicateSeries: Boolean,
        excludeUnknownYear: Boolean
    ): List<Channel> {
        // When deduplicateSeries is false the series-deduped query is used; when it is true,
        // latest-episode rows are fetched and passed through resolveSeriesChannels.
        val seriesChannels = if (!deduplicateSeries) {
            channelDao.getSeriesDedupedByCategory(playlistId, category, limit, excludeUnknownYear)
        } else {
            val latestEpisodes = channelDao.getLatestEpisodeDedupedByCategory(playlistId, category, limit, excludeUnknownYear)
            resolveSeriesChannels(latestEpisodes)
        }
        // Free slots are filled with rows that have no series key, requesting five times the gap,
        // and the sum is not trimmed. For example, limit 20 with 12 series rows requests 40
        // fallback rows, so up to 52 can be returned.
        val remaining = limit - seriesChannels.size
        val fallbackChannels = if (remaining > 0) {
            channelDao.getNonSeriesKeyByCategory(playlistId, category, remaining * 5, excludeUnknownYear)
        } else {
            emptyList()
        }
        return seriesChannels + fallbackChannels
    }

    /**
     * An episode whose seriesKey starts with "xtream_" and whose last URL segment contains a dot,
     * such as ".../7/88.mkv", is replaced by the series' first row, or kept if the DAO returns
     * none. substringAfterLast returns the whole URL when there is no slash. The result is sorted
     * newest first, with a null recentlyAddedAt counted as 0, and ties go by descending id.
     */
    suspend fun resolveSeriesChannels(episodes: List<Channel>): List<Channel> {
        return episodes.map { episode ->
            val key = episode.seriesKey
            if (key != null && key.startsWith("xtream_") && episode.url.substringAfterLast('/', episode.url).contains('.')) {
                channelDao.getFirstRowOfSeries(episode.playlistId, key) ?: episode
            } else {
                episode
            }
        }.sortedWith(compareByDescending<Channel> { it.recentlyAddedAt ?: 0L }.thenByDescending { it.id })
    }

    /**
     * The two movie backfill counts are logged as one total, and series representatives are
     * refreshed only when series rows changed.
     */
    suspend fun backfillContentTypes() {
        val seriesCount = channelDao.backfillSeriesContentType()
        val movieCount = channelDao.backfillMovieContentType()
        val fileMovieCount = channelDao.backfillFileMovieContentType()
        val totalFileCount = movieCount + fileMovieCount
        if (totalFileCount > 0 || seriesCount > 0) {
            Log.i("ChannelRepo", "Content-type backfill: $totalFileCount UNKNOWN→MOVIE, $seriesCount UNKNOWN→SERIES")
        }
        if (seriesCount > 0) {
            channelDao.refreshSeriesRepresentatives()
        }
    }

    /**
     * Refreshes series representatives only when some episode rows got a series key, and returns
     * that count.
     */
    suspend fun backfillEpisodeSeries(): Int {
        val count = channelDao.backfillEpisodeSeriesKeys()
        if (count > 0) {
            channelDao.refreshSeriesRepresentatives()
        }
        return count
    }

    /**
     * maxYear is the current year plus one, so next year's titles are accepted and later years are
     * cleared.
     */
    suspend fun backfillMovieYears() {
        val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        val maxYear = currentYear + 1
        // Clear demo-injected TMDB years before real extraction
        clearDemoData()
        val cleared = channelDao.clearFutureYears(maxYear)
        if (cleared > 0) {
            Log.d("ChannelRepo", "Cleared $cleared movies/series with future year (>$maxYear)")
        }
        // Group 1 matches "(1999)" and group 2 matches "[1999]"; only one of them is non-empty per
        // match.
        val parenPattern = Regex("""\((\d{4})\)|\[(\d{4})]""")
        val yearRegex = Regex("""\b(\d{4})\b""")
        val bareYearRegex = Regex("""\d{4}""")
        var updated = 0
        var total = 0
        var skip = 0
        val batchSize = 5000
        var batch = channelDao.getMoviesMissingYear(batchSize, skip)
        while (batch.isNotEmpty()) {
            total += batch.size
            // If the title is just a year, there's no real title to match —
            // don't harvest a year from bare digits.
            val toUpdate = batch.mapNotNull { (id, title) ->
                if (bareYearRegex.matches(title.trim())) {
                    return@mapNotNull null
                }
                // A bracketed year wins over loose digits. For example, "Title 2000 (1999)" gives
                // 1999, while "Title 1850 1999" gives the last in-range number, 1999.
                val parenMatch = parenPattern.find(title)
                val year = if (parenMatch != null) {
                    // The unmatched group yields an empty string, so ifEmpty falls back to the
                    // other group.
                    val yearStr = parenMatch.groupValues[1].ifEmpty { parenMatch.groupValues[2] }
                    yearStr.toIntOrNull()
                } else {
                    yearRegex.findAll(title)
                        .mapNotNull { m -> m.value.toIntOrNull() }
                        .filter { it in 1900..maxYear }
                        .lastOrNull()
                }
                // A bracketed year is range-checked too, so "(1800)" gives no year and other
                // digits in that title are not tried.
                if (year != null && year in 1900..maxYear) id to year else null
            }
            if (toUpdate.isNotEmpty()) {
                channelDao.backfillYears(toUpdate)
                updated += toUpdate.size
            }
            // The offset grows only by rows left without a year, so rows given a year are assumed
            // to leave the missing-year query. For example, a batch of 5000 with 3000 updated
            // moves skip by 2000.
            skip += batch.size - toUpdate.size
            // A short batch is the last page.
            if (batch.size < batchSize) break
            batch = channelDao.getMoviesMissingYear(batchSize, skip)
        }
        if (updated > 0) {
            Log.d("ChannelRepo", "Backfilled year for $updated/$total movies from title (paged)")
        }
    }

    /** Clears demo TMDB years and demo TMDB cache rows; returns the number of rows cleared. */
    suspend fun clearDemoData(): Int {
        // Sums the two DAO counts, so the result mixes year rows and cache rows.
        var cleared = 0
        val demoAddedAt = channelDao.clearDemoTmdbYears()
        cleared += demoAddedAt
        val demoCache = channelDao.deleteDemoTmdbCache()
        cleared += demoCache
        if (cleared > 0) {
            Log.d("ChannelRepo", "Demo: cleared $demoAddedAt TMDB years, $demoCache TMDB cache rows")
        }
        return cleared
    }

    /**
     * Returns the DAO count and logs a warning only when rows were cleared.
     */
    suspend fun clearOversizedCovers(): Int {
        val cleared = channelDao.clearOversizedCovers()
        if (cleared > 0) {
            Log.w("ChannelRepo", "Cleared $cleared oversized covers (>100KB, CursorWindow protection)")
        }
        return cleared
    }

    /**
     * Runs critical index rebuilds before background ones.
     */
    suspend fun rebuildIndices() {
        channelDao.rebuildCriticalIndices()
        channelDao.rebuildBackgroundIndices()
    }

    override suspend fun getTopChannels(playlistId: String, categories: List<String>, limit: Int, excludeUnknownYear: Boolean): Map<String, List<Channel>> {
        return try {
            // The DAO builds the map itself, and an IllegalStateException turns into an empty map.
            channelDao.getTopChannelsForCategories(playlistId, categories, excludeUnknownYear, limit)
        } catch (_: IllegalStateException) {
            emptyMap()
        }
    }

    override suspend fun fetchChannelsPage(query: String, playlistId: Int, categories: List<String>, contentTypes: List<String>?): List<Channel> {
        // distinct removes repeated categories before they reach ChannelSearch.
        val uniqueCategories = categories.distinct()
        Log.d("ChannelRepository", "searchChannels: query='$query', categories=${uniqueCategories.size}, contentTypes=$contentTypes")
        val results = searcher.search(query, playlistId, uniqueCategories, contentTypes)
        Log.d("ChannelRepository", "searchChannels: ${results.size} results from SQL")
        return results
    }

    /**
     * Returns nothing for ineligible channels. A blank relationId counts as none, and titleNorm
     * falls back to the lowercased, trimmed title.
     */
    suspend fun findLiveAlternatives(current: Channel): List<Channel> {
        if (!ChannelUtils.isEligibleForAlternatives(current)) return emptyList()

        val candidates = channelDao.getLiveAlternatives(
            playlistUrl = current.playlistUrl,
            relationId = current.relationId?.takeIf { it.isNotBlank() },
            titleNorm = current.titleNorm ?: current.title.lowercase().trim()
        )
        val normalizedTitle = ChannelNameNormalizer.normalizeName(current.title)
        val relationId = current.relationId?.takeIf { it.isNotBlank() }
        // Drops the current channel and candidates that ChannelRanker rejects, sorts the rest by
        // rank with a stable sort, and dedupes after sorting, so each id keeps its best-ranked
        // place.
        return candidates
            .asSequence()
            .filter { it.id != current.id }
            .mapNotNull { candidate -> ChannelRanker.classifyLiveMatch(candidate, relationId, normalizedTitle)?.let { candidate to it } }
            .sortedWith(compareBy { it.second })
            .map { (candidate, _) -> candidate }
            .distinctBy { it.id }
            .toList()
    }

    /** Up to limit channels of the category in every playlist, episodes as they are. */
    suspend fun getChannelsByCategoryAllPlaylistsUnresolved(category: String, limit: Int): List<Channel> =
        playlistDao.getAll().flatMap { channelDao.getChannelsByCategory(it.url, category, limit, false) }.take(limit)

    /** The channels of the category in every playlist. */
    suspend fun countChannelsByCategoryAllPlaylists(category: String): Int =
        channelDao.countAllCategoriesAllPlaylists().filter { it.category.equals(category, ignoreCase = true) }.sumOf { it.count }

    suspend fun getChannelById(id: Int): Channel? = channelDao.get(id)

    override suspend fun fetchChannelsByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel> =
        channelDao.getChannelsByCategory(playlistUrl, category, limit, hideSeparators)

    /**
     * The empty catch swallows upstream errors, so the flow completes instead of failing.
     */
    fun observeChannel(id: Int) = channelDao.observeById(id).catch { }

    override fun observeHiddenChannels() = channelDao.observeAllHidden()

    /**
     * Loads every row of the playlist and filters in memory; the category check is exact and
     * case-sensitive, and an empty query matches every title.
     */
    override suspend fun search(parameters: ChannelParameters): List<Channel> {
        val channels = channelDao.getByPlaylistUrl(parameters.playlistUrl).filter { channel ->
            !channel.hidden && !(parameters.hideSeparators && channel.isSeparator) &&
                channel.title.contains(parameters.query, ignoreCase = true) &&
                (parameters.categories.isEmpty() || channel.category in parameters.categories)
        }
        // MIXED and UNSPECIFIED keep DAO order, and for RECENTLY_UPDATED a null recentlyAddedAt
        // counts as 0, so those rows sort last.
        return when (parameters.sort) {
            EpgMode.TITLE_ASC -> channels.sortedBy { it.title.lowercase() }
            EpgMode.TITLE_DESC -> channels.sortedByDescending { it.title.lowercase() }
            EpgMode.RECENTLY_UPDATED -> channels.sortedByDescending { it.recentlyAddedAt ?: 0L }
            else -> channels
        }
    }
}
