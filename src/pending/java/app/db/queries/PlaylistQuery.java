/*
 * Wraps one fixed action behind the Function1 interface. The instance stores an operation code and
 * one string, and invoke runs the action that code selects against the object it is handed. Most
 * codes cast that object to SqlDatabase and run a single SQL statement on the playlists,
 * pending_playlist_confirmations, profile_category_preferences or programmes tables, binding the
 * stored string as the only parameter and closing the statement in a finally block. Reads map the
 * first row or every row into Playlist, PlaylistWithStats or PendingPlaylistConfirmation objects,
 * or return a count, a nullable maximum or a flag, while writes return Unit.INSTANCE. The
 * remaining codes build a key string, write settings through a SettingsEditor, update a
 * SessionScope or reorder a list, and the caller must pass the object type the chosen code casts
 * to.
 */
package app.db.queries;

import app.batch.FtsHelper;
import app.model.PlaylistSource;
import app.model.PlaylistWithStats;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import com.evvatra.brariren.data.database.dao.PlaylistDao;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.Playlist;
import functions.Function1;
import settings.SettingsEditor;
import settings.SettingsHelper;
import settings.SettingsKeys;
import settings.SettingsWriter;
import reflection.SettingsEntry;
import stdlib.Pair;
import stdlib.Unit;
import collections.ListUtils;
import text.StringUtils;
import dbutil.CursorUtil;
import session.SessionScope;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance holds one operation code fixed at construction, and a code outside 0 to 25, negative
 * ones included, runs the default branch rather than throwing.
 */
public final class PlaylistQuery implements Function1 {
    /**
     * Selects the switch branch in invoke; it is read on every call and never changed after
     * construction.
     */
    public final int operation;
    /**
     * The single string every branch works with: the bound SQL parameter in the database cases,
     * and a settings value, filter text, key part or list element elsewhere. Operations 21 to 24
     * test it for null, and the others use it directly.
     */
    public final String argument;

