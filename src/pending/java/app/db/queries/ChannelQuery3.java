/*
 * Hands one stored SQL string to s0 on the c6.a_2 argument, passes the stored strings to u by
 * position, and turns what p0 and the readers yield into a list of column-0 values or at most one
 * Channel. The kind set at construction fixes the branch for every call on an instance. Each
 * branch gets its own c6.c_2 from s0, binds, reads and closes it in a finally block, so nothing
 * outlives one invoke and the object keeps no state beyond its three final fields.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;

public final class ChannelQuery3 implements he.l_2 {
    /**
     * Set once in the constructor, so an instance always takes the same branch; a negative or very
     * large value lands in the default branch.
     */
    public final int kind;
    /**
     * Element i goes to position i + 1, so the array order must follow the placeholder order in
     * sql; a null array throws NullPointerException in the bind loop, after s0 has run, and the
     * finally still closes the statement.
     */
    public final String[] args;
    /**
     * Passed to s0 again on every invoke rather than kept as a c6.c_2 here.
     */
    public final String sql;

    /**
     * The args array is stored by reference, so later changes the caller makes to it show up in
     * the next invoke.
     */
    public ChannelQuery3(String sql, String[] args, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
    }

    // Kinds 0 and 1 collect the first column of every row, the others map the first row to a Channel.
    @Override
    public final Object invoke(Object obj) {
        // No branch falls through: each returns from inside its try, and its finally calls close
        // whether the return succeeds or a read throws.
        switch (this.kind) {
            case 0: {
                String[] bindArgs = this.args;
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0(this.sql);
                try {
                    // Positions count from 1: for args {"a", "b"} the loop calls u(1, "a") then
                    // u(2, "b"), with boundIndex taken before the increment.
                    int _argIndex = 1;
                    for (String arg : bindArgs) {
                        int boundIndex = _argIndex;
                        _argIndex++;
                        _stmt.u(boundIndex, arg);
                    }
                    ArrayList result = new ArrayList();
                    // Loops until p0 returns false, adding h0 of column 0 at each step; with no
                    // rows the list comes back empty, never null.
                    while (_stmt.p0()) {
                        result.add(_stmt.h0(0));
                    }
                    return result;
                } finally {
                    // Runs after a normal return and after any exception from binding or reading,
                    // so the c6.c_2 is closed either way.
                    _stmt.close();
                }
            }
            // Same steps and same list result as kind 0.
            case 1: {
                String[] bindArgs = this.args;
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0(this.sql);
                try {
                    int _argIndex = 1;
                    for (String arg : bindArgs) {
                        int boundIndex = _argIndex;
                        _argIndex++;
                        _stmt.u(boundIndex, arg);
                    }
                    ArrayList result = new ArrayList();
                    while (_stmt.p0()) {
                        result.add(_stmt.h0(0));
                    }
                    return result;
                } finally {
                    _stmt.close();
                }
            }
            // Reads at most one Channel; every kind other than 0 and 1 gets this same mapping,
            // through the default branch when it is not 2.
            case 2: {
                String[] bindArgs = this.args;
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0(this.sql);
                try {
                    int _argIndex = 1;
                    for (String arg : bindArgs) {
                        int boundIndex = _argIndex;
                        _argIndex++;
                        _stmt.u(boundIndex, arg);
                    }
                    // All 22 name lookups run once, before p0 is called, and their results are the
                    // indexes every read below uses; renaming a column in the query means changing
                    // the matching string here.
                    int _columnIndexOfUrl = u6.p_2.y(_stmt, "url");
                    int _columnIndexOfGroup = u6.p_2.y(_stmt, "group");
                    int _columnIndexOfTitle = u6.p_2.y(_stmt, "title");
                    int _columnIndexOfCover = u6.p_2.y(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = u6.p_2.y(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = u6.p_2.y(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = u6.p_2.y(_stmt, "license_key");
                    int _columnIndexOfId = u6.p_2.y(_stmt, "id");
                    int _columnIndexOfIsFavourite = u6.p_2.y(_stmt, "favourite");
                    int _columnIndexOfIsHidden = u6.p_2.y(_stmt, "hidden");
                    int _columnIndexOfFirstSeen = u6.p_2.y(_stmt, "seen");
                    int _columnIndexOfRelationId = u6.p_2.y(_stmt, "relation_id");
                    int _columnIndexOfContentType = u6.p_2.y(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = u6.p_2.y(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = u6.p_2.y(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = u6.p_2.y(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = u6.p_2.y(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = u6.p_2.y(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = u6.p_2.y(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = u6.p_2.y(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = u6.p_2.y(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = u6.p_2.y(_stmt, "clean_title");
                    // Only the first row is read, further rows are ignored, and no row gives null.
                    // Columns checked with isNull become Java null; url, group, title,
                    // playlist_url and content_type go straight to h0. Flags compare with 0:
                    // favourite 1 gives true, 0 gives false, but the long is narrowed to int
                    // first, so only its low 32 bits decide. id and category_order are narrowed to
                    // int, seen stays a long, and xtream_rating is read as a double and narrowed
                    // to a Float, so 7.123456789 loses digits.
                    return _stmt.p0() ? new Channel(_stmt.h0(_columnIndexOfUrl), _stmt.h0(_columnIndexOfGroup), _stmt.h0(_columnIndexOfTitle), _stmt.isNull(_columnIndexOfCover) ? null : _stmt.h0(_columnIndexOfCover), _stmt.h0(_columnIndexOfPlaylistUrl), _stmt.isNull(_columnIndexOfLicenseType) ? null : _stmt.h0(_columnIndexOfLicenseType), _stmt.isNull(_columnIndexOfLicenseKey) ? null : _stmt.h0(_columnIndexOfLicenseKey), (int) _stmt.getLong(_columnIndexOfId), ((int) _stmt.getLong(_columnIndexOfIsFavourite)) != 0, ((int) _stmt.getLong(_columnIndexOfIsHidden)) != 0, _stmt.getLong(_columnIndexOfFirstSeen), _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.h0(_columnIndexOfRelationId), _stmt.h0(_columnIndexOfContentType), _stmt.isNull(_columnIndexOfSeriesKey) ? null : _stmt.h0(_columnIndexOfSeriesKey), _stmt.isNull(_columnIndexOfTitleNorm) ? null : _stmt.h0(_columnIndexOfTitleNorm), _stmt.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_columnIndexOfXtreamRating)), _stmt.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfXtreamYear)), _stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt.h0(_columnIndexOfXtreamBackdrop), _stmt.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRecentlyAddedAt)), (int) _stmt.getLong(_columnIndexOfCategoryOrder), ((int) _stmt.getLong(_columnIndexOfIsSeparator)) != 0, _stmt.isNull(_columnIndexOfCleanTitle) ? null : _stmt.h0(_columnIndexOfCleanTitle)) : null;
                } finally {
                    _stmt.close();
                }
            }
            // Taken by any kind other than 0, 1 or 2, negatives included; its steps and result
            // match case 2.
            default: {
                String[] bindArgs = this.args;
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0(this.sql);
                try {
                    int _argIndex = 1;
                    for (String arg : bindArgs) {
                        int boundIndex = _argIndex;
                        _argIndex++;
                        _stmt.u(boundIndex, arg);
                    }
                    int _columnIndexOfUrl = u6.p_2.y(_stmt, "url");
                    int _columnIndexOfGroup = u6.p_2.y(_stmt, "group");
                    int _columnIndexOfTitle = u6.p_2.y(_stmt, "title");
                    int _columnIndexOfCover = u6.p_2.y(_stmt, "cover");
                    int _columnIndexOfPlaylistUrl = u6.p_2.y(_stmt, "playlist_url");
                    int _columnIndexOfLicenseType = u6.p_2.y(_stmt, "license_type");
                    int _columnIndexOfLicenseKey = u6.p_2.y(_stmt, "license_key");
                    int _columnIndexOfId = u6.p_2.y(_stmt, "id");
                    int _columnIndexOfIsFavourite = u6.p_2.y(_stmt, "favourite");
                    int _columnIndexOfIsHidden = u6.p_2.y(_stmt, "hidden");
                    int _columnIndexOfFirstSeen = u6.p_2.y(_stmt, "seen");
                    int _columnIndexOfRelationId = u6.p_2.y(_stmt, "relation_id");
                    int _columnIndexOfContentType = u6.p_2.y(_stmt, "content_type");
                    int _columnIndexOfSeriesKey = u6.p_2.y(_stmt, "series_key");
                    int _columnIndexOfTitleNorm = u6.p_2.y(_stmt, "title_norm");
                    int _columnIndexOfXtreamRating = u6.p_2.y(_stmt, "xtream_rating");
                    int _columnIndexOfXtreamYear = u6.p_2.y(_stmt, "xtream_year");
                    int _columnIndexOfXtreamBackdrop = u6.p_2.y(_stmt, "xtream_backdrop");
                    int _columnIndexOfRecentlyAddedAt = u6.p_2.y(_stmt, "recently_added_at");
                    int _columnIndexOfCategoryOrder = u6.p_2.y(_stmt, "category_order");
                    int _columnIndexOfIsSeparator = u6.p_2.y(_stmt, "is_separator");
                    int _columnIndexOfCleanTitle = u6.p_2.y(_stmt, "clean_title");
                    return _stmt.p0() ? new Channel(_stmt.h0(_columnIndexOfUrl), _stmt.h0(_columnIndexOfGroup), _stmt.h0(_columnIndexOfTitle), _stmt.isNull(_columnIndexOfCover) ? null : _stmt.h0(_columnIndexOfCover), _stmt.h0(_columnIndexOfPlaylistUrl), _stmt.isNull(_columnIndexOfLicenseType) ? null : _stmt.h0(_columnIndexOfLicenseType), _stmt.isNull(_columnIndexOfLicenseKey) ? null : _stmt.h0(_columnIndexOfLicenseKey), (int) _stmt.getLong(_columnIndexOfId), ((int) _stmt.getLong(_columnIndexOfIsFavourite)) != 0, ((int) _stmt.getLong(_columnIndexOfIsHidden)) != 0, _stmt.getLong(_columnIndexOfFirstSeen), _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.h0(_columnIndexOfRelationId), _stmt.h0(_columnIndexOfContentType), _stmt.isNull(_columnIndexOfSeriesKey) ? null : _stmt.h0(_columnIndexOfSeriesKey), _stmt.isNull(_columnIndexOfTitleNorm) ? null : _stmt.h0(_columnIndexOfTitleNorm), _stmt.isNull(_columnIndexOfXtreamRating) ? null : Float.valueOf((float) _stmt.getDouble(_columnIndexOfXtreamRating)), _stmt.isNull(_columnIndexOfXtreamYear) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfXtreamYear)), _stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : _stmt.h0(_columnIndexOfXtreamBackdrop), _stmt.isNull(_columnIndexOfRecentlyAddedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfRecentlyAddedAt)), (int) _stmt.getLong(_columnIndexOfCategoryOrder), ((int) _stmt.getLong(_columnIndexOfIsSeparator)) != 0, _stmt.isNull(_columnIndexOfCleanTitle) ? null : _stmt.h0(_columnIndexOfCleanTitle)) : null;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
