/*
 * Turns a numeric selector into one fixed SQL statement over the playlists, streams, profiles,
 * programmes, pending_playlist_confirmations and several per-profile tables, and hands back the
 * outcome as a Java value. A caller builds an instance with an index and then passes the database
 * connection object to invoke. The switch in invoke either runs the statement inline or passes the
 * same connection to one of five private row-decoding helpers. Every branch prepares its
 * statement, reads what it needs, and closes the statement in a finally block, so the statement is
 * released even when decoding throws. The final index is the only instance state, so one instance
 * always runs the same statement and can be invoked again for fresh results, and any failure
 * leaves invoke unwrapped through sneakyThrow.
 */
package app.db.queries;

import app.batch.FtsHelper;
import app.model.ContentAudience;
import app.model.PlaylistSource;
import app.model.PlaylistWithCount;
import app.model.PlaylistWithStats;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one fixed SQL query against the connection passed to {@link #invoke}.
 *
 * <p>Which query runs is chosen by {@link #queryIndex}, set at construction.
 * Rows are decoded into domain objects; statements that change data return the unit value.</p>
 */
public final class DatabaseQueries2 implements he.l_2 {
    /**
     * Picks the branch of invoke. Values 0 to 28 select specific statements, and any other value,
     * negative ones included, falls to the default count of programme rows. It is final and set
     * only by the two constructors, so an instance never changes statement after it is built.
     */
    public final int queryIndex;

    /**
     * Fixes the index at 26, so invoke on an instance built this way always returns the profile
     * list produced by getAllProfiles, ordered most recently used first.
     */
    public DatabaseQueries2(ContentTypeResolver contentTypeResolver) {
        queryIndex = 26;
    }

    /**
     * Reached only from invoke case 19. Returns an ArrayList of Playlist objects for rows whose
     * source is the text epg and whose is_deleted is 0, sorted by title. Each row becomes one
     * Playlist built from the twenty looked-up columns in the constructor's argument order, so
     * adding a column means adding both a lookup here and a constructor argument in the matching
     * position.
     */
    private Object observeEpgPlaylists(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        c6.c_2 stmt = db.s0("SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title");
        try {
            int _columnIndex = u6.p_2.y(stmt, "title");
            int _columnIndex_1 = u6.p_2.y(stmt, "url");
            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
            int _columnIndex_5 = u6.p_2.y(stmt, "source");
            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
            // The list exists before the loop, so a query that matches no rows returns an empty
            // list rather than null. It is a raw ArrayList returned as Object, so callers must
            // cast it to the element type they expect.
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                final String _tmpTitle;
                _tmpTitle = stmt.h0(_columnIndex);
                final String _tmpUrl;
                _tmpUrl = stmt.h0(_columnIndex_1);
                final List<String> _tmpPinnedGroups;
                // The pinned, hidden and adult group columns, and epg_urls further down, are read
                // as text and turned into List<String> by FtsHelper.decodeList. These four are
                // passed to the decoder without an isNull test, unlike user_agent and
                // display_name.
                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                final List<String> _tmpHiddenGroups;
                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                final List<String> _tmpAdultCategories;
                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                final PlaylistSource _tmpSource;
                // The stored source text becomes a PlaylistSource through FtsHelper.sourceTypeOf.
                // The WHERE clause admits only rows whose source is epg, so every row in this
                // helper maps from that same text.
                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                final String _tmpUserAgent;
                // user_agent may hold NULL. The isNull branch keeps it as a Java null in the
                // Playlist instead of reading text from an empty column.
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpUserAgent = null;
                } else {
                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                }
                final List<String> _tmpEpgUrls;
                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                final boolean _tmpAutoRefreshProgrammes;
                final int _tmp;
                // Boolean columns arrive as integers. The value is read as a long, narrowed to
                // int, and any nonzero result counts as true, so stored values 1 and 5 both give
                // true and 0 gives false. Because of the narrowing, only the low 32 bits decide
                // the flag.
                _tmp = (int)(stmt.getLong(_columnIndex_8));
                _tmpAutoRefreshProgrammes = _tmp != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                // is_deleted is decoded the same way, but the WHERE clause admits only 0, so this
                // flag is false for every Playlist this helper returns.
                _tmpIsDeleted = _tmp_1 != 0;
                final String _tmpAutoRefreshInterval;
                // auto_refresh_interval is passed on as raw text. Nothing in this class parses it
                // or checks its range.
                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                final long _tmpLastRefreshed;
                // last_refreshed and stats_updated_at stay as full longs. The six count columns
                // between them are narrowed to int.
                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                final int _tmpCachedChannelCount;
                // Each count is narrowed from long to int. A stored value above Integer.MAX_VALUE
                // wraps, so 2147483648 would become -2147483648.
                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                final int _tmpCachedMovieCount;
                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                final int _tmpCachedSeriesCount;
                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                final int _tmpPrevChannelCount;
                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                final int _tmpPrevMovieCount;
                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                final int _tmpPrevSeriesCount;
                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                final long _tmpStatsUpdatedAt;
                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                final String _tmpDisplayName;
                // display_name is the second nullable column in the playlist layout. A NULL stays
                // null in the Playlist.
                if (stmt.isNull(_columnIndex_19)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                }
                final Playlist _item;
                // Arguments must follow the Playlist constructor's order exactly. Several
                // neighbours share a type, with four List<String> values and six ints among them,
                // so a swapped pair would still compile and silently put values in the wrong
                // fields.
                _item = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                _result.add(_item);
            }
            // Returned only after every row has been decoded. A failure partway through discards
            // the partial list, because the exception leaves before this return.
            return _result;
        } finally {
            // The finally block closes the statement whether the loop finishes normally, a decoder
            // throws, or a column read fails.
            stmt.close();
        }
    }

    /**
     * Reached only from invoke case 20. Returns PlaylistWithStats for every playlist whose source
     * is not epg and whose is_deleted is 0, ordered by playlists.title. The wrapper's three counts
     * are aliases of the stored cached_* columns, not a live count of streams, so they are only as
     * current as whatever last wrote those columns.
     */
    private Object observeNonEpgPlaylistsWithStats(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        // The aliases channel_count, movie_count and series_count copy cached_channel_count,
        // cached_movie_count and cached_series_count. A row with cached_channel_count 120
        // therefore yields 120 both inside the Playlist and as the wrapper's channel count.
        c6.c_2 stmt = db.s0("\n"
                + "        SELECT playlists.*,\n"
                + "            cached_channel_count AS channel_count,\n"
                + "            cached_movie_count AS movie_count,\n"
                + "            cached_series_count AS series_count\n"
                + "        FROM playlists\n"
                + "        WHERE source != \"epg\" AND is_deleted = 0\n"
                + "        ORDER BY playlists.title\n"
                + "        ");
        try {
            int _columnIndex = u6.p_2.y(stmt, "title");
            int _columnIndex_1 = u6.p_2.y(stmt, "url");
            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
            int _columnIndex_5 = u6.p_2.y(stmt, "source");
            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
            // The three alias names are looked up alongside the twenty playlist columns.
            // playlists.* already supplies the original cached columns, so each cached count
            // appears twice in the row under two names.
            int _columnIndex_20 = u6.p_2.y(stmt, "channel_count");
            int _columnIndex_21 = u6.p_2.y(stmt, "movie_count");
            int _columnIndex_22 = u6.p_2.y(stmt, "series_count");
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                // The wrapper counts are read first and held in locals until the Playlist is
                // built. They are then passed with it to PlaylistWithStats.
                final int _tmpChannelCount;
                _tmpChannelCount = (int)(stmt.getLong(_columnIndex_20));
                final int _tmpMovieCount;
                _tmpMovieCount = (int)(stmt.getLong(_columnIndex_21));
                final int _tmpSeriesCount;
                _tmpSeriesCount = (int)(stmt.getLong(_columnIndex_22));
                final String _tmpTitle;
                _tmpTitle = stmt.h0(_columnIndex);
                final String _tmpUrl;
                _tmpUrl = stmt.h0(_columnIndex_1);
                final List<String> _tmpPinnedGroups;
                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                final List<String> _tmpHiddenGroups;
                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                final List<String> _tmpAdultCategories;
                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                final PlaylistSource _tmpSource;
                // The WHERE clause excludes epg, so sourceTypeOf receives every stored source text
                // except that one here.
                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                final String _tmpUserAgent;
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpUserAgent = null;
                } else {
                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                }
                final List<String> _tmpEpgUrls;
                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                final boolean _tmpAutoRefreshProgrammes;
                final int _tmp;
                _tmp = (int)(stmt.getLong(_columnIndex_8));
                _tmpAutoRefreshProgrammes = _tmp != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                // is_deleted is always 0 under this WHERE clause, so the flag decodes to false for
                // every row.
                _tmpIsDeleted = _tmp_1 != 0;
                final String _tmpAutoRefreshInterval;
                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                final long _tmpLastRefreshed;
                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                final int _tmpCachedChannelCount;
                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                final int _tmpCachedMovieCount;
                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                final int _tmpCachedSeriesCount;
                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                final int _tmpPrevChannelCount;
                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                final int _tmpPrevMovieCount;
                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                final int _tmpPrevSeriesCount;
                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                final long _tmpStatsUpdatedAt;
                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                final String _tmpDisplayName;
                if (stmt.isNull(_columnIndex_19)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                }
                final Playlist _tmp_2;
                // Same twenty-argument Playlist construction as in observeEpgPlaylists. Both must
                // change together if the Playlist layout changes.
                _tmp_2 = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                final PlaylistWithStats _item;
                // Pairs the decoded Playlist with the three aliased counts. The Playlist still
                // carries its own cached and previous counts as separate fields.
                _item = new PlaylistWithStats(_tmp_2,_tmpChannelCount,_tmpMovieCount,_tmpSeriesCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached only from invoke case 21. Returns Playlist rows of any source whose
     * auto_refresh_programmes is exactly 1 and whose is_deleted is 0, sorted by title. Decoding is
     * identical to observeEpgPlaylists, and only the filter differs.
     */
    private Object observeAutoRefreshPlaylists(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        // A stored flag of 2 would be left out by this filter, because the comparison is with 1
        // rather than nonzero.
        c6.c_2 stmt = db.s0("SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title");
        try {
            int _columnIndex = u6.p_2.y(stmt, "title");
            int _columnIndex_1 = u6.p_2.y(stmt, "url");
            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
            int _columnIndex_5 = u6.p_2.y(stmt, "source");
            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                final String _tmpTitle;
                _tmpTitle = stmt.h0(_columnIndex);
                final String _tmpUrl;
                _tmpUrl = stmt.h0(_columnIndex_1);
                final List<String> _tmpPinnedGroups;
                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                final List<String> _tmpHiddenGroups;
                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                final List<String> _tmpAdultCategories;
                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                final PlaylistSource _tmpSource;
                // Unlike cases 19 and 20, no source filter applies, so epg and non-epg playlists
                // both appear in the result.
                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                final String _tmpUserAgent;
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpUserAgent = null;
                } else {
                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                }
                final List<String> _tmpEpgUrls;
                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                final boolean _tmpAutoRefreshProgrammes;
                final int _tmp;
                // Every row passing the WHERE clause stores 1 here, so this flag decodes to true
                // throughout the result.
                _tmp = (int)(stmt.getLong(_columnIndex_8));
                _tmpAutoRefreshProgrammes = _tmp != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                // is_deleted is 0 for every selected row, so this flag is false throughout.
                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                _tmpIsDeleted = _tmp_1 != 0;
                final String _tmpAutoRefreshInterval;
                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                final long _tmpLastRefreshed;
                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                final int _tmpCachedChannelCount;
                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                final int _tmpCachedMovieCount;
                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                final int _tmpCachedSeriesCount;
                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                final int _tmpPrevChannelCount;
                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                final int _tmpPrevMovieCount;
                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                final int _tmpPrevSeriesCount;
                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                final long _tmpStatsUpdatedAt;
                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                final String _tmpDisplayName;
                if (stmt.isNull(_columnIndex_19)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                }
                final Playlist _item;
                // Construction order matches the other playlist decoders exactly, so any Playlist
                // constructor change must be applied to each copy.
                _item = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                _result.add(_item);
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached only from invoke case 22. Returns PlaylistWithCount for each non-epg playlist whose
     * is_deleted is 0, paired with how many streams have a playlist_url equal to the playlist's
     * url. Unlike observeNonEpgPlaylistsWithStats, this count is computed from the streams table
     * on every call instead of read from stored columns.
     */
    private Object getPlaylistsWithStreamCounts(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        // The LEFT JOIN keeps playlists that have no streams. For those rows streams.id is NULL,
        // and COUNT(streams.id) skips NULLs, so the count is 0 rather than 1. A playlist with
        // three matching streams gets 3. GROUP BY playlists.url folds the joined rows back to one
        // per playlist, and since there is no ORDER BY, row order is left to the database.
        c6.c_2 stmt = db.s0("\n"
                + "        SELECT playlists.*, COUNT(streams.id) AS count\n"
                + "        FROM playlists\n"
                + "        LEFT JOIN streams\n"
                + "        ON playlists.url = streams.playlist_url\n"
                + "        WHERE source != \"epg\" AND is_deleted = 0 GROUP BY playlists.url\n"
                + "        ");
        try {
            int _columnIndex = u6.p_2.y(stmt, "title");
            int _columnIndex_1 = u6.p_2.y(stmt, "url");
            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
            int _columnIndex_5 = u6.p_2.y(stmt, "source");
            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
            // count is the alias from the SELECT list, not a table column, so renaming the alias
            // in the SQL requires the same change here.
            int _columnIndex_20 = u6.p_2.y(stmt, "count");
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                final int _tmpCount;
                // The stream count is read first and narrowed to int, then attached to the
                // Playlist built below.
                _tmpCount = (int)(stmt.getLong(_columnIndex_20));
                final String _tmpTitle;
                _tmpTitle = stmt.h0(_columnIndex);
                final String _tmpUrl;
                _tmpUrl = stmt.h0(_columnIndex_1);
                final List<String> _tmpPinnedGroups;
                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                final List<String> _tmpHiddenGroups;
                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                final List<String> _tmpAdultCategories;
                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                final PlaylistSource _tmpSource;
                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                final String _tmpUserAgent;
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpUserAgent = null;
                } else {
                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                }
                final List<String> _tmpEpgUrls;
                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                final boolean _tmpAutoRefreshProgrammes;
                final int _tmp;
                _tmp = (int)(stmt.getLong(_columnIndex_8));
                _tmpAutoRefreshProgrammes = _tmp != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                _tmpIsDeleted = _tmp_1 != 0;
                final String _tmpAutoRefreshInterval;
                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                final long _tmpLastRefreshed;
                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                final int _tmpCachedChannelCount;
                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                final int _tmpCachedMovieCount;
                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                final int _tmpCachedSeriesCount;
                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                final int _tmpPrevChannelCount;
                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                final int _tmpPrevMovieCount;
                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                final int _tmpPrevSeriesCount;
                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                final long _tmpStatsUpdatedAt;
                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                final String _tmpDisplayName;
                if (stmt.isNull(_columnIndex_19)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                }
                // Same Playlist construction as the other playlist decoders, fed from the joined
                // row's playlists.* columns.
                final Playlist _tmp_2;
                _tmp_2 = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                final PlaylistWithCount _item;
                // Wraps the Playlist with the live stream count. The cached_* counts inside the
                // Playlist come from stored values and may differ from it.
                _item = new PlaylistWithCount(_tmp_2,_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally also covers a failure in the join query's decoding.
            stmt.close();
        }
    }

    /**
     * Reached from invoke case 26, which is also the index set by the resolver-taking constructor.
     * Returns every Profile row, most recently used first. Seventeen columns map one to one onto
     * the Profile constructor: seven integer flags become booleans and three text columns may be
     * NULL.
     */
    private Object getAllProfiles(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        // No filter applies, so every profile appears. last_used DESC puts the largest last_used
        // value first.
        c6.c_2 stmt = db.s0("SELECT * FROM profiles ORDER BY last_used DESC");
        try {
            int _columnIndex = u6.p_2.y(stmt, "id");
            int _columnIndex_1 = u6.p_2.y(stmt, "name");
            int _columnIndex_2 = u6.p_2.y(stmt, "type");
            int _columnIndex_3 = u6.p_2.y(stmt, "avatar_id");
            int _columnIndex_4 = u6.p_2.y(stmt, "created_at");
            int _columnIndex_5 = u6.p_2.y(stmt, "last_used");
            int _columnIndex_6 = u6.p_2.y(stmt, "pin");
            int _columnIndex_7 = u6.p_2.y(stmt, "require_pin_for_adult");
            int _columnIndex_8 = u6.p_2.y(stmt, "preferred_audio_language");
            int _columnIndex_9 = u6.p_2.y(stmt, "preferred_subtitle_language");
            int _columnIndex_10 = u6.p_2.y(stmt, "prefer_dubbed_over_subbed");
            int _columnIndex_11 = u6.p_2.y(stmt, "filter_adult_content");
            int _columnIndex_12 = u6.p_2.y(stmt, "subtitle_size");
            int _columnIndex_13 = u6.p_2.y(stmt, "live_tv_preview");
            int _columnIndex_14 = u6.p_2.y(stmt, "mini_preview_enabled");
            int _columnIndex_15 = u6.p_2.y(stmt, "hide_separators");
            int _columnIndex_16 = u6.p_2.y(stmt, "use_24h_time");
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                final int _tmpId;
                // id, avatar_id and subtitle_size are narrowed from long to int, while created_at
                // and last_used keep full long precision.
                _tmpId = (int)(stmt.getLong(_columnIndex));
                final String _tmpName;
                _tmpName = stmt.h0(_columnIndex_1);
                final ContentAudience _tmpType;
                // The type text becomes a ContentAudience through the static
                // ContentTypeResolver.resolveAudience, so decoding needs no resolver instance.
                _tmpType = ContentTypeResolver.resolveAudience(stmt.h0(_columnIndex_2));
                final int _tmpAvatarId;
                _tmpAvatarId = (int)(stmt.getLong(_columnIndex_3));
                final long _tmpCreatedAt;
                _tmpCreatedAt = stmt.getLong(_columnIndex_4);
                final long _tmpLastUsed;
                _tmpLastUsed = stmt.getLong(_columnIndex_5);
                final String _tmpPin;
                // pin may be NULL, and a profile without a stored pin gets null in its Profile.
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpPin = null;
                } else {
                    _tmpPin = stmt.h0(_columnIndex_6);
                }
                final boolean _tmpRequirePinForAdult;
                final int _tmp;
                _tmp = (int)(stmt.getLong(_columnIndex_7));
                // Like every flag in this row, the value is read as a long, narrowed to int and
                // tested for nonzero. The same applies to the six flags that follow.
                _tmpRequirePinForAdult = _tmp != 0;
                final String _tmpPreferredAudioLanguage;
                if (stmt.isNull(_columnIndex_8)) {
                    _tmpPreferredAudioLanguage = null;
                } else {
                    _tmpPreferredAudioLanguage = stmt.h0(_columnIndex_8);
                }
                final String _tmpPreferredSubtitleLanguage;
                if (stmt.isNull(_columnIndex_9)) {
                    _tmpPreferredSubtitleLanguage = null;
                } else {
                    _tmpPreferredSubtitleLanguage = stmt.h0(_columnIndex_9);
                }
                final boolean _tmpPreferDubbedOverSubbed;
                final int _tmp_1;
                _tmp_1 = (int)(stmt.getLong(_columnIndex_10));
                _tmpPreferDubbedOverSubbed = _tmp_1 != 0;
                final boolean _tmpFilterAdultContent;
                final int _tmp_2;
                _tmp_2 = (int)(stmt.getLong(_columnIndex_11));
                _tmpFilterAdultContent = _tmp_2 != 0;
                final int _tmpSubtitleSize;
                // subtitle_size is a number rather than a flag, so it keeps its stored value
                // instead of being reduced to true or false.
                _tmpSubtitleSize = (int)(stmt.getLong(_columnIndex_12));
                final boolean _tmpLiveTvPreview;
                final int _tmp_3;
                _tmp_3 = (int)(stmt.getLong(_columnIndex_13));
                _tmpLiveTvPreview = _tmp_3 != 0;
                final boolean _tmpMiniPreviewEnabled;
                final int _tmp_4;
                _tmp_4 = (int)(stmt.getLong(_columnIndex_14));
                _tmpMiniPreviewEnabled = _tmp_4 != 0;
                final boolean _tmpHideSeparators;
                final int _tmp_5;
                _tmp_5 = (int)(stmt.getLong(_columnIndex_15));
                _tmpHideSeparators = _tmp_5 != 0;
                final boolean _tmpUse24hTime;
                final int _tmp_6;
                _tmp_6 = (int)(stmt.getLong(_columnIndex_16));
                _tmpUse24hTime = _tmp_6 != 0;
                final Profile _item;
                // Argument order must follow the Profile constructor. The flags sit in runs of
                // booleans, so a misordered pair would compile and swap settings.
                _item = new Profile(_tmpId,_tmpName,_tmpType,_tmpAvatarId,_tmpCreatedAt,_tmpLastUsed,_tmpPin,_tmpRequirePinForAdult,_tmpPreferredAudioLanguage,_tmpPreferredSubtitleLanguage,_tmpPreferDubbedOverSubbed,_tmpFilterAdultContent,_tmpSubtitleSize,_tmpLiveTvPreview,_tmpMiniPreviewEnabled,_tmpHideSeparators,_tmpUse24hTime);
                _result.add(_item);
            }
            // Returns the list in last_used DESC order, as produced by the query.
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Reached only from invoke case 28. Returns every programme row ordered by start, with no
     * filter, so the list grows with the whole table. Categories are decoded through a separate
     * decoder rather than FtsHelper.decodeList.
     */
    private Object getAllProgrammes(Object o) throws Exception {
        c6.a_2 db = (c6.a_2) o;
        // With no WHERE or LIMIT, every programme from every EPG source is loaded into memory in
        // one list.
        c6.c_2 stmt = db.s0("SELECT * FROM programmes ORDER BY start");
        try {
            int _columnIndex = u6.p_2.y(stmt, "relation_id");
            int _columnIndex_1 = u6.p_2.y(stmt, "epg_url");
            int _columnIndex_2 = u6.p_2.y(stmt, "start");
            int _columnIndex_3 = u6.p_2.y(stmt, "end");
            int _columnIndex_4 = u6.p_2.y(stmt, "title");
            int _columnIndex_5 = u6.p_2.y(stmt, "description");
            int _columnIndex_6 = u6.p_2.y(stmt, "icon");
            int _columnIndex_7 = u6.p_2.y(stmt, "categories");
            int _columnIndex_8 = u6.p_2.y(stmt, "id");
            ArrayList _result = new ArrayList();
            while (stmt.p0()) {
                final String _tmpRelationId;
                // relation_id and epg_url are read without an isNull test.
                _tmpRelationId = stmt.h0(_columnIndex);
                final String _tmpEpgUrl;
                _tmpEpgUrl = stmt.h0(_columnIndex_1);
                final long _tmpStart;
                _tmpStart = stmt.getLong(_columnIndex_2);
                final long _tmpStop;
                // The column named end supplies the Programme's stop value. Start and end are both
                // kept as full longs.
                _tmpStop = stmt.getLong(_columnIndex_3);
                final String _tmpTitle;
                _tmpTitle = stmt.h0(_columnIndex_4);
                final String _tmpDescription;
                _tmpDescription = stmt.h0(_columnIndex_5);
                final String _tmpIcon;
                // icon is the only column in this row with an isNull branch. title, description
                // and categories are read directly.
                if (stmt.isNull(_columnIndex_6)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = stmt.h0(_columnIndex_6);
                }
                final String _tmp;
                // The categories column is read as text first and decoded in the next steps.
                _tmp = stmt.h0(_columnIndex_7);
                // the stored categories text is decoded into a list of strings
                final yf.d_2 _decoder = yf.d_2.d;
                final List<String> _tmpCategories;
                // The decoded value is cast unchecked to List<String>, and generic erasure means
                // element types are not verified at this point.
                _tmpCategories = (List<String>) _decoder.a(new xf.d_2(xf.q1_2.a, 0), _tmp);
                final int _tmpId;
                // id is read last because it is the Programme constructor's final argument, and it
                // is narrowed to int.
                _tmpId = (int)(stmt.getLong(_columnIndex_8));
                final Programme _item;
                _item = new Programme(_tmpRelationId,_tmpEpgUrl,_tmpStart,_tmpStop,_tmpTitle,_tmpDescription,_tmpIcon,_tmpCategories,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the programme statement even if the categories decoding throws.
            stmt.close();
        }
    }

    /**
     * Dispatches on queryIndex. Counts return an Integer boxed from int, reads return an
     * ArrayList, and deletes or updates return the unit value after running the statement once.
     * The argument must be a c6.a_2, otherwise every branch's cast throws ClassCastException,
     * which the catch rethrows unchanged.
     */
    @Override
    public final Object invoke(Object o) {
        try {
            // Cases 19 to 22, 26 and 28 delegate to the private helpers, and all other listed
            // cases run their SQL inline. The default branch takes every index outside 0 to 28.
            switch (queryIndex) {
                case 0:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Counts streams whose favourite column is 1 across all playlists, deleted
                        // ones included, since there is no join to playlists.
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM streams WHERE favourite = 1");
                        try {
                            // COUNT(*) yields one row even on an empty table, giving 0. The
                            // ternary's 0 also covers no row coming back at all. For example,
                            // three streams with favourite 1 give 3.
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                case 1:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Counts distinct group values among LIVE streams only. Two streams in the
                        // same group count once, and under SQL COUNT(DISTINCT) a NULL group is not
                        // counted.
                        c6.c_2 stmt = db.s0("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'LIVE'");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                case 2:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Reads every stream with hidden 0, from all playlists, including any
                        // marked deleted, because no join to playlists filters them.
                        c6.c_2 stmt = db.s0("SELECT * FROM streams WHERE hidden = 0");
                        try {
                            // The group column name is quoted with backticks in SQL elsewhere in
                            // this switch, but here it is passed as plain text for the lookup.
                            int _columnIndex = u6.p_2.y(stmt, "url");
                            int _columnIndex_1 = u6.p_2.y(stmt, "group");
                            int _columnIndex_2 = u6.p_2.y(stmt, "title");
                            int _columnIndex_3 = u6.p_2.y(stmt, "cover");
                            int _columnIndex_4 = u6.p_2.y(stmt, "playlist_url");
                            int _columnIndex_5 = u6.p_2.y(stmt, "license_type");
                            int _columnIndex_6 = u6.p_2.y(stmt, "license_key");
                            int _columnIndex_7 = u6.p_2.y(stmt, "id");
                            int _columnIndex_8 = u6.p_2.y(stmt, "favourite");
                            int _columnIndex_9 = u6.p_2.y(stmt, "hidden");
                            int _columnIndex_10 = u6.p_2.y(stmt, "seen");
                            int _columnIndex_11 = u6.p_2.y(stmt, "relation_id");
                            int _columnIndex_12 = u6.p_2.y(stmt, "content_type");
                            int _columnIndex_13 = u6.p_2.y(stmt, "series_key");
                            int _columnIndex_14 = u6.p_2.y(stmt, "title_norm");
                            int _columnIndex_15 = u6.p_2.y(stmt, "xtream_rating");
                            int _columnIndex_16 = u6.p_2.y(stmt, "xtream_year");
                            int _columnIndex_17 = u6.p_2.y(stmt, "xtream_backdrop");
                            int _columnIndex_18 = u6.p_2.y(stmt, "recently_added_at");
                            int _columnIndex_19 = u6.p_2.y(stmt, "category_order");
                            int _columnIndex_20 = u6.p_2.y(stmt, "is_separator");
                            int _columnIndex_21 = u6.p_2.y(stmt, "clean_title");
                            ArrayList _result = new ArrayList();
                            // One Channel is built per row, with twenty-two values read in
                            // constructor order.
                            while (stmt.p0()) {
                                final String _tmpUrl;
                                _tmpUrl = stmt.h0(_columnIndex);
                                final String _tmpGroup;
                                _tmpGroup = stmt.h0(_columnIndex_1);
                                final String _tmpTitle;
                                _tmpTitle = stmt.h0(_columnIndex_2);
                                final String _tmpCover;
                                // Nullable text columns such as cover, license_type, license_key,
                                // relation_id, series_key, title_norm, xtream_backdrop and
                                // clean_title become Java null. url, group, title, playlist_url
                                // and content_type are read without an isNull test.
                                if (stmt.isNull(_columnIndex_3)) {
                                    _tmpCover = null;
                                } else {
                                    _tmpCover = stmt.h0(_columnIndex_3);
                                }
                                final String _tmpPlaylistUrl;
                                _tmpPlaylistUrl = stmt.h0(_columnIndex_4);
                                final String _tmpLicenseType;
                                if (stmt.isNull(_columnIndex_5)) {
                                    _tmpLicenseType = null;
                                } else {
                                    _tmpLicenseType = stmt.h0(_columnIndex_5);
                                }
                                final String _tmpLicenseKey;
                                if (stmt.isNull(_columnIndex_6)) {
                                    _tmpLicenseKey = null;
                                } else {
                                    _tmpLicenseKey = stmt.h0(_columnIndex_6);
                                }
                                final int _tmpId;
                                // id is narrowed to int. favourite, hidden and is_separator use
                                // the same nonzero-means-true rule as the playlist flags.
                                _tmpId = (int)(stmt.getLong(_columnIndex_7));
                                final boolean _tmpFavourite;
                                final int _tmp;
                                _tmp = (int)(stmt.getLong(_columnIndex_8));
                                _tmpFavourite = _tmp != 0;
                                final boolean _tmpHidden;
                                final int _tmp_1;
                                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                                _tmpHidden = _tmp_1 != 0;
                                final long _tmpSeen;
                                // seen is kept as a full long, not as a flag, so its stored number
                                // passes through unchanged.
                                _tmpSeen = stmt.getLong(_columnIndex_10);
                                final String _tmpRelationId;
                                if (stmt.isNull(_columnIndex_11)) {
                                    _tmpRelationId = null;
                                } else {
                                    _tmpRelationId = stmt.h0(_columnIndex_11);
                                }
                                final String _tmpContentType;
                                _tmpContentType = stmt.h0(_columnIndex_12);
                                final String _tmpSeriesKey;
                                if (stmt.isNull(_columnIndex_13)) {
                                    _tmpSeriesKey = null;
                                } else {
                                    _tmpSeriesKey = stmt.h0(_columnIndex_13);
                                }
                                final String _tmpTitleNorm;
                                if (stmt.isNull(_columnIndex_14)) {
                                    _tmpTitleNorm = null;
                                } else {
                                    _tmpTitleNorm = stmt.h0(_columnIndex_14);
                                }
                                final Float _tmpXtreamRating;
                                if (stmt.isNull(_columnIndex_15)) {
                                    _tmpXtreamRating = null;
                                } else {
                                    // xtream_rating is read as a double, narrowed to float and
                                    // boxed to Float. NULL yields a null Float rather than 0.0, so
                                    // a missing rating stays distinguishable from a zero one.
                                    _tmpXtreamRating = (float)(stmt.getDouble(_columnIndex_15));
                                }
                                final Integer _tmpXtreamYear;
                                if (stmt.isNull(_columnIndex_16)) {
                                    _tmpXtreamYear = null;
                                } else {
                                    // A NULL year gives a null Integer instead of 0. A stored 2010
                                    // gives Integer 2010.
                                    _tmpXtreamYear = (int)(stmt.getLong(_columnIndex_16));
                                }
                                final String _tmpXtreamBackdrop;
                                if (stmt.isNull(_columnIndex_17)) {
                                    _tmpXtreamBackdrop = null;
                                } else {
                                    _tmpXtreamBackdrop = stmt.h0(_columnIndex_17);
                                }
                                final Long _tmpRecentlyAddedAt;
                                if (stmt.isNull(_columnIndex_18)) {
                                    _tmpRecentlyAddedAt = null;
                                } else {
                                    // recently_added_at keeps NULL as a null Long, so rows without
                                    // a value differ from rows stamped with 0.
                                    _tmpRecentlyAddedAt = stmt.getLong(_columnIndex_18);
                                }
                                final int _tmpCategoryOrder;
                                // category_order has no isNull test and is narrowed to int. It is
                                // the same column case 3 uses to order categories.
                                _tmpCategoryOrder = (int)(stmt.getLong(_columnIndex_19));
                                final boolean _tmpIsSeparator;
                                final int _tmp_2;
                                _tmp_2 = (int)(stmt.getLong(_columnIndex_20));
                                // is_separator follows the nonzero-means-true rule, so stored 1
                                // marks the Channel as a separator.
                                _tmpIsSeparator = _tmp_2 != 0;
                                final String _tmpCleanTitle;
                                if (stmt.isNull(_columnIndex_21)) {
                                    _tmpCleanTitle = null;
                                } else {
                                    _tmpCleanTitle = stmt.h0(_columnIndex_21);
                                }
                                final Channel _item;
                                // Twenty-two arguments in constructor order. Most are Strings, so
                                // a swapped pair would compile and misplace data.
                                _item = new Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop,_tmpRecentlyAddedAt,_tmpCategoryOrder,_tmpIsSeparator,_tmpCleanTitle);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 3:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Counts visible streams per playlist and non-empty group, joining only
                        // playlists whose is_deleted is 0. Groups are ordered by the smallest
                        // category_order among their streams, with ties broken by the smallest
                        // stream id. A group whose streams have orders 4 and 2 sorts at 2, ahead
                        // of a group whose lowest order is 3.
                        c6.c_2 stmt = db.s0("\n"
                                + "            SELECT s.playlist_url, s.`group` AS category, COUNT(*) AS count\n"
                                + "            FROM streams s\n"
                                + "            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n"
                                + "            WHERE s.hidden = 0\n"
                                + "            AND s.`group` != ''\n"
                                + "            GROUP BY s.playlist_url, s.`group`\n"
                                + "            ORDER BY MIN(s.category_order) ASC, MIN(s.id) ASC\n"
                                + "        ");
                        try {
                            ArrayList _result = new ArrayList();
                            // There are no column lookups in this case. Each value is read by its
                            // position in the SELECT list.
                            while (stmt.p0()) {
                                final String _tmpPlaylistUrl;
                                // Positions 0, 1 and 2 follow playlist_url, category and count in
                                // the SELECT list, so reordering that list requires changing these
                                // reads too.
                                _tmpPlaylistUrl = stmt.h0(0);
                                final String _tmpCategory;
                                _tmpCategory = stmt.h0(1);
                                final int _tmpCount;
                                _tmpCount = (int)(stmt.getLong(2));
                                final PlaylistCategoryCount _item;
                                // PlaylistCategoryCount is used unqualified and not imported, so
                                // under Java's name rules it resolves within package
                                // app.db.queries.
                                _item = new PlaylistCategoryCount(_tmpPlaylistUrl,_tmpCategory,_tmpCount);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 4:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Counts streams with hidden 1 across all playlists. COUNT always yields a
                        // row, so 0 means no stream is hidden.
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM streams WHERE hidden = 1");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                case 5:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Combines LIVE and UNKNOWN streams into one figure, so 5 LIVE and 2
                        // UNKNOWN give 7. Hidden streams are not excluded.
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN')");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                case 6:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // A stream counts as a series if its type is SERIES, or if its type is
                        // UNKNOWN and its url contains /series/. Only visible streams of
                        // non-deleted playlists count. Groups merge across playlists, so a group
                        // named Drama matched 3 times in one playlist and 4 in another yields one
                        // entry of 7, and rows come back in no stated order.
                        c6.c_2 stmt = db.s0("\n"
                                + "        SELECT s.`group` as category, COUNT(*) as count FROM streams s\n"
                                + "        INNER JOIN playlists p ON s.playlist_url = p.url\n"
                                + "        WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n"
                                + "        AND s.hidden = 0 AND p.is_deleted = 0\n"
                                + "        GROUP BY s.`group`\n"
                                + "    ");
                        try {
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final String _tmpCategory;
                                // Positions 0 and 1 match the category and count aliases in the
                                // SELECT list.
                                _tmpCategory = stmt.h0(0);
                                final int _tmpCount;
                                _tmpCount = (int)(stmt.getLong(1));
                                final CategoryCount _item;
                                // CategoryCount, like PlaylistCategoryCount, is unqualified and
                                // unimported, so it resolves within this package.
                                _item = new CategoryCount(_tmpCategory,_tmpCount);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 7:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes duplicate summaries, keeping only the highest id for each
                        // profile_id and stream_id pair. With ids 3, 8 and 5 for one pair, 3 and 5
                        // are deleted and 8 stays. Pairs with a single row are untouched, because
                        // that one id is their MAX.
                        c6.c_2 stmt = db.s0("\n"
                                + "        DELETE FROM continue_watching_summary\n"
                                + "        WHERE id NOT IN (\n"
                                + "            SELECT MAX(id) FROM continue_watching_summary\n"
                                + "            GROUP BY profile_id, stream_id\n"
                                + "        )\n"
                                + "    ");
                        try {
                            // The statement is run once for its effect, and its return value is
                            // not read.
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 8:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Raises LIVE summaries whose progress is below 0.05 to exactly 0.5. A
                        // value of 0.01 becomes 0.5, while 0.05 itself and non-live rows are left
                        // unchanged.
                        c6.c_2 stmt = db.s0("\n"
                                + "        UPDATE continue_watching_summary\n"
                                + "        SET progress_percent = 0.5\n"
                                + "        WHERE content_type = 'LIVE' AND progress_percent < 0.05\n"
                                + "    ");
                        try {
                            stmt.p0();
                            // As with every delete and update branch, the result carries no row
                            // count, so callers cannot tell how many rows changed.
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 9:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Empties continue_watching_summary entirely, since there is no WHERE
                        // clause. This is broader than case 7, which keeps one row per pair.
                        c6.c_2 stmt = db.s0("DELETE FROM continue_watching_summary");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 10:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes every row of favorites. The favourite column on streams, counted
                        // in case 0, is a separate store and is not touched here.
                        c6.c_2 stmt = db.s0("DELETE FROM favorites");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 11:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes every movie_list row without a filter.
                        c6.c_2 stmt = db.s0("DELETE FROM movie_list");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 12:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Returns pending confirmations oldest first by created_at. Case 13 uses
                        // the same decoding with newest first.
                        c6.c_2 stmt = db.s0("SELECT * FROM pending_playlist_confirmations ORDER BY created_at ASC");
                        try {
                            int _columnIndex = u6.p_2.y(stmt, "id");
                            int _columnIndex_1 = u6.p_2.y(stmt, "backend_url_id");
                            int _columnIndex_2 = u6.p_2.y(stmt, "playlist_url");
                            int _columnIndex_3 = u6.p_2.y(stmt, "playlist_name");
                            int _columnIndex_4 = u6.p_2.y(stmt, "device_id");
                            int _columnIndex_5 = u6.p_2.y(stmt, "attempt_count");
                            int _columnIndex_6 = u6.p_2.y(stmt, "last_attempt_at");
                            int _columnIndex_7 = u6.p_2.y(stmt, "created_at");
                            int _columnIndex_8 = u6.p_2.y(stmt, "last_error");
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final int _tmpId;
                                // id and attempt_count are narrowed to int, while last_attempt_at
                                // and created_at stay long.
                                _tmpId = (int)(stmt.getLong(_columnIndex));
                                final String _tmpBackendUrlId;
                                _tmpBackendUrlId = stmt.h0(_columnIndex_1);
                                final String _tmpPlaylistUrl;
                                _tmpPlaylistUrl = stmt.h0(_columnIndex_2);
                                final String _tmpPlaylistName;
                                _tmpPlaylistName = stmt.h0(_columnIndex_3);
                                final String _tmpDeviceId;
                                _tmpDeviceId = stmt.h0(_columnIndex_4);
                                final int _tmpAttemptCount;
                                _tmpAttemptCount = (int)(stmt.getLong(_columnIndex_5));
                                final long _tmpLastAttemptAt;
                                _tmpLastAttemptAt = stmt.getLong(_columnIndex_6);
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = stmt.getLong(_columnIndex_7);
                                final String _tmpLastError;
                                // last_error is the only nullable column here, and a row without a
                                // stored error keeps null.
                                if (stmt.isNull(_columnIndex_8)) {
                                    _tmpLastError = null;
                                } else {
                                    _tmpLastError = stmt.h0(_columnIndex_8);
                                }
                                final PendingPlaylistConfirmation _item;
                                _item = new PendingPlaylistConfirmation(_tmpId,_tmpBackendUrlId,_tmpPlaylistUrl,_tmpPlaylistName,_tmpDeviceId,_tmpAttemptCount,_tmpLastAttemptAt,_tmpCreatedAt,_tmpLastError);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 13:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Same columns and decoding as case 12, but created_at DESC puts the most
                        // recent confirmation first.
                        c6.c_2 stmt = db.s0("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC");
                        try {
                            int _columnIndex = u6.p_2.y(stmt, "id");
                            int _columnIndex_1 = u6.p_2.y(stmt, "backend_url_id");
                            int _columnIndex_2 = u6.p_2.y(stmt, "playlist_url");
                            int _columnIndex_3 = u6.p_2.y(stmt, "playlist_name");
                            int _columnIndex_4 = u6.p_2.y(stmt, "device_id");
                            int _columnIndex_5 = u6.p_2.y(stmt, "attempt_count");
                            int _columnIndex_6 = u6.p_2.y(stmt, "last_attempt_at");
                            int _columnIndex_7 = u6.p_2.y(stmt, "created_at");
                            int _columnIndex_8 = u6.p_2.y(stmt, "last_error");
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final int _tmpId;
                                _tmpId = (int)(stmt.getLong(_columnIndex));
                                final String _tmpBackendUrlId;
                                _tmpBackendUrlId = stmt.h0(_columnIndex_1);
                                final String _tmpPlaylistUrl;
                                _tmpPlaylistUrl = stmt.h0(_columnIndex_2);
                                final String _tmpPlaylistName;
                                _tmpPlaylistName = stmt.h0(_columnIndex_3);
                                final String _tmpDeviceId;
                                _tmpDeviceId = stmt.h0(_columnIndex_4);
                                final int _tmpAttemptCount;
                                _tmpAttemptCount = (int)(stmt.getLong(_columnIndex_5));
                                final long _tmpLastAttemptAt;
                                _tmpLastAttemptAt = stmt.getLong(_columnIndex_6);
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = stmt.getLong(_columnIndex_7);
                                final String _tmpLastError;
                                if (stmt.isNull(_columnIndex_8)) {
                                    _tmpLastError = null;
                                } else {
                                    _tmpLastError = stmt.h0(_columnIndex_8);
                                }
                                final PendingPlaylistConfirmation _item;
                                _item = new PendingPlaylistConfirmation(_tmpId,_tmpBackendUrlId,_tmpPlaylistUrl,_tmpPlaylistName,_tmpDeviceId,_tmpAttemptCount,_tmpLastAttemptAt,_tmpCreatedAt,_tmpLastError);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 14:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Total number of pending confirmations, or 0 when the table is empty.
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM pending_playlist_confirmations");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                case 15:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Deletes every pinned_channels row, since no filter is given.
                        c6.c_2 stmt = db.s0("DELETE FROM pinned_channels");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 16:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Returns only the url of each non-deleted playlist, sorted by title, as a
                        // list of Strings. The single column is read by position.
                        c6.c_2 stmt = db.s0("SELECT url FROM playlists WHERE is_deleted = 0 ORDER BY title");
                        try {
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final String _item;
                                // Position 0 is the url column, because it is the only column in
                                // the SELECT list.
                                _item = stmt.h0(0);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 17:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Full Playlist rows for every non-deleted playlist of any source, sorted
                        // by title. Decoding matches observeEpgPlaylists.
                        c6.c_2 stmt = db.s0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
                        try {
                            int _columnIndex = u6.p_2.y(stmt, "title");
                            int _columnIndex_1 = u6.p_2.y(stmt, "url");
                            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
                            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
                            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
                            int _columnIndex_5 = u6.p_2.y(stmt, "source");
                            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
                            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
                            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
                            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
                            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
                            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
                            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
                            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
                            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
                            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
                            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
                            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
                            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
                            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final String _tmpTitle;
                                _tmpTitle = stmt.h0(_columnIndex);
                                final String _tmpUrl;
                                _tmpUrl = stmt.h0(_columnIndex_1);
                                final List<String> _tmpPinnedGroups;
                                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                                final List<String> _tmpHiddenGroups;
                                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                                final List<String> _tmpAdultCategories;
                                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                                final PlaylistSource _tmpSource;
                                // With no source filter, both epg and other source texts reach
                                // sourceTypeOf here.
                                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                                final String _tmpUserAgent;
                                if (stmt.isNull(_columnIndex_6)) {
                                    _tmpUserAgent = null;
                                } else {
                                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                                }
                                final List<String> _tmpEpgUrls;
                                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                                final boolean _tmpAutoRefreshProgrammes;
                                final int _tmp;
                                _tmp = (int)(stmt.getLong(_columnIndex_8));
                                _tmpAutoRefreshProgrammes = _tmp != 0;
                                final boolean _tmpIsDeleted;
                                final int _tmp_1;
                                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                                // The WHERE clause admits only is_deleted 0, so this flag decodes
                                // to false for every row.
                                _tmpIsDeleted = _tmp_1 != 0;
                                final String _tmpAutoRefreshInterval;
                                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                                final long _tmpLastRefreshed;
                                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                                final int _tmpCachedChannelCount;
                                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                                final int _tmpCachedMovieCount;
                                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                                final int _tmpCachedSeriesCount;
                                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                                final int _tmpPrevChannelCount;
                                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                                final int _tmpPrevMovieCount;
                                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                                final int _tmpPrevSeriesCount;
                                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                                final long _tmpStatsUpdatedAt;
                                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                                final String _tmpDisplayName;
                                if (stmt.isNull(_columnIndex_19)) {
                                    _tmpDisplayName = null;
                                } else {
                                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                                }
                                final Playlist _item;
                                _item = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                case 18:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Case 18 runs the same SQL and decoding as case 17, so both indices
                        // produce equal lists for the same table state.
                        c6.c_2 stmt = db.s0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
                        try {
                            int _columnIndex = u6.p_2.y(stmt, "title");
                            int _columnIndex_1 = u6.p_2.y(stmt, "url");
                            int _columnIndex_2 = u6.p_2.y(stmt, "pinned_groups");
                            int _columnIndex_3 = u6.p_2.y(stmt, "hidden_groups");
                            int _columnIndex_4 = u6.p_2.y(stmt, "adult_categories");
                            int _columnIndex_5 = u6.p_2.y(stmt, "source");
                            int _columnIndex_6 = u6.p_2.y(stmt, "user_agent");
                            int _columnIndex_7 = u6.p_2.y(stmt, "epg_urls");
                            int _columnIndex_8 = u6.p_2.y(stmt, "auto_refresh_programmes");
                            int _columnIndex_9 = u6.p_2.y(stmt, "is_deleted");
                            int _columnIndex_10 = u6.p_2.y(stmt, "auto_refresh_interval");
                            int _columnIndex_11 = u6.p_2.y(stmt, "last_refreshed");
                            int _columnIndex_12 = u6.p_2.y(stmt, "cached_channel_count");
                            int _columnIndex_13 = u6.p_2.y(stmt, "cached_movie_count");
                            int _columnIndex_14 = u6.p_2.y(stmt, "cached_series_count");
                            int _columnIndex_15 = u6.p_2.y(stmt, "prev_channel_count");
                            int _columnIndex_16 = u6.p_2.y(stmt, "prev_movie_count");
                            int _columnIndex_17 = u6.p_2.y(stmt, "prev_series_count");
                            int _columnIndex_18 = u6.p_2.y(stmt, "stats_updated_at");
                            int _columnIndex_19 = u6.p_2.y(stmt, "display_name");
                            ArrayList _result = new ArrayList();
                            while (stmt.p0()) {
                                final String _tmpTitle;
                                _tmpTitle = stmt.h0(_columnIndex);
                                final String _tmpUrl;
                                _tmpUrl = stmt.h0(_columnIndex_1);
                                final List<String> _tmpPinnedGroups;
                                _tmpPinnedGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_2));
                                final List<String> _tmpHiddenGroups;
                                _tmpHiddenGroups = FtsHelper.decodeList(stmt.h0(_columnIndex_3));
                                final List<String> _tmpAdultCategories;
                                _tmpAdultCategories = FtsHelper.decodeList(stmt.h0(_columnIndex_4));
                                final PlaylistSource _tmpSource;
                                _tmpSource = FtsHelper.sourceTypeOf(stmt.h0(_columnIndex_5));
                                final String _tmpUserAgent;
                                if (stmt.isNull(_columnIndex_6)) {
                                    _tmpUserAgent = null;
                                } else {
                                    _tmpUserAgent = stmt.h0(_columnIndex_6);
                                }
                                final List<String> _tmpEpgUrls;
                                _tmpEpgUrls = FtsHelper.decodeList(stmt.h0(_columnIndex_7));
                                final boolean _tmpAutoRefreshProgrammes;
                                final int _tmp;
                                _tmp = (int)(stmt.getLong(_columnIndex_8));
                                _tmpAutoRefreshProgrammes = _tmp != 0;
                                final boolean _tmpIsDeleted;
                                final int _tmp_1;
                                _tmp_1 = (int)(stmt.getLong(_columnIndex_9));
                                _tmpIsDeleted = _tmp_1 != 0;
                                final String _tmpAutoRefreshInterval;
                                _tmpAutoRefreshInterval = stmt.h0(_columnIndex_10);
                                final long _tmpLastRefreshed;
                                _tmpLastRefreshed = stmt.getLong(_columnIndex_11);
                                final int _tmpCachedChannelCount;
                                _tmpCachedChannelCount = (int)(stmt.getLong(_columnIndex_12));
                                final int _tmpCachedMovieCount;
                                _tmpCachedMovieCount = (int)(stmt.getLong(_columnIndex_13));
                                final int _tmpCachedSeriesCount;
                                _tmpCachedSeriesCount = (int)(stmt.getLong(_columnIndex_14));
                                final int _tmpPrevChannelCount;
                                _tmpPrevChannelCount = (int)(stmt.getLong(_columnIndex_15));
                                final int _tmpPrevMovieCount;
                                _tmpPrevMovieCount = (int)(stmt.getLong(_columnIndex_16));
                                final int _tmpPrevSeriesCount;
                                _tmpPrevSeriesCount = (int)(stmt.getLong(_columnIndex_17));
                                final long _tmpStatsUpdatedAt;
                                _tmpStatsUpdatedAt = stmt.getLong(_columnIndex_18);
                                final String _tmpDisplayName;
                                if (stmt.isNull(_columnIndex_19)) {
                                    _tmpDisplayName = null;
                                } else {
                                    _tmpDisplayName = stmt.h0(_columnIndex_19);
                                }
                                final Playlist _item;
                                _item = new Playlist(_tmpTitle,_tmpUrl,_tmpPinnedGroups,_tmpHiddenGroups,_tmpAdultCategories,_tmpSource,_tmpUserAgent,_tmpEpgUrls,_tmpAutoRefreshProgrammes,_tmpIsDeleted,_tmpAutoRefreshInterval,_tmpLastRefreshed,_tmpCachedChannelCount,_tmpCachedMovieCount,_tmpCachedSeriesCount,_tmpPrevChannelCount,_tmpPrevMovieCount,_tmpPrevSeriesCount,_tmpStatsUpdatedAt,_tmpDisplayName);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            stmt.close();
                        }
                    }
                // Cases 19 to 22 pass the connection unchanged to their helpers, and each helper
                // does its own cast and closing.
                case 19:
                    return observeEpgPlaylists(o);
                // Cached counts from the playlist row, as aliases, wrapped in PlaylistWithStats.
                case 20:
                    return observeNonEpgPlaylistsWithStats(o);
                // Only playlists whose auto_refresh_programmes flag is exactly 1.
                case 21:
                    return observeAutoRefreshPlaylists(o);
                // Live stream counts through a LEFT JOIN, with no guaranteed order.
                case 22:
                    return getPlaylistsWithStreamCounts(o);
                case 23:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes all profile_category_preferences rows unconditionally.
                        c6.c_2 stmt = db.s0("DELETE FROM profile_category_preferences");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 24:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes all profile_channel_data rows unconditionally.
                        c6.c_2 stmt = db.s0("DELETE FROM profile_channel_data");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                case 25:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Number of profiles, or 0 when none exist.
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM profiles");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
                // Same result as building the instance with the ContentTypeResolver constructor,
                // which fixes this index.
                case 26:
                    return getAllProfiles(o);
                case 27:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        // Removes all profile_home_section_preferences rows unconditionally.
                        c6.c_2 stmt = db.s0("DELETE FROM profile_home_section_preferences");
                        try {
                            stmt.p0();
                            return sd.b0_2.a;
                        } finally {
                            stmt.close();
                        }
                    }
                // All programmes ordered by start, decoded by getAllProgrammes.
                case 28:
                    return getAllProgrammes(o);
                // Any index outside 0 to 28, negative ones included, lands here and counts
                // programme rows, so an index such as 29 or -1 still returns an Integer.
                default:
                    {
                        c6.a_2 db = (c6.a_2) o;
                        c6.c_2 stmt = db.s0("SELECT COUNT(*) FROM programmes");
                        try {
                            return stmt.p0() ? (int)(stmt.getLong(0)) : 0;
                        } finally {
                            stmt.close();
                        }
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, and the throw here only satisfies the compiler.
            // The original throwable, checked or unchecked, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the index exactly as given, with no range check. Values outside 0 to 28 reach the
     * default branch of invoke.
     */
    public DatabaseQueries2(int queryIndex) {
        this.queryIndex = queryIndex;
    }

    // rethrows any throwable without wrapping it or declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails. Because T appears
        // only in the throws clause, Java infers RuntimeException for it at the call site, and no
        // checked exception needs declaring.
        throw (T) thrown;
    }
}