    /**
     * The parameter order is (argument, operation), the reverse of the field order, so callers
     * pass the string first.
     */
    public PlaylistQuery(String argument, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    /**
     * Casts o to the type the selected branch expects, throwing ClassCastException for any other
     * type; most branches call getClass() on it first, which throws NullPointerException for a
     * null o before any statement is prepared.
     */
    @Override
    public final Object invoke(Object o) {
        switch (operation) {
            case 0: {
                SqlDatabase $this$selectPendingPlaylistConfirmation = (SqlDatabase) o;
                $this$selectPendingPlaylistConfirmation.getClass();
                String sql$iv = "SELECT * FROM pending_playlist_confirmations WHERE backend_url_id = ?";
                // The prepared statement must be closed on every path, and the finally below
                // closes it after the return inside try as well as when binding or reading throws.
                SqliteStatement statement$iv = $this$selectPendingPlaylistConfirmation.prepare(sql$iv);
                try {
                    // Bind indexes are 1-based, as in SQLite, and argument is the backend_url_id
                    // to match.
                    statement$iv.bindString(1, argument);
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // below does not depend on the column order SELECT * produces.
                    int _columnIndex_id = CursorUtil.getColumnIndex(statement$iv, "id");
                    int _columnIndex_backend_url_id = CursorUtil.getColumnIndex(statement$iv, "backend_url_id");
                    int _columnIndex_playlist_url = CursorUtil.getColumnIndex(statement$iv, "playlist_url");
                    int _columnIndex_playlist_name = CursorUtil.getColumnIndex(statement$iv, "playlist_name");
                    int _columnIndex_device_id = CursorUtil.getColumnIndex(statement$iv, "device_id");
                    int _columnIndex_attempt_count = CursorUtil.getColumnIndex(statement$iv, "attempt_count");
                    int _columnIndex_last_attempt_at = CursorUtil.getColumnIndex(statement$iv, "last_attempt_at");
                    int _columnIndex_created_at = CursorUtil.getColumnIndex(statement$iv, "created_at");
                    int _columnIndex_last_error = CursorUtil.getColumnIndex(statement$iv, "last_error");
                    PendingPlaylistConfirmation _result = null;
                    // Only the first matching row is read; when step() is false there is no row,
                    // _result stays null, and that null is what the caller gets for an unknown
                    // backend_url_id.
                    if (statement$iv.step()) {
                        // id and attempt_count are read as 64-bit values and narrowed with an int
                        // cast, which keeps only the low 32 bits.
                        int _tmp = (int) statement$iv.getLong(_columnIndex_id);
                        String _tmp2 = statement$iv.getString(_columnIndex_backend_url_id);
                        String _tmp3 = statement$iv.getString(_columnIndex_playlist_url);
                        String _tmp4 = statement$iv.getString(_columnIndex_playlist_name);
                        String _tmp5 = statement$iv.getString(_columnIndex_device_id);
                        int _tmp6 = (int) statement$iv.getLong(_columnIndex_attempt_count);
                        long _tmp7 = statement$iv.getLong(_columnIndex_last_attempt_at);
                        long _tmp8 = statement$iv.getLong(_columnIndex_created_at);
                        // last_error is the one column here tested with isNull, so a NULL in it
                        // reaches the PendingPlaylistConfirmation constructor as null.
                        String _tmp9 = statement$iv.isNull(_columnIndex_last_error) ? null : statement$iv.getString(_columnIndex_last_error);
                        _result = new PendingPlaylistConfirmation(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9);
                    }
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 1: {
                SqlDatabase $this$deletePendingPlaylistConfirmation = (SqlDatabase) o;
                $this$deletePendingPlaylistConfirmation.getClass();
                // Removes every row with this backend_url_id in a single step(); matching zero
                // rows is not an error.
                String sql$iv = "DELETE FROM pending_playlist_confirmations WHERE backend_url_id = ?";
                SqliteStatement statement$iv = $this$deletePendingPlaylistConfirmation.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                // Each write branch returns Unit.INSTANCE, so invoke yields a non-null value for
                // those branches as well.
                return Unit.INSTANCE;
            }

            case 2:
                // Passes argument and o, cast to List, to PlaylistDao.transformForUrl and returns
                // its result unchanged.
                return PlaylistDao.transformForUrl(argument, (List) o);

            case 3:
                // Same kind of delegation, this time to PlaylistDao.updateForUrl.
                return PlaylistDao.updateForUrl(argument, (List) o);

            case 4: {
                SqlDatabase $this$softDeletePlaylist = (SqlDatabase) o;
                $this$softDeletePlaylist.getClass();
                // Marks playlists with this url as deleted by setting is_deleted to 1 and keeps
                // the row. Operation 5 skips such rows, but operations 7, 8 and 9 do not test
                // is_deleted.
                String sql$iv = "UPDATE playlists SET is_deleted = 1 WHERE url = ?";
                SqliteStatement statement$iv = $this$softDeletePlaylist.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                SqlDatabase $this$selectAutoRefreshPlaylists = (SqlDatabase) o;
                $this$selectAutoRefreshPlaylists.getClass();
                // argument is matched as text against auto_refresh_interval; there is no ORDER BY,
                // so the list follows whatever row order SQLite returns.
                String sql$iv = "SELECT * FROM playlists WHERE auto_refresh_interval = ? AND is_deleted = 0";
                SqliteStatement statement$iv = $this$selectAutoRefreshPlaylists.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    int _columnIndex_title = CursorUtil.getColumnIndex(statement$iv, "title");
                    int _columnIndex_url = CursorUtil.getColumnIndex(statement$iv, "url");
                    int _columnIndex_pinned_groups = CursorUtil.getColumnIndex(statement$iv, "pinned_groups");
                    int _columnIndex_hidden_groups = CursorUtil.getColumnIndex(statement$iv, "hidden_groups");
                    int _columnIndex_adult_categories = CursorUtil.getColumnIndex(statement$iv, "adult_categories");
                    int _columnIndex_source = CursorUtil.getColumnIndex(statement$iv, "source");
                    int _columnIndex_user_agent = CursorUtil.getColumnIndex(statement$iv, "user_agent");
                    int _columnIndex_epg_urls = CursorUtil.getColumnIndex(statement$iv, "epg_urls");
                    int _columnIndex_auto_refresh_programmes = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_programmes");
                    int _columnIndex_is_deleted = CursorUtil.getColumnIndex(statement$iv, "is_deleted");
                    int _columnIndex_auto_refresh_interval = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_interval");
                    int _columnIndex_last_refreshed = CursorUtil.getColumnIndex(statement$iv, "last_refreshed");
                    int _columnIndex_cached_channel_count = CursorUtil.getColumnIndex(statement$iv, "cached_channel_count");
                    int _columnIndex_cached_movie_count = CursorUtil.getColumnIndex(statement$iv, "cached_movie_count");
                    int _columnIndex_cached_series_count = CursorUtil.getColumnIndex(statement$iv, "cached_series_count");
                    int _columnIndex_prev_channel_count = CursorUtil.getColumnIndex(statement$iv, "prev_channel_count");
                    int _columnIndex_prev_movie_count = CursorUtil.getColumnIndex(statement$iv, "prev_movie_count");
                    int _columnIndex_prev_series_count = CursorUtil.getColumnIndex(statement$iv, "prev_series_count");
                    int _columnIndex_stats_updated_at = CursorUtil.getColumnIndex(statement$iv, "stats_updated_at");
                    int _columnIndex_display_name = CursorUtil.getColumnIndex(statement$iv, "display_name");
                    // The list starts empty and stays empty when no row matches, so callers get an
                    // empty list, not null.
                    List<Playlist> _result = new ArrayList<>();
                    // Each step() call advances one row and returns false after the last one,
                    // which ends the loop.
                    while (statement$iv.step()) {
                        String _tmp = statement$iv.getString(_columnIndex_title);
                        String _tmp2 = statement$iv.getString(_columnIndex_url);
                        // List columns are stored as single strings and turned into List<String>
                        // by FtsHelper.decodeList. The source column goes through
                        // FtsHelper.sourceTypeOf to become a PlaylistSource.
                        List<String> _tmp3 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_pinned_groups));
                        List<String> _tmp4 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_hidden_groups));
                        List<String> _tmp5 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_adult_categories));
                        PlaylistSource _tmp6 = FtsHelper.sourceTypeOf(statement$iv.getString(_columnIndex_source));
                        String _tmp7 = statement$iv.isNull(_columnIndex_user_agent) ? null : statement$iv.getString(_columnIndex_user_agent);
                        List<String> _tmp8 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_epg_urls));
                        // Integer flags become booleans by a non-zero test, so 0 gives false and
                        // 1, or any other non-zero value, gives true.
                        boolean _tmp9 = ((int) statement$iv.getLong(_columnIndex_auto_refresh_programmes)) != 0;
                        boolean _tmp10 = ((int) statement$iv.getLong(_columnIndex_is_deleted)) != 0;
                        String _tmp11 = statement$iv.getString(_columnIndex_auto_refresh_interval);
                        // last_refreshed and stats_updated_at stay long, while the six count
                        // columns that follow are narrowed to int.
                        long _tmp12 = statement$iv.getLong(_columnIndex_last_refreshed);
                        int _tmp13 = (int) statement$iv.getLong(_columnIndex_cached_channel_count);
                        int _tmp14 = (int) statement$iv.getLong(_columnIndex_cached_movie_count);
                        int _tmp15 = (int) statement$iv.getLong(_columnIndex_cached_series_count);
                        int _tmp16 = (int) statement$iv.getLong(_columnIndex_prev_channel_count);
                        int _tmp17 = (int) statement$iv.getLong(_columnIndex_prev_movie_count);
                        int _tmp18 = (int) statement$iv.getLong(_columnIndex_prev_series_count);
                        long _tmp19 = statement$iv.getLong(_columnIndex_stats_updated_at);
                        // user_agent and display_name are the nullable text columns, each tested
                        // with isNull before it is read.
                        String _tmp20 = statement$iv.isNull(_columnIndex_display_name) ? null : statement$iv.getString(_columnIndex_display_name);
                        // Constructor arguments follow the read order: title, url, three decoded
                        // lists, source, user_agent, epg_urls, two flags, interval,
                        // last_refreshed, six counts, stats_updated_at, display_name.
                        _result.add(new Playlist(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp19, _tmp20));
                    }
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 6: {
                SqlDatabase $this$deletePlaylist = (SqlDatabase) o;
                $this$deletePlaylist.getClass();
                // Removes the playlist row outright, unlike the is_deleted update in operation 4;
                // this statement touches no other table that refers to the url.
                String sql$iv = "DELETE FROM playlists WHERE url = ?";
                SqliteStatement statement$iv = $this$deletePlaylist.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                return Unit.INSTANCE;
            }

            case 7: {
                SqlDatabase $this$getPlaylistByUrl = (SqlDatabase) o;
                $this$getPlaylistByUrl.getClass();
                // Returns the first matching row, or null if there is none; soft-deleted playlists
                // are returned too, because is_deleted is not tested.
                String sql$iv = "SELECT * FROM playlists WHERE url = ?";
                SqliteStatement statement$iv = $this$getPlaylistByUrl.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    int _columnIndex_title = CursorUtil.getColumnIndex(statement$iv, "title");
                    int _columnIndex_url = CursorUtil.getColumnIndex(statement$iv, "url");
                    int _columnIndex_pinned_groups = CursorUtil.getColumnIndex(statement$iv, "pinned_groups");
                    int _columnIndex_hidden_groups = CursorUtil.getColumnIndex(statement$iv, "hidden_groups");
                    int _columnIndex_adult_categories = CursorUtil.getColumnIndex(statement$iv, "adult_categories");
                    int _columnIndex_source = CursorUtil.getColumnIndex(statement$iv, "source");
                    int _columnIndex_user_agent = CursorUtil.getColumnIndex(statement$iv, "user_agent");
                    int _columnIndex_epg_urls = CursorUtil.getColumnIndex(statement$iv, "epg_urls");
                    int _columnIndex_auto_refresh_programmes = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_programmes");
                    int _columnIndex_is_deleted = CursorUtil.getColumnIndex(statement$iv, "is_deleted");
                    int _columnIndex_auto_refresh_interval = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_interval");
                    int _columnIndex_last_refreshed = CursorUtil.getColumnIndex(statement$iv, "last_refreshed");
                    int _columnIndex_cached_channel_count = CursorUtil.getColumnIndex(statement$iv, "cached_channel_count");
                    int _columnIndex_cached_movie_count = CursorUtil.getColumnIndex(statement$iv, "cached_movie_count");
                    int _columnIndex_cached_series_count = CursorUtil.getColumnIndex(statement$iv, "cached_series_count");
                    int _columnIndex_prev_channel_count = CursorUtil.getColumnIndex(statement$iv, "prev_channel_count");
                    int _columnIndex_prev_movie_count = CursorUtil.getColumnIndex(statement$iv, "prev_movie_count");
                    int _columnIndex_prev_series_count = CursorUtil.getColumnIndex(statement$iv, "prev_series_count");
                    int _columnIndex_stats_updated_at = CursorUtil.getColumnIndex(statement$iv, "stats_updated_at");
                    int _columnIndex_display_name = CursorUtil.getColumnIndex(statement$iv, "display_name");
                    Playlist _result = null;
                    // Uses the same row mapping as operation 5, applied to one row instead of a
                    // loop.
                    if (statement$iv.step()) {
                        String _tmp = statement$iv.getString(_columnIndex_title);
                        String _tmp2 = statement$iv.getString(_columnIndex_url);
                        List<String> _tmp3 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_pinned_groups));
                        List<String> _tmp4 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_hidden_groups));
                        List<String> _tmp5 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_adult_categories));
                        PlaylistSource _tmp6 = FtsHelper.sourceTypeOf(statement$iv.getString(_columnIndex_source));
                        String _tmp7 = statement$iv.isNull(_columnIndex_user_agent) ? null : statement$iv.getString(_columnIndex_user_agent);
                        List<String> _tmp8 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_epg_urls));
                        boolean _tmp9 = ((int) statement$iv.getLong(_columnIndex_auto_refresh_programmes)) != 0;
                        boolean _tmp10 = ((int) statement$iv.getLong(_columnIndex_is_deleted)) != 0;
                        String _tmp11 = statement$iv.getString(_columnIndex_auto_refresh_interval);
                        long _tmp12 = statement$iv.getLong(_columnIndex_last_refreshed);
                        int _tmp13 = (int) statement$iv.getLong(_columnIndex_cached_channel_count);
                        int _tmp14 = (int) statement$iv.getLong(_columnIndex_cached_movie_count);
                        int _tmp15 = (int) statement$iv.getLong(_columnIndex_cached_series_count);
                        int _tmp16 = (int) statement$iv.getLong(_columnIndex_prev_channel_count);
                        int _tmp17 = (int) statement$iv.getLong(_columnIndex_prev_movie_count);
                        int _tmp18 = (int) statement$iv.getLong(_columnIndex_prev_series_count);
                        long _tmp19 = statement$iv.getLong(_columnIndex_stats_updated_at);
                        String _tmp20 = statement$iv.isNull(_columnIndex_display_name) ? null : statement$iv.getString(_columnIndex_display_name);
                        _result = new Playlist(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp19, _tmp20);
                    }
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 8: {
                SqlDatabase $this$getPlaylistWithStatsByUrl = (SqlDatabase) o;
                $this$getPlaylistWithStatsByUrl.getClass();
                // Counts visible streams by type. MOVIE and SERIES have their own sums, and every
                // other type counts as a channel. Streams of MOVIE, SERIES, LIVE and LIVE give 1
                // movie, 1 series and 2 channels. A NULL content_type fails NOT IN, so it lands in
                // none of the three. The hidden test sits in the join condition, so a playlist
                // with no stream where hidden = 0 still yields one row, with all three counts 0.
                String sql$iv = "\n        SELECT playlists.*,\n            SUM(CASE\n                WHEN streams.content_type NOT IN ('MOVIE', 'SERIES')\n                THEN 1 ELSE 0\n            END) AS channel_count,\n            SUM(CASE\n                WHEN streams.content_type = 'MOVIE'\n                THEN 1 ELSE 0\n            END) AS movie_count,\n            SUM(CASE\n                WHEN streams.content_type = 'SERIES'\n                THEN 1 ELSE 0\n            END) AS series_count\n        FROM playlists\n        LEFT JOIN streams ON playlists.url = streams.playlist_url AND streams.hidden = 0\n        WHERE playlists.url = ?\n        GROUP BY playlists.url\n        ";
                // With GROUP BY, a WHERE that matches no playlist yields no rows at all, so step()
                // below is false and the result is null rather than an object with zero counts.
                SqliteStatement statement$iv = $this$getPlaylistWithStatsByUrl.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    int _columnIndex_title = CursorUtil.getColumnIndex(statement$iv, "title");
                    int _columnIndex_url = CursorUtil.getColumnIndex(statement$iv, "url");
                    int _columnIndex_pinned_groups = CursorUtil.getColumnIndex(statement$iv, "pinned_groups");
                    int _columnIndex_hidden_groups = CursorUtil.getColumnIndex(statement$iv, "hidden_groups");
                    int _columnIndex_adult_categories = CursorUtil.getColumnIndex(statement$iv, "adult_categories");
                    int _columnIndex_source = CursorUtil.getColumnIndex(statement$iv, "source");
                    int _columnIndex_user_agent = CursorUtil.getColumnIndex(statement$iv, "user_agent");
                    int _columnIndex_epg_urls = CursorUtil.getColumnIndex(statement$iv, "epg_urls");
                    int _columnIndex_auto_refresh_programmes = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_programmes");
                    int _columnIndex_is_deleted = CursorUtil.getColumnIndex(statement$iv, "is_deleted");
                    int _columnIndex_auto_refresh_interval = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_interval");
                    int _columnIndex_last_refreshed = CursorUtil.getColumnIndex(statement$iv, "last_refreshed");
                    int _columnIndex_cached_channel_count = CursorUtil.getColumnIndex(statement$iv, "cached_channel_count");
                    int _columnIndex_cached_movie_count = CursorUtil.getColumnIndex(statement$iv, "cached_movie_count");
                    int _columnIndex_cached_series_count = CursorUtil.getColumnIndex(statement$iv, "cached_series_count");
                    int _columnIndex_prev_channel_count = CursorUtil.getColumnIndex(statement$iv, "prev_channel_count");
                    int _columnIndex_prev_movie_count = CursorUtil.getColumnIndex(statement$iv, "prev_movie_count");
                    int _columnIndex_prev_series_count = CursorUtil.getColumnIndex(statement$iv, "prev_series_count");
                    int _columnIndex_stats_updated_at = CursorUtil.getColumnIndex(statement$iv, "stats_updated_at");
                    int _columnIndex_display_name = CursorUtil.getColumnIndex(statement$iv, "display_name");
                    // The three aggregates are found by their aliases, next to the playlists.*
                    // columns.
                    int _columnIndex_channel_count = CursorUtil.getColumnIndex(statement$iv, "channel_count");
                    int _columnIndex_movie_count = CursorUtil.getColumnIndex(statement$iv, "movie_count");
                    int _columnIndex_series_count = CursorUtil.getColumnIndex(statement$iv, "series_count");
                    PlaylistWithStats _result = null;
                    if (statement$iv.step()) {
                        int _tmp = (int) statement$iv.getLong(_columnIndex_channel_count);
                        int _tmp2 = (int) statement$iv.getLong(_columnIndex_movie_count);
                        int _tmp3 = (int) statement$iv.getLong(_columnIndex_series_count);
                        String _tmp4 = statement$iv.getString(_columnIndex_title);
                        String _tmp5 = statement$iv.getString(_columnIndex_url);
                        List<String> _tmp6 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_pinned_groups));
                        List<String> _tmp7 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_hidden_groups));
                        List<String> _tmp8 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_adult_categories));
                        PlaylistSource _tmp9 = FtsHelper.sourceTypeOf(statement$iv.getString(_columnIndex_source));
                        String _tmp10 = statement$iv.isNull(_columnIndex_user_agent) ? null : statement$iv.getString(_columnIndex_user_agent);
                        List<String> _tmp11 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_epg_urls));
                        boolean _tmp12 = ((int) statement$iv.getLong(_columnIndex_auto_refresh_programmes)) != 0;
                        boolean _tmp13 = ((int) statement$iv.getLong(_columnIndex_is_deleted)) != 0;
                        String _tmp14 = statement$iv.getString(_columnIndex_auto_refresh_interval);
                        long _tmp15 = statement$iv.getLong(_columnIndex_last_refreshed);
                        int _tmp16 = (int) statement$iv.getLong(_columnIndex_cached_channel_count);
                        int _tmp17 = (int) statement$iv.getLong(_columnIndex_cached_movie_count);
                        int _tmp18 = (int) statement$iv.getLong(_columnIndex_cached_series_count);
                        int _tmp19 = (int) statement$iv.getLong(_columnIndex_prev_channel_count);
                        int _tmp20 = (int) statement$iv.getLong(_columnIndex_prev_movie_count);
                        int _tmp21 = (int) statement$iv.getLong(_columnIndex_prev_series_count);
                        long _tmp22 = statement$iv.getLong(_columnIndex_stats_updated_at);
                        String _tmp23 = statement$iv.isNull(_columnIndex_display_name) ? null : statement$iv.getString(_columnIndex_display_name);
                        // The temporaries are shifted by three relative to operations 5 and 7,
                        // because the counts were read first into _tmp to _tmp3; the Playlist is
                        // built from _tmp4 to _tmp23.
                        Playlist playlist = new Playlist(_tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp19, _tmp20, _tmp21, _tmp22, _tmp23);
                        // The cached_* values inside playlist come from stored columns, while the
                        // three counts passed here come from the join over visible streams.
                        _result = new PlaylistWithStats(playlist, _tmp, _tmp2, _tmp3);
                    }
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 9: {
                SqlDatabase $this$getPlaylist = (SqlDatabase) o;
                $this$getPlaylist.getClass();
                // ORDER BY title decides which row is read when several share the url: the one
                // with the lowest title in SQLite's ordering comes first and is the only one
                // mapped.
                String sql$iv = "SELECT * FROM playlists WHERE url = ? ORDER BY title";
                SqliteStatement statement$iv = $this$getPlaylist.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    int _columnIndex_title = CursorUtil.getColumnIndex(statement$iv, "title");
                    int _columnIndex_url = CursorUtil.getColumnIndex(statement$iv, "url");
                    int _columnIndex_pinned_groups = CursorUtil.getColumnIndex(statement$iv, "pinned_groups");
                    int _columnIndex_hidden_groups = CursorUtil.getColumnIndex(statement$iv, "hidden_groups");
                    int _columnIndex_adult_categories = CursorUtil.getColumnIndex(statement$iv, "adult_categories");
                    int _columnIndex_source = CursorUtil.getColumnIndex(statement$iv, "source");
                    int _columnIndex_user_agent = CursorUtil.getColumnIndex(statement$iv, "user_agent");
                    int _columnIndex_epg_urls = CursorUtil.getColumnIndex(statement$iv, "epg_urls");
                    int _columnIndex_auto_refresh_programmes = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_programmes");
                    int _columnIndex_is_deleted = CursorUtil.getColumnIndex(statement$iv, "is_deleted");
                    int _columnIndex_auto_refresh_interval = CursorUtil.getColumnIndex(statement$iv, "auto_refresh_interval");
                    int _columnIndex_last_refreshed = CursorUtil.getColumnIndex(statement$iv, "last_refreshed");
                    int _columnIndex_cached_channel_count = CursorUtil.getColumnIndex(statement$iv, "cached_channel_count");
                    int _columnIndex_cached_movie_count = CursorUtil.getColumnIndex(statement$iv, "cached_movie_count");
                    int _columnIndex_cached_series_count = CursorUtil.getColumnIndex(statement$iv, "cached_series_count");
                    int _columnIndex_prev_channel_count = CursorUtil.getColumnIndex(statement$iv, "prev_channel_count");
                    int _columnIndex_prev_movie_count = CursorUtil.getColumnIndex(statement$iv, "prev_movie_count");
                    int _columnIndex_prev_series_count = CursorUtil.getColumnIndex(statement$iv, "prev_series_count");
                    int _columnIndex_stats_updated_at = CursorUtil.getColumnIndex(statement$iv, "stats_updated_at");
                    int _columnIndex_display_name = CursorUtil.getColumnIndex(statement$iv, "display_name");
                    Playlist _result = null;
                    if (statement$iv.step()) {
                        String _tmp = statement$iv.getString(_columnIndex_title);
                        String _tmp2 = statement$iv.getString(_columnIndex_url);
                        List<String> _tmp3 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_pinned_groups));
                        List<String> _tmp4 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_hidden_groups));
                        List<String> _tmp5 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_adult_categories));
                        PlaylistSource _tmp6 = FtsHelper.sourceTypeOf(statement$iv.getString(_columnIndex_source));
                        String _tmp7 = statement$iv.isNull(_columnIndex_user_agent) ? null : statement$iv.getString(_columnIndex_user_agent);
                        List<String> _tmp8 = FtsHelper.decodeList(statement$iv.getString(_columnIndex_epg_urls));
                        boolean _tmp9 = ((int) statement$iv.getLong(_columnIndex_auto_refresh_programmes)) != 0;
                        boolean _tmp10 = ((int) statement$iv.getLong(_columnIndex_is_deleted)) != 0;
                        String _tmp11 = statement$iv.getString(_columnIndex_auto_refresh_interval);
                        long _tmp12 = statement$iv.getLong(_columnIndex_last_refreshed);
                        int _tmp13 = (int) statement$iv.getLong(_columnIndex_cached_channel_count);
                        int _tmp14 = (int) statement$iv.getLong(_columnIndex_cached_movie_count);
                        int _tmp15 = (int) statement$iv.getLong(_columnIndex_cached_series_count);
                        int _tmp16 = (int) statement$iv.getLong(_columnIndex_prev_channel_count);
                        int _tmp17 = (int) statement$iv.getLong(_columnIndex_prev_movie_count);
                        int _tmp18 = (int) statement$iv.getLong(_columnIndex_prev_series_count);
                        long _tmp19 = statement$iv.getLong(_columnIndex_stats_updated_at);
                        String _tmp20 = statement$iv.isNull(_columnIndex_display_name) ? null : statement$iv.getString(_columnIndex_display_name);
                        _result = new Playlist(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp19, _tmp20);
                    }
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 10: {
                SqlDatabase $this$deletePrefsForPlaylist = (SqlDatabase) o;
                $this$deletePrefsForPlaylist.getClass();
                // Clears every profile_category_preferences row tied to this playlist url in one
                // statement.
                String sql$iv = "DELETE FROM profile_category_preferences WHERE playlist_url = ?";
                SqliteStatement statement$iv = $this$deletePrefsForPlaylist.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                return Unit.INSTANCE;
            }

            case 11: {
                SqlDatabase $this$countProgrammesForEpg = (SqlDatabase) o;
                $this$countProgrammesForEpg.getClass();
                // COUNT(*) produces one row even when nothing matches, so the 0 fallback below
                // applies only if step() returns false.
                String sql$iv = "SELECT COUNT(*) FROM programmes WHERE epg_url = ?";
                SqliteStatement statement$iv = $this$countProgrammesForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    // Reads column 0, the count, narrowed to int; for 3 programmes with this
                    // epg_url the result is 3.
                    int _result = statement$iv.step() ? (int) statement$iv.getLong(0) : 0;
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 12: {
                SqlDatabase $this$deleteProgrammesForEpg = (SqlDatabase) o;
                $this$deleteProgrammesForEpg.getClass();
                // Deletes every programme stored for this epg_url.
                String sql$iv = "DELETE FROM programmes WHERE epg_url = ?";
                SqliteStatement statement$iv = $this$deleteProgrammesForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                return Unit.INSTANCE;
            }

            case 13: {
                SqlDatabase $this$maxEndForEpg = (SqlDatabase) o;
                $this$maxEndForEpg.getClass();
                // end is quoted because END is an SQL keyword. MAX over no matching rows still
                // returns one row, and that row holds NULL.
                String sql$iv = "SELECT MAX(\"end\") from programmes WHERE epg_url = ?";
                SqliteStatement statement$iv = $this$maxEndForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    // A NULL maximum, which means there are no programmes for this epg_url,
                    // becomes a null Long; otherwise the value is boxed, so a maximum of 5000
                    // returns Long 5000.
                    Long _result = statement$iv.step() && !statement$iv.isNull(0) ? statement$iv.getLong(0) : null;
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 14: {
                SqlDatabase $this$deleteProgrammesForEpg = (SqlDatabase) o;
                $this$deleteProgrammesForEpg.getClass();
                // Runs the same DELETE as operation 12.
                String sql$iv = "DELETE FROM programmes WHERE epg_url = ?";
                SqliteStatement statement$iv = $this$deleteProgrammesForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    statement$iv.step();
                } finally {
                    statement$iv.close();
                }
                return Unit.INSTANCE;
            }

            case 15: {
                SqlDatabase $this$countProgrammesForEpg = (SqlDatabase) o;
                $this$countProgrammesForEpg.getClass();
                // Returns the same count as operation 11; writing from in lowercase does not
                // change the SQL.
                String sql$iv = "SELECT COUNT(*) from programmes WHERE epg_url = ?";
                SqliteStatement statement$iv = $this$countProgrammesForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    int _result = statement$iv.step() ? (int) statement$iv.getLong(0) : 0;
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 16: {
                SqlDatabase $this$hasProgrammesForEpg = (SqlDatabase) o;
                $this$hasProgrammesForEpg.getClass();
                // LIMIT 1 stops at the first matching programme. The selected expression is 1 when
                // that row's id is not NULL and 0 otherwise.
                String sql$iv = "SELECT id IS NOT NULL FROM programmes WHERE epg_url = ? LIMIT 1";
                SqliteStatement statement$iv = $this$hasProgrammesForEpg.prepare(sql$iv);
                try {
                    statement$iv.bindString(1, argument);
                    // No matching row makes step() false and the result false; a row with a
                    // non-NULL id gives true.
                    boolean _result = statement$iv.step() && ((int) statement$iv.getLong(0)) != 0;
                    return _result;
                } finally {
                    statement$iv.close();
                }
            }

            case 17: {
                Pair<String, String> it = (Pair<String, String>) o;
                it.getClass();
                // Builds a key from argument and the second element of the pair and ignores the
                // first element; for argument "p1" and a pair whose second element is "news" the
                // result is "cat_p1_news".
                return "cat_" + argument + '_' + it.second;
            }

            case 18: {
                SettingsEditor $this$setPrimaryColor = (SettingsEditor) o;
                // The value is written to the editor through the shared SettingsKeys.WRITER.
                SettingsWriter settingsWriter = SettingsKeys.WRITER;
                // Delegated property reference loaded by the generated accessor; not used further
                SettingsEntry property = SettingsHelper.PROPERTIES[2];
                settingsWriter.write($this$setPrimaryColor, argument);
                return Unit.INSTANCE;
            }

            case 19: {
                SettingsEditor $this$setPrimaryColor = (SettingsEditor) o;
                // Writes argument as a string and then the int 5 through SettingsHelper, in that
                // order; the default branch does the same.
                SettingsHelper.writeString($this$setPrimaryColor, argument);
                SettingsHelper.writeInt($this$setPrimaryColor, 5);
                return Unit.INSTANCE;
            }

            case 20: {
                String acc = (String) o;
                acc.getClass();
                // When StringUtils.isBlank reports acc blank, the longer of acc and argument is
                // kept, with acc winning a tie; otherwise argument is put in front of acc. For
                // argument "ab": acc of three spaces gives acc, acc of one space gives "ab", and
                // acc "x" gives "abx".
                return StringUtils.isBlank(acc) ? (acc.length() >= argument.length() ? acc : argument) : argument.concat(acc);
            }

            case 21: {
                SessionScope $this$setActiveTabTitle = (SessionScope) o;
                $this$setActiveTabTitle.getClass();
                // A null argument skips the reset, so only dirty is set. A non-null argument sets
                // the filter, moves position to -1, turns sorted on and reversed off.
                if (argument != null) {
                    $this$setActiveTabTitle.setFilter(argument);
                    $this$setActiveTabTitle.setPosition(-1);
                    $this$setActiveTabTitle.sorted = true;
                    $this$setActiveTabTitle.reversed = false;
                }
                // dirty is set on both paths, so every call flags the scope whatever argument
                // holds.
                $this$setActiveTabTitle.dirty = true;
                return Unit.INSTANCE;
            }

            case 22: {
                SessionScope $this$setActiveGroup = (SessionScope) o;
                // Makes the same update as operation 21 but without the getClass() call, so a null
                // o fails at the first field or method access instead.
                if (argument != null) {
                    $this$setActiveGroup.setFilter(argument);
                    $this$setActiveGroup.setPosition(-1);
                    $this$setActiveGroup.sorted = true;
                    $this$setActiveGroup.reversed = false;
                }
                $this$setActiveGroup.dirty = true;
                return Unit.INSTANCE;
            }

            case 23: {
                SessionScope $this$setActiveCategoryType = (SessionScope) o;
                // Makes the same update as operation 21.
                if (argument != null) {
                    $this$setActiveCategoryType.setFilter(argument);
                    $this$setActiveCategoryType.setPosition(-1);
                    $this$setActiveCategoryType.sorted = true;
                    $this$setActiveCategoryType.reversed = false;
                }
                $this$setActiveCategoryType.dirty = true;
                return Unit.INSTANCE;
            }

            case 24: {
                SessionScope $this$setPlayerTitle = (SessionScope) o;
                // Makes the same update as operation 21.
                if (argument != null) {
                    $this$setPlayerTitle.setFilter(argument);
                    $this$setPlayerTitle.setPosition(-1);
                    $this$setPlayerTitle.sorted = true;
                    $this$setPlayerTitle.reversed = false;
                }
                $this$setPlayerTitle.dirty = true;
                return Unit.INSTANCE;
            }

            case 25: {
                List it = (List) o;
                it.getClass();
                // If the list already holds argument, it goes to ListUtils.moveToFront; otherwise
                // it goes to ListUtils.prepend, and the result of that call is returned.
                return it.contains(argument) ? ListUtils.moveToFront(argument, it) : ListUtils.prepend(it, argument);
            }

            default: {
                // Runs for any code not listed above, negative ones included, and writes argument
                // and then the int 5, exactly as operation 19 does.
                SettingsEditor $this$setPrimaryColor = (SettingsEditor) o;
                SettingsHelper.writeString($this$setPrimaryColor, argument);
                SettingsHelper.writeInt($this$setPrimaryColor, 5);
                return Unit.INSTANCE;
            }
        }
    }
}
