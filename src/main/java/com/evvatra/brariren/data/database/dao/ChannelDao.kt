/*
 * Declares the queries over the streams table and a few default methods that combine them. Reads
 * come as single lookups, as flows that re-emit when the data changes, as category counts, as
 * paging sources and as three tiers of search: full-text, prefix and substring. Writers resolve
 * each stream's playlist key with withPlaylistIds before inserting, so playlist_id matches
 * playlist_url. Around a bulk import, dropAllIndices removes the indexes before insertBatch, and
 * rebuildCriticalIndices restores the schema ones. rebuildBackgroundIndices then adds the
 * performance indexes and series_rep.
 */
package com.evvatra.brariren.data.database.dao

import androidx.paging.PagingSource
import androidx.sqlite.db.SupportSQLiteQuery
import app.data.query.CategoryContentTypeCount
import app.data.query.CategoryCount
import app.data.query.DatabaseIndexes
import app.data.query.IdTitle
import app.data.query.PlaylistCategoryCount
import app.data.query.UrlCategory
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The streams table: live channels, movies and series episodes of every playlist. A stream's
 * playlist is both its playlist_url and playlist_id, the key of that url in playlist_keys; the
 * writers fill playlist_id through withPlaylistIds.
 */
interface ChannelDao {

    suspend fun get(id: Int): Channel?

    suspend fun getChannelById(id: Int): Channel?

    fun observeById(id: Int): Flow<Channel?>

    /** The streams just below and above [id], by id over the whole table. */
    fun observeAdjacentChannelsAllCategories(id: Int): Flow<app.media2.AdjacentChannels>

    suspend fun getByIds(ids: List<Int>): List<Channel>

    suspend fun getByRelationId(relationId: String): List<Channel>

    suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel>

    suspend fun getIdsByPlaylistUrl(playlistUrl: String): List<Int>

    suspend fun getUrlCategoryMapByPlaylistUrl(playlistUrl: String): List<UrlCategory>

    /**
     * Takes an array of playlist urls, so one call covers several playlists.
     */
    suspend fun getFavOrHiddenRelationIdsByPlaylistUrl(playlistUrls: Array<String>): List<String>

    suspend fun getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(playlistUrls: Array<String>): List<String>

    suspend fun getProviderTmdbId(id: Int): Int?

    /** The first row (lowest id) of a series within one playlist. */
    suspend fun getFirstRowOfSeries(playlistId: Long, seriesKey: String): Channel?

    /** Visible live channels of other playlists that share the relation id or the title. */
    suspend fun getLiveAlternatives(playlistUrl: String, relationId: String?, titleNorm: String): List<Channel>

    fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>>

    /** Hidden streams, at most 500. */
    fun observeAllHidden(): Flow<List<Channel>>

    /** Categories of the playlist with a title starting with search, in provider order. */
    fun observeCategoriesByPlaylistUrl(playlistUrl: String, search: String, hideSeparators: Boolean): Flow<List<String>>

    suspend fun getCategoriesByPlaylistUrl(playlistUrl: String, search: String, hideSeparators: Boolean): List<String>

    suspend fun countAllCategoriesForPlaylist(playlistUrl: String, hideSeparators: Boolean): List<CategoryCount>

    suspend fun countCategoriesByContentTypeWithUrl(playlistUrl: String): List<CategoryContentTypeCount>

    suspend fun countAllCategoriesAllPlaylists(): List<PlaylistCategoryCount>

    suspend fun getMovieCategoryCounts(): List<CategoryCount>

    suspend fun getSeriesCategoryCounts(): List<CategoryCount>

    suspend fun countDistinctCategories(): Int

    suspend fun countDistinctLiveCategories(): Int

    suspend fun countDistinctMovieCategories(): Int

    suspend fun countDistinctSeriesCategories(): Int

    suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel>

    suspend fun getChannelsForCategories(playlistUrl: String, categories: List<String>, hideSeparators: Boolean): List<Channel>

