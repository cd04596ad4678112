/*
 * Runs one of three SQLite queries on the connection handed to invoke and turns every result row
 * into a Channel, returning them as a list. $r8$classId picks the query. Values 0 and 1 search
 * visible streams by title_norm, as a substring or as a sorted prefix, and can keep only the
 * lowest-id row of each series. Any other value returns one profile's favourite streams from
 * playlists not marked deleted, optionally limited to a set of groups. The four fields are final
 * and set once in a constructor. Each call prepares, binds, reads and closes its own statement, so
 * calls share nothing but those fields.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ChannelQuery2 implements Function1 {
    /**
     * In branches 0 and 1 this is bound to LIMIT. In the default branch the same value is bound to
     * pcd.profile_id, so there it carries a profile id.
     */
    public final int $limit;
    /**
     * Selects the branch in invoke: 0 is the substring title search, 1 is the prefix title search,
     * and any other value, including the 2 set by the three-argument constructor, is the
     * favourites query.
     */
    public final int $r8$classId;
    /**
     * Bound as 1 or 0 to the second SQL parameter. In branches 0 and 1 a 1 turns on the
     * one-row-per-series rule; in the default branch a 1 turns on the group filter.
     */
    public final boolean $showOnlyFirstEpisodes;
    /**
     * The search text in branches 0 and 1. In the default branch it is the group list searched by
     * instr, where each name must be wrapped in char(31) delimiters.
     */
    public final String $textQuery;

    /**
     * The caller chooses the branch through classId, so the meaning of the other three values
     * depends on that choice as described on the fields.
     */
    public ChannelQuery2(String textQuery, int limit, int classId, boolean showOnlyFirstEpisodes) {
        this.$r8$classId = classId;
        this.$limit = limit;
        this.$showOnlyFirstEpisodes = showOnlyFirstEpisodes;
        this.$textQuery = textQuery;
    }

    /**
     * Fixes $r8$classId at 2, which only the default branch handles, so this constructor always
     * builds the favourites query. Here limit is the profile id and textQuery is the
     * char(31)-delimited group list.
     */
    public ChannelQuery2(int limit, boolean showOnlyFirstEpisodes, String textQuery) {
        this.$r8$classId = 2;
        this.$limit = limit;
        this.$showOnlyFirstEpisodes = showOnlyFirstEpisodes;
        this.$textQuery = textQuery;
    }

    @Override
    public final Object invoke(Object p) {
        int classId = this.$r8$classId;
        int limit = this.$limit;
        boolean showOnlyFirstEpisodes = this.$showOnlyFirstEpisodes;
        String textQuery = this.$textQuery;
        // Only 0 and 1 have their own case. Every other id falls through to default, so an
        // unexpected id runs the favourites query and does not throw.
        switch (classId) {
            case 0: {
                SQLiteConnection _connection = (SQLiteConnection) p;
                // LOWER is applied only to the search text, and '%' is added on both sides, so
                // "News" becomes '%news%' and matches a title_norm of "bbc news hd". A % or _
                // inside textQuery keeps its LIKE wildcard meaning. When the second parameter is
                // 1, rows with a series_key pass only if their id is the smallest id sharing their
                // playlist_id and series_key. For example, ids 10, 12 and 15 in one series keep
                // only 10. That subquery ignores hidden, so if row 10 is hidden the series shows
                // no row. There is no ORDER BY, so the order of rows is up to SQLite.
                String _sql = "\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND (? = 0 OR series_key IS NULL OR id = (\n            SELECT MIN(s2.id) FROM streams s2\n            WHERE s2.playlist_id = streams.playlist_id AND s2.series_key = streams.series_key))\n        LIMIT ?\n    ";
                // The statement is prepared outside the try. If prepare throws, there is nothing
                // to close, and from here on the finally block releases the statement on every
                // path.
                SQLiteStatement _stmt = _connection.prepare(_sql);
                ArrayList _result;
                try {
                    // Parameter indexes start at 1 and follow the order of the ? marks in _sql:
                    // text, series flag, limit. Reordering the SQL requires renumbering these
                    // calls.
                    _stmt.bindText(1, textQuery);
                    // The SQL tests "? = 0", so the boolean has to be sent as the integer 1 or 0.
                    _stmt.bindLong(2, showOnlyFirstEpisodes ? 1 : 0);
                    // In SQLite a negative LIMIT means no limit, so a negative $limit returns
                    // every matching row.
                    _stmt.bindLong(3, limit);
                    // Columns are looked up by name once, before the loop, so the position of each
                    // column in SELECT * does not matter. getColumnIndexOrThrow fails at once if
                    // the streams table lacks any of these columns.
                    int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                    int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_key");
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
                    int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
                    int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
                    int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation_id");
                    int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clean_title");
                    int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_id");
                    int _columnIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_tmdb_id");
                    int _columnIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchup_days");
                    // Created only after binding and the column lookup succeed. If nothing
                    // matches, the method returns this empty list, not null.
                    _result = new ArrayList();
                    // step returns true while a row is available and false once the result is
                    // exhausted, so each pass maps exactly one row.
                    while (_stmt.step()) {
                        // url, group, title, playlist_url and content_type are read with no isNull
                        // check, so this mapping relies on those columns holding values.
                        String _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                        String _tmpGroup = _stmt.getText(_columnIndexOfGroup);
                        String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        // Nullable columns are checked with isNull first, so a SQL NULL becomes a
                        // Java null and not an empty string or zero.
                        String _tmpCover = _stmt.isNull(_columnIndexOfCover) ? null : _stmt.getText(_columnIndexOfCover);
                        String _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl);
                        String _tmpLicenseType = _stmt.isNull(_columnIndexOfLicenseType) ? null : _stmt.getText(_columnIndexOfLicenseType);
                        String _tmpLicenseKey = _stmt.isNull(_columnIndexOfLicenseKey) ? null : _stmt.getText(_columnIndexOfLicenseKey);
                        // The 64-bit id is cast to int, so a stored value above Integer.MAX_VALUE
                        // would wrap around. The same applies to category_order, catchup_days,
                        // xtream_year and provider_tmdb_id.
                        int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                        // Flags are stored as integers: any non-zero value, not only 1, reads as
                        // true.
                        boolean _tmpFavourite = (int) _stmt.getLong(_columnIndexOfFavourite) != 0;
                        boolean _tmpHidden = (int) _stmt.getLong(_columnIndexOfHidden) != 0;
                        long _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                        String _tmpRelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                        String _tmpContentType = _stmt.getText(_columnIndexOfContentType);
                        String _tmpSeriesKey = _stmt.isNull(_columnIndexOfSeriesKey) ? null : _stmt.getText(_columnIndexOfSeriesKey);
                        String _tmpTitleNorm = _stmt.isNull(_columnIndexOfTitleNorm) ? null : _stmt.getText(_columnIndexOfTitleNorm);
                        // The rating is read as a double and narrowed to float, so it can lose
                        // precision beyond about seven significant digits.
                        Float _tmpXtreamRating = _stmt.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_columnIndexOfXtreamRating));
                        Integer _tmpXtreamYear = _stmt.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfXtreamYear));
                        String _tmpXtreamBackdrop = _stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt.getText(_columnIndexOfXtreamBackdrop);
                        Long _tmpRecentlyAddedAt = _stmt.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRecentlyAddedAt));
                        int _tmpCategoryOrder = (int) _stmt.getLong(_columnIndexOfCategoryOrder);
                        boolean _tmpIsSeparator = (int) _stmt.getLong(_columnIndexOfIsSeparator) != 0;
                        String _tmpCleanTitle = _stmt.isNull(_columnIndexOfCleanTitle) ? null : _stmt.getText(_columnIndexOfCleanTitle);
                        long _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId);
                        Integer _tmpProviderTmdbId = _stmt.isNull(_columnIndexOfProviderTmdbId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfProviderTmdbId));
                        int _tmpCatchupDays = (int) _stmt.getLong(_columnIndexOfCatchupDays);
                        // The arguments are positional and must follow the order of the Channel
                        // constructor's parameters. Swapping two values of the same type, such as
                        // two Strings, would compile but store the data in the wrong fields.
                        _result.add(new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType,
                                _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType,
                                _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop,
                                _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId,
                                _tmpProviderTmdbId, _tmpCatchupDays));
                    }
                } finally {
                    // Runs whether the loop finishes or a read throws, so the statement is always
                    // released before the method returns or the exception propagates.
                    _stmt.close();
                }
                return _result;
            }
            // The prefix search. It differs from case 0 only in its SQL; binding and row mapping
            // are the same.
            case 1: {
                SQLiteConnection _connection = (SQLiteConnection) p;
                // Only a trailing '%' is added, so "bb" becomes 'bb%' and matches "bbc one" but
                // not "the bbc". ORDER BY title runs before LIMIT, so the limit keeps the
                // alphabetically first titles and not an arbitrary subset. The series rule works
                // exactly as in case 0.
                String _sql = "\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        AND (? = 0 OR series_key IS NULL OR id = (\n            SELECT MIN(s2.id) FROM streams s2\n            WHERE s2.playlist_id = streams.playlist_id AND s2.series_key = streams.series_key))\n        ORDER BY title ASC\n        LIMIT ?\n    ";
                SQLiteStatement _stmt = _connection.prepare(_sql);
                ArrayList _result;
                try {
                    // Same parameter order as case 0: text, series flag, limit.
                    _stmt.bindText(1, textQuery);
                    _stmt.bindLong(2, showOnlyFirstEpisodes ? 1 : 0);
                    _stmt.bindLong(3, limit);
                    int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                    int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_key");
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
                    int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
                    int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
                    int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation_id");
                    int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clean_title");
                    int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_id");
                    int _columnIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_tmdb_id");
                    int _columnIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchup_days");
                    _result = new ArrayList();
                    // Row mapping is identical to case 0. Any change to Channel's columns has to
                    // be made in all three branches.
                    while (_stmt.step()) {
                        String _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                        String _tmpGroup = _stmt.getText(_columnIndexOfGroup);
                        String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        String _tmpCover = _stmt.isNull(_columnIndexOfCover) ? null : _stmt.getText(_columnIndexOfCover);
                        String _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl);
                        String _tmpLicenseType = _stmt.isNull(_columnIndexOfLicenseType) ? null : _stmt.getText(_columnIndexOfLicenseType);
                        String _tmpLicenseKey = _stmt.isNull(_columnIndexOfLicenseKey) ? null : _stmt.getText(_columnIndexOfLicenseKey);
                        int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                        boolean _tmpFavourite = (int) _stmt.getLong(_columnIndexOfFavourite) != 0;
                        boolean _tmpHidden = (int) _stmt.getLong(_columnIndexOfHidden) != 0;
                        long _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                        String _tmpRelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                        String _tmpContentType = _stmt.getText(_columnIndexOfContentType);
                        String _tmpSeriesKey = _stmt.isNull(_columnIndexOfSeriesKey) ? null : _stmt.getText(_columnIndexOfSeriesKey);
                        String _tmpTitleNorm = _stmt.isNull(_columnIndexOfTitleNorm) ? null : _stmt.getText(_columnIndexOfTitleNorm);
                        Float _tmpXtreamRating = _stmt.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_columnIndexOfXtreamRating));
                        Integer _tmpXtreamYear = _stmt.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfXtreamYear));
                        String _tmpXtreamBackdrop = _stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt.getText(_columnIndexOfXtreamBackdrop);
                        Long _tmpRecentlyAddedAt = _stmt.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRecentlyAddedAt));
                        int _tmpCategoryOrder = (int) _stmt.getLong(_columnIndexOfCategoryOrder);
                        boolean _tmpIsSeparator = (int) _stmt.getLong(_columnIndexOfIsSeparator) != 0;
                        String _tmpCleanTitle = _stmt.isNull(_columnIndexOfCleanTitle) ? null : _stmt.getText(_columnIndexOfCleanTitle);
                        long _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId);
                        Integer _tmpProviderTmdbId = _stmt.isNull(_columnIndexOfProviderTmdbId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfProviderTmdbId));
                        int _tmpCatchupDays = (int) _stmt.getLong(_columnIndexOfCatchupDays);
                        // Same positional order as the Channel construction in case 0.
                        _result.add(new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType,
                                _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType,
                                _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop,
                                _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId,
                                _tmpProviderTmdbId, _tmpCatchupDays));
                    }
                } finally {
                    // Releases the statement on every exit path, as in case 0.
                    _stmt.close();
                }
                return _result;
            }
            // The favourites query, reached for classId 2 and for every other value that is not 0
            // or 1.
            default: {
                SQLiteConnection _connection = (SQLiteConnection) p;
                // A favourite is taken from profile_channel_data for the given profile_id and not
                // from the favourite column in streams. The join to playlists on playlist_url
                // drops streams whose playlist is marked deleted or has no matching url. This
                // query does not filter on hidden and has no LIMIT, so every matching favourite is
                // returned, sorted by title. With the filter on, group "Sports" is kept only if
                // the third parameter contains char(31)+"Sports"+char(31), so the delimiters stop
                // "Sport" from matching inside "Sports".
                String _sql = "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        INNER JOIN playlists p ON c.playlist_url = p.url\n        WHERE pcd.profile_id = ? AND pcd.favourite = 1\n        AND p.is_deleted = 0\n        AND (? = 0 OR instr(?, char(31) || c.`group` || char(31)) > 0)\n        ORDER BY c.title ASC\n    ";
                SQLiteStatement _stmt = _connection.prepare(_sql);
                ArrayList _result;
                try {
                    // The value in $limit is bound as the profile id, the first ? in this SQL.
                    _stmt.bindLong(1, limit);
                    // A 1 turns on the group filter. A 0 makes the whole instr clause true, so the
                    // third parameter is then ignored.
                    _stmt.bindLong(2, showOnlyFirstEpisodes ? 1 : 0);
                    // Bound third because it is the first argument of instr. The group list must
                    // begin and end with char(31) for the first and last names to match.
                    _stmt.bindText(3, textQuery);
                    int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                    int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_key");
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favourite");
                    int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
                    int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
                    int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation_id");
                    int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clean_title");
                    int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_id");
                    int _columnIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider_tmdb_id");
                    int _columnIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchup_days");
                    // Stays empty if the profile has no qualifying favourites.
                    _result = new ArrayList();
                    while (_stmt.step()) {
                        String _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                        String _tmpGroup = _stmt.getText(_columnIndexOfGroup);
                        String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        String _tmpCover = _stmt.isNull(_columnIndexOfCover) ? null : _stmt.getText(_columnIndexOfCover);
                        String _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl);
                        String _tmpLicenseType = _stmt.isNull(_columnIndexOfLicenseType) ? null : _stmt.getText(_columnIndexOfLicenseType);
                        String _tmpLicenseKey = _stmt.isNull(_columnIndexOfLicenseKey) ? null : _stmt.getText(_columnIndexOfLicenseKey);
                        int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                        // This flag comes from the streams row selected by c.*, not from
                        // pcd.favourite, so it can differ from the per-profile favourite that
                        // selected the row.
                        boolean _tmpFavourite = (int) _stmt.getLong(_columnIndexOfFavourite) != 0;
                        boolean _tmpHidden = (int) _stmt.getLong(_columnIndexOfHidden) != 0;
                        long _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                        String _tmpRelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                        String _tmpContentType = _stmt.getText(_columnIndexOfContentType);
                        String _tmpSeriesKey = _stmt.isNull(_columnIndexOfSeriesKey) ? null : _stmt.getText(_columnIndexOfSeriesKey);
                        String _tmpTitleNorm = _stmt.isNull(_columnIndexOfTitleNorm) ? null : _stmt.getText(_columnIndexOfTitleNorm);
                        Float _tmpXtreamRating = _stmt.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_columnIndexOfXtreamRating));
                        Integer _tmpXtreamYear = _stmt.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfXtreamYear));
                        String _tmpXtreamBackdrop = _stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt.getText(_columnIndexOfXtreamBackdrop);
                        Long _tmpRecentlyAddedAt = _stmt.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRecentlyAddedAt));
                        int _tmpCategoryOrder = (int) _stmt.getLong(_columnIndexOfCategoryOrder);
                        boolean _tmpIsSeparator = (int) _stmt.getLong(_columnIndexOfIsSeparator) != 0;
                        String _tmpCleanTitle = _stmt.isNull(_columnIndexOfCleanTitle) ? null : _stmt.getText(_columnIndexOfCleanTitle);
                        long _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId);
                        Integer _tmpProviderTmdbId = _stmt.isNull(_columnIndexOfProviderTmdbId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfProviderTmdbId));
                        int _tmpCatchupDays = (int) _stmt.getLong(_columnIndexOfCatchupDays);
                        // Same positional order as in the other two branches.
                        _result.add(new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType,
                                _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType,
                                _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop,
                                _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId,
                                _tmpProviderTmdbId, _tmpCatchupDays));
                    }
                } finally {
                    // Released on every exit path, as in the other branches.
                    _stmt.close();
                }
                return _result;
            }
        }
    }
}
