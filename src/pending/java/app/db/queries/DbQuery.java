/*
 * Runs one SQL statement on an SQLiteConnection and maps its result, with queryId picking the
 * reader: a single Integer, a list of Channel rows, a list of strings, a ProgrammeRange, or a list
 * of TmdbCache rows. The statement text, its arguments and the reader choice are fixed at
 * construction, so each instance is one ready call that can be passed wherever a function taking
 * the connection is expected. Every branch prepares the statement, binds the arguments in list
 * order, steps through rows and closes the statement in a finally block.
 */
package app.db.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;
import app.model.ProgrammeRange;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class DbQuery implements Function1 {
    /**
     * Chooses the reader in invoke: 0, 2, 3, 4, 6 and 8 return one Integer, 1 returns Channel
     * rows, 5 strings, 7 a ProgrammeRange, and 9 or any other value TmdbCache rows.
     */
    public final int queryId;
    /**
     * Needs positional placeholders in the same order as args, and for the row readers must return
     * every column that branch looks up by name.
     */
    public final String sql;
    /**
     * Bound as text in the Integer, string and ProgrammeRange branches and as int values in the
     * Channel and TmdbCache branches, so element types must suit the branch or the cast throws
     * ClassCastException.
     */
    public final List args;

    /**
     * The sql argument comes first and the id second, unlike the field order.
     */
    public DbQuery(String sql, int id, List args) {
        this.queryId = id;
        this.sql = sql;
        this.args = args;
    }

    // Runs the query in sql with args bound; queryId selects how the rows are read.
    @Override
    public final Object invoke(Object value) {
        // Each branch releases its statement in finally, so a failed bind, a missing column or the
        // empty-result exception still closes it.
        switch (this.queryId) {
            case 0: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    // Parameter positions start at 1, so the first element of args fills the first
                    // placeholder.
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    // Reads column 0 of the first row only; further rows are ignored, and when the
                    // query yields no row the result is 0, so an empty result and a stored zero
                    // look the same to the caller.
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Builds one Channel per row, in the order the query returns them; no rows gives an
            // empty list.
            case 1: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        // Each Number is narrowed with intValue before binding, so a Long argument
                        // of 4294967297 binds as 1.
                        statement.bindLong(index++, ((Number) arg).intValue());
                    }
                    // Column positions are resolved by name once, before stepping, so the query
                    // may list its columns in any order; a column absent from the result makes
                    // this lookup throw before any row is read.
                    int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                    int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                    int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                    int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                    int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                    int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                    int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                    int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                    int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                    int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                    int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                    int ratingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                    int yearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                    int backdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                    int addedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                    int orderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                    int separatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                    int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                    ArrayList channels = new ArrayList();
                    // step returns false after the last row, which ends the loop.
                    while (statement.step()) {
                        String url = statement.getText(urlCol);
                        String group = statement.getText(groupCol);
                        String title = statement.getText(titleCol);
                        // Nullable columns are tested with isNull first, so SQL NULL becomes Java
                        // null; columns read without the test, such as url and title, are taken as
                        // present.
                        String cover = statement.isNull(coverCol) ? null : statement.getText(coverCol);
                        String playlistUrl = statement.getText(playlistUrlCol);
                        String licenseType = statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol);
                        String licenseKey = statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol);
                        int id = (int) statement.getLong(idCol);
                        // Integer flags map to booleans by a non-zero test, so 0 is false and 1 or
                        // any other value is true.
                        boolean favourite = (int) statement.getLong(favouriteCol) != 0;
                        boolean hidden = (int) statement.getLong(hiddenCol) != 0;
                        // seen is kept as a full long rather than narrowed to int.
                        long seen = statement.getLong(seenCol);
                        String relationId = statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol);
                        String contentType = statement.getText(contentTypeCol);
                        String seriesKey = statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol);
                        String titleNorm = statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol);
                        // The rating is read as double, narrowed to float and boxed, so a NULL
                        // rating stays null.
                        Float rating = statement.isNull(ratingCol) ? null : (float) statement.getDouble(ratingCol);
                        Integer year = statement.isNull(yearCol) ? null : (int) statement.getLong(yearCol);
                        String backdrop = statement.isNull(backdropCol) ? null : statement.getText(backdropCol);
                        // Boxed so a missing recently_added_at stays null instead of becoming 0.
                        Long addedAt = statement.isNull(addedAtCol) ? null : Long.valueOf(statement.getLong(addedAtCol));
                        int order = (int) statement.getLong(orderCol);
                        boolean isSeparator = (int) statement.getLong(separatorCol) != 0;
                        String cleanTitle = statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol);
                        // Arguments follow the Channel constructor's parameter order, which must
                        // be kept in step with the column reads above.
                        Channel channel = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, addedAt, order, isSeparator, cleanTitle);
                        channels.add(channel);
                    }
                    return channels;
                } finally {
                    statement.close();
                }
            }
            // Same text binding and single-Integer reading as case 0.
            case 2: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Same text binding and single-Integer reading as case 0.
            case 3: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Same text binding and single-Integer reading as case 0.
            case 4: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Collects column 0 of every row as text, in row order; an empty result gives an empty
            // list.
            case 5: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    ArrayList result = new ArrayList();
                    while (statement.step()) {
                        // No isNull check is made here, so the column is expected to hold text in
                        // every row.
                        String item = statement.getText(0);
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            // Same text binding and single-Integer reading as case 0.
            case 6: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Expects one row whose first two columns are a start and an end, read as longs into a
            // ProgrammeRange.
            case 7: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    // Only the first row is read; with 1000 in column 0 and 5000 in column 1, the
                    // result is a ProgrammeRange built from 1000 and 5000.
                    if (statement.step()) {
                        long minStart = statement.getLong(0);
                        long maxEnd = statement.getLong(1);
                        return new ProgrammeRange(minStart, maxEnd);
                    }
                    // No row is treated as an error rather than mapped to null, so callers get an
                    // IllegalStateException when the query returns nothing; the finally block
                    // still closes the statement.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.ProgrammeRange>.");
                } finally {
                    statement.close();
                }
            }
            // Same text binding and single-Integer reading as case 0.
            case 8: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindText(index++, (String) arg);
                    }
                    boolean hasRow = statement.step();
                    return hasRow ? Integer.valueOf((int) statement.getLong(0)) : 0;
                } finally {
                    statement.close();
                }
            }
            // Builds one TmdbCache per row from the named columns, binding int arguments as case 1
            // does.
            case 9: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindLong(index++, ((Number) arg).intValue());
                    }
                    int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int channelIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                    int tmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tmdb_id");
                    int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int responseJsonCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "response_json");
                    int posterUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "poster_url");
                    int backdropUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backdrop_url");
                    int ratingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vote_average");
                    int yearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
                    int genresCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genres");
                    int overviewCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "overview");
                    int lastUpdatedCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated");
                    int priorityCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fetch_priority");
                    ArrayList results = new ArrayList();
                    while (statement.step()) {
                        // The id is kept as a long, while channel_id and tmdb_id are narrowed to
                        // int.
                        long id = statement.getLong(idCol);
                        int channelId = (int) statement.getLong(channelIdCol);
                        int tmdbId = (int) statement.getLong(tmdbIdCol);
                        String contentType = statement.getText(contentTypeCol);
                        String responseJson = statement.getText(responseJsonCol);
                        String posterUrl = statement.isNull(posterUrlCol) ? null : statement.getText(posterUrlCol);
                        String backdropUrl = statement.isNull(backdropUrlCol) ? null : statement.getText(backdropUrlCol);
                        // vote_average is read without a NULL test and narrowed from double to
                        // float.
                        float rating = (float) statement.getDouble(ratingCol);
                        // year stays null when NULL; otherwise the 64-bit value is narrowed to
                        // int.
                        Integer year = statement.isNull(yearCol) ? null : (int) statement.getLong(yearCol);
                        String genres = statement.getText(genresCol);
                        String overview = statement.isNull(overviewCol) ? null : statement.getText(overviewCol);
                        long lastUpdated = statement.getLong(lastUpdatedCol);
                        int priority = (int) statement.getLong(priorityCol);
                        // Arguments follow the TmdbCache constructor's order, which must track the
                        // reads above.
                        TmdbCache item = new TmdbCache(id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl, rating, year, genres, overview, lastUpdated, priority);
                        results.add(item);
                    }
                    return results;
                } finally {
                    statement.close();
                }
            }
            // Every queryId not matched above, including negatives and values past 9, lands here
            // and reads TmdbCache rows the same way as case 9, so an unknown id never fails by
            // itself.
            default: {
                List args = this.args;
                SQLiteConnection db = (SQLiteConnection) value;
                SQLiteStatement statement = db.prepare(this.sql);
                try {
                    int index = 1;
                    for (Object arg : args) {
                        statement.bindLong(index++, ((Number) arg).intValue());
                    }
                    // These lookups throw if the query does not return any one of the thirteen
                    // column names.
                    int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int channelIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                    int tmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tmdb_id");
                    int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int responseJsonCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "response_json");
                    int posterUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "poster_url");
                    int backdropUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backdrop_url");
                    int ratingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vote_average");
                    int yearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
                    int genresCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genres");
                    int overviewCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "overview");
                    int lastUpdatedCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated");
                    int priorityCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fetch_priority");
                    ArrayList results = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idCol);
                        int channelId = (int) statement.getLong(channelIdCol);
                        int tmdbId = (int) statement.getLong(tmdbIdCol);
                        String contentType = statement.getText(contentTypeCol);
                        String responseJson = statement.getText(responseJsonCol);
                        String posterUrl = statement.isNull(posterUrlCol) ? null : statement.getText(posterUrlCol);
                        String backdropUrl = statement.isNull(backdropUrlCol) ? null : statement.getText(backdropUrlCol);
                        float rating = (float) statement.getDouble(ratingCol);
                        Integer year = statement.isNull(yearCol) ? null : (int) statement.getLong(yearCol);
                        String genres = statement.getText(genresCol);
                        String overview = statement.isNull(overviewCol) ? null : statement.getText(overviewCol);
                        long lastUpdated = statement.getLong(lastUpdatedCol);
                        int priority = (int) statement.getLong(priorityCol);
                        TmdbCache item = new TmdbCache(id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl, rating, year, genres, overview, lastUpdated, priority);
                        results.add(item);
                    }
                    // Returns the list in row order, empty when the query matched nothing.
                    return results;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