    suspend fun getLiveChannelsForCategories(playlistUrl: String, categories: List<String>, hideSeparators: Boolean): List<Channel>

    /** Up to limit channels of each category, in category order. */
    suspend fun getTopChannelsForCategories(
        playlistUrl: String,
        categories: List<String>,
        hideSeparators: Boolean,
        limit: Int,
    ): Map<String, List<Channel>> {
        // A LinkedHashMap keeps categories in the order given, and each category costs one query.
        // For [News, Sport, Kids] with no Sport rows, the map holds News then Kids.
        val result = LinkedHashMap<String, List<Channel>>()
        for (category in categories) {
            val channels = getChannelsByCategory(playlistUrl, category, limit, hideSeparators)
            // An empty result gets no key, so an absent category means it has nothing to show. An
            // empty categories list returns an empty map without any query.
            if (channels.isNotEmpty()) result[category] = channels
        }
        return result
    }

    /** One row per series of the category, its first row. */
    suspend fun getSeriesDedupedByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel>

    /** One row per series of the category, its latest episode. */
    suspend fun getLatestEpisodeDedupedByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel>

    /** Rows of the category that belong to no series, newest first. */
    suspend fun getNonSeriesKeyByCategory(playlistUrl: String, category: String, limit: Int, hideSeparators: Boolean): List<Channel>

    suspend fun getRecentlyAddedChannels(limit: Int): List<Channel>

    suspend fun getNewMovieChannels(limit: Int): List<Channel>

    suspend fun getLatestMovieChannels(limit: Int): List<Channel>

    suspend fun getLatestSeriesDedupedGlobal(limit: Int): List<Channel>

