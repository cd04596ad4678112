/*
 * Runs one fixed SQL statement per call against the streams, playlist_keys, playlists and
 * streams_fts tables, with the branch picked by the $id given at construction and the same stored
 * argument filling every placeholder. In most branches invoke receives obj as a b6.a_2 connection,
 * passes the SQL text to u0, hands argument to v at each placeholder position, then loops on p0 to
 * build lists, counts, a nullable Long or the mf.d0_2.a value returned by writes. Two branches
 * instead take an existing b6.c_2 and leave it open, while every other branch closes its statement
 * in a finally block. Most queries scope rows to one playlist by looking up its pid in
 * playlist_keys from a url, and any throwable leaves invoke unchanged through rethrow.
 */
package query;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;

/**
 * Query bodies over the streams and playlist_keys tables. {@code $id} selects the query,
 * {@code argument} is the value bound to its parameters.
 */
public final class DeviceRegistrationResponse implements ag.k {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the default count query. It is fixed at construction, so
     * one instance runs the same statement on every call.
     */
    public final  int    $id;
    /**
     * The one value used for every placeholder of the chosen statement: a playlist_keys url, a
     * stream url, a group name, a relation_id, a LIKE search fragment or an FTS query, depending
     * on $id. Cases 3 and 15 use it twice, at positions 1 and 2.
     */
    public final  String argument;
    /**
     * Takes the argument first and the id second, the reverse of the field order. Because the
     * types differ, swapping them at a call site does not compile.
     */
    public DeviceRegistrationResponse(String argument, int id) {
        this.$id = id;
        this.argument = argument;
    }

    /**
     * Substring group search used by case 28. LOWER(argument) is wrapped in % on both sides, so
     * argument "News" becomes the pattern '%news%' and matches a title_norm of "world news hd" as
     * well as "news 24". Hidden rows are skipped and DISTINCT folds repeated groups. LIMIT 50 caps
     * the list with no ORDER BY, so when more groups match, the database decides which 50 come
     * back. Any % or _ inside the argument acts as a LIKE wildcard.
     */
    private final Object searchGroups(Object obj) throws Exception {
        String _argument = argument;
        // obj must be a b6.a_2 here. Any other type makes this cast throw ClassCastException,
        // which invoke's catch passes on through rethrow.
        b6.a_2 _connection = (b6.a_2) obj;
        String _sql =
            "\n        SELECT DISTINCT `group` FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        LIMIT 50\n    ";
        b6.c_2 _stmt = _connection.u0(_sql);
        try {
            int _argIndex = 1;
            // Position 1 is the query's only ? placeholder.
            _stmt.v(_argIndex, _argument);
            ArrayList _result = new ArrayList<>();
            // Adds one list element per iteration for as long as p0 returns true. When nothing
            // matches, the result is an empty list, never null.
            while (_stmt.p0()) {
                final String item;
                item = _stmt.f0(0);
                _result.add(item);
            }
            // The finally block still runs after this return, so close is called before the caller
            // receives the list.
            return _result;
        }
        finally {
            _stmt.close();
        }
    }

