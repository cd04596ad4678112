/*
 * Runs one SQL query against the SQLiteConnection handed to invoke, and classId picks how the rows
 * are read. Cases 0 and 1 gather the first column of every row into a list. Case 2 and every other
 * value read at most one row into a Channel, or return null. The fields are set once in the
 * constructor, so one instance runs the same statement with the same arguments each time it is
 * invoked. The prepared statement is closed in a finally block, so it is released both on return
 * and when binding or reading throws.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Invoked as a plain Function1, so callers receive an Object and must cast it to a list or a
 * Channel depending on the classId they chose.
 */
public final class ChannelQuery4 implements Function1 {
    /**
     * Only 0 and 1 give the list path; 2, negative values and anything above 2 all fall to the
     * single-Channel path.
     */
    public final int classId;
    /**
     * Prepared anew on every invoke call, so its placeholders are filled fresh from args each
     * time.
     */
    public final String sql;
    /**
     * Each element fills one placeholder in array order, so the array length must match the number
     * of placeholders in sql.
     */
    public final String[] args;

    /**
     * The parameter order (sql, args, classId) differs from the field order, so check positions
     * when adding a call site.
     */
    public ChannelQuery4(String sql, String[] args, int classId) {
        this.classId = classId;
        this.sql = sql;
        this.args = args;
    }