    suspend fun getMoviesAlphabetical(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getMoviesByYearAndRating(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getMoviesNewest(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getMoviesProviderOrder(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getMoviesTopRated(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getSeriesAlphabetical(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getSeriesByYearAndRating(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getSeriesNewest(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getSeriesProviderOrder(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getSeriesTopRated(limit: Int, offset: Int, filterCategories: Boolean, categories: List<String>): List<Channel>

    suspend fun getVodAndSeriesByPlaylistPaged(playlistUrl: String, limit: Int, offset: Int): List<Channel>

    /** Movies without a year, a page of limit rows after offset. */
    suspend fun getMoviesMissingYear(limit: Int, offset: Int): List<IdTitle>

    suspend fun countByPlaylistUrl(playlistUrl: String): Int

    suspend fun countMovieChannels(filterCategories: Boolean = false, categories: List<String> = emptyList()): Int

    suspend fun countSeriesChannels(filterCategories: Boolean = false, categories: List<String> = emptyList()): Int

    /** Series counted once per series key, plus series rows without a key. */
    suspend fun countUniqueSeriesGlobal(filterCategories: Boolean = false, categories: List<String> = emptyList()): Int

    suspend fun countLiveChannels(): Int

    suspend fun countLiveChannelsWithEpgId(): Int

    suspend fun countLiveChannelsByPlaylists(playlistUrls: List<String>): Int

    suspend fun countMovieChannelsByPlaylists(playlistUrls: List<String>): Int

    suspend fun countSeriesChannelsByPlaylists(playlistUrls: List<String>): Int

    suspend fun countTotalChannelsByPlaylists(playlistUrls: List<String>): Int

    suspend fun countVodAndSeriesByPlaylist(playlistUrl: String): Int

    fun pagingAllByPlaylistUrl(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel>

    fun pagingAllByPlaylistUrlAsc(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel>

    fun pagingAllByPlaylistUrlDesc(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel>

    fun pagingAllByPlaylistUrlRecently(playlistUrl: String, category: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel>

    fun pagingAllByPlaylistUrlMixed(playlistUrl: String, search: String, hideSeparators: Boolean): PagingSource<Int, Channel>

    fun pagingAllFavorite(filterCategories: Boolean = false, categories: List<String> = emptyList()): PagingSource<Int, Channel>

    fun pagingAllFavoriteAsc(filterCategories: Boolean = false, categories: List<String> = emptyList()): PagingSource<Int, Channel>

    fun pagingAllFavoriteDesc(filterCategories: Boolean = false, categories: List<String> = emptyList()): PagingSource<Int, Channel>

    fun pagingAllFavoriteRecently(filterCategories: Boolean = false, categories: List<String> = emptyList()): PagingSource<Int, Channel>

    /** The channel played last. */
    fun observePlayedRecently(): Flow<Channel?>

    /** Favourites not seen within seenDelta milliseconds before now. */
    fun observeAllUnseenFavorites(seenDelta: Long, now: Long): Flow<List<Channel>>

    /**
     * Room runs the caller's query as given, so the caller owns its WHERE clause and bind
     * arguments. Its columns must map onto Channel.
     */
    suspend fun searchChannelsRaw(query: SupportSQLiteQuery): List<Channel>

    /** Full-text search of titles in playlists not deleted, best match first. */
    suspend fun searchChannelsFTS5(query: String, limit: Int): List<Channel>

    /** Titles starting with query. With dedup, one row per series. */
    suspend fun searchChannelsPrefixFallback(query: String, limit: Int, dedup: Boolean): List<Channel>

    /** Titles containing query. With dedup, one row per series. */
    suspend fun searchChannelsSubstringFast(query: String, limit: Int, dedup: Boolean): List<Channel>

    suspend fun searchChannelsByPlaylistPrefixFallback(query: String, playlistUrl: String, limit: Int, dedup: Boolean): List<Channel>

    suspend fun searchChannelsByPlaylistSubstringFast(query: String, playlistUrl: String, limit: Int, dedup: Boolean): List<Channel>

    /**
     * Goes through the list version as a one-element list, so a single write takes the same
     * replace path as a batch.
     */
    suspend fun insertOrReplace(channel: Channel) {
        insertOrReplaceList(listOf(channel))
    }

    suspend fun insertOrReplaceAll(vararg channels: Channel)

    /**
     * insertOrReplace passes its channel here unchanged, without calling withPlaylistIds, so that
     * channel's playlistId must already be set.
     */
    suspend fun insertOrReplaceList(channels: List<Channel>)

    /** Inserts new streams and keeps existing rows with the same id. */
    suspend fun insertAll(channels: List<Channel>)

    /**
     * Inserts an import batch. With skipComputed, title_norm and series_key are left as the batch
     * gives them, else they are derived from the title.
     */
    suspend fun insertBatch(channels: List<Channel>, skipComputed: Boolean)

    /** The key of the playlist url in playlist_keys, made on first use. */
    suspend fun playlistIdOf(playlistUrl: String): Long {
        // Two separate statements with no transaction around them. The insert makes sure the url
        // has a row in playlist_keys, then the read fetches that row's key.
        insertPlaylistKey(playlistUrl)
        // When the read finds no row, the result falls back to 0L instead of null, so
        // withPlaylistIds always has a number to store.
        return getPlaylistKey(playlistUrl) ?: 0L
    }

    /** The channels with playlistId set from their playlist url. */
    suspend fun withPlaylistIds(channels: List<Channel>): List<Channel> {
        // Caches keys per url for this call only. A batch of 10 000 streams from one playlist
        // costs one playlistIdOf round trip, and a batch mixing three playlists costs three.
        val ids = HashMap<String, Long>()
        return channels.map { channel ->
            val id = ids.getOrPut(channel.playlistUrl) { playlistIdOf(channel.playlistUrl) }
            // Streams already carrying the right key are returned as the same object, and only the
            // rest are copied. The output keeps the input's size and order.
            if (channel.playlistId == id) channel else channel.copy(playlistId = id)
        }
    }

    suspend fun insertPlaylistKey(playlistUrl: String)

    suspend fun getPlaylistKey(playlistUrl: String): Long?

    suspend fun deletePlaylistKey(playlistUrl: String)

    suspend fun delete(channel: Channel)

    suspend fun deleteByUrl(url: String)

    suspend fun deleteByPlaylistUrl(playlistUrl: String)

    /** Removes the playlist's streams that are neither favourite nor hidden. */
    suspend fun deleteByPlaylistUrlIgnoreFavOrHidden(playlistUrl: String)

    /** Deletes up to chunkSize streams of the playlist and returns how many went. */
    suspend fun deleteChunkByPlaylistUrl(playlistUrl: String, chunkSize: Int): Int

    suspend fun updateCategoryByUrl(url: String, playlistUrl: String, category: String, contentType: String)

    suspend fun updateRelationId(id: Int, relationId: String)

    suspend fun clearNewBadgeForItem(id: Int)

    /** Marks the playlist's last count streams (highest ids) as added at timestamp. */
    suspend fun markLastNAsRecentlyAdded(playlistUrl: String, count: Int, timestamp: Long)

    suspend fun backfillYear(id: Int, year: Int)

    /** Sets each (id, year) pair. */
    suspend fun backfillYears(updates: List<Pair<Int, Int>>) {
        // Runs one update per pair, in list order, with no transaction of its own. An empty list
        // does nothing, and [(5, 1999), (5, 2001)] leaves row 5 at 2001. A failure midway keeps
        // the pairs already written.
        for ((id, year) in updates) backfillYear(id, year)
    }

    /** Clears years after maxYear on movies and series; returns the rows cleared. */
    suspend fun clearFutureYears(maxYear: Int): Int

    suspend fun clearDemoTmdbYears(): Int

    suspend fun deleteDemoTmdbCache(): Int

    /** Drops covers over 100 000 characters (inline images). */
    suspend fun clearOversizedCovers(): Int

    suspend fun backfillSeriesContentType(): Int

    suspend fun backfillMovieContentType(): Int

    suspend fun backfillFileMovieContentType(): Int

    suspend fun backfillEpisodeSeriesKeys(): Int

    suspend fun hasSeriesRepresentatives(): Boolean

    /** Rebuilds series_rep: the first row of each series key with its group. */
    suspend fun refreshSeriesRepresentatives()

    suspend fun ensureSeriesRepresentatives() {
        // Rebuilds only when series_rep has no rows, so a non-empty but outdated series_rep stays
        // until refreshSeriesRepresentatives is called directly. The check and the rebuild are
        // separate calls, so two callers at once can both rebuild.
        if (!hasSeriesRepresentatives()) refreshSeriesRepresentatives()
    }

    /** Runs a statement that returns no rows, such as CREATE INDEX. */
    suspend fun execSql(sql: String)

    /** The schema indexes of streams, dropped for a bulk import. */
    suspend fun rebuildCriticalIndices()

    /**
     * Does the same work as ensurePerformanceIndices. It builds neither the schema indexes nor
     * series_rep.
     */
    suspend fun rebuildSecondaryIndices() {
        ensurePerformanceIndices()
    }

    /**
     * Adds the performance indexes first, then fills series_rep only if it is empty. After an
     * import that changed series keys, the old representatives therefore stay.
     */
    suspend fun rebuildBackgroundIndices() {
        ensurePerformanceIndices()
        ensureSeriesRepresentatives()
    }

    suspend fun ensurePerformanceIndices() {
        // Runs each statement of DatabaseIndexes.indexStatements in list order, each as its own
        // call. The cast throws ClassCastException on an entry that is not a String. That
        // exception, or any failing statement, stops the loop and leaves the later indexes
        // unbuilt.
        for (sql in DatabaseIndexes.indexStatements) execSql(sql as String)
    }

    /** Drops every index on streams, so a bulk import does not update them row by row. */
    suspend fun dropAllIndices()
}
