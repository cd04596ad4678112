/*
 * Runs one of five fixed statements against the streams and playlists tables, picked by $kind when
 * the object is built. Kind 0 lists live or unknown-type channels of a playlist, kinds 1 and 2
 * count channels per category, and kind 3 lists channels ranked by available artwork. Any other
 * kind writes a playlist's auto_refresh_programmes setting. Each read binds the playlist url and a
 * separator flag, steps through every row into a new list and returns it. Every path closes its
 * statement in finally, and the three constructors differ only in which kind they fix.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import core.Unit;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class StreamQuery implements Function1 {
    /**
     * Chooses the branch in invoke; values other than 0 to 3 all run the playlist update.
     */
    public final int $kind;
    public final String $playlistUrl;
    /**
     * For the four reads, true binds 1 so that separator rows are dropped; for the update, it is
     * the value written.
     */
    public final boolean $excludeSeparators;

    /**
     * Takes the kind directly, so it can build any branch.
     */
    public StreamQuery(String playlistUrl, boolean z, int i) {
        this.$kind = i;
        this.$playlistUrl = playlistUrl;
        this.$excludeSeparators = z;
    }

    /**
     * Fixes kind 4, which falls to the default branch and updates the playlist row.
     */
    public StreamQuery(boolean z, String str) {
        this.$kind = 4;
        this.$excludeSeparators = z;
        this.$playlistUrl = str;
    }

    /**
     * Fixes kind 3, whose rows are decoded by ChannelMapper.fromCursor.
     */
    public StreamQuery(String playlistUrl, boolean z, ChannelMapper channelMapper) {
        this.$kind = 3;
        this.$playlistUrl = playlistUrl;
        this.$excludeSeparators = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both flag variables start at defaults that each branch adjusts. Case 0 clears i when
        // separators are kept, and cases 1 to 3 set i2 when they are excluded, so the bound value
        // is 1 exactly when $excludeSeparators is true.
        int i = 1;
        int i2 = 0;
        switch (this.$kind) {
            case 0:
                String str = this.$playlistUrl;
                if (!this.$excludeSeparators) {
                    i = 0;
                }
                SqlDatabase _connection = (SqlDatabase) obj;
                // Called only so that a null connection throws a NullPointerException before
                // compiling.
                _connection.getClass();
                // With the flag bound to 0, the clause (? = 0 OR is_separator = 0) is true for
                // every row; with 1, only rows whose is_separator is 0 pass. Rows with an empty
                // group or with hidden set are never returned. Only the content types LIVE and
                // UNKNOWN are included, sorted by group name and then id.
                final String _sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY `group`, id ASC\n        ";
                SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    // The playlist url is argument 1 and the separator flag is argument 2, in the
                    // order of the ? marks in the SQL.
                    int _argIndex = 1;
                    _stmt.bindString(_argIndex, str);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, i);
                    // Columns are located by name once before stepping; each row is then read by
                    // index.
                    int _columnIndexOfUrl = CursorUtil.getColumnIndex(_stmt, "url");
                    int _columnIndexOfGroup = CursorUtil.getColumnIndex(_stmt, "group");
                    int _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title");
                    int _columnIndexOfCover = CursorUtil.getColumnIndex(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndex(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = CursorUtil.getColumnIndex(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = CursorUtil.getColumnIndex(_stmt, "license_key");
                    int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                    int _columnIndexOfFavourite = CursorUtil.getColumnIndex(_stmt, "favourite");
                    int _columnIndexOfHidden = CursorUtil.getColumnIndex(_stmt, "hidden");
                    int _columnIndexOfSeen = CursorUtil.getColumnIndex(_stmt, "seen");
                    int _columnIndexOfRelationId = CursorUtil.getColumnIndex(_stmt, "relation_id");
                    int _columnIndexOfContentType = CursorUtil.getColumnIndex(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = CursorUtil.getColumnIndex(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = CursorUtil.getColumnIndex(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = CursorUtil.getColumnIndex(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = CursorUtil.getColumnIndex(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndex(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = CursorUtil.getColumnIndex(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = CursorUtil.getColumnIndex(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = CursorUtil.getColumnIndex(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = CursorUtil.getColumnIndex(_stmt, "clean_title");
                    List _result = new ArrayList();
                    // step returns false after the last row, ending the loop; with no matching
                    // rows, the list stays empty.
                    while (_stmt.step()) {
                        final Channel _item;
                        String _tmpUrl;
                        _tmpUrl = _stmt.getString(_columnIndexOfUrl);
                        String _tmpGroup;
                        _tmpGroup = _stmt.getString(_columnIndexOfGroup);
                        final String _tmpTitle;
                        _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                        final String _tmpCover;
                        // Nullable columns are checked with isNull and become null; the rest are
                        // read directly without a null check.
                        if (_stmt.isNull(_columnIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _stmt.getString(_columnIndexOfCover);
                        }
                        final String _tmpPlaylistUrl;
                        _tmpPlaylistUrl = _stmt.getString(_columnIndexOfPlaylistUrl);
                        final String _tmpLicenseType;
                        if (_stmt.isNull(_columnIndexOfLicenseType)) {
                            _tmpLicenseType = null;
                        } else {
                            _tmpLicenseType = _stmt.getString(_columnIndexOfLicenseType);
                        }
                        final String _tmpLicenseKey;
                        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
                            _tmpLicenseKey = null;
                        } else {
                            _tmpLicenseKey = _stmt.getString(_columnIndexOfLicenseKey);
                        }
                        final int _tmpId;
                        // id and category_order are narrowed to int; favourite, hidden and
                        // is_separator are true for any nonzero value; the rating is read as a
                        // double and narrowed to float.
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                        final boolean _tmpFavourite;
                        _tmpFavourite = (int) (_stmt.getLong(_columnIndexOfFavourite)) != 0;
                        final boolean _tmpHidden;
                        _tmpHidden = (int) (_stmt.getLong(_columnIndexOfHidden)) != 0;
                        final long _tmpSeen;
                        _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                        final String _tmpRelationId;
                        if (_stmt.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null;
                        } else {
                            _tmpRelationId = _stmt.getString(_columnIndexOfRelationId);
                        }
                        final String _tmpContentType;
                        _tmpContentType = _stmt.getString(_columnIndexOfContentType);
                        final String _tmpSeriesKey;
                        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
                            _tmpSeriesKey = null;
                        } else {
                            _tmpSeriesKey = _stmt.getString(_columnIndexOfSeriesKey);
                        }
                        final String _tmpTitleNorm;
                        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
                            _tmpTitleNorm = null;
                        } else {
                            _tmpTitleNorm = _stmt.getString(_columnIndexOfTitleNorm);
                        }
                        final Float _tmpXtreamRating;
                        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
                            _tmpXtreamRating = null;
                        } else {
                            _tmpXtreamRating = (float) (_stmt.getDouble(_columnIndexOfXtreamRating));
                        }
                        final Integer _tmpXtreamYear;
                        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                            _tmpXtreamYear = null;
                        } else {
                            _tmpXtreamYear = (int) (_stmt.getLong(_columnIndexOfXtreamYear));
                        }
                        final String _tmpXtreamBackdrop;
                        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                            _tmpXtreamBackdrop = null;
                        } else {
                            _tmpXtreamBackdrop = _stmt.getString(_columnIndexOfXtreamBackdrop);
                        }
                        final Long _tmpRecentlyAddedAt;
                        if (_stmt.isNull(_columnIndexOfRecentlyAddedAt)) {
                            _tmpRecentlyAddedAt = null;
                        } else {
                            _tmpRecentlyAddedAt = _stmt.getLong(_columnIndexOfRecentlyAddedAt);
                        }
                        final int _tmpCategoryOrder;
                        _tmpCategoryOrder = (int) (_stmt.getLong(_columnIndexOfCategoryOrder));
                        final boolean _tmpIsSeparator;
                        _tmpIsSeparator = (int) (_stmt.getLong(_columnIndexOfIsSeparator)) != 0;
                        final String _tmpCleanTitle;
                        if (_stmt.isNull(_columnIndexOfCleanTitle)) {
                            _tmpCleanTitle = null;
                        } else {
                            _tmpCleanTitle = _stmt.getString(_columnIndexOfCleanTitle);
                        }
                        // Arguments are passed in the same order in which the columns were read.
                        _item = new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop, _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the statement on return or on exception.
                    _stmt.close();
                }
            case 1:
                String str2 = this.$playlistUrl;
                if (this.$excludeSeparators) {
                    i2 = 1;
                }
                SqlDatabase _connection2 = (SqlDatabase) obj;
                _connection2.getClass();
                // Groups the visible, non-empty categories of a playlist and counts the rows in
                // each. Categories are ordered by the smallest category_order among their rows,
                // with ties broken by their smallest id. For example, a group with rows of
                // category_order 5 and 2 sorts as 2.
                final String _sql2 = "\n            SELECT `group` AS category, COUNT(*) AS count\n            FROM streams\n            WHERE playlist_url = ?\n            AND hidden = 0\n            AND `group` != ''\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ";
                SqliteStatement _stmt2 = _connection2.compileStatement(_sql2);
                try {
                    int _argIndex = 1;
                    _stmt2.bindString(_argIndex, str2);
                    _argIndex = 2;
                    _stmt2.bindLong(_argIndex, (i2));
                    // Each row becomes a CategoryCount of name and count.
                    List _result = new ArrayList();
                    while (_stmt2.step()) {
                        final CategoryCount _item;
                        final String _tmpCategory;
                        // Columns are read by position, 0 for category and 1 for count, matching
                        // the SELECT list, so reordering that list breaks the mapping.
                        _tmpCategory = _stmt2.getString(0);
                        final int _tmpCount;
                        // COUNT(*) is narrowed to int.
                        _tmpCount = (int) (_stmt2.getLong(1));
                        _item = new CategoryCount(_tmpCategory, _tmpCount);
                        _result.add(_item);
                    }
                    // An empty list comes back when the playlist has no matching rows.
                    return _result;
                } finally {
                    // Closes the statement even if stepping fails.
                    _stmt2.close();
                }
            case 2:
                String str3 = this.$playlistUrl;
                if (this.$excludeSeparators) {
                    i2 = 1;
                }
                SqlDatabase _connection3 = (SqlDatabase) obj;
                _connection3.getClass();
                // Same count as kind 1, but limited to the LIVE and UNKNOWN content types and
                // without ORDER BY, so categories come back in whatever order SQLite yields.
                final String _sql3 = "\n            SELECT `group` AS category, COUNT(*) AS count\n            FROM streams\n            WHERE playlist_url = ?\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n        ";
                SqliteStatement _stmt3 = _connection3.compileStatement(_sql3);
                try {
                    // Binds the url and flag exactly as kind 1 does.
                    int _argIndex = 1;
                    _stmt3.bindString(_argIndex, str3);
                    _argIndex = 2;
                    _stmt3.bindLong(_argIndex, (i2));
                    List _result = new ArrayList();
                    while (_stmt3.step()) {
                        final CategoryCount _item;
                        final String _tmpCategory;
                        // Read by position, as in kind 1.
                        _tmpCategory = _stmt3.getString(0);
                        final int _tmpCount;
                        _tmpCount = (int) (_stmt3.getLong(1));
                        _item = new CategoryCount(_tmpCategory, _tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the statement even if stepping fails.
                    _stmt3.close();
                }
            case 3:
                String str4 = this.$playlistUrl;
                if (this.$excludeSeparators) {
                    i2 = 1;
                }
                SqlDatabase _connection4 = (SqlDatabase) obj;
                _connection4.getClass();
                // Each stream is LEFT JOINed to tmdb_cache on its id, so streams without a cache
                // row still appear, with null tc columns. Within each category_order and group,
                // rows are ranked 0 when the cache has a poster and a positive tmdb_id, 1 when the
                // stream has a non-empty cover, 2 when tc.tmdb_id is null, as for a stream with no
                // cache row, and 3 otherwise; ties go by id. For example, a stream with a cover
                // and a cache row whose tmdb_id is 0 ranks 1.
                final String _sql4 = "\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_url = ?\n            AND s.hidden = 0\n            AND s.`group` != ''\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY s.category_order ASC, s.`group`,\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n        ";
                SqliteStatement _stmt4 = _connection4.compileStatement(_sql4);
                try {
                    int _argIndex = 1;
                    _stmt4.bindString(_argIndex, str4);
                    _argIndex = 2;
                    _stmt4.bindLong(_argIndex, (i2));
                    List _result = new ArrayList();
                    while (_stmt4.step()) {
                        // The SELECT names only the 22 stream columns, so no tmdb_cache column
                        // reaches ChannelMapper.fromCursor, which decodes each row.
                        final Channel _item = ChannelMapper.fromCursor(_stmt4);
                        _result.add(_item);
                    }
                    // Rows come back in the ranking order set by the SQL.
                    return _result;
                } finally {
                    _stmt4.close();
                }
            default:
                // Here the flag is the value stored as the playlist's auto-refresh setting
                int i3 = this.$excludeSeparators ? 1 : 0;
                String str5 = this.$playlistUrl;
                SqlDatabase _connection5 = (SqlDatabase) obj;
                _connection5.getClass();
                // Only the playlist whose url equals the bound string is updated; an unknown url
                // changes no row and still returns Unit.
                final String _sql5 = "UPDATE playlists SET auto_refresh_programmes = ? WHERE url = ?";
                SqliteStatement _stmt5 = _connection5.compileStatement(_sql5);
                try {
                    int _argIndex = 1;
                    // The boolean is stored as 1 or 0.
                    _stmt5.bindLong(_argIndex, (long) i3);
                    _argIndex = 2;
                    _stmt5.bindString(_argIndex, str5);
                    // One step executes the UPDATE; the statement is then closed in finally before
                    // Unit is returned.
                    _stmt5.step();
                } finally {
                    _stmt5.close();
                }
                return Unit.INSTANCE;
        }
    }
}