    /**
     * Dispatches on $id, treating obj as a connection or as a statement depending on the case. The
     * result type varies by case: an ArrayList, an Integer, a Long or null, or mf.d0_2.a for
     * writes. Callers must cast the result to match the id they built the instance with.
     */
    @Override
    public final Object invoke(Object obj) {
        // One try covers every case, so any throwable, checked or unchecked, reaches the single
        // catch below.
        try {
            // Each case declares its own locals inside braces and ends in a return, so no case
            // falls through into the next.
            switch ($id) {
                // Removes the playlist's streams but keeps those marked favourite or hidden: a row
                // with favourite = 1 survives, and so does one with hidden = 1. If url has no
                // playlist_keys row, the subquery yields NULL, playlist_id = NULL is never true,
                // and nothing is deleted.
                case 0: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "DELETE FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND (favourite = 0 AND hidden = 0)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Called once for its effect on the DELETE. Its boolean result is ignored,
                        // and the number of deleted rows is not reported.
                        _stmt.p0();
                        // Every write branch returns this same object instead of a row count.
                        return mf.d0_2.a;
                    }
                    finally {
                        // Runs on a normal return and on an exception alike, so close is called
                        // once per call either way.
                        _stmt.close();
                    }
                }

                // Counts visible streams per group and per raw content_type for one playlist. Rows
                // with an empty group are left out, and so are rows with a NULL group, because
                // NULL != '' is not true. Results are sorted by group name and then by largest
                // count, so for a group "Kids" with 12 MOVIE rows and 3 SERIES rows, the MOVIE
                // entry comes first.
                case 1: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n            SELECT `group` AS category, content_type, COUNT(*) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            GROUP BY `group`, content_type\n            ORDER BY `group`, count DESC\n        ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Filled with one CategoryContentTypeCount per group and content_type
                        // pair.
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String category;
                            final String contentType;
                            final int count;
                            // Columns are read by position 0 to 2, in the SELECT list order
                            // category, content_type, count.
                            category = _stmt.f0(0);
                            contentType = _stmt.f0(1);
                            // The count is read as a long and narrowed to int, so a count above
                            // Integer.MAX_VALUE would wrap.
                            count = (int) _stmt.getLong(2);
                            _result.add(new CategoryContentTypeCount(category, contentType, count));
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Deletes every stream with this exact url across all playlists, not only within
                // one playlist.
                case 2: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "DELETE FROM streams WHERE url = ?";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Returns the same value whether zero, one or many rows were deleted.
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                case 3: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "DELETE FROM playlist_keys WHERE substr(url, 1, length(?)) = ?";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        // The same argument fills both placeholders: position 1 is the one inside
                        // length(?), and position 2 is the right side of the comparison.
                        _stmt.v(_argIndex, _argument);
                        _argIndex = 2;
                        _stmt.v(_argIndex, _argument);
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Full-text search: argument goes to MATCH on streams_fts, so it follows SQLite
                // FTS query syntax rather than LIKE patterns, and malformed syntax makes the query
                // fail with an exception. The join keeps only non-hidden stream rows whose id
                // equals a matching FTS rowid. There is no LIMIT on this search.
                case 4: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n        SELECT DISTINCT s.`group` FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n    ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // A group reached through several matching rows still appears once,
                        // because of DISTINCT.
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Counts visible streams in the group named by argument across all playlists. A
                // stream counts only when a playlists row with the same url as the stream's
                // playlist_url exists and has is_deleted = 0. Unlike the other counts, this one
                // keys on playlist_url rather than playlist_id, and it matches the group name
                // exactly.
                case 5: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n            SELECT COUNT(*) FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            WHERE s.`group` = ? AND s.hidden = 0\n        ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        // COUNT(*) without GROUP BY returns one row even when nothing matches, so
                        // the value is normally read here and is 0 when nothing matches. The else
                        // branch covers a result with no row at all.
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Counts distinct non-null series_key values among the playlist's visible streams,
                // so five episodes sharing one series_key count as 1. COUNT(DISTINCT) already
                // skips NULLs, so the IS NOT NULL test does not change the number.
                case 6: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n        SELECT COUNT(DISTINCT series_key) FROM streams\n        WHERE series_key IS NOT NULL\n        AND hidden = 0\n        AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n    ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Adds a playlist_keys row holding only url. If the insert breaks a constraint on
                // the table, such as a uniqueness rule on url, OR IGNORE skips it without an
                // error, so a repeated call for the same url leaves one row when such a rule
                // exists. The new row's pid is not returned here; case 25 reads it.
                case 7: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "INSERT OR IGNORE INTO playlist_keys (url) VALUES (?)";
                    // The statement is created and closed on every call, as in every connection
                    // branch; no statement object is kept between calls.
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Like case 1, but a content_type of 'UNKNOWN' is filled in from the url path. The
                // first WHEN that holds wins, so an UNKNOWN row with url ".../movie/42" counts as
                // MOVIE, and so does one whose url contains both /movie/ and /series/. A
                // content_type other than UNKNOWN is kept even when the url suggests another type.
                // A NULL content_type fails the != test and also falls to the url checks.
                case 8: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    // The same CASE is repeated in GROUP BY, so rows whose derived type agrees are
                    // counted together. For example, 4 MOVIE rows plus 2 UNKNOWN rows under
                    // /movie/ in one group give a single MOVIE count of 6. Sorting is by group,
                    // then count descending.
                    String _sql =
                        "\n            SELECT `group` AS category,\n                CASE\n                    WHEN content_type != 'UNKNOWN' THEN content_type\n                    WHEN url LIKE '%/movie/%' THEN 'MOVIE'\n                    WHEN url LIKE '%/series/%' THEN 'SERIES'\n                    WHEN url LIKE '%/live/%' THEN 'LIVE'\n                    ELSE 'UNKNOWN'\n                END AS content_type,\n                COUNT(*) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            GROUP BY `group`,\n                CASE\n                    WHEN content_type != 'UNKNOWN' THEN content_type\n                    WHEN url LIKE '%/movie/%' THEN 'MOVIE'\n                    WHEN url LIKE '%/series/%' THEN 'SERIES'\n                    WHEN url LIKE '%/live/%' THEN 'LIVE'\n                    ELSE 'UNKNOWN'\n                END\n            ORDER BY `group`, count DESC\n        ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Unlike case 1, column positions here come from r0.e_2.g by name. They
                        // are looked up once and held for the whole loop.
                        final int _columnIndexOfCategory = r0.e_2.g(_stmt, "category");
                        final int _columnIndexOfContentType = r0.e_2.g(_stmt, "content_type");
                        final int _columnIndexOfCount = r0.e_2.g(_stmt, "count");
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final CategoryContentTypeCount _item;
                            final String _tmpCategory;
                            // When the category index is -1, any row makes the query throw, but a
                            // result with no rows still returns an empty list.
                            if (_columnIndexOfCategory == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'category', found NULL value instead.");
                            }
                            else {
                                _tmpCategory = _stmt.f0(_columnIndexOfCategory);
                            }
                            final String _tmpContentType;
                            if (_columnIndexOfContentType == -1) {
                                throw new IllegalStateException("Missing value for a NON-NULL column 'content_type', found NULL value instead.");
                            }
                            else {
                                _tmpContentType = _stmt.f0(_columnIndexOfContentType);
                            }
                            final int _tmpCount;
                            // A count index of -1 gives 0 on every row instead of an exception,
                            // unlike category and content_type.
                            if (_columnIndexOfCount == -1) {
                                _tmpCount = 0;
                            }
                            else {
                                _tmpCount = (int) _stmt.getLong(_columnIndexOfCount);
                            }
                            // Arguments go in the order category, content_type, count, the same as
                            // in case 1.
                            _item = new CategoryContentTypeCount(_tmpCategory, _tmpContentType, _tmpCount);
                            _result.add(_item);
                        }
                        // Items keep the SQL order: group ascending, then count descending.
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Deletes all of the playlist's streams, favourites and hidden ones included,
                // unlike case 0. The playlist_keys row itself stays; case 10 removes it.
                case 9: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    // The subquery finds pid by url. If url has no key row, nothing is deleted.
                    String _sql =
                        "DELETE FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Removes only the key row whose url matches exactly, and leaves streams that
                // point at its pid. The order matters: once this row is gone, the subqueries in
                // cases 0 and 9 can no longer find the pid for that url. Run those deletes first
                // if the streams should go too.
                case 10: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "DELETE FROM playlist_keys WHERE url = ?";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Counts every stream of the playlist, hidden and favourite ones included. The SQL
                // and handling are the same as in case 24 and the default branch.
                case 11: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT COUNT(*) FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Sets recently_added_at to NULL on every stream of the playlist, so cases 14 and
                // 20 then map that field to null for those rows.
                case 12: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    // Rows already NULL are written again, and the number of updated rows is not
                    // reported.
                    String _sql =
                        "UPDATE streams SET recently_added_at = NULL WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        _stmt.p0();
                        return mf.d0_2.a;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Pairs each stream's url with its group for one playlist, read by positions 0 and
                // 1. Hidden rows are not filtered out, and there is no ordering.
                case 13: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT url, `group` FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final UrlCategory _item;
                            final String _tmpUrl;
                            _tmpUrl = _stmt.f0(0);
                            final String _tmpCategory;
                            _tmpCategory = _stmt.f0(1);
                            // The group value becomes UrlCategory's second argument.
                            _item = new UrlCategory(_tmpUrl, _tmpCategory);
                            _result.add(_item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Loads full Channel rows for one playlist, hidden and favourite ones included, in
                // no specified order. Column positions come from r0.e_2.l by name, so the mapping
                // does not depend on the column order that SELECT * returns.
                case 14: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT * FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Each name is looked up once per query rather than once per row, and the
                        // loop reads only through these stored indexes.
                        final int _columnIndexOfUrl = r0.e_2.l(_stmt, "url");
                        final int _columnIndexOfGroup = r0.e_2.l(_stmt, "group");
                        final int _columnIndexOfTitle = r0.e_2.l(_stmt, "title");
                        final int _columnIndexOfCover = r0.e_2.l(_stmt, "cover");
                        final int _columnIndexOfPlaylistUrl = r0.e_2.l(_stmt, "playlist_url");
                        final int _columnIndexOfLicenseType = r0.e_2.l(_stmt, "license_type");
                        final int _columnIndexOfLicenseKey = r0.e_2.l(_stmt, "license_key");
                        final int _columnIndexOfId = r0.e_2.l(_stmt, "id");
                        final int _columnIndexOfIsFavourite = r0.e_2.l(_stmt, "favourite");
                        final int _columnIndexOfIsHidden = r0.e_2.l(_stmt, "hidden");
                        final int _columnIndexOfSeen = r0.e_2.l(_stmt, "seen");
                        // The relation_id column feeds the value held as _tmpStreamKey, which
                        // becomes Channel's twelfth argument.
                        final int _columnIndexOfStreamKey = r0.e_2.l(_stmt, "relation_id");
                        final int _columnIndexOfContentType = r0.e_2.l(_stmt, "content_type");
                        final int _columnIndexOfSeriesKey = r0.e_2.l(_stmt, "series_key");
                        final int _columnIndexOfTitleNorm = r0.e_2.l(_stmt, "title_norm");
                        final int _columnIndexOfXtreamRating = r0.e_2.l(_stmt, "xtream_rating");
                        final int _columnIndexOfXtreamYear = r0.e_2.l(_stmt, "xtream_year");
                        final int _columnIndexOfXtreamBackdrop = r0.e_2.l(_stmt, "xtream_backdrop");
                        final int _columnIndexOfRecentlyAddedAt = r0.e_2.l(_stmt, "recently_added_at");
                        final int _columnIndexOfCategoryOrder = r0.e_2.l(_stmt, "category_order");
                        final int _columnIndexOfIsSeparator = r0.e_2.l(_stmt, "is_separator");
                        final int _columnIndexOfCleanTitle = r0.e_2.l(_stmt, "clean_title");
                        final int _columnIndexOfPlaylistId = r0.e_2.l(_stmt, "playlist_id");
                        final int _columnIndexOfProviderTmdbId = r0.e_2.l(_stmt, "provider_tmdb_id");
                        final int _columnIndexOfCatchupDays = r0.e_2.l(_stmt, "catchup_days");
                        // Holds Channel objects in the order the rows arrive.
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final Channel _item;
                            final String _tmpUrl;
                            // Columns without an isNull check are read directly. The twelve
                            // checked ones are cover, license_type, license_key, relation_id,
                            // series_key, title_norm, the three xtream columns, recently_added_at,
                            // clean_title and provider_tmdb_id.
                            _tmpUrl = _stmt.f0(_columnIndexOfUrl);
                            final String _tmpGroup;
                            _tmpGroup = _stmt.f0(_columnIndexOfGroup);
                            final String _tmpTitle;
                            _tmpTitle = _stmt.f0(_columnIndexOfTitle);
                            final String _tmpCover;
                            // isNull is tested first so that a NULL cover reaches Channel as null.
                            if (_stmt.isNull(_columnIndexOfCover)) {
                                _tmpCover = null;
                            }
                            else {
                                _tmpCover = _stmt.f0(_columnIndexOfCover);
                            }
                            final String _tmpPlaylistUrl;
                            _tmpPlaylistUrl = _stmt.f0(_columnIndexOfPlaylistUrl);
                            final String _tmpLicenseType;
                            if (_stmt.isNull(_columnIndexOfLicenseType)) {
                                _tmpLicenseType = null;
                            }
                            else {
                                _tmpLicenseType = _stmt.f0(_columnIndexOfLicenseType);
                            }
                            final String _tmpLicenseKey;
                            if (_stmt.isNull(_columnIndexOfLicenseKey)) {
                                _tmpLicenseKey = null;
                            }
                            else {
                                _tmpLicenseKey = _stmt.f0(_columnIndexOfLicenseKey);
                            }
                            final int _tmpId;
                            // id is narrowed from long to int, so an id above Integer.MAX_VALUE
                            // would wrap to a negative number.
                            _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                            final boolean _tmpIsFavourite;
                            final int _tmp;
                            _tmp = (int) _stmt.getLong(_columnIndexOfIsFavourite);
                            // Any nonzero stored value counts as true: both 1 and 2 give true, and
                            // only 0 gives false.
                            _tmpIsFavourite = _tmp != 0;
                            final boolean _tmpIsHidden;
                            final int _tmp_1;
                            _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsHidden);
                            _tmpIsHidden = _tmp_1 != 0;
                            final long _tmpSeen;
                            // seen keeps full long width and is not null-checked.
                            _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                            final String _tmpStreamKey;
                            if (_stmt.isNull(_columnIndexOfStreamKey)) {
                                _tmpStreamKey = null;
                            }
                            else {
                                _tmpStreamKey = _stmt.f0(_columnIndexOfStreamKey);
                            }
                            final String _tmpContentType;
                            _tmpContentType = _stmt.f0(_columnIndexOfContentType);
                            final String _tmpSeriesKey;
                            if (_stmt.isNull(_columnIndexOfSeriesKey)) {
                                _tmpSeriesKey = null;
                            }
                            else {
                                _tmpSeriesKey = _stmt.f0(_columnIndexOfSeriesKey);
                            }
                            final String _tmpTitleNorm;
                            if (_stmt.isNull(_columnIndexOfTitleNorm)) {
                                _tmpTitleNorm = null;
                            }
                            else {
                                _tmpTitleNorm = _stmt.f0(_columnIndexOfTitleNorm);
                            }
                            final Float _tmpXtreamRating;
                            if (_stmt.isNull(_columnIndexOfXtreamRating)) {
                                _tmpXtreamRating = null;
                            }
                            else {
                                // The stored double is narrowed to float, so a rating such as 7.3
                                // keeps only about seven significant digits.
                                _tmpXtreamRating = (float) _stmt.getDouble(_columnIndexOfXtreamRating);
                            }
                            final Integer _tmpXtreamYear;
                            if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                                _tmpXtreamYear = null;
                            }
                            else {
                                // Boxed into Integer, so a NULL year stays distinct from a stored
                                // 0.
                                _tmpXtreamYear = (int) _stmt.getLong(_columnIndexOfXtreamYear);
                            }
                            final String _tmpXtreamBackdrop;
                            if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                                _tmpXtreamBackdrop = null;
                            }
                            else {
                                _tmpXtreamBackdrop = _stmt.f0(_columnIndexOfXtreamBackdrop);
                            }
                            final Long _tmpRecentlyAddedAt;
                            if (_stmt.isNull(_columnIndexOfRecentlyAddedAt)) {
                                _tmpRecentlyAddedAt = null;
                            }
                            else {
                                _tmpRecentlyAddedAt = _stmt.getLong(_columnIndexOfRecentlyAddedAt);
                            }
                            final int _tmpCategoryOrder;
                            // category_order is not null-checked and is narrowed to int.
                            _tmpCategoryOrder = (int) _stmt.getLong(_columnIndexOfCategoryOrder);
                            final boolean _tmpIsSeparator;
                            final int _tmp_2;
                            _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsSeparator);
                            _tmpIsSeparator = _tmp_2 != 0;
                            final String _tmpCleanTitle;
                            if (_stmt.isNull(_columnIndexOfCleanTitle)) {
                                _tmpCleanTitle = null;
                            }
                            else {
                                _tmpCleanTitle = _stmt.f0(_columnIndexOfCleanTitle);
                            }
                            final long _tmpPlaylistId;
                            // playlist_id keeps full long width, the same type case 25 returns for
                            // pid.
                            _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId);
                            final Integer _tmpProviderTmdbId;
                            if (_stmt.isNull(_columnIndexOfProviderTmdbId)) {
                                _tmpProviderTmdbId = null;
                            }
                            else {
                                _tmpProviderTmdbId = (int) _stmt.getLong(_columnIndexOfProviderTmdbId);
                            }
                            final int _tmpCatchupDays;
                            // catchup_days is not null-checked and is narrowed to int.
                            _tmpCatchupDays = (int) _stmt.getLong(_columnIndexOfCatchupDays);
                            // Channel takes 25 arguments in this fixed order. Adding or moving a
                            // column means changing the constructor, this call and the matching
                            // call in case 20 together.
                            _item = new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover,
                                _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpIsFavourite,
                                _tmpIsHidden, _tmpSeen, _tmpStreamKey, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm,
                                _tmpXtreamRating,
                                _tmpXtreamYear, _tmpXtreamBackdrop, _tmpRecentlyAddedAt, _tmpCategoryOrder,
                                _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId, _tmpProviderTmdbId, _tmpCatchupDays);
                            _result.add(_item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                case 15: {
                    // Binds the argument to an already prepared statement
                    b6.c_2 _stmt = (b6.c_2) obj;
                    String _argument = argument;
                    // Calling getClass on a null obj throws NullPointerException, so a missing
                    // statement fails before anything is passed to v.
                    _stmt.getClass();
                    int _argIndex = 1;
                    _stmt.v(_argIndex, _argument);
                    _argIndex = 2;
                    // The same value also goes to position 2, which fits a statement with two
                    // placeholders that both take it, like the prefix test in case 3.
                    _stmt.v(_argIndex, _argument);
                    // No close happens in this branch, so the statement stays open for whoever
                    // passed it in.
                    return mf.d0_2.a;
                }

                // Lists groups that hold at least one SERIES stream of the playlist, skipping
                // empty group names. Hidden rows are not filtered out, unlike the search queries.
                case 16: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n            SELECT DISTINCT `group` FROM streams\n            WHERE content_type = 'SERIES'\n            AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND `group` != ''\n        ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Counts the playlist's MOVIE and SERIES streams together, hidden ones included.
                // Rows whose content_type is UNKNOWN are not counted even when the url holds
                // /movie/, unlike the derivation in case 8.
                case 17: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n            SELECT COUNT(*) FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND content_type IN ('MOVIE', 'SERIES')\n        ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Prefix search: '%' is only appended, so argument "News" gives 'news%', which
                // matches a title_norm of "news 24" but not "world news". The substring search in
                // case 28 would match both. It returns up to 50 groups, unordered.
                case 18: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n        SELECT DISTINCT `group` FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        LIMIT 50\n    ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Uses the same filters as case 18 with the two conditions in the other order, and
                // the same 50-row cap without ORDER BY.
                case 19: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "\n        SELECT DISTINCT `group` FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        LIMIT 50\n    ";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Finds streams that share a relation_id across all playlists, with no hidden
                // filter, and stops at 500 rows. The Channel mapping below follows case 14 field
                // for field.
                case 20: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT * FROM streams WHERE relation_id = ? LIMIT 500";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // The lookups are repeated here because each query gets its own statement.
                        final int _columnIndexOfUrl = r0.e_2.l(_stmt, "url");
                        final int _columnIndexOfGroup = r0.e_2.l(_stmt, "group");
                        final int _columnIndexOfTitle = r0.e_2.l(_stmt, "title");
                        final int _columnIndexOfCover = r0.e_2.l(_stmt, "cover");
                        final int _columnIndexOfPlaylistUrl = r0.e_2.l(_stmt, "playlist_url");
                        final int _columnIndexOfLicenseType = r0.e_2.l(_stmt, "license_type");
                        final int _columnIndexOfLicenseKey = r0.e_2.l(_stmt, "license_key");
                        final int _columnIndexOfId = r0.e_2.l(_stmt, "id");
                        final int _columnIndexOfIsFavourite = r0.e_2.l(_stmt, "favourite");
                        final int _columnIndexOfIsHidden = r0.e_2.l(_stmt, "hidden");
                        final int _columnIndexOfSeen = r0.e_2.l(_stmt, "seen");
                        final int _columnIndexOfStreamKey = r0.e_2.l(_stmt, "relation_id");
                        final int _columnIndexOfContentType = r0.e_2.l(_stmt, "content_type");
                        final int _columnIndexOfSeriesKey = r0.e_2.l(_stmt, "series_key");
                        final int _columnIndexOfTitleNorm = r0.e_2.l(_stmt, "title_norm");
                        final int _columnIndexOfXtreamRating = r0.e_2.l(_stmt, "xtream_rating");
                        final int _columnIndexOfXtreamYear = r0.e_2.l(_stmt, "xtream_year");
                        final int _columnIndexOfXtreamBackdrop = r0.e_2.l(_stmt, "xtream_backdrop");
                        final int _columnIndexOfRecentlyAddedAt = r0.e_2.l(_stmt, "recently_added_at");
                        final int _columnIndexOfCategoryOrder = r0.e_2.l(_stmt, "category_order");
                        final int _columnIndexOfIsSeparator = r0.e_2.l(_stmt, "is_separator");
                        final int _columnIndexOfCleanTitle = r0.e_2.l(_stmt, "clean_title");
                        final int _columnIndexOfPlaylistId = r0.e_2.l(_stmt, "playlist_id");
                        final int _columnIndexOfProviderTmdbId = r0.e_2.l(_stmt, "provider_tmdb_id");
                        final int _columnIndexOfCatchupDays = r0.e_2.l(_stmt, "catchup_days");
                        ArrayList _result = new ArrayList<>();
                        // With fewer than 500 matches, all of them come back. Beyond that, which
                        // 500 appear is not fixed, because there is no ORDER BY.
                        while (_stmt.p0()) {
                            final Channel _item;
                            final String _tmpUrl;
                            _tmpUrl = _stmt.f0(_columnIndexOfUrl);
                            final String _tmpGroup;
                            _tmpGroup = _stmt.f0(_columnIndexOfGroup);
                            final String _tmpTitle;
                            _tmpTitle = _stmt.f0(_columnIndexOfTitle);
                            final String _tmpCover;
                            if (_stmt.isNull(_columnIndexOfCover)) {
                                _tmpCover = null;
                            }
                            else {
                                _tmpCover = _stmt.f0(_columnIndexOfCover);
                            }
                            final String _tmpPlaylistUrl;
                            _tmpPlaylistUrl = _stmt.f0(_columnIndexOfPlaylistUrl);
                            final String _tmpLicenseType;
                            if (_stmt.isNull(_columnIndexOfLicenseType)) {
                                _tmpLicenseType = null;
                            }
                            else {
                                _tmpLicenseType = _stmt.f0(_columnIndexOfLicenseType);
                            }
                            final String _tmpLicenseKey;
                            if (_stmt.isNull(_columnIndexOfLicenseKey)) {
                                _tmpLicenseKey = null;
                            }
                            else {
                                _tmpLicenseKey = _stmt.f0(_columnIndexOfLicenseKey);
                            }
                            final int _tmpId;
                            _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                            final boolean _tmpIsFavourite;
                            final int _tmp;
                            _tmp = (int) _stmt.getLong(_columnIndexOfIsFavourite);
                            _tmpIsFavourite = _tmp != 0;
                            final boolean _tmpIsHidden;
                            final int _tmp_1;
                            _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsHidden);
                            _tmpIsHidden = _tmp_1 != 0;
                            final long _tmpSeen;
                            _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                            final String _tmpStreamKey;
                            if (_stmt.isNull(_columnIndexOfStreamKey)) {
                                _tmpStreamKey = null;
                            }
                            else {
                                _tmpStreamKey = _stmt.f0(_columnIndexOfStreamKey);
                            }
                            final String _tmpContentType;
                            _tmpContentType = _stmt.f0(_columnIndexOfContentType);
                            final String _tmpSeriesKey;
                            if (_stmt.isNull(_columnIndexOfSeriesKey)) {
                                _tmpSeriesKey = null;
                            }
                            else {
                                _tmpSeriesKey = _stmt.f0(_columnIndexOfSeriesKey);
                            }
                            final String _tmpTitleNorm;
                            if (_stmt.isNull(_columnIndexOfTitleNorm)) {
                                _tmpTitleNorm = null;
                            }
                            else {
                                _tmpTitleNorm = _stmt.f0(_columnIndexOfTitleNorm);
                            }
                            final Float _tmpXtreamRating;
                            if (_stmt.isNull(_columnIndexOfXtreamRating)) {
                                _tmpXtreamRating = null;
                            }
                            else {
                                _tmpXtreamRating = (float) _stmt.getDouble(_columnIndexOfXtreamRating);
                            }
                            final Integer _tmpXtreamYear;
                            if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                                _tmpXtreamYear = null;
                            }
                            else {
                                _tmpXtreamYear = (int) _stmt.getLong(_columnIndexOfXtreamYear);
                            }
                            final String _tmpXtreamBackdrop;
                            if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                                _tmpXtreamBackdrop = null;
                            }
                            else {
                                _tmpXtreamBackdrop = _stmt.f0(_columnIndexOfXtreamBackdrop);
                            }
                            final Long _tmpRecentlyAddedAt;
                            if (_stmt.isNull(_columnIndexOfRecentlyAddedAt)) {
                                _tmpRecentlyAddedAt = null;
                            }
                            else {
                                _tmpRecentlyAddedAt = _stmt.getLong(_columnIndexOfRecentlyAddedAt);
                            }
                            final int _tmpCategoryOrder;
                            _tmpCategoryOrder = (int) _stmt.getLong(_columnIndexOfCategoryOrder);
                            final boolean _tmpIsSeparator;
                            final int _tmp_2;
                            _tmp_2 = (int) _stmt.getLong(_columnIndexOfIsSeparator);
                            _tmpIsSeparator = _tmp_2 != 0;
                            final String _tmpCleanTitle;
                            if (_stmt.isNull(_columnIndexOfCleanTitle)) {
                                _tmpCleanTitle = null;
                            }
                            else {
                                _tmpCleanTitle = _stmt.f0(_columnIndexOfCleanTitle);
                            }
                            final long _tmpPlaylistId;
                            _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId);
                            final Integer _tmpProviderTmdbId;
                            if (_stmt.isNull(_columnIndexOfProviderTmdbId)) {
                                _tmpProviderTmdbId = null;
                            }
                            else {
                                _tmpProviderTmdbId = (int) _stmt.getLong(_columnIndexOfProviderTmdbId);
                            }
                            final int _tmpCatchupDays;
                            _tmpCatchupDays = (int) _stmt.getLong(_columnIndexOfCatchupDays);
                            // Uses the same 25-argument order as case 14, so both calls must
                            // change together.
                            _item = new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover,
                                _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpIsFavourite,
                                _tmpIsHidden, _tmpSeen, _tmpStreamKey, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm,
                                _tmpXtreamRating,
                                _tmpXtreamYear, _tmpXtreamBackdrop, _tmpRecentlyAddedAt, _tmpCategoryOrder,
                                _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId, _tmpProviderTmdbId, _tmpCatchupDays);
                            _result.add(_item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Returns id and url pairs for the playlist's streams, read by position. Ids are
                // narrowed to int as in case 14.
                case 21: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT id, url FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final IdUrl _item;
                            final int _tmpId;
                            _tmpId = (int) _stmt.getLong(0);
                            final String _tmpUrl;
                            _tmpUrl = _stmt.f0(1);
                            _item = new IdUrl(_tmpId, _tmpUrl);
                            _result.add(_item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Returns the ids of every stream in the playlist, hidden ones included.
                case 22: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final int item;
                            item = (int) _stmt.getLong(0);
                            // Each int is autoboxed to Integer as it goes into the raw list, so
                            // callers get a list of Integer.
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                case 23: {
                    // Binds the argument to an already prepared statement
                    b6.c_2 _stmt = (b6.c_2) obj;
                    String _argument = argument;
                    // As in case 15, a null statement throws here. Only position 1 receives the
                    // argument, which fits a statement with one placeholder, and the statement is
                    // left open.
                    _stmt.getClass();
                    int _argIndex = 1;
                    _stmt.v(_argIndex, _argument);
                    return mf.d0_2.a;
                }

                // The SQL and handling are identical to case 11 and the default branch.
                case 24: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT COUNT(*) FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Looks up pid for an exact url and returns null in two situations: when no row
                // matches, and when the matching row's pid column is NULL. The result alone cannot
                // tell these apart. If several rows share the url, only the first row returned is
                // read.
                case 25: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT pid FROM playlist_keys WHERE url = ?";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        final Long _result;
                        // When p0 returns false, the else path gives null.
                        if (_stmt.p0()) {
                            final Long _tmp;
                            // Checked before getLong, so a NULL pid becomes null rather than a
                            // number.
                            if (_stmt.isNull(0)) {
                                _tmp = null;
                            }
                            else {
                                _tmp = _stmt.getLong(0);
                            }
                            _result = _tmp;
                        }
                        else {
                            _result = null;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Lists the playlist's non-null relation_id values. Duplicates stay, because there
                // is no DISTINCT.
                case 26: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT relation_id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) AND relation_id IS NOT NULL";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        // Each element is a relation_id string, never null, since the SQL excludes
                        // NULL values.
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Lists every stream url of the playlist, hidden ones included, in no specified
                // order.
                case 27: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT url FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        ArrayList _result = new ArrayList<>();
                        while (_stmt.p0()) {
                            final String item;
                            item = _stmt.f0(0);
                            _result.add(item);
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }

                // Delegates to the substring group search. This is the only case whose body lives
                // outside the switch.
                case 28: {
                    return this.searchGroups(obj);
                }

                // Reached for any $id outside 0 to 28, negative ids included. It runs the same
                // playlist count as cases 11 and 24, so a wrong id yields a count instead of an
                // error.
                default: {
                    String _argument = argument;
                    b6.a_2 _connection = (b6.a_2) obj;
                    String _sql =
                        "SELECT COUNT(*) FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)";
                    b6.c_2 _stmt = _connection.u0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.v(_argIndex, _argument);
                        int _result;
                        if (_stmt.p0()) {
                            _result = (int) _stmt.getLong(0);
                        }
                        else {
                            _result = 0;
                        }
                        return _result;
                    }
                    finally {
                        _stmt.close();
                    }
                }
            }

        }
        catch (Throwable t2) {
            // rethrow never returns, so this throw only shows the compiler that invoke ends here.
            // The caller receives the original throwable, checked or unchecked.
            throw rethrow(t2);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown as it is.
        // At the call site T is inferred as RuntimeException, which lets checked exceptions pass
        // without a throws clause.
        throw (T) thrown;
    }

}
