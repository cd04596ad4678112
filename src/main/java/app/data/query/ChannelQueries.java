/*
 * Maps an integer chosen at construction to one SQL statement over the streams, playlists,
 * tmdb_cache, series_rep, continue_watching_summary, favorites, movie_list,
 * pending_playlist_confirmations and pinned_channels tables, and runs it when invoke receives a
 * connection. Each branch prepares a fresh statement and steps it. It turns the rows into Channel,
 * PendingPlaylistConfirmation, PinnedChannel or CategoryCount objects, strings or scalar values,
 * and closes the statement in a finally block. The write branches either report the changed-row
 * count read from the same connection right after stepping, or return Unit. Only the final queryId
 * is kept between calls.
 */
package app.data.query;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.PinnedChannel;

import java.util.ArrayList;

/**
 * Runs one fixed SQL statement against the SQLiteConnection passed to invoke and returns its result.
 * Depending on queryId the result is a Channel or null, a list, an Integer count, a Boolean, or
 * Unit. Any queryId outside 0 to 28, including negative values, falls to the default branch, which
 * reads pinned_channels.
 */
public final class ChannelQueries implements Function1 {

    /* Selects which query this instance runs. */
    public final int queryId;

    /**
     * No range check happens here; an out-of-range id is only noticed at invoke time, where it
     * silently selects the pinned_channels read rather than failing.
     */
    public ChannelQueries(int queryId) {
        this.queryId = queryId;
    }

