/*
 * Serves the streams table and its playlist_keys lookup through four helpers. read runs a block
 * read-only without a transaction, while write and execute run it writable in a transaction, with
 * execute dropping the result. observe builds a createFlow that reruns on changes to the named
 * tables, and paging sources go through CoroutineQueryFlow with a RoomRawQuery. Several SQL texts
 * are built at call time: placeholders sizes each IN list from the argument count, and the `? = 0
 * OR ... IN (...)` pattern lets one flag switch a category filter off. Results of read and write
 * are cast unchecked to the caller's type.
 */
package app.data.query

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.execSQL
import app.sync2.EntityInsertAdapter
import com.evvatra.brariren.`data`.database.M3UDatabase_Impl
import com.evvatra.brariren.`data`.database.dao.ChannelDao
import com.evvatra.brariren.`data`.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The streams DAO, in the form Room generates: each body hands the query class of its statement to
 * performSuspending, createFlow or the paging source. The statements of query classes merged with other
 * code run inline through Statements. Queries over one playlist find it through its key:
 * playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?).
 */
public class ChannelRepository(
    db: M3UDatabase_Impl,
) : ChannelDao {
    @JvmField
    public val database: RoomDatabase = db

    /**
     * insertOrReplaceList writes its rows through this adapter.
     */
    @JvmField
    public val converter: EntityInsertAdapter = EntityInsertAdapter(2)

    @JvmField
    public val adapter: EntityDeletionAdapter = EntityDeletionAdapter(0)

    /**
     * The cast to R is unchecked, so a block returning some other type fails only where the caller
     * uses the value, with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> read(block: (SQLiteConnection) -> Any?): R = performSuspending(database, true, false, block) as R

    /**
     * Same cast as read, but the block runs writable inside a transaction that rolls back if it
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> write(block: (SQLiteConnection) -> Any?): R = performSuspending(database, false, true, block) as R

    /**
     * For writes whose result is not needed; the block still runs in a transaction.
     */
    private suspend fun execute(block: (SQLiteConnection) -> Any?) {
        performSuspending(database, false, true, block)
    }

    /**
     * createFlow's flag is false, so each rerun reads outside a transaction; the flow re-emits
     * after any write to one of the tables.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> observe(tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
        createFlow(database, false, tables, block) as Flow<R>

    /**
     * Each row is mapped by MappedQueryCallable.fromCursor; the statement is closed in finally
     * even when stepping or mapping throws.
     */
    private fun channels(connection: SQLiteConnection, sql: String, vararg args: Any?): List<Channel> {
        val statement = Statements.prepare(connection, sql, *args)
        try {
            val result = mutableListOf<Channel>()
            while (statement.step()) result.add(MappedQueryCallable.fromCursor(statement))
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Reads a single integer result through Statements.queryInt.
     */
    private fun count(connection: SQLiteConnection, sql: String, vararg args: Any?): Int =
        Statements.queryInt(connection, sql, *args)

    /**
     * Returns what Statements.executeCounting gives for the statement; the backfill methods hand
     * this value back to their callers.
     */
    private fun changes(connection: SQLiteConnection, sql: String, vararg args: Any?): Int =
        Statements.executeCounting(connection, sql, *args)

    /**
     * Reads column 0 as the category text and column 1 as its count, so the SQL must select
     * exactly that order.
     */
    private fun categoryCounts(connection: SQLiteConnection, sql: String, vararg args: Any?): List<CategoryCount> {
        val statement = Statements.prepare(connection, sql, *args)
        try {
            val result = mutableListOf<CategoryCount>()
            while (statement.step()) result.add(CategoryCount(statement.getText(0), statement.getLong(1).toInt()))
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * One ? per value, joined by commas: 3 gives ?,?,? and 0 gives an empty string, leaving IN (),
     * which SQLite accepts and treats as matching nothing.
     */
    private fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    public override suspend fun `get`(id: Int): Channel? = read(ChannelQueries2(id, 13))

    public override suspend fun getChannelById(id: Int): Channel? = read(ChannelQueries2(id, 17))

    public override fun observeById(id: Int): Flow<Channel?> = observe(arrayOf("streams"), ChannelQueries2(id, 13))

    public override fun observeAdjacentChannelsAllCategories(id: Int): Flow<app.media2.AdjacentChannels> =
        observe(arrayOf("streams"), ChannelQueries2(id, 8))

    /**
     * The IN list gets one placeholder per id; an empty ids list gives IN () and so no rows.
     */
    public override suspend fun getByIds(ids: List<Int>): List<Channel> =
        read(ChannelQuery("SELECT * FROM streams WHERE id IN (" + placeholders(ids.size) + ")", 2, ids))

    /**
     * Capped at 500 rows, in whatever order SQLite returns them, since there is no ORDER BY.
     */
    public override suspend fun getByRelationId(relationId: String): List<Channel> = read {
        channels(it, "SELECT * FROM streams WHERE relation_id = ? LIMIT 500", relationId)
    }

    /**
     * Looks the playlist up by its key; a url without a playlist_keys row makes the subquery NULL,
     * and playlist_id = NULL matches nothing.
     */
    public override suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel> = read {
        channels(it, "SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl)
    }

    public override suspend fun getIdsByPlaylistUrl(playlistUrl: String): List<Int> = read {
        val statement = Statements.prepare(it, "SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl)
        try {
            val result = mutableListOf<Int>()
            while (statement.step()) result.add(statement.getLong(0).toInt())
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Pairs each stream's url with its group in row order; duplicate urls produce duplicate pairs.
     */
    public override suspend fun getUrlCategoryMapByPlaylistUrl(playlistUrl: String): List<UrlCategory> = read {
        val statement = Statements.prepare(it, "SELECT url, `group` FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl)
        try {
            val result = mutableListOf<UrlCategory>()
            while (statement.step()) result.add(UrlCategory(statement.getText(0), statement.getText(1)))
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Filters on playlist_url directly rather than through playlist_keys, and keeps only favourite
     * or hidden streams that carry a relation_id.
     */
    public override suspend fun getFavOrHiddenRelationIdsByPlaylistUrl(playlistUrls: Array<String>): List<String> =
        read(ChannelQuery("SELECT relation_id FROM streams WHERE relation_id IS NOT NULL AND playlist_url IN (" + placeholders(playlistUrls.size) + ") AND (favourite = 1 OR hidden = 1)", 9, playlistUrls.toList()))

    /**
     * The complement of the previous query: favourite or hidden streams with no relation_id,
     * returned by url.
     */
    public override suspend fun getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(playlistUrls: Array<String>): List<String> =
        read(ChannelQuery("SELECT url FROM streams WHERE relation_id IS NULL AND playlist_url IN (" + placeholders(playlistUrls.size) + ") AND (favourite = 1 OR hidden = 1)", 9, playlistUrls.toList()))

    public override suspend fun getProviderTmdbId(id: Int): Int? = read(ChannelQueries2(id, 19))

    /**
     * ORDER BY id with LIMIT 1 picks the row with the lowest id for the series within that
     * playlist; null when there is none.
     */
    public override suspend fun getFirstRowOfSeries(playlistId: Long, seriesKey: String): Channel? = read {
        channels(it, "SELECT * FROM streams WHERE playlist_id = ? AND series_key = ? ORDER BY id ASC LIMIT 1", playlistId, seriesKey).firstOrNull()
    }

    /**
     * relationId is bound twice: a null relationId makes the first branch false, so only an exact
     * title_norm match counts. Results are limited to live, visible, non-separator streams from
     * other playlists that are not soft-deleted, at most 20. For example, relationId null and
     * titleNorm 'bbc one' return only rows whose title_norm is exactly 'bbc one'.
     */
    public override suspend fun getLiveAlternatives(playlistUrl: String, relationId: String?, titleNorm: String): List<Channel> = read {
        channels(it, "\n            SELECT * FROM streams\n            WHERE content_type = 'LIVE' AND hidden = 0 AND is_separator = 0\n            AND playlist_url != ?\n            AND playlist_url IN (SELECT url FROM playlists WHERE is_deleted = 0)\n            AND ((? IS NOT NULL AND relation_id = ?) OR title_norm = ?)\n            LIMIT 20\n        ", playlistUrl, relationId, relationId, titleNorm)
    }

    /**
     * Also watches playlist_keys, since the subquery resolves the playlist id there; a key added
     * or renamed later reruns the query.
     */
    public override fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>> =
        observe(arrayOf("streams", "playlist_keys")) { channels(it, "SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl) }

    /**
     * Hidden streams across all playlists, at most 500, in no set order.
     */
    public override fun observeAllHidden(): Flow<List<Channel>> =
        observe(arrayOf("streams")) { channels(it, "SELECT * FROM streams WHERE hidden = 1 LIMIT 500") }

    /**
     * Watches playlist_keys as well as streams, since the playlist is found through its key.
     */
    public override fun observeCategoriesByPlaylistUrl(playlistUrl: String, search: String, hideSeparators: Boolean): Flow<List<String>> =
        observe(arrayOf("streams", "playlist_keys"), CategoryGroupsCallable(playlistUrl, search, hideSeparators, 1))

    public override suspend fun getCategoriesByPlaylistUrl(playlistUrl: String, search: String, hideSeparators: Boolean): List<String> =
        read(CategoryGroupsCallable(playlistUrl, search, hideSeparators, 2))

    public override suspend fun countAllCategoriesForPlaylist(playlistUrl: String, hideSeparators: Boolean): List<CategoryCount> =
        read(StreamQuery3(playlistUrl, hideSeparators, 2))

    /**
     * Rows typed UNKNOWN get a type from their url path: an UNKNOWN stream at .../movie/42.mkv
     * counts as MOVIE, and one matching none of the three paths stays UNKNOWN. The CASE is
     * repeated in GROUP BY so that grouping uses the inferred type. Ordering by count DESC within
     * each group puts its most common type first. Hidden streams and empty groups are left out.
     */
    public override suspend fun countCategoriesByContentTypeWithUrl(playlistUrl: String): List<CategoryContentTypeCount> = read {
        val statement = Statements.prepare(it, "\n            SELECT `group` AS category,\n                CASE\n                    WHEN content_type != 'UNKNOWN' THEN content_type\n                    WHEN url LIKE '%/movie/%' THEN 'MOVIE'\n                    WHEN url LIKE '%/series/%' THEN 'SERIES'\n                    WHEN url LIKE '%/live/%' THEN 'LIVE'\n                    ELSE 'UNKNOWN'\n                END AS content_type,\n                COUNT(*) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            GROUP BY `group`,\n                CASE\n                    WHEN content_type != 'UNKNOWN' THEN content_type\n                    WHEN url LIKE '%/movie/%' THEN 'MOVIE'\n                    WHEN url LIKE '%/series/%' THEN 'SERIES'\n                    WHEN url LIKE '%/live/%' THEN 'LIVE'\n                    ELSE 'UNKNOWN'\n                END\n            ORDER BY `group`, count DESC\n        ", playlistUrl)
        try {
            val result = mutableListOf<CategoryContentTypeCount>()
            while (statement.step()) result.add(CategoryContentTypeCount(statement.getText(0), statement.getText(1), statement.getLong(2).toInt()))
            result
        } finally {
            statement.close()
        }
    }

    /**
     * COALESCE(series_key, id) counts each series once and every other stream on its own: episodes
     * e1 and e2 of key k plus two movies give 3. Groups follow MIN(category_order), then MIN(id),
     * so categories appear at their lowest recorded position; soft-deleted playlists drop out
     * through the join.
     */
    public override suspend fun countAllCategoriesAllPlaylists(): List<PlaylistCategoryCount> = read {
        val statement = Statements.prepare(it, "\n            SELECT s.playlist_url, s.`group` AS category, COUNT(DISTINCT COALESCE(s.series_key, s.id)) AS count\n            FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            WHERE s.hidden = 0\n            AND s.`group` != ''\n            GROUP BY s.playlist_id, s.`group`\n            ORDER BY MIN(s.category_order) ASC, MIN(s.id) ASC\n        ")
        try {
            val result = mutableListOf<PlaylistCategoryCount>()
            while (statement.step()) result.add(PlaylistCategoryCount(statement.getText(0), statement.getText(1), statement.getLong(2).toInt()))
            result
        } finally {
            statement.close()
        }
    }

    public override suspend fun getMovieCategoryCounts(): List<CategoryCount> = read(ChannelQueries(11))

    /**
     * Counts series per playlist. The key is playlist_id, a bar, then series_key, else
     * relation_id, else url, with NULLIF turning empty strings into fallbacks. So series_key 'k'
     * in playlists 3 and 4 gives '3|k' and '4|k', two series, while ten episodes under '3|k' count
     * once. UNKNOWN streams under a /series/ url count too.
     */
    public override suspend fun getSeriesCategoryCounts(): List<CategoryCount> = read { categoryCounts(it, "\n        SELECT s.`group` as category, COUNT(DISTINCT s.playlist_id || '|' || COALESCE(NULLIF(s.series_key, ''), NULLIF(s.relation_id, ''), s.url)) as count FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        GROUP BY s.`group`\n    ") }

    public override suspend fun countDistinctCategories(): Int = read(ChannelQueries(14))

    public override suspend fun countDistinctLiveCategories(): Int = read(ChannelQueries(16))

    /**
     * Filters on content_type alone; hidden flags and playlist state do not enter this count.
     */
    public override suspend fun countDistinctMovieCategories(): Int = read { count(it, "SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'MOVIE'") }

    public override suspend fun countDistinctSeriesCategories(): Int = read(ChannelQueries(10))

    public override suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel> =
        read(ChannelQuery6(playlistUrl, category, hideSeparators, limit, 5))

    /**
     * Loads the playlist's rows through StreamQuery3 and filters by category in memory; each row
     * is checked against the whole categories list, and an empty list returns nothing.
     */
    public override suspend fun getChannelsForCategories(playlistUrl: String, categories: List<String>, hideSeparators: Boolean): List<Channel> =
        read<List<Channel>>(StreamQuery3(playlistUrl, hideSeparators, this)).filter { channel -> channel.category in categories }

    /**
     * Same in-memory category filter, over the rows of a different StreamQuery3 case.
     */
    public override suspend fun getLiveChannelsForCategories(playlistUrl: String, categories: List<String>, hideSeparators: Boolean): List<Channel> =
        read<List<Channel>>(StreamQuery3(playlistUrl, hideSeparators, 1)).filter { channel -> channel.category in categories }

    public override suspend fun getSeriesDedupedByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel> =
        read(ChannelQuery6(playlistUrl, category, hideSeparators, limit, 4))

    public override suspend fun getLatestEpisodeDedupedByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel> =
        read(ChannelQuery6(playlistUrl, category, hideSeparators, limit, 1))

    public override suspend fun getNonSeriesKeyByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel> =
        read(ChannelQuery6(playlistUrl, category, hideSeparators, limit, 2))

    public override suspend fun getRecentlyAddedChannels(limit: Int): List<Channel> = read(ChannelQueries2(limit, 5))

    public override suspend fun getNewMovieChannels(limit: Int): List<Channel> = read(ChannelQueries2(limit, 18))

    public override suspend fun getLatestMovieChannels(limit: Int): List<Channel> = read(ChannelQueries2(limit, 3))

    public override suspend fun getLatestSeriesDedupedGlobal(limit: Int): List<Channel> = read(ChannelQueries2(limit, 10))

    /**
     * Builds the shared browse SQL: where and order are pasted in as text, join goes before WHERE,
     * and the IN list gets one placeholder per category. The argument array holds the filter flag,
     * the categories list, then limit and offset, in the order their placeholders appear. With
     * filterCategories false the ? = 0 branch is true and categories are ignored; with it true and
     * categories empty, IN () matches nothing.
     */
    private fun browse(where: String, order: String, filterCategories: Boolean, categories: List<String>, limit: Int, offset: Int, join: String = ""): Pair<String, Array<Any?>> {
        val sql = "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n" + join +
            "        WHERE " + where + " AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (" + placeholders(categories.size) +
            "))\n        ORDER BY " + order + "\n        LIMIT ? OFFSET ?\n    "
        return sql to arrayOf(filterCategories, categories, limit, offset)
    }

    private suspend fun browseMovies(order: String, filterCategories: Boolean, categories: List<String>, limit: Int, offset: Int, join: String = ""): List<Channel> {
        val (sql, args) = browse("s.content_type = 'MOVIE'", order, filterCategories, categories, limit, offset, join)
        return read { channels(it, sql, *args) }
    }

    private suspend fun browseSeries(order: String, filterCategories: Boolean, categories: List<String>, limit: Int, offset: Int, join: String = ""): List<Channel> {
        // Also treats UNKNOWN streams whose url contains /series/ as series.
        val (sql, args) = browse("(s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))", order, filterCategories, categories, limit, offset, join)
        return read { channels(it, sql, *args) }
    }

    public override suspend fun getMoviesAlphabetical(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseMovies("s.title ASC", filterCategories, categories, limit, offset)

    /**
     * COALESCE turns a missing year or rating into 0, so with DESC those rows sort after rows that
     * have one, before the title tiebreak.
     */
    public override suspend fun getMoviesByYearAndRating(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseMovies("COALESCE(s.xtream_year, 0) DESC, COALESCE(s.xtream_rating, 0) DESC, s.title ASC", filterCategories, categories, limit, offset)

    public override suspend fun getMoviesNewest(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseMovies("s.id DESC", filterCategories, categories, limit, offset)

    public override suspend fun getMoviesProviderOrder(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseMovies("s.id ASC", filterCategories, categories, limit, offset)

    /**
     * The LEFT JOIN keeps movies with no tmdb_cache row; their vote_average is NULL, so COALESCE
     * falls back to xtream_rating and then to 0.
     */
    public override suspend fun getMoviesTopRated(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseMovies("COALESCE(t.vote_average, s.xtream_rating, 0) DESC, s.title ASC", filterCategories, categories, limit, offset, "        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n")

    public override suspend fun getSeriesAlphabetical(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseSeries("s.title ASC", filterCategories, categories, limit, offset)

    public override suspend fun getSeriesByYearAndRating(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseSeries("COALESCE(s.xtream_year, 0) DESC, COALESCE(s.xtream_rating, 0) DESC, s.title ASC", filterCategories, categories, limit, offset)

    public override suspend fun getSeriesNewest(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseSeries("s.id DESC", filterCategories, categories, limit, offset)

    public override suspend fun getSeriesProviderOrder(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseSeries("s.id ASC", filterCategories, categories, limit, offset)

    public override suspend fun getSeriesTopRated(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel> =
        browseSeries("COALESCE(t.vote_average, s.xtream_rating, 0) DESC, s.title ASC", filterCategories, categories, limit, offset, "        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n")

    public override suspend fun getVodAndSeriesByPlaylistPaged(playlistUrl: String, limit: Int, offset: Int): List<Channel> =
        read(StreamQuery(playlistUrl, limit, offset))

    public override suspend fun getMoviesMissingYear(limit: Int, offset: Int): List<IdTitle> = read(StreamDbTask(limit, offset, 1))

    /**
     * Goes through playlist_keys, so a url with no key counts 0.
     */
    public override suspend fun countByPlaylistUrl(playlistUrl: String): Int = read { count(it, "SELECT COUNT(*) FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl) }

    /**
     * Builds a count with the type spliced in and also matched by its lowercased url path, so
     * 'SERIES' also matches LIKE '%/series/%', with one IN placeholder per category.
     */
    private fun countByType(type: String, categories: List<String>): String =
        "\n        SELECT COUNT(*) FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = '" + type +
            "' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/" + type.lowercase() + "/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        AND (? = 0 OR s.`group` IN (" +
            placeholders(categories.size) + "))\n    "

    /**
     * The SQL from countByType already has one IN placeholder per category; the flag and the
     * categories go to IntStatementFunction alongside it.
     */
    public override suspend fun countMovieChannels(filterCategories: Boolean, categories: List<String>): Int =
        read(IntStatementFunction(countByType("MOVIE", categories), filterCategories, categories, 0))

    public override suspend fun countSeriesChannels(filterCategories: Boolean, categories: List<String>): Int =
        read(IntStatementFunction(countByType("SERIES", categories), filterCategories, categories, 0))

    /**
     * Counts distinct series_key among keyed series rows, plus each keyless series row as its own
     * series: keys a, a, b and two keyless rows give 2 + 2 = 4. The template is formatted twice,
     * once per table alias, with %% standing for a literal %. The filter flag and IN list appear
     * twice, the subquery's first in the text, so both must receive the same categories.
     */
    public override suspend fun countUniqueSeriesGlobal(filterCategories: Boolean, categories: List<String>): Int {
        val series = "(%1\$s.content_type = 'SERIES' OR (%1\$s.content_type = 'UNKNOWN' AND %1\$s.url LIKE '%%/series/%%'))"
        val groups = placeholders(categories.size)
        val sql = "\n        SELECT COUNT(DISTINCT s.series_key) + (\n            SELECT COUNT(*) FROM streams s2\n            INNER JOIN playlists p2 ON s2.playlist_url = p2.url\n" +
            "            WHERE s2.series_key IS NULL AND " + series.format("s2") + " AND s2.hidden = 0\n            AND p2.is_deleted = 0\n            AND (? = 0 OR s2.`group` IN (" + groups + "))\n        )\n" +
            "        FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE s.series_key IS NOT NULL AND " + series.format("s") + " AND s.hidden = 0\n        AND p.is_deleted = 0\n" +
            "        AND (? = 0 OR s.`group` IN (" + groups + "))\n    "
        return read(ChannelQuery6(sql, filterCategories, categories, categories.size))
    }

    /**
     * LIVE and UNKNOWN both count as live here.
     */
    public override suspend fun countLiveChannels(): Int = read { count(it, "SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN')") }

    public override suspend fun countLiveChannelsWithEpgId(): Int = read(ChannelQueries(4))

    /**
     * The condition text is appended after the IN list, so it must begin with AND or be empty, as
     * for the total count.
     */
    private suspend fun countByPlaylists(playlistUrls: List<String>, condition: String, queryId: Int): Int =
        read(ChannelQuery("SELECT COUNT(*) FROM streams WHERE playlist_url IN (" + placeholders(playlistUrls.size) + ")" + condition, queryId, playlistUrls))

    public override suspend fun countLiveChannelsByPlaylists(playlistUrls: List<String>): Int = countByPlaylists(playlistUrls, " AND content_type IN ('LIVE', 'UNKNOWN')", 0)

    public override suspend fun countMovieChannelsByPlaylists(playlistUrls: List<String>): Int = countByPlaylists(playlistUrls, " AND content_type = 'MOVIE'", 1)

    public override suspend fun countSeriesChannelsByPlaylists(playlistUrls: List<String>): Int = countByPlaylists(playlistUrls, " AND content_type = 'SERIES'", 3)

    public override suspend fun countTotalChannelsByPlaylists(playlistUrls: List<String>): Int = countByPlaylists(playlistUrls, "", 4)

    /**
     * Resolves the playlist through playlist_keys, unlike the ByPlaylists counts, which filter on
     * playlist_url.
     */
    public override suspend fun countVodAndSeriesByPlaylist(playlistUrl: String): Int = read { count(it, "\n            SELECT COUNT(*) FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND content_type IN ('MOVIE', 'SERIES')\n        ", playlistUrl) }

    /** A paging source of the query, its rows read by the case of MappedQueryCallable that caseIndex names. */
    @Suppress("UNCHECKED_CAST")
    private fun paging(query: RoomRawQuery, tables: Array<String>, caseIndex: Int): PagingSource<Int, Channel> =
        CoroutineQueryFlow(query, this, database, tables, caseIndex) as PagingSource<Int, Channel>

    /**
     * Wraps the SQL in a RoomRawQuery whose binder passes args, in order, to Statements.bind.
     */
    private fun paging(sql: String, tables: Array<String>, caseIndex: Int, vararg args: Any?): PagingSource<Int, Channel> =
        paging(RoomRawQuery(sql) { statement -> Statements.bind(statement, *args) }, tables, caseIndex)

    /**
     * search is bound twice: when it is empty every row matches, otherwise title_norm must start
     * with its lowercase, so 'Ne' matches 'news 24'. hideSeparators false makes ? = 0 true and
     * keeps separator rows. Arguments go playlist url, search, search, category, flag.
     */
    private fun byPlaylist(order: String): String =
        "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n" +
            "            AND `group` = ?\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY " + order + "\n        "

    public override fun pagingAllByPlaylistUrl(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel> =
        paging(byPlaylist("id ASC"), arrayOf("streams"), 0, playlistUrl, search, search, category, hideSeparators)

    /**
     * Same SQL and order as pagingAllByPlaylistUrl; only the case index differs.
     */
    public override fun pagingAllByPlaylistUrlAsc(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel> =
        paging(byPlaylist("id ASC"), arrayOf("streams"), 1, playlistUrl, search, search, category, hideSeparators)

    public override fun pagingAllByPlaylistUrlDesc(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel> =
        paging(byPlaylist("id DESC"), arrayOf("streams"), 2, playlistUrl, search, search, category, hideSeparators)

    public override fun pagingAllByPlaylistUrlRecently(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel> =
        paging(byPlaylist("seen DESC"), arrayOf("streams"), 3, playlistUrl, search, search, category, hideSeparators)

    /**
     * No category filter and no ORDER BY here; the binder is CategoryGroupsCallable, cast to a
     * statement consumer.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun pagingAllByPlaylistUrlMixed(playlistUrl: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel> =
        paging(RoomRawQuery("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND (? = 0 OR is_separator = 0)\n        ",
            CategoryGroupsCallable(playlistUrl, search, hideSeparators, 0) as (SQLiteStatement) -> Unit), arrayOf("streams"), 4)

    /**
     * order is pasted in before the end and may be empty; the first ? is the filter flag, followed
     * by one per category. Both streams and playlists are watched, since the join reads
     * is_deleted.
     */
    private fun favorites(order: String, categories: List<String>): String =
        "\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            WHERE s.favourite = 1\n            AND p.is_deleted = 0\n            AND (? = 0 OR s.`group` IN (" +
            placeholders(categories.size) + "))\n" + order + "        "

    /**
     * Without ORDER BY, rows come in whatever order SQLite picks.
     */
    public override fun pagingAllFavorite(filterCategories: Boolean, categories: List<String>): PagingSource<Int, Channel> =
        paging(favorites("", categories), arrayOf("streams", "playlists"), 5, filterCategories, categories)

    public override fun pagingAllFavoriteAsc(filterCategories: Boolean, categories: List<String>): PagingSource<Int, Channel> =
        paging(favorites("            ORDER BY s.title ASC\n", categories), arrayOf("streams", "playlists"), 6, filterCategories, categories)

    public override fun pagingAllFavoriteDesc(filterCategories: Boolean, categories: List<String>): PagingSource<Int, Channel> =
        paging(favorites("            ORDER BY s.title DESC\n", categories), arrayOf("streams", "playlists"), 7, filterCategories, categories)

    public override fun pagingAllFavoriteRecently(filterCategories: Boolean, categories: List<String>): PagingSource<Int, Channel> =
        paging(favorites("            ORDER BY s.seen DESC\n", categories), arrayOf("streams", "playlists"), 8, filterCategories, categories)

    public override fun observePlayedRecently(): Flow<Channel?> = observe(arrayOf("streams"), ChannelQueries(0))

    public override fun observeAllUnseenFavorites(seenDelta: Long, now: Long): Flow<List<Channel>> =
        observe(arrayOf("streams"), FavouriteChannelsQuery(seenDelta, now))

    /**
     * Copies the framework query into a RoomSQLiteQuery and runs its SQL and bindings through
     * CategoryQueryCallable.
     */
    public override suspend fun searchChannelsRaw(query: SupportSQLiteQuery): List<Channel> {
        val rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        return read(CategoryQueryCallable(rawQuery.sql, rawQuery, this))
    }

    public override suspend fun searchChannelsFTS5(query: String, limit: Int): List<Channel> = read(StreamQueryTask(query, limit, this, 5))

    public override suspend fun searchChannelsPrefixFallback(query: String, limit: Int, dedup: Boolean): List<Channel> =
        read(ChannelQuery2(query, limit, 1, dedup))

    public override suspend fun searchChannelsSubstringFast(query: String, limit: Int, dedup: Boolean): List<Channel> =
        read(ChannelQuery2(query, limit, 0, dedup))

    public override suspend fun searchChannelsByPlaylistPrefixFallback(query: String, playlistUrl: String, limit: Int, dedup: Boolean): List<Channel> =
        read(ChannelQuery6(query, playlistUrl, dedup, limit, 0))

    public override suspend fun searchChannelsByPlaylistSubstringFast(query: String, playlistUrl: String, limit: Int, dedup: Boolean): List<Channel> =
        read(ChannelQuery6(query, playlistUrl, dedup, limit, 3))

    /**
     * Copies the varargs into a list and takes the insertOrReplaceList path.
     */
    public override suspend fun insertOrReplaceAll(vararg channels: Channel) {
        insertOrReplaceList(channels.toList())
    }

    /**
     * Passes the rows through withPlaylistIds before converter writes them, all in one write
     * transaction, so a failing row rolls back the whole batch.
     */
    public override suspend fun insertOrReplaceList(channels: List<Channel>) {
        val keyed = withPlaylistIds(channels)
        execute { converter.insert(it, keyed) }
    }

    public override suspend fun insertAll(channels: List<Channel>) {
        insertOrReplaceList(channels)
    }

    /**
     * With skipComputed false, rows lacking titleNorm get title.lowercase(), so 'News HD' becomes
     * 'news hd', and rows that have one keep it. With true, rows go in unchanged.
     */
    public override suspend fun insertBatch(channels: List<Channel>, skipComputed: Boolean) {
        val rows = if (skipComputed) channels else channels.map { channel ->
            if (channel.titleNorm != null) channel else channel.copy(titleNorm = channel.title.lowercase())
        }
        insertOrReplaceList(rows)
    }

    /**
     * INSERT OR IGNORE leaves an existing key and its pid unchanged, so a second call changes
     * nothing.
     */
    public override suspend fun insertPlaylistKey(playlistUrl: String) {
        execute { Statements.execute(it, "INSERT OR IGNORE INTO playlist_keys (url) VALUES (?)", playlistUrl) }
    }

    public override suspend fun getPlaylistKey(playlistUrl: String): Long? = read { Statements.queryLong(it, "SELECT pid FROM playlist_keys WHERE url = ?", playlistUrl) }

    /**
     * After this, every query that finds the playlist through playlist_keys sees no rows for the
     * url.
     */
    public override suspend fun deletePlaylistKey(playlistUrl: String) {
        execute { Statements.execute(it, "DELETE FROM playlist_keys WHERE url = ?", playlistUrl) }
    }

    public override suspend fun delete(channel: Channel) {
        execute(ChannelWriteLambda(this, channel, 1))
    }

    public override suspend fun deleteByUrl(url: String) {
        // Matches the stream url across every playlist, not just one.
        execute { Statements.execute(it, "DELETE FROM streams WHERE url = ?", url) }
    }

    public override suspend fun deleteByPlaylistUrl(playlistUrl: String) {
        // Deletes through the key, so it must run before deletePlaylistKey; once the key is gone
        // the subquery yields NULL and nothing matches.
        execute { Statements.execute(it, "DELETE FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", playlistUrl) }
    }

    public override suspend fun deleteByPlaylistUrlIgnoreFavOrHidden(playlistUrl: String) {
        // Keeps rows that are favourite or hidden; only rows with both flags at 0 are deleted.
        execute { Statements.execute(it, "DELETE FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND (favourite = 0 AND hidden = 0)", playlistUrl) }
    }

    public override suspend fun deleteChunkByPlaylistUrl(playlistUrl: String, chunkSize: Int): Int =
        write(StreamQueryTask(playlistUrl, chunkSize, 0))

    /**
     * Both url and the playlist key must match, so the same stream url in another playlist is
     * untouched.
     */
    public override suspend fun updateCategoryByUrl(url: String, playlistUrl: String, category: String, contentType: String) {
        execute { Statements.execute(it, "UPDATE streams SET `group` = ?, content_type = ? WHERE url = ? AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)", category, contentType, url, playlistUrl) }
    }

    public override suspend fun updateRelationId(id: Int, relationId: String) {
        execute(StreamQueryTask(relationId, id, 4))
    }

    public override suspend fun clearNewBadgeForItem(id: Int) {
        execute(ChannelQueries2(id, 11))
    }

    public override suspend fun markLastNAsRecentlyAdded(playlistUrl: String, count: Int, timestamp: Long) {
        execute(StreamUpdateFunction(timestamp, playlistUrl, count))
    }

    public override suspend fun backfillYear(id: Int, year: Int) {
        execute(StreamDbTask(year, id, 0))
    }

    public override suspend fun clearFutureYears(maxYear: Int): Int = write(ChannelQueries2(maxYear, 15))

    public override suspend fun clearDemoTmdbYears(): Int = write(ChannelQueries(9))

    public override suspend fun deleteDemoTmdbCache(): Int = write(ChannelQueries(13))

    public override suspend fun clearOversizedCovers(): Int = write(ChannelQueries(12))

    public override suspend fun backfillSeriesContentType(): Int = write(ChannelQueries(19))

    /**
     * Tags UNKNOWN rows with a /movie/ url as MOVIE; rows of any other type are never changed.
     */
    public override suspend fun backfillMovieContentType(): Int = write { changes(it, "UPDATE streams SET content_type = 'MOVIE' WHERE content_type = 'UNKNOWN' AND url LIKE '%/movie/%'") }

    public override suspend fun backfillFileMovieContentType(): Int = write(ChannelQueries(18))

    /**
     * GLOB '[0-9]*' needs relation_id to start with a digit: '123' gives series_key 'xtream_123',
     * while 'abc' stays unkeyed. Rows already keyed are skipped, so a rerun only touches newly
     * qualifying rows.
     */
    public override suspend fun backfillEpisodeSeriesKeys(): Int = write { changes(it, "\n        UPDATE streams SET series_key = 'xtream_' || relation_id\n        WHERE series_key IS NULL AND content_type = 'SERIES' AND relation_id GLOB '[0-9]*'\n    ") }

    public override suspend fun hasSeriesRepresentatives(): Boolean = read(ChannelQueries(17))

    /**
     * Both statements share one write transaction, so the table is emptied and refilled as a
     * single change. Per series_key, MIN(id) picks the lowest id, and SQLite takes the bare
     * `group` from that same row: ids 5 in A and 9 in B give (5, k, A).
     */
    public override suspend fun refreshSeriesRepresentatives() {
        execute {
            it.execSQL("DELETE FROM series_rep")
            Statements.execute(it, "INSERT INTO series_rep (channel_id, series_key, `group`) SELECT MIN(id), series_key, `group` FROM streams WHERE series_key IS NOT NULL GROUP BY series_key")
        }
    }

    /**
     * Runs the given text as-is, with no bindings, in a write transaction.
     */
    public override suspend fun execSql(sql: String) {
        execute { it.execSQL(sql) }
    }

    /**
     * IF NOT EXISTS makes repeated calls change nothing, so this can follow dropAllIndices or run
     * when the indexes already exist.
     */
    public override suspend fun rebuildCriticalIndices() {
        execute { connection -> STREAM_INDEXES.forEach { connection.execSQL(it) } }
    }

    /**
     * Every streams index with stored SQL is dropped by name, all in the same write transaction.
     */
    public override suspend fun dropAllIndices() {
        execute { connection ->
            // sql IS NOT NULL leaves out the indexes SQLite keeps for keys, which cannot be dropped.
            Statements.queryStrings(connection, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'streams' AND sql IS NOT NULL")
                .forEach { connection.execSQL("DROP INDEX IF EXISTS `" + it + "`") }
        }
    }

    /**
     * Each statement names its index, so rebuildCriticalIndices recreates exactly these;
     * dropAllIndices may drop further indexes on streams that this list would not bring back.
     */
    public companion object {
        /** The schema's indexes on streams, as the database creates them. */
        private val STREAM_INDEXES: List<String> = listOf(
            "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_group` ON `streams` (`playlist_id`, `group`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_content_type_group` ON `streams` (`playlist_id`, `content_type`, `group`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_series_key` ON `streams` (`playlist_id`, `series_key`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_id` ON `streams` (`playlist_id`, `id`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_title_norm` ON `streams` (`title_norm`)",
            "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)",
        )
    }
}