    // Binds every argument as text, then reads either the first column of each row or a single Channel.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 1 repeats case 0 and default repeats case 2, so a change to one reading path has to
        // be made in both branches.
        switch (this.classId) {
            case 0:
                String[] args = this.args;
                // The cast throws ClassCastException before anything is prepared if invoke
                // receives anything other than a SQLiteConnection.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                SQLiteStatement _stmt = _connection.prepare(this.sql);
                try {
                    // SQLite bind positions start at 1, so for args {"a", "b"} "a" goes to
                    // position 1 and "b" to position 2; an empty array binds nothing.
                    int argIndex = 1;
                    for (String arg : args) {
                        _stmt.bindText(argIndex, arg);
                        argIndex++;
                    }
                    // Built before stepping, so a query with no rows returns an empty list rather
                    // than null.
                    ArrayList _result = new ArrayList();
                    while (_stmt.step()) {
                        // Only column 0 is read; any further columns the query selects are
                        // ignored.
                        _result.add(_stmt.getText(0));
                    }
                    return _result;
                } finally {
                    // Runs after the return value is computed and also when a bind or step throws,
                    // so the statement never outlives this call.
                    _stmt.close();
                }
            case 1:
                // Same steps as case 0: bind every argument as text, then collect column 0 of each
                // row.
                String[] args2 = this.args;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                SQLiteStatement _stmt2 = _connection2.prepare(this.sql);
                try {
                    int argIndex2 = 1;
                    for (String arg : args2) {
                        _stmt2.bindText(argIndex2, arg);
                        argIndex2++;
                    }
                    ArrayList _result2 = new ArrayList();
                    while (_stmt2.step()) {
                        _result2.add(_stmt2.getText(0));
                    }
                    // An empty result gives an empty list here as well.
                    return _result2;
                } finally {
                    _stmt2.close();
                }
            case 2:
                // Reads at most one row and builds a Channel from it by column name.
                String[] args3 = this.args;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                SQLiteStatement _stmt3 = _connection3.prepare(this.sql);
                try {
                    int argIndex3 = 1;
                    for (String arg : args3) {
                        _stmt3.bindText(argIndex3, arg);
                        argIndex3++;
                    }
                    // Indexes are looked up by name before the first step, so the SELECT may list
                    // columns in any order, but all 25 names must be present or
                    // getColumnIndexOrThrow throws before any row is read.
                    int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "url");
                    // The "group" column feeds the Channel argument this code calls category.
                    int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "group");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "title");
                    int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "cover");
                    int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "playlist_url");
                    int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "license_type");
                    int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "license_key");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "favourite");
                    int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "hidden");
                    int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "seen");
                    int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "relation_id");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "content_type");
                    int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "series_key");
                    int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "title_norm");
                    int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "xtream_rating");
                    int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "xtream_year");
                    int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "xtream_backdrop");
                    int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "recently_added_at");
                    int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "category_order");
                    int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "is_separator");
                    int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "clean_title");
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "playlist_id");
                    int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "provider_tmdb_id");
                    int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "catchup_days");
                    // Stays null when the query returns no rows, and that null is what the caller
                    // gets.
                    Channel channel = null;
                    // A single step call, so only the first row is read and any later rows are
                    // left unread.
                    if (_stmt3.step()) {
                        // url, group, title, playlist_url and content_type are read with no isNull
                        // check, while the optional columns below check isNull first.
                        String url = _stmt3.getText(urlIndex);
                        String category = _stmt3.getText(groupIndex);
                        String title = _stmt3.getText(titleIndex);
                        String cover = _stmt3.isNull(coverIndex) ? null : _stmt3.getText(coverIndex);
                        String playlistUrl = _stmt3.getText(playlistUrlIndex);
                        String licenseType = _stmt3.isNull(licenseTypeIndex) ? null : _stmt3.getText(licenseTypeIndex);
                        String licenseKey = _stmt3.isNull(licenseKeyIndex) ? null : _stmt3.getText(licenseKeyIndex);
                        // The cast keeps only the low 32 bits of the stored long, so this is exact
                        // only for ids within int range.
                        int id = (int) _stmt3.getLong(idIndex);
                        // Any value that is nonzero after narrowing to int counts as true, so
                        // stored 1 or 2 give true and 0 gives false.
                        boolean favourite = ((int) _stmt3.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) _stmt3.getLong(hiddenIndex)) != 0;
                        // Kept as a full long, unlike id, so no narrowing happens here.
                        long seen = _stmt3.getLong(seenIndex);
                        String relationId = _stmt3.isNull(relationIdIndex) ? null : _stmt3.getText(relationIdIndex);
                        String contentType = _stmt3.getText(contentTypeIndex);
                        String seriesKey = _stmt3.isNull(seriesKeyIndex) ? null : _stmt3.getText(seriesKeyIndex);
                        String titleNorm = _stmt3.isNull(titleNormIndex) ? null : _stmt3.getText(titleNormIndex);
                        // A SQL NULL stays null instead of becoming 0.0; a stored 7.5 is read as a
                        // double and narrowed to the float 7.5.
                        Float xtreamRating = _stmt3.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) _stmt3.getDouble(xtreamRatingIndex));
                        // NULL gives null; a stored 2019 becomes Integer 2019 after narrowing from
                        // long.
                        Integer xtreamYear = _stmt3.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) _stmt3.getLong(xtreamYearIndex));
                        String xtreamBackdrop = _stmt3.isNull(xtreamBackdropIndex) ? null : _stmt3.getText(xtreamBackdropIndex);
                        // Boxed so that a missing timestamp (null) stays distinct from a stored 0.
                        Long recentlyAddedAt = _stmt3.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(_stmt3.getLong(recentlyAddedAtIndex));
                        // Read with no NULL check, unlike the boxed columns around it.
                        int categoryOrder = (int) _stmt3.getLong(categoryOrderIndex);
                        boolean isSeparator = ((int) _stmt3.getLong(isSeparatorIndex)) != 0;
                        String cleanTitle = _stmt3.isNull(cleanTitleIndex) ? null : _stmt3.getText(cleanTitleIndex);
                        long playlistId = _stmt3.getLong(playlistIdIndex);
                        // Same NULL-to-null pattern as xtream_year, narrowed to int when present.
                        Integer providerTmdbId = _stmt3.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) _stmt3.getLong(providerTmdbIdIndex));
                        int catchupDays = (int) _stmt3.getLong(catchupDaysIndex);
                        // Arguments are positional, so their order must match the Channel
                        // constructor exactly; swapping two String columns would compile but store
                        // values in the wrong fields.
                        channel = new Channel(url, category, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays);
                    }
                    return channel;
                } finally {
                    _stmt3.close();
                }
            // Reached for classId 2 and for any value not listed above; the steps are the same as
            // case 2.
            default:
                String[] args4 = this.args;
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                SQLiteStatement _stmt4 = _connection4.prepare(this.sql);
                try {
                    int argIndex4 = 1;
                    for (String arg : args4) {
                        _stmt4.bindText(argIndex4, arg);
                        argIndex4++;
                    }
                    // As in case 2, every one of these names must exist in the result, or the
                    // lookup throws before the first step.
                    int urlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "url");
                    int groupIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "group");
                    int titleIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "title");
                    int coverIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "cover");
                    int playlistUrlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "playlist_url");
                    int licenseTypeIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "license_type");
                    int licenseKeyIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "license_key");
                    int idIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "id");
                    int favouriteIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "favourite");
                    int hiddenIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "hidden");
                    int seenIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "seen");
                    int relationIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "relation_id");
                    int contentTypeIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "content_type");
                    int seriesKeyIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "series_key");
                    int titleNormIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "title_norm");
                    int xtreamRatingIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "xtream_rating");
                    int xtreamYearIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "xtream_year");
                    int xtreamBackdropIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "xtream_backdrop");
                    int recentlyAddedAtIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "recently_added_at");
                    int categoryOrderIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "category_order");
                    int isSeparatorIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "is_separator");
                    int cleanTitleIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "clean_title");
                    int playlistIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "playlist_id");
                    int providerTmdbIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "provider_tmdb_id");
                    int catchupDaysIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "catchup_days");
                    Channel channel2 = null;
                    // Only the first row becomes a Channel; an empty result leaves channel2 null.
                    if (_stmt4.step()) {
                        String url2 = _stmt4.getText(urlIndex2);
                        String category2 = _stmt4.getText(groupIndex2);
                        String title2 = _stmt4.getText(titleIndex2);
                        String cover2 = _stmt4.isNull(coverIndex2) ? null : _stmt4.getText(coverIndex2);
                        String playlistUrl2 = _stmt4.getText(playlistUrlIndex2);
                        String licenseType2 = _stmt4.isNull(licenseTypeIndex2) ? null : _stmt4.getText(licenseTypeIndex2);
                        String licenseKey2 = _stmt4.isNull(licenseKeyIndex2) ? null : _stmt4.getText(licenseKeyIndex2);
                        int id2 = (int) _stmt4.getLong(idIndex2);
                        boolean favourite2 = ((int) _stmt4.getLong(favouriteIndex2)) != 0;
                        boolean hidden2 = ((int) _stmt4.getLong(hiddenIndex2)) != 0;
                        long seen2 = _stmt4.getLong(seenIndex2);
                        String relationId2 = _stmt4.isNull(relationIdIndex2) ? null : _stmt4.getText(relationIdIndex2);
                        String contentType2 = _stmt4.getText(contentTypeIndex2);
                        String seriesKey2 = _stmt4.isNull(seriesKeyIndex2) ? null : _stmt4.getText(seriesKeyIndex2);
                        String titleNorm2 = _stmt4.isNull(titleNormIndex2) ? null : _stmt4.getText(titleNormIndex2);
                        Float xtreamRating2 = _stmt4.isNull(xtreamRatingIndex2) ? null : Float.valueOf((float) _stmt4.getDouble(xtreamRatingIndex2));
                        Integer xtreamYear2 = _stmt4.isNull(xtreamYearIndex2) ? null : Integer.valueOf((int) _stmt4.getLong(xtreamYearIndex2));
                        String xtreamBackdrop2 = _stmt4.isNull(xtreamBackdropIndex2) ? null : _stmt4.getText(xtreamBackdropIndex2);
                        Long recentlyAddedAt2 = _stmt4.isNull(recentlyAddedAtIndex2) ? null : Long.valueOf(_stmt4.getLong(recentlyAddedAtIndex2));
                        int categoryOrder2 = (int) _stmt4.getLong(categoryOrderIndex2);
                        boolean isSeparator2 = ((int) _stmt4.getLong(isSeparatorIndex2)) != 0;
                        String cleanTitle2 = _stmt4.isNull(cleanTitleIndex2) ? null : _stmt4.getText(cleanTitleIndex2);
                        long playlistId2 = _stmt4.getLong(playlistIdIndex2);
                        Integer providerTmdbId2 = _stmt4.isNull(providerTmdbIdIndex2) ? null : Integer.valueOf((int) _stmt4.getLong(providerTmdbIdIndex2));
                        int catchupDays2 = (int) _stmt4.getLong(catchupDaysIndex2);
                        // Argument order is the same as in case 2, so keep the two constructor
                        // calls in step.
                        channel2 = new Channel(url2, category2, title2, cover2, playlistUrl2, licenseType2, licenseKey2, id2, favourite2, hidden2, seen2, relationId2, contentType2, seriesKey2, titleNorm2, xtreamRating2, xtreamYear2, xtreamBackdrop2, recentlyAddedAt2, categoryOrder2, isSeparator2, cleanTitle2, playlistId2, providerTmdbId2, catchupDays2);
                    }
                    return channel2;
                } finally {
                    // Closes the statement on both the normal return and any exception.
                    _stmt4.close();
                }
        }
    }
}
