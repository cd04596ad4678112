/*
 * Runs one of fourteen fixed SQL operations against a Room SQLiteConnection, chosen by the mode
 * stored at construction. Each instance holds one text value and one integer, and invoke binds
 * them to the prepared statement of the chosen branch. Branches either return the changed-row
 * count of a batched delete, a list of mapped rows, or Unit after a single-row update. Each branch
 * prepares its own statement and closes it on both the normal and the failing path. Any throwable,
 * checked or not, leaves invoke unchanged through rethrow.
 */
package app.data.query;

import kotlin.Unit;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Favorite;


import java.util.ArrayList;

/**
 * Function object that receives the connection as its only argument when invoked; the same fields
 * are reused by every call, so one instance always repeats the same operation with the same
 * bindings.
 */
public final class StreamQueryTask implements Function1 {
    /**
     * Selects the switch branch in invoke; 0 to 12 pick the named cases, and any other value falls
     * to the profile-name update.
     */
    public final int mode;
    /**
     * Bound as the LIMIT in the query and delete branches, as the row id in the update branches,
     * and as the profile id in the favorites query.
     */
    public final int number;
    /**
     * Bound as a playlist URL, URL prefix, search term, group name, content type or the new column
     * value, depending on mode.
     */
    public final String text;

    /**
     * Two-argument form fixes mode to 10, so it always builds the favorites-by-profile query with
     * number as the profile id and text as the content type.
     */
    public StreamQueryTask(int number, String text) {
        this.mode = 10;
        this.number = number;
        this.text = text;
    }

    /**
     * Parameter order differs from the two-argument constructor: text comes first, and the caller
     * supplies the mode explicitly.
     */
    public StreamQueryTask(String text, int number, int mode) {
        this.mode = mode;
        this.text = text;
        this.number = number;
    }

    // The mapper argument is not kept; only text, number and mode are stored.
    public StreamQueryTask(String text, int number, ChannelRepository channelMapper, int mode) {
        this.mode = mode;
        this.text = text;
        this.number = number;
    }

