/*
 * Reads and writes the playlists table through Room's performSuspending for one-off calls and
 * createFlow for observed ones; read-only calls skip the transaction, and every write runs in its
 * own transaction. Row lists come from the playlists and withStats helpers, which step a prepared
 * statement, map each row through readPlaylist and close it in every case. Observers rerun their
 * query whenever a listed table changes, so each one names every table its SQL reads. Lookups by
 * url ignore the soft-delete flag, while the listing queries keep only rows with is_deleted = 0.
 */
package app.data.query

import app.media.util.MediaHelpers
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.PlaylistWithCount
import app.model.PlaylistWithStats
import app.sync2.EntityInsertAdapter
import com.evvatra.brariren.`data`.database.M3UDatabase_Impl
import com.evvatra.brariren.`data`.database.dao.PlaylistDao
import com.evvatra.brariren.`data`.database.model.Playlist
import kotlinx.coroutines.flow.Flow

/** The playlists DAO, in the form Room generates. */
public class CategoryRepository(
    db: M3UDatabase_Impl,
) : PlaylistDao {
    /**
     * Every call hands this database to Room: performSuspending's two flags are read-only then
     * in-transaction, and createFlow's single flag is in-transaction.
     */
    private val __db: RoomDatabase = db

    /**
     * insertOrReplace writes whole Playlist rows through this adapter inside a write transaction.
     */
    @JvmField
    public val playlistAdapter: EntityInsertAdapter = EntityInsertAdapter(9)

    @JvmField
    public val deleteAdapter: EntityDeletionAdapter = EntityDeletionAdapter(2)

    /**
     * Maps every row through readPlaylist, so the SQL must select all playlist columns; the
     * statement is closed even when mapping throws, and no rows gives an empty list.
     */
    private fun playlists(connection: SQLiteConnection, sql: String, vararg args: Any?): List<Playlist> {
        val statement = Statements.prepare(connection, sql, *args)
        try {
            val result = mutableListOf<Playlist>()
            while (statement.step()) result.add(readPlaylist(statement))
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Like playlists, plus three counts read by column name, so the SQL must alias them
     * channel_count, movie_count and series_count or getColumnIndexOrThrow fails; the indexes are
     * looked up once, before the loop.
     */
    private fun withStats(connection: SQLiteConnection, sql: String, vararg args: Any?): List<PlaylistWithStats> {
        val statement = Statements.prepare(connection, sql, *args)
        try {
            val channels = getColumnIndexOrThrow(statement, "channel_count")
            val movies = getColumnIndexOrThrow(statement, "movie_count")
            val series = getColumnIndexOrThrow(statement, "series_count")
            val result = mutableListOf<PlaylistWithStats>()
            while (statement.step()) {
                result.add(PlaylistWithStats(readPlaylist(statement), statement.getLong(channels).toInt(),
                    statement.getLong(movies).toInt(), statement.getLong(series).toInt()))
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Runs one statement writable in its own transaction, which Room rolls back if it throws.
     */
    private suspend fun write(sql: String, vararg args: Any?): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, sql, *args) }

    /**
     * Finds the row by url whether or not it is soft-deleted; null when there is none.
     */
    public override suspend fun `get`(url: String): Playlist? =
        performSuspending(__db, true, false) { playlists(it, "SELECT * FROM playlists WHERE url = ?", url).firstOrNull() }

    public override suspend fun getAll(): List<Playlist> =
        performSuspending(__db, true, false) { playlists(it, "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title") }

    /**
     * Re-queries whenever playlists changes, emitting the same list getAll returns.
     */
    public override fun observeAll(): Flow<List<Playlist>> =
        createFlow(__db, false, arrayOf("playlists")) { playlists(it, "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title") }

    public override fun observeByUrl(url: String): Flow<Playlist?> =
        createFlow(__db, false, arrayOf("playlists")) { playlists(it, "SELECT * FROM playlists WHERE url = ? ORDER BY title", url).firstOrNull() }

    /**
     * COUNT(streams.id) counts only joined streams, so a playlist with no key or no streams
     * reports 0; all three tables are watched because the join reads each of them.
     */
    public override fun observeAllCounts(): Flow<List<PlaylistWithCount>> =
        createFlow(__db, false, arrayOf("playlists", "playlist_keys", "streams")) {
            val statement = Statements.prepare(it, "\n        SELECT playlists.*, COUNT(streams.id) AS count\n        FROM playlists\n        LEFT JOIN playlist_keys ON playlist_keys.url = playlists.url\n        LEFT JOIN streams ON streams.playlist_id = playlist_keys.pid\n        WHERE source != \"epg\" AND is_deleted = 0 GROUP BY playlists.url\n        ")
            try {
                val count = getColumnIndexOrThrow(statement, "count")
                val result = mutableListOf<PlaylistWithCount>()
                while (statement.step()) result.add(PlaylistWithCount(readPlaylist(statement), statement.getLong(count).toInt()))
                result
            } finally {
                statement.close()
            }
        }

    /**
     * Reads the cached counters instead of counting streams, so it watches only playlists and
     * shows the values updateCachedStats last wrote.
     */
    public override fun observeAllWithStats(): Flow<List<PlaylistWithStats>> =
        createFlow(__db, false, arrayOf("playlists")) { withStats(it, "\n        SELECT playlists.*,\n            cached_channel_count AS channel_count,\n            cached_movie_count AS movie_count,\n            cached_series_count AS series_count\n        FROM playlists\n        WHERE source != \"epg\" AND is_deleted = 0\n        ORDER BY playlists.title\n        ") }

    /**
     * Emits only the urls of epg-source playlists that are not soft-deleted, ordered by title.
     */
    public override fun observeAllEpgs(): Flow<List<String>> =
        createFlow(__db, false, arrayOf("playlists")) { playlists(it, "SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title").map { playlist -> playlist.url } }

    public override suspend fun getByAutoRefreshInterval(interval: String): List<Playlist> =
        performSuspending(__db, true, false) { playlists(it, "SELECT * FROM playlists WHERE auto_refresh_interval = ? AND is_deleted = 0", interval) }

    public override suspend fun getWithAutoRefreshProgrammes(): List<Playlist> =
        performSuspending(__db, true, false) { playlists(it, "SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title") }

    /**
     * Counts live rather than from the cached columns. The LEFT JOINs keep a playlist with no
     * streams: its single row has a NULL content_type, which falls to ELSE 0, so every count is 0.
     * Hidden streams are filtered in the join rather than in WHERE for the same reason. Series are
     * counted per distinct relation_id, or url when that is null, so three episodes sharing
     * relation_id r count as 1. Returns null when no playlist has the url.
     */
    public override suspend fun computeStatsForPlaylist(url: String): PlaylistWithStats? =
        performSuspending(__db, true, false) { withStats(it, "\n        SELECT playlists.*,\n            SUM(CASE\n                WHEN streams.content_type NOT IN ('MOVIE', 'SERIES')\n                THEN 1 ELSE 0\n            END) AS channel_count,\n            SUM(CASE\n                WHEN streams.content_type = 'MOVIE'\n                THEN 1 ELSE 0\n            END) AS movie_count,\n            COUNT(DISTINCT CASE\n                WHEN streams.content_type = 'SERIES'\n                THEN COALESCE(streams.relation_id, streams.url)\n            END) AS series_count\n        FROM playlists\n        LEFT JOIN playlist_keys ON playlist_keys.url = playlists.url\n        LEFT JOIN streams ON streams.playlist_id = playlist_keys.pid AND streams.hidden = 0\n        WHERE playlists.url = ?\n        GROUP BY playlists.url\n        ", url).firstOrNull() }

    public override suspend fun insertOrReplace(playlist: Playlist): Unit =
        performSuspending(__db, false, true) { playlistAdapter.insert(it, playlist) }

    public override suspend fun delete(vararg playlists: Playlist) {
        performSuspending(__db, false, true, PlaylistDeleteAction(this, arrayOf(*playlists), 1))
    }

    /**
     * Removes the row itself, whereas softDelete only sets is_deleted, which the listing queries
     * filter on and get and observeByUrl do not.
     */
    public override suspend fun deleteByUrl(url: String): Unit = write("DELETE FROM playlists WHERE url = ?", url)

    public override suspend fun softDelete(url: String): Unit = write("UPDATE playlists SET is_deleted = 1 WHERE url = ?", url)

    public override suspend fun updateLastRefreshed(url: String, timestamp: Long): Unit =
        write("UPDATE playlists SET last_refreshed = ? WHERE url = ?", timestamp, url)

    public override suspend fun updateAutoRefreshInterval(url: String, interval: String): Unit =
        write("UPDATE playlists SET auto_refresh_interval = ? WHERE url = ?", interval, url)

    public override suspend fun updateAutoRefreshProgrammes(url: String, enabled: Boolean) {
        performSuspending(__db, false, true, StreamQuery3(enabled, url))
    }

    public override suspend fun updateDisplayName(url: String, displayName: String?): Unit =
        write("UPDATE playlists SET display_name = ? WHERE url = ?", displayName, url)

    public override suspend fun updateTitle(url: String, title: String): Unit =
        write("UPDATE playlists SET title = ? WHERE url = ?", title, url)

    /**
     * UpdatePlaylistStats takes its values in a different order from this method's parameters:
     * channelCount, updatedAt, url, movieCount, seriesCount; keep that order when changing either.
     */
    public override suspend fun updateCachedStats(url: String, channelCount: Int, movieCount: Int, seriesCount: Int, updatedAt: Long): Unit =
        performSuspending(__db, false, true) { UpdatePlaylistStats(channelCount, updatedAt, url, movieCount, seriesCount).invoke(it); Unit }

    /**
     * All four updates share one write transaction, so if any of them fails, every table keeps the
     * old url.
     */
    public override suspend fun changePlaylistUrl(oldUrl: String, newUrl: String): Unit = performSuspending(__db, false, true) {
        Statements.execute(it, "UPDATE playlists SET url = ? WHERE url = ?", newUrl, oldUrl)
        // The key is renamed first, so the streams update below finds the playlist by its new url.
        Statements.execute(it, "UPDATE playlist_keys SET url = ? WHERE url = ?", newUrl, oldUrl)
        Statements.execute(it, "\n        UPDATE streams SET playlist_url = ?\n        WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n    ", newUrl, newUrl)
        // OR REPLACE drops a preference row that would collide on a unique constraint with one
        // already under newUrl, instead of aborting the whole rename.
        Statements.execute(it, "UPDATE OR REPLACE profile_category_preferences SET playlist_url = ? WHERE playlist_url = ?", newUrl, oldUrl)
        Unit
    }

    /**
     * Renames only programme rows; the playlist's own url is changed by changePlaylistUrl.
     */
    public override suspend fun changeProgrammeEpgUrl(oldUrl: String, newUrl: String): Unit =
        write("UPDATE programmes SET epg_url = ? WHERE epg_url = ?", newUrl, oldUrl)

    public companion object {
        /** Maps the current playlists row; list columns are JSON text and the source is its label. */
        @JvmStatic
        public fun readPlaylist(statement: SQLiteStatement): Playlist {
            // Each helper looks its column up by name, so a query missing any column throws;
            // integer columns are read as Long and narrowed with toInt, and a flag is true for any
            // nonzero value.
            fun text(name: String): String = statement.getText(getColumnIndexOrThrow(statement, name))
            fun long(name: String): Long = statement.getLong(getColumnIndexOrThrow(statement, name))
            // isNull is checked first, so a NULL user_agent or display_name maps to null instead
            // of going through getText.
            fun nullableText(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
            return Playlist(
                title = text("title"),
                url = text("url"),
                pinnedCategories = MediaHelpers.decodeStringList(text("pinned_groups")),
                hiddenCategories = MediaHelpers.decodeStringList(text("hidden_groups")),
                adultCategories = MediaHelpers.decodeStringList(text("adult_categories")),
                source = Converters.toPlaylistSource(text("source")),
                userAgent = nullableText("user_agent"),
                epgUrls = MediaHelpers.decodeStringList(text("epg_urls")),
                autoRefreshProgrammes = long("auto_refresh_programmes").toInt() != 0,
                isDeleted = long("is_deleted").toInt() != 0,
                autoRefreshInterval = text("auto_refresh_interval"),
                lastRefreshed = long("last_refreshed"),
                cachedChannelCount = long("cached_channel_count").toInt(),
                cachedMovieCount = long("cached_movie_count").toInt(),
                cachedSeriesCount = long("cached_series_count").toInt(),
                prevChannelCount = long("prev_channel_count").toInt(),
                prevMovieCount = long("prev_movie_count").toInt(),
                prevSeriesCount = long("prev_series_count").toInt(),
                statsUpdatedAt = long("stats_updated_at"),
                displayName = nullableText("display_name"),
            )
        }
    }
}
