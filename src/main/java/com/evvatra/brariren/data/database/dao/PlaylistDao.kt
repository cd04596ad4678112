/*
 * Declares the playlists queries and default methods that edit a playlist's list-valued fields.
 * Each edit reads the row with get, builds a changed copy and writes the whole row back with
 * insertOrReplace. It returns quietly when the url has no row. None of these read-then-write steps
 * runs in a transaction here, so a write landing between the read and the write is overwritten.
 * The two companion helpers decide whether an edit toggles a value or adds it once.
 */
package com.evvatra.brariren.data.database.dao

import app.media2.PlaylistSource
import app.model.PlaylistWithCount
import app.model.PlaylistWithStats
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * Playlists and EPG sources in playlists, keyed by url. Lists (categories, EPG urls) are stored as
 * JSON text, so the list edits below read the row, change the list and write the row back.
 */
interface PlaylistDao {

    suspend fun get(url: String): Playlist?

    /** Playlists not deleted, by title. */
    suspend fun getAll(): List<Playlist>

    fun observeAll(): Flow<List<Playlist>>

    fun observeByUrl(url: String): Flow<Playlist?>

    /** Playlists other than EPG sources, each with its number of streams. */
    fun observeAllCounts(): Flow<List<PlaylistWithCount>>

    /** Playlists other than EPG sources with their cached channel, movie and series counts. */
    fun observeAllWithStats(): Flow<List<PlaylistWithStats>>

    /** Urls of the EPG sources. */
    fun observeAllEpgs(): Flow<List<String>>

    suspend fun getByAutoRefreshInterval(interval: String): List<Playlist>

    /** Playlists whose programmes refresh on their own. */
    suspend fun getWithAutoRefreshProgrammes(): List<Playlist>

    /** Live counts of the playlist's streams, computed now; null for an unknown url. */
    suspend fun computeStatsForPlaylist(url: String): PlaylistWithStats?

    suspend fun insertOrReplace(playlist: Playlist)

    suspend fun delete(vararg playlists: Playlist)

    suspend fun deleteByUrl(url: String)

    /** Marks the playlist deleted; its row stays until deleteByUrl. */
    suspend fun softDelete(url: String)

    suspend fun updateLastRefreshed(url: String, timestamp: Long)

    suspend fun updateAutoRefreshInterval(url: String, interval: String)

    suspend fun updateAutoRefreshProgrammes(url: String, enabled: Boolean)

    suspend fun updateDisplayName(url: String, displayName: String?)

    suspend fun updateTitle(url: String, title: String)

    /** Keeps the previous counts and stores the new ones. */
    suspend fun updateCachedStats(url: String, channelCount: Int, movieCount: Int, seriesCount: Int, updatedAt: Long)

    /** Renames the playlist row and its key, so its streams follow it. */
    suspend fun changePlaylistUrl(oldUrl: String, newUrl: String)

    /** Moves the programmes of one EPG source to another url. */
    suspend fun changeProgrammeEpgUrl(oldUrl: String, newUrl: String)

    suspend fun updatePinnedCategories(url: String, transform: (List<String>) -> List<String>) {
        // transform receives the current list, and its result is stored as is, with no dedup and
        // no change of order.
        val playlist = get(url) ?: return
        insertOrReplace(playlist.copy(pinnedCategories = transform(playlist.pinnedCategories)))
    }

    /** Hides the category, or shows it again when it is hidden. */
    suspend fun hideOrUnhideCategory(url: String, category: String) {
        val playlist = get(url) ?: return
        // Toggles through transformUrlList. With hidden [A, B], category B gives [A] and category
        // C gives [A, B, C].
        insertOrReplace(playlist.copy(hiddenCategories = transformUrlList(category, playlist.hiddenCategories)))
    }

    suspend fun updateEpgUrls(url: String, transform: (String) -> String) {
        val playlist = get(url) ?: return
        // distinct after the map merges urls that transform sends to the same place, keeping the
        // first position. For example, [x, y] with both mapped to z becomes [z].
        insertOrReplace(playlist.copy(epgUrls = playlist.epgUrls.map(transform).distinct()))
    }

    suspend fun updateUserAgent(url: String, userAgent: String?) {
        val playlist = get(url) ?: return
        insertOrReplace(playlist.copy(userAgent = userAgent))
    }

    /** Adds the guide to every playlist; a guide source stays its own guide alone. */
    suspend fun addEpgUrlToAllPlaylists(epgUrl: String) {
        // EPG sources are skipped, and resolveUrlList adds the url only once, so repeating the
        // call adds nothing. Every other row is still rewritten.
        for (playlist in getAll().filter { it.source != PlaylistSource.EPG }) {
            insertOrReplace(playlist.copy(epgUrls = resolveUrlList(epgUrl, playlist.epgUrls)))
        }
    }

    suspend fun removeEpgUrlForAllPlaylists(epgUrl: String) {
        for (playlist in getAll()) {
            // Only rows holding the url are rewritten. List minus drops only the first occurrence.
            if (epgUrl in playlist.epgUrls) {
                insertOrReplace(playlist.copy(epgUrls = playlist.epgUrls - epgUrl))
            }
        }
    }

    /** Moves each playlist of moves (old url to new url), then maps every EPG url list. */
    suspend fun changeUrls(moves: Map<String, String>, transform: (String) -> String) {
        for ((oldUrl, newUrl) in moves) {
            // Pairs with equal urls are skipped. Moves run in the map's iteration order, so
            // chained moves such as a to b and then b to c depend on that order.
            if (oldUrl != newUrl) changePlaylistUrl(oldUrl, newUrl)
        }
        for (playlist in getAll()) {
            val epgUrls = playlist.epgUrls.map(transform).distinct()
            // A row whose mapped list equals its old list is not written.
            if (epgUrls != playlist.epgUrls) insertOrReplace(playlist.copy(epgUrls = epgUrls))
        }
    }

    companion object {
        /** The list without value when it holds it, else the list with value added. */
        @JvmStatic
        fun transformUrlList(value: String, list: List<String>): List<String> =
            if (value in list) list - value else list + value

        /** The list with value added once. */
        @JvmStatic
        fun resolveUrlList(value: String, list: List<String>): List<String> =
            if (value in list) list else list + value
    }
}