    /**
     * Casts the argument to SQLiteConnection in every branch, so passing anything else fails with
     * ClassCastException before any SQL runs.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            // Field values are copied into locals once so every branch binds the same pair.
            String text = this.text;
            int number = this.number;
            switch (this.mode) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Dereferences the connection so a null argument fails with
                    // NullPointerException here, before prepare is attempted; the same idiom
                    // appears in every branch.
                    connection.getClass();
                    // The scalar subquery picks the playlist's pid by exact URL; when no key row
                    // matches it yields NULL, playlist_id = NULL is never true, and nothing is
                    // deleted. The inner LIMIT caps one call, so with number 500 at most 500 rows
                    // go.
                    SQLiteStatement statement = connection.prepare("DELETE FROM streams WHERE id IN (SELECT id FROM streams WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?) LIMIT ?)");
                    try {
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        statement.step();
                        // Reads the change count of the statement just stepped on this connection;
                        // with 320 matching rows and number 500 this returns 320, and a later call
                        // on the same URL returns 0.
                        int changes = SQLiteConnectionUtil.getTotalChangedRows(connection);
                        // Closed before returning on success; the catch below closes it on failure
                        // and then rethrows, so the statement is released on both paths.
                        statement.close();
                        return changes;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Lists visible live-type streams of one playlist, where a NULL or UNKNOWN
                    // content type also counts as live, in ascending id order. A negative number
                    // removes the upper bound, since SQLite treats a negative LIMIT as no limit.
                    SQLiteStatement statement = connection.prepare("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND hidden = 0\n              AND (content_type = 'LIVE' OR content_type = 'UNKNOWN' OR content_type IS NULL)\n            ORDER BY id ASC\n            LIMIT ?\n        ");
                    try {
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        // Column positions are resolved once before the loop so each row needs
                        // only positional reads; the lookup throws if the result has no column
                        // with that name.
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
                        int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int separatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int tmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        // step returns false once rows run out, so an unmatched URL yields an
                        // empty list rather than null.
                        while (statement.step()) {
                            // Nullable columns are tested with isNull and become null; the rest
                            // are read directly. Integer flags become true when nonzero, the
                            // rating is read as double and narrowed to float, and several integers
                            // are narrowed to int. Arguments are positional, so their order must
                            // follow the Channel constructor.
                            list.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("\n        DELETE FROM streams WHERE id IN (\n            SELECT id FROM streams WHERE playlist_id IN (\n                SELECT pid FROM playlist_keys WHERE substr(url, 1, length(?)) = ?\n            ) LIMIT ?\n        )\n        ");
                    try {
                        // The same text fills both placeholders, once for the length and once for
                        // the comparison.
                        statement.bindText(1, text);
                        statement.bindText(2, text);
                        // Caps the rows removed per call, and the count returned below tells the
                        // caller how many went.
                        statement.bindLong(3, number);
                        statement.step();
                        int changes = SQLiteConnectionUtil.getTotalChangedRows(connection);
                        statement.close();
                        return changes;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Substring search over visible streams by the lowercased term. Rows rank 0 on
                    // an exact match, 1 on a prefix match and 2 otherwise, then by title. For the
                    // term "News", title_norm "news" ranks 0, "news 24" ranks 1 and "world news"
                    // ranks 2.
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
                    try {
                        // The term is bound three times because each LOWER(?) is a separate
                        // placeholder: the filter, the exact test and the prefix test.
                        statement.bindText(1, text);
                        statement.bindText(2, text);
                        statement.bindText(3, text);
                        // The limit is the fourth placeholder, after the three copies of the term.
                        statement.bindLong(4, number);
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
                        int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int separatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int tmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // Same positional mapping as the live-stream branch; the nullable
                            // columns are checked the same way, so a change to the Channel
                            // constructor has to be made in each such call.
                            list.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 4: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Sets one stream's relation_id by primary key; a missing id changes no rows
                    // and is not reported.
                    SQLiteStatement statement = connection.prepare("UPDATE streams SET relation_id = ? WHERE id = ?");
                    try {
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        statement.step();
                        // Returns Unit because the caller gets no value; the finally block closes
                        // the statement whether step succeeds or throws.
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Full-text search: appending '*' turns the term into a prefix query, so "foo"
                    // matches tokens beginning with foo. Rows come only from playlists not marked
                    // deleted, visible rows only, ordered by the full-text rank column.
                    SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE streams_fts MATCH ? || '*'\n        AND s.hidden = 0\n        ORDER BY rank\n        LIMIT ?\n    ");
                    try {
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // Row mapping is delegated to MappedQueryCallable.fromCursor instead
                            // of the inline index lookup used by the other list branches.
                            list.add(MappedQueryCallable.fromCursor(statement));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 6: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Picks one row per series: the subquery keeps visible rows of the playlist
                    // with a series key, and takes the largest id per key. Joining on both key and
                    // id fetches that full row. If series "S1" holds ids 3, 7 and 9, only 9 is
                    // returned. Series are then ordered newest id first.
                    SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                    try {
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        // Same column lookups as the other SELECT * branches; the outer query
                        // selects s.*, so the names resolve against the streams table.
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
                        int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                        int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                        int recentlyAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                        int separatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                        int tmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // Same positional Channel mapping as the other SELECT * branches.
                            list.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 7: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Lists visible streams of one group from playlists not marked deleted. Rows
                    // with a cached poster and positive id rank 0, rows with a non-empty cover
                    // rank 1, rows with no cache row rank 2 (the LEFT JOIN leaves tc.tmdb_id
                    // NULL), and the rest rank 3, then ascending id. The explicit list has 22
                    // columns and omits playlist_id, provider_tmdb_id and catchup_days.
                    SQLiteStatement statement = connection.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.`group` = ?\n              AND s.hidden = 0\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");
                    try {
                        // Group is matched exactly; `group` is backquoted in the SQL because GROUP
                        // is a keyword.
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // Rows carry only the 22 selected columns, and fromCursor maps them.
                            list.add(MappedQueryCallable.fromCursor(statement));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 8: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Sets or clears one stream's clean_title by id.
                    SQLiteStatement statement = connection.prepare("UPDATE streams SET clean_title = ? WHERE id = ?");
                    try {
                        // A null text is bound as SQL NULL, so this mode can clear the column as
                        // well as set it.
                        if (text == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, text);
                        }
                        statement.bindLong(2, number);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 9:
                    // Delegates to a separate method that runs the prefix-only search.
                    return searchChannelsByPrefix(obj);
                case 10: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Returns every favorite of one profile for one content type with the largest
                    // added_at first; there is no LIMIT, so number is used only as the profile id
                    // here.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC");
                    try {
                        // Placeholder order is reversed compared with the stream queries: the
                        // integer comes first, then the text.
                        statement.bindLong(1, number);
                        statement.bindText(2, text);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                        int contentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
                        int userRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_rating");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // user_rating is the only nullable column and becomes null when
                            // absent; the ids are narrowed to int, and added_at stays long.
                            list.add(new Favorite((int) statement.getLong(idIndex), (int) statement.getLong(profileIdIndex), statement.getText(contentTypeIndex), (int) statement.getLong(contentIdIndex), statement.getLong(addedAtIndex), statement.isNull(userRatingIndex) ? null : Integer.valueOf((int) statement.getLong(userRatingIndex))));
                        }
                        statement.close();
                        return list;
                    } catch (Throwable error) {
                        statement.close();
                        throw error;
                    }
                }
                case 11: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Sets a profile's pin; a null text stores SQL NULL, which clears it.
                    SQLiteStatement statement = connection.prepare("UPDATE profiles SET pin = ? WHERE id = ?");
                    try {
                        if (text == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, text);
                        }
                        statement.bindLong(2, number);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    // Sets or clears a profile's photo_hash by id, with the same null handling as
                    // the pin update.
                    SQLiteStatement statement = connection.prepare("UPDATE profiles SET photo_hash = ? WHERE id = ?");
                    try {
                        if (text == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, text);
                        }
                        statement.bindLong(2, number);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    // Reached for mode 13 and any value outside 0 to 12, including negatives; it
                    // renames the profile whose id is number.
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("UPDATE profiles SET name = ? WHERE id = ?");
                    try {
                        // Unlike modes 8, 11 and 12, text is bound without a null check.
                        statement.bindText(1, text);
                        statement.bindLong(2, number);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, and writing throw here lets the compiler accept that this
            // path never falls through to a missing return.
            throw rethrow(thrown);
        }
    }

    /**
     * Prefix-only search over visible streams. An exact lowercase match ranks first, then the
     * other rows with that prefix, each group by title. For "news", "news" comes before "news 24".
     * Unlike mode 3, titles that only contain the term elsewhere are excluded.
     */
    private final Object searchChannelsByPrefix(Object obj) throws Exception {
        ArrayList list;
        SQLiteConnection connection = (SQLiteConnection) obj;
        connection.getClass();
        // The statement is prepared before the try, so a failing prepare leaves nothing to close.
        SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
        String text = this.text;
        int number = this.number;
        try {
            // The term fills both LOWER(?) placeholders, and the limit is third.
            statement.bindText(1, text);
            statement.bindText(2, text);
            statement.bindLong(3, number);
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
            int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int backdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int separatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
            int tmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
            int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
            list = new ArrayList();
            while (statement.step()) {
                // Same positional Channel mapping as the SELECT * branches in invoke.
                list.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex), statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex), statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex), (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0, ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex), statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex), statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex), statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex), statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex)), statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex)), statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex), statement.isNull(recentlyAddedIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedIndex)), (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex), statement.isNull(tmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(tmdbIdIndex)), (int) statement.getLong(catchupDaysIndex)));
            }
            return list;
        } finally {
            // The finally block closes the statement on return and on any exception from binding,
            // lookup or stepping.
            statement.close();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at run time, so the original throwable
        // propagates unchanged even when it is a checked exception that Function1.invoke cannot
        // declare.
        throw (T) thrown;
    }
}