    /**
     * The argument must be a SQLiteConnection. Anything else fails the cast, and that exception leaves
     * through the same rethrow path as SQL errors.
     */
    @Override
    public final Object invoke(Object obj) {
        // The single try covers the cast, the switch and every branch, so failures in prepare,
        // step, a column lookup or a constructor all reach the one catch below.
        try {
            // Every branch prepares its statement on this connection, and the changed-row reads in
            // the write branches query the same one.
            SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
            // Each case returns from inside its own try, so no branch falls through to the next
            // even though no break statements appear; the finally still runs after the return
            // value has been built.
            switch (this.queryId) {
                case 0: {
                    // Rows with seen = 0 are excluded before sorting, so the result is the row
                    // with the largest non-zero seen value: with seen values 0, 120 and 450 the
                    // 450 row is returned, and with only zeros the branch returns null.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1");
                    try {
                        // Columns are located by name rather than position, so the mapping below
                        // stays correct whatever order SELECT * yields, and a column absent from
                        // the table makes getColumnIndexOrThrow throw before any row is read.
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        // A false step means no qualifying row, giving null; otherwise one Channel
                        // is built from the row. Nullable text columns are checked with isNull
                        // first, while url, group, title, playlist_url and content_type are read
                        // without a check. id, category_order and catchup_days are narrowed from
                        // long to int, seen and playlist_id stay long, favourite, hidden and
                        // is_separator become true for any non-zero int (1 gives true, 0 false),
                        // and xtream_rating is read as a double and narrowed to float.
                        return statement.step() ? new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)) : null;
                    } finally {
                        // Closing in finally releases the prepared statement whether the row was
                        // read, no row existed or the Channel constructor threw.
                        statement.close();
                    }
                }
                case 1: {
                    // Same statement and column mapping as case 0, so both ids return the same
                    // most-recently-seen Channel or null.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1");
                    try {
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        return statement.step() ? new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    // All three filters must hold: a LIVE row that is hidden, or whose favourite
                    // is not exactly 1, is left out, so a stored favourite of 2 is not matched
                    // here even though the mapping would read it as true.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0 AND favourite = 1");
                    try {
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        // An empty result yields an empty list rather than null.
                        ArrayList channels = new ArrayList();
                        // Each step advances one row and the loop ends when step returns false;
                        // with no ORDER BY, list order is whatever SQLite returns.
                        while (statement.step()) {
                            channels.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        // The list is returned before finally closes the statement, but every row
                        // has already been copied into a Channel, so closing does not affect it.
                        return channels;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    // COUNT(*) always produces one row, so the 0 fallback applies only if step
                    // reports none; the long count is narrowed to int before boxing.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM streams WHERE favourite = 1");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    // Only LIVE and UNKNOWN rows count, and a relation_id that is NULL or the
                    // empty string excludes the row, so a LIVE row with relation_id '' adds
                    // nothing.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN') AND relation_id IS NOT NULL AND relation_id != ''");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    // At most 500 favourite rows are mapped, and without an ORDER BY the query
                    // does not fix which 500 come back when more exist; unlike case 2 there is no
                    // content_type or hidden filter.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM streams WHERE favourite = 1 LIMIT 500");
                    try {
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList channels = new ArrayList();
                        while (statement.step()) {
                            // Row mapping matches case 2, including the null checks and the int
                            // and float narrowing.
                            channels.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)), statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)), statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex), statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        return channels;
                    } finally {
                        statement.close();
                    }
                }
                case 6: {
                    // Counts the same favourite = 1 rows as case 3 restricted to LIVE, so on the
                    // same data its result is never greater than case 3's.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM streams WHERE favourite = 1 AND content_type = 'LIVE'");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    // The newlines and spaces around the SQL do not change the query. The
                    // backticks are needed because group is an SQL keyword, and a NULL group makes
                    // `group` != '' evaluate to NULL, so NULL groups are dropped along with empty
                    // ones.
                    SQLiteStatement statement = sqlDatabase.prepare("\n            SELECT DISTINCT `group` FROM streams\n            WHERE content_type = 'SERIES'\n            AND `group` != ''\n        ");
                    try {
                        ArrayList groups = new ArrayList();
                        while (statement.step()) {
                            // Column 0 is the only selected column, so reading by position is
                            // fixed by the SELECT list.
                            groups.add(statement.getText(0));
                        }
                        // DISTINCT means each group name appears once; no SERIES rows gives an
                        // empty list.
                        return groups;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM streams");
                    // No WHERE clause, so hidden, separator and non-favourite rows all count.
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    // Clears xtream_year only for MOVIE or SERIES rows that have a year, whose
                    // url, cover or playlist_url matches either host pattern anywhere in the
                    // string, and for which tmdb_cache holds an entry with the same channel id and
                    // an equal year; a row with a differing cache year or no cache entry keeps its
                    // year.
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE streams SET xtream_year = NULL\n           WHERE content_type IN ('MOVIE', 'SERIES') AND xtream_year IS NOT NULL\n             AND (url LIKE '%://media-host.example%' OR cover LIKE '%://media-host.example%' OR playlist_url LIKE '%://media-host.example%' OR url LIKE '%://preview-host.example%' OR cover LIKE '%://preview-host.example%' OR playlist_url LIKE '%://preview-host.example%')\n             AND EXISTS (SELECT 1 FROM tmdb_cache tc WHERE tc.channel_id = streams.id AND tc.year = streams.xtream_year)");
                    try {
                        // An UPDATE yields no rows, so one step runs it to completion and its
                        // boolean result is not needed.
                        statement.step();
                        // The changed-row count is read from the same connection right after the
                        // step, so it reflects this UPDATE; reading it before stepping or on
                        // another connection would not.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    // DISTINCT counts each SERIES group name once, so ten rows sharing one group
                    // add 1, and NULL groups are not counted at all.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'SERIES'");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 11: {
                    // The INNER JOIN drops streams whose playlist_url has no playlists row, and
                    // p.is_deleted = 0 drops rows of deleted playlists. An UNKNOWN row counts as a
                    // movie only when its url contains /movie/. One result row comes out per
                    // group, with the group text in column 0 and its row count in column 1.
                    SQLiteStatement statement = sqlDatabase.prepare("\n        SELECT s.`group` as category, COUNT(*) as count FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url\n        WHERE (s.content_type = 'MOVIE' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/movie/%'))\n        AND s.hidden = 0 AND p.is_deleted = 0\n        GROUP BY s.`group`\n    ");
                    try {
                        ArrayList categories = new ArrayList();
                        while (statement.step()) {
                            // The count is narrowed to int and the category text is read without a
                            // null check.
                            categories.add(new CategoryCount(statement.getText(0), (int) statement.getLong(1)));
                        }
                        return categories;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    // LENGTH counts characters for text and bytes for blobs, so a cover of 100001
                    // characters is cleared while one of exactly 100000 is kept.
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE streams SET cover = NULL WHERE cover IS NOT NULL AND LENGTH(cover) > 100000");
                    try {
                        statement.step();
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                    } finally {
                        statement.close();
                    }
                }
                case 13: {
                    // Deletes cache entries for every stream whose url, cover or playlist_url
                    // matches either host pattern, the same pattern list as case 9, while the
                    // streams rows stay. Run before case 9 on the same data, it leaves case 9 no
                    // matching cache rows, so case 9 then changes nothing.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM tmdb_cache WHERE channel_id IN (SELECT id FROM streams WHERE url LIKE '%://media-host.example%' OR cover LIKE '%://media-host.example%' OR playlist_url LIKE '%://media-host.example%' OR url LIKE '%://preview-host.example%' OR cover LIKE '%://preview-host.example%' OR playlist_url LIKE '%://preview-host.example%')");
                    try {
                        statement.step();
                        // The returned count is the number of tmdb_cache rows deleted, not the
                        // number of matching streams.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                    } finally {
                        statement.close();
                    }
                }
                case 14: {
                    // Counts distinct group names across every content type.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(DISTINCT `group`) FROM streams");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 15: {
                    // Identical SQL to case 3, so both ids return the same favourite count.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM streams WHERE favourite = 1");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 16: {
                    // Like case 10 but for LIVE rows, counting each non-NULL group name once.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(DISTINCT `group`) FROM streams WHERE content_type = 'LIVE'");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 17: {
                    // EXISTS yields one row holding 0 or 1, so the result is true only when
                    // series_rep has at least one row; the false fallback for a missing row keeps
                    // the result non-null.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT EXISTS(SELECT 1 FROM series_rep)");
                    try {
                        return Boolean.valueOf(statement.step() && ((int) statement.getLong(0)) != 0);
                    } finally {
                        statement.close();
                    }
                }
                case 18: {
                    // Only UNKNOWN rows are retyped. Each pattern needs the extension at the very
                    // end of url, so a url with a query string after .mp4 does not match. SQLite's
                    // default LIKE ignores ASCII case, so .MKV also matches.
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE streams SET content_type = 'MOVIE' WHERE content_type = 'UNKNOWN' AND (\n        url LIKE '%.mp4' OR url LIKE '%.mkv' OR url LIKE '%.avi' OR url LIKE '%.mov'\n        OR url LIKE '%.m4v' OR url LIKE '%.webm' OR url LIKE '%.wmv')");
                    try {
                        statement.step();
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                    } finally {
                        statement.close();
                    }
                }
                case 19: {
                    // The pattern needs series between two slashes, so /series/12 matches while
                    // /tvseries.m3u does not. Because cases 18 and 19 each touch only UNKNOWN
                    // rows, whichever runs first claims a row that matches both.
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE streams SET content_type = 'SERIES' WHERE content_type = 'UNKNOWN' AND url LIKE '%/series/%'");
                    try {
                        statement.step();
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                    } finally {
                        statement.close();
                    }
                }
                case 20: {
                    // Keeps only the row with the highest id for each profile_id and stream_id
                    // pair: ids 3 and 7 for the same pair leave only 7. Rows with NULL in a key
                    // column are grouped together by GROUP BY.
                    SQLiteStatement statement = sqlDatabase.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT MAX(id) FROM continue_watching_summary\n            GROUP BY profile_id, stream_id\n        )\n    ");
                    try {
                        statement.step();
                        // This branch and the other write-only branches below return Unit and
                        // report no row count.
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 21: {
                    // Raises only LIVE entries whose progress is below 0.05, so 0.02 becomes 0.5,
                    // while exactly 0.05 or a NULL progress is left unchanged.
                    SQLiteStatement statement = sqlDatabase.prepare("\n        UPDATE continue_watching_summary\n        SET progress_percent = 0.5\n        WHERE content_type = 'LIVE' AND progress_percent < 0.05\n    ");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 22: {
                    // No WHERE clause, so every continue_watching_summary row is removed for all
                    // profiles.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM continue_watching_summary");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 23: {
                    // Empties the favorites table only; the favourite flag on streams rows, which
                    // cases 2, 3, 5 and 6 read, is not touched.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM favorites");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 24: {
                    // Removes every movie_list row with no filter.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM movie_list");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 25: {
                    // Oldest created_at first; rows with equal created_at have no fixed order
                    // between them.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM pending_playlist_confirmations ORDER BY created_at ASC");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int backendUrlIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backend_url_id");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int playlistNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_name");
                        int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_id");
                        int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
                        int lastAttemptAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_attempt_at");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                        int lastErrorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_error");
                        ArrayList confirmations = new ArrayList();
                        while (statement.step()) {
                            // Only last_error is null-checked. The other text columns are read
                            // directly, id and attempt_count are narrowed to int, and both
                            // timestamps stay long.
                            confirmations.add(new PendingPlaylistConfirmation((int) statement.getLong(idIndex), statement.getText(backendUrlIdIndex), statement.getText(playlistUrlIndex), statement.getText(playlistNameIndex), statement.getText(deviceIdIndex), (int) statement.getLong(attemptCountIndex), statement.getLong(lastAttemptAtIndex), statement.getLong(createdAtIndex), statement.isNull(lastErrorIndex) ? null : statement.getText(lastErrorIndex)));
                        }
                        return confirmations;
                    } finally {
                        statement.close();
                    }
                }
                case 26: {
                    // Same columns and mapping as case 25, with newest created_at first.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int backendUrlIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backend_url_id");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                        int playlistNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_name");
                        int deviceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_id");
                        int attemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attempt_count");
                        int lastAttemptAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_attempt_at");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                        int lastErrorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_error");
                        ArrayList confirmations = new ArrayList();
                        while (statement.step()) {
                            confirmations.add(new PendingPlaylistConfirmation((int) statement.getLong(idIndex), statement.getText(backendUrlIdIndex), statement.getText(playlistUrlIndex), statement.getText(playlistNameIndex), statement.getText(deviceIdIndex), (int) statement.getLong(attemptCountIndex), statement.getLong(lastAttemptAtIndex), statement.getLong(createdAtIndex), statement.isNull(lastErrorIndex) ? null : statement.getText(lastErrorIndex)));
                        }
                        return confirmations;
                    } finally {
                        statement.close();
                    }
                }
                case 27: {
                    // Counts all pending confirmations regardless of attempt_count or last_error.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT COUNT(*) FROM pending_playlist_confirmations");
                    try {
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                case 28: {
                    // Removes every pinned_channels row for all profiles, so a following
                    // default-branch read returns an empty list.
                    SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM pinned_channels");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    // These columns are camelCase, unlike the snake_case streams columns, and are
                    // looked up by these exact names. With no ORDER BY, the order column is read
                    // as a value but does not sort the list.
                    SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM pinned_channels");
                    try {
                        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profileId");
                        int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
                        int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
                        int pinnedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinnedAt");
                        ArrayList pinnedChannels = new ArrayList();
                        while (statement.step()) {
                            // profileId, channelId and order are narrowed to int while pinnedAt
                            // stays long.
                            pinnedChannels.add(new PinnedChannel((int) statement.getLong(profileIdIndex), (int) statement.getLong(channelIdIndex), (int) statement.getLong(orderIndex), statement.getLong(pinnedAtIndex)));
                        }
                        return pinnedChannels;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // rethrow always throws and never returns; the throw keyword only lets the Java type
            // checker see that this path ends, so invoke needs no trailing return.
            throw rethrow(throwable);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so no ClassCastException occurs, and
        // the original throwable, checked or not, propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
