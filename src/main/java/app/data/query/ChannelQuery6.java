/*
 * Runs one of several read queries against the streams table on a SQLiteConnection and returns the
 * result. The query is picked by the kind field, which is fixed at construction. The constructors
 * only store inputs; nothing runs until invoke receives the connection. Each call prepares a
 * statement, binds the stored fields in placeholder order, steps through the rows and closes the
 * statement in a finally block. Kinds 0 to 6 build a List of Channel; any other kind runs the SQL
 * held in queryText and returns one int. Any Throwable raised along the way leaves invoke
 * unwrapped through sneakyThrow.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds the inputs of a single query as final fields, so one instance describes one query and can
 * be invoked repeatedly. Each call prepares and closes its own statement, so no statement state
 * survives between calls.
 */
public final class ChannelQuery6
        implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 6 pick fixed queries; every other value, including
     * the 7 set by the list constructor, falls to the default count query.
     */
    public final int kind;
    /**
     * Holds the title search text for kinds 0 and 3, the playlist url looked up in playlist_keys
     * for kinds 1, 2, 4, 5 and 6, or the whole SQL text for the default branch.
     */
    public final String queryText;
    /**
     * Typed as Object because it holds the playlist url for kinds 0 and 3, the group name for
     * kinds 1, 2, 4, 5 and 6, and a List of String values for the default branch. Each branch
     * casts it, so a mismatched type fails with ClassCastException inside invoke.
     */
    public final Object group;
    /**
     * Bound as 1 or 0. In kinds 0 and 3 a 1 collapses each series to its lowest id; in the other
     * fixed kinds a 1 drops rows whose is_separator is nonzero; in the default branch it fills
     * both flag placeholders.
     */
    public final boolean skipSeparators;
    /**
     * Bound as the SQL LIMIT for kinds 0 to 6, so 0 yields an empty list and, under SQLite rules,
     * a negative value applies no limit. In the default branch it is instead the base index for
     * the second flag placeholder.
     */
    public final int limit;

    /**
     * Takes the kind from its last argument. The string argument becomes the group field, so it
     * must be the playlist url for kinds 0 and 3 and the group name for kinds 1, 2, 4, 5 and 6.
     */
    public ChannelQuery6(String queryText, String string, boolean bl, int n, ChannelRepository channelRepository, int n2) {
        this.kind = n2;
        this.queryText = queryText;
        this.group = string;
        this.skipSeparators = bl;
        this.limit = n;
    }

    /**
     * Makes the same assignments as the constructor above, without a repository parameter.
     */
    public ChannelQuery6(String queryText, String string, boolean bl, int n, int n2) {
        this.kind = n2;
        this.queryText = queryText;
        this.group = string;
        this.skipSeparators = bl;
        this.limit = n;
    }

    /**
     * Always sets kind 7, which no case label matches, so instances built here run the default
     * branch. There string is the SQL to run, list holds the values bound twice, and n places the
     * second flag.
     */
    public ChannelQuery6(String string, boolean bl, List list, int n) {
        this.kind = 7;
        this.queryText = string;
        this.skipSeparators = bl;
        this.group = list;
        this.limit = n;
    }

    /**
     * Handles kind 3: a substring search on title_norm inside one playlist, returning rows with
     * hidden = 0. The SQL has no ORDER BY, so the row order is whatever SQLite produces and LIMIT
     * keeps the first rows in that order.
     */
    private Object queryByTitle(Object argument) throws Exception {
        String search = this.queryText;
        // In this kind the group field holds the playlist url, not a group name.
        String playlistKey = (String) this.group;
        // The boolean is bound as an integer because the SQL compares the placeholder with 0.
        int skipFlag = this.skipSeparators ? 1 : 0;
        int maxRows = this.limit;
        SQLiteConnection connection = (SQLiteConnection) argument;
        // getClass() throws NullPointerException on a null connection, so a null argument fails
        // before any statement is prepared.
        connection.getClass();
        // The '%' on both sides makes this a substring match: "news" matches a title_norm of
        // "daily news live". Any % or _ in the bound text still acts as a LIKE wildcard. If no
        // playlist_keys row has the url, the subquery gives NULL and no row passes. With flag 1, a
        // row survives only if it has no series_key or is the lowest id of its series: ids 10, 12
        // and 15 sharing a series_key leave only 10.
        SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n        AND (? = 0 OR series_key IS NULL OR id = (\n            SELECT MIN(s2.id) FROM streams s2\n            WHERE s2.playlist_id = streams.playlist_id AND s2.series_key = streams.series_key))\n        LIMIT ?\n    ");
        List<Channel> list;
        // The try opens right after prepare, so the finally closes the statement even when a bind,
        // a column lookup or a row read throws.
        try {
            // Placeholders are numbered from 1 in the order they appear in the SQL text: search
            // text, playlist url, flag, limit.
            statement.bindText(1, search);
            statement.bindText(2, playlistKey);
            statement.bindLong(3, skipFlag);
            statement.bindLong(4, maxRows);
            // Column positions are looked up by name once, before stepping, because SELECT * fixes
            // no order in code. Each lookup throws if the column is missing from the result, so a
            // schema without one of these 25 columns fails here before any row is read.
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
            // The list starts empty, so a query that matches nothing returns an empty list, not
            // null.
            list = new ArrayList<>();
            // step() advances one row and returns false after the last one, which ends the loop.
            while (statement.step()) {
                String url = statement.getText(urlIndex);
                String channelGroup = statement.getText(groupIndex);
                String title = statement.getText(titleIndex);
                // Nullable columns are checked with isNull first and turned into Java null.
                // Columns such as url, group and title are read directly with getText.
                String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                String playlistUrl = statement.getText(playlistUrlIndex);
                String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                // Integer columns come back as long and are narrowed to int here.
                int id = (int) statement.getLong(idIndex);
                // Flags are stored as integers, and any nonzero value reads as true, so 1 and 2
                // both give true.
                boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
                boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
                // seen is kept as a full long, without narrowing.
                long seen = statement.getLong(seenIndex);
                String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                String contentType = statement.getText(contentTypeIndex);
                String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                // The rating is read as a double and narrowed to float for the boxed Float
                // argument.
                Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : (float) statement.getDouble(xtreamRatingIndex);
                Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : (int) statement.getLong(xtreamYearIndex);
                String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                // Boxed as Long so that a NULL column can be passed on as null, not as 0.
                Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : statement.getLong(recentlyAddedAtIndex);
                int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                boolean isSeparator = (int) statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                long playlistId = statement.getLong(playlistIdIndex);
                Integer providerTmdbId = statement.isNull(providerTmdbIdIndex) ? null : (int) statement.getLong(providerTmdbIdIndex);
                int catchupDays = (int) statement.getLong(catchupDaysIndex);
                // The 25 arguments are positional. Adding or reordering a column means changing
                // this call in each of the five places that build Channel this way.
                list.add(new Channel(url, channelGroup, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
        } finally {
            // The statement is closed here, before the list is returned; the list holds only
            // values already read out.
            statement.close();
        }
        return list;
    }

    /**
     * Handles kind 4: one representative row per series within a playlist group, taking the lowest
     * id of each series_key and sorting by id ascending. Rows without a series_key are left out
     * entirely.
     */
    private Object queryGroupRepresentatives(Object argument) throws Exception {
        // Unlike kind 3, the playlist url comes from queryText and the group name from group, so
        // the two strings sit in opposite fields.
        String playlistKey = this.queryText;
        String groupName = (String) this.group;
        // Here the flag filters separators rather than collapsing series: with 1, rows whose
        // is_separator is nonzero are excluded before grouping.
        int skipFlag = this.skipSeparators ? 1 : 0;
        int maxRows = this.limit;
        SQLiteConnection connection = (SQLiteConnection) argument;
        connection.getClass();
        // The inner query groups the visible rows of the group by series_key and keeps MIN(id) as
        // rep_id; the join then pulls the full row for that id. For series A with ids 7 and 9 and
        // series B with id 4, the result is B(4) then A(7). A series whose rows are all hidden or
        // filtered out yields nothing.
        SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MIN(id) as rep_id\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND `group` = ?\n              AND series_key IS NOT NULL\n              AND hidden = 0\n              AND (? = 0 OR is_separator = 0)\n            GROUP BY series_key\n        ) rep ON s.series_key = rep.series_key AND s.id = rep.rep_id\n        ORDER BY s.id ASC\n        LIMIT ?\n    ");
        List<Channel> list;
        try {
            statement.bindText(1, playlistKey);
            statement.bindText(2, groupName);
            statement.bindLong(3, skipFlag);
            statement.bindLong(4, maxRows);
            // These are the same name-based lookups as in queryByTitle. The join selects only s.*,
            // so the names resolve to the streams columns.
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
            list = new ArrayList<>();
            while (statement.step()) {
                String url = statement.getText(urlIndex);
                String channelGroup = statement.getText(groupIndex);
                String title = statement.getText(titleIndex);
                String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                String playlistUrl = statement.getText(playlistUrlIndex);
                String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                int id = (int) statement.getLong(idIndex);
                boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
                boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
                long seen = statement.getLong(seenIndex);
                String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                String contentType = statement.getText(contentTypeIndex);
                String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : (float) statement.getDouble(xtreamRatingIndex);
                Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : (int) statement.getLong(xtreamYearIndex);
                String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : statement.getLong(recentlyAddedAtIndex);
                int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                boolean isSeparator = (int) statement.getLong(isSeparatorIndex) != 0;
                String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                long playlistId = statement.getLong(playlistIdIndex);
                Integer providerTmdbId = statement.isNull(providerTmdbIdIndex) ? null : (int) statement.getLong(providerTmdbIdIndex);
                int catchupDays = (int) statement.getLong(catchupDaysIndex);
                // Built the same way as in queryByTitle, so a change to Channel's constructor must
                // be repeated here.
                list.add(new Channel(url, channelGroup, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Runs the stored query against the connection passed as the argument. It returns a List of
     * Channel for kinds 0 to 6, or a boxed Integer count for any other kind.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            // The default label comes first in the source, but it is still chosen only when kind
            // matches no case label.
            switch (this.kind) {
                default: {
                    // The flag and the list of values are bound twice: flag at 1, values from 2,
                    // then flag again after the values, followed by the values once more.
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    // The list is iterated twice below, so it must yield the same values in the
                    // same order both times.
                    List values = (List) this.group;
                    // position starts at limit and serves as the index base for the second half of
                    // the bindings, not as a row limit.
                    int position = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    // As in the other kinds, this throws NullPointerException on a null connection
                    // before prepare.
                    connection.getClass();
                    // The SQL is whatever queryText holds. Its placeholders must follow the layout
                    // bound below: one flag, the values, one flag, the values again.
                    SQLiteStatement statement = connection.prepare(this.queryText);
                    // Converted once, so both flag bindings use the same long value.
                    long flag = skipFlag;
                    int count;
                    try {
                        statement.bindLong(1, flag);
                        Iterator iterator = values.iterator();
                        // Values start at 2 because index 1 holds the flag: with values [a, b, c]
                        // they go to 2, 3 and 4.
                        int index = 2;
                        while (iterator.hasNext()) {
                            statement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        // The second flag goes at limit + 2. It lands right after the first run of
                        // values only when limit equals the number of values: with 3 values it is
                        // index 5.
                        statement.bindLong(position + 2, flag);
                        // The second run of values starts just past that flag, at limit + 3; with
                        // limit 3 the values go to 6, 7 and 8.
                        position += 3;
                        // Each element is cast to String as it is read, so a non-String element
                        // fails with ClassCastException.
                        for (String value : (List<String>) values) {
                            statement.bindText(position, value);
                            position++;
                        }
                        // Only the first column of the first row is read, narrowed to int. A query
                        // that returns no row yields 0.
                        count = statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }
                    // The int is boxed to Integer because invoke returns Object.
                    return count;
                }
                // Handles kind 0: a prefix match on title_norm within one playlist, sorted by
                // title.
                case 0: {
                    String search = this.queryText;
                    String playlistKey = (String) this.group;
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    int maxRows = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    connection.getClass();
                    // LOWER(?) || '%' anchors the match at the start: "news" matches "news 24" but
                    // not "daily news". The flag collapses each series to its lowest id, as in
                    // kind 3. ORDER BY title applies before LIMIT, so the limit keeps the
                    // alphabetically first titles.
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n        AND (? = 0 OR series_key IS NULL OR id = (\n            SELECT MIN(s2.id) FROM streams s2\n            WHERE s2.playlist_id = streams.playlist_id AND s2.series_key = streams.series_key))\n        ORDER BY title ASC\n        LIMIT ?\n    ");
                    List<Channel> list;
                    try {
                        // The binding order matches queryByTitle: search text, playlist url, flag,
                        // limit.
                        statement.bindText(1, search);
                        statement.bindText(2, playlistKey);
                        statement.bindLong(3, skipFlag);
                        statement.bindLong(4, maxRows);
                        // These are the same lookups by name as in queryByTitle; each throws if
                        // the column is absent.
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
                        list = new ArrayList<>();
                        while (statement.step()) {
                            String url = statement.getText(urlIndex);
                            String channelGroup = statement.getText(groupIndex);
                            String title = statement.getText(titleIndex);
                            String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                            String playlistUrl = statement.getText(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                            int id = (int) statement.getLong(idIndex);
                            boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
                            boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                            Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : (float) statement.getDouble(xtreamRatingIndex);
                            Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : (int) statement.getLong(xtreamYearIndex);
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                            Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : statement.getLong(recentlyAddedAtIndex);
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = (int) statement.getLong(isSeparatorIndex) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                            long playlistId = statement.getLong(playlistIdIndex);
                            Integer providerTmdbId = statement.isNull(providerTmdbIdIndex) ? null : (int) statement.getLong(providerTmdbIdIndex);
                            int catchupDays = (int) statement.getLong(catchupDaysIndex);
                            // Built in the same positional order as in queryByTitle.
                            list.add(new Channel(url, channelGroup, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Handles kind 1, the counterpart of kind 4. It picks MAX(id) per series and sorts
                // descending, so each series is represented by its highest id and the highest
                // representatives come first.
                case 1: {
                    String playlistKey = this.queryText;
                    String groupName = (String) this.group;
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    int maxRows = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    connection.getClass();
                    // For series A with ids 7 and 9 and series B with id 4, the representatives
                    // are A(9) and B(4), returned in that order; LIMIT 1 would keep only A(9).
                    SQLiteStatement statement = connection.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as rep_id\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND `group` = ?\n              AND series_key IS NOT NULL\n              AND hidden = 0\n              AND (? = 0 OR is_separator = 0)\n            GROUP BY series_key\n        ) rep ON s.series_key = rep.series_key AND s.id = rep.rep_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                    List<Channel> list;
                    try {
                        statement.bindText(1, playlistKey);
                        statement.bindText(2, groupName);
                        // With 1, rows whose is_separator is nonzero are excluded before MAX(id)
                        // is taken, so a series is represented by its highest non-separator row.
                        statement.bindLong(3, skipFlag);
                        statement.bindLong(4, maxRows);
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
                        list = new ArrayList<>();
                        while (statement.step()) {
                            String url = statement.getText(urlIndex);
                            String channelGroup = statement.getText(groupIndex);
                            String title = statement.getText(titleIndex);
                            String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                            String playlistUrl = statement.getText(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                            int id = (int) statement.getLong(idIndex);
                            boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
                            boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                            Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : (float) statement.getDouble(xtreamRatingIndex);
                            Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : (int) statement.getLong(xtreamYearIndex);
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                            Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : statement.getLong(recentlyAddedAtIndex);
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = (int) statement.getLong(isSeparatorIndex) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                            long playlistId = statement.getLong(playlistIdIndex);
                            Integer providerTmdbId = statement.isNull(providerTmdbIdIndex) ? null : (int) statement.getLong(providerTmdbIdIndex);
                            int catchupDays = (int) statement.getLong(catchupDaysIndex);
                            list.add(new Channel(url, channelGroup, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Handles kind 2: the visible rows of a group that have no series_key, highest id
                // first.
                case 2: {
                    String playlistKey = this.queryText;
                    String groupName = (String) this.group;
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    int maxRows = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    connection.getClass();
                    // series_key IS NULL excludes every row that kinds 1 and 4 can return, so for
                    // the same group this result never overlaps theirs.
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM streams\n        WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n          AND `group` = ?\n          AND series_key IS NULL\n          AND hidden = 0\n          AND (? = 0 OR is_separator = 0)\n        ORDER BY id DESC\n        LIMIT ?\n    ");
                    List<Channel> list;
                    try {
                        // Same four placeholders, in the same order as kinds 1 and 4.
                        statement.bindText(1, playlistKey);
                        statement.bindText(2, groupName);
                        statement.bindLong(3, skipFlag);
                        statement.bindLong(4, maxRows);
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
                        list = new ArrayList<>();
                        while (statement.step()) {
                            String url = statement.getText(urlIndex);
                            String channelGroup = statement.getText(groupIndex);
                            String title = statement.getText(titleIndex);
                            String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                            String playlistUrl = statement.getText(playlistUrlIndex);
                            String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                            String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                            int id = (int) statement.getLong(idIndex);
                            boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
                            boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
                            long seen = statement.getLong(seenIndex);
                            String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                            String contentType = statement.getText(contentTypeIndex);
                            String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                            String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                            Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : (float) statement.getDouble(xtreamRatingIndex);
                            Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : (int) statement.getLong(xtreamYearIndex);
                            String xtreamBackdrop = statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex);
                            Long recentlyAddedAt = statement.isNull(recentlyAddedAtIndex) ? null : statement.getLong(recentlyAddedAtIndex);
                            int categoryOrder = (int) statement.getLong(categoryOrderIndex);
                            boolean isSeparator = (int) statement.getLong(isSeparatorIndex) != 0;
                            String cleanTitle = statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex);
                            long playlistId = statement.getLong(playlistIdIndex);
                            Integer providerTmdbId = statement.isNull(providerTmdbIdIndex) ? null : (int) statement.getLong(providerTmdbIdIndex);
                            int catchupDays = (int) statement.getLong(catchupDaysIndex);
                            list.add(new Channel(url, channelGroup, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, categoryOrder, isSeparator, cleanTitle, playlistId, providerTmdbId, catchupDays));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                case 3: {
                    // Kind 3 is handled in its own method, which receives the same connection
                    // object.
                    return this.queryByTitle(object);
                }
                case 4: {
                    // Kind 4 is handled in its own method, which receives the same connection
                    // object.
                    return this.queryGroupRepresentatives(object);
                }
                // Handles kind 5: all visible rows of a group in one playlist, sorted by how much
                // artwork is known for each.
                case 5: {
                    String playlistKey = this.queryText;
                    String groupName = (String) this.group;
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    int maxRows = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    connection.getClass();
                    // The CASE ranks each row: 0 when tmdb_cache has a poster and a positive
                    // tmdb_id, 1 when the stream has a non-empty cover, 2 when the cache gives no
                    // tmdb_id, and 3 otherwise; ties break by id. A cached poster on id 40 comes
                    // before a cover-only id 5. The LEFT JOIN keeps streams with no cache row,
                    // which fall to rank 1 or 2.
                    SQLiteStatement statement = connection.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title, s.playlist_id\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND s.hidden = 0\n            AND s.`group` = ?\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");
                    List<Channel> list;
                    try {
                        // Same four placeholders, in the same order as kinds 1, 2 and 4.
                        statement.bindText(1, playlistKey);
                        statement.bindText(2, groupName);
                        statement.bindLong(3, skipFlag);
                        statement.bindLong(4, maxRows);
                        list = new ArrayList<>();
                        while (statement.step()) {
                            // Rows are read through MappedQueryCallable.fromCursor against the
                            // explicit column list above. That list has neither provider_tmdb_id
                            // nor catchup_days.
                            list.add(MappedQueryCallable.fromCursor(statement));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Handles kind 6, with the same filters and ordering as kind 5. The group and
                // hidden conditions sit in swapped positions, which does not change which rows
                // match.
                case 6: {
                    String playlistKey = this.queryText;
                    String groupName = (String) this.group;
                    int skipFlag = this.skipSeparators ? 1 : 0;
                    int maxRows = this.limit;
                    SQLiteConnection connection = (SQLiteConnection) object;
                    connection.getClass();
                    // Unlike kind 5, playlist_id is not in this column list. Rows are still read
                    // with the same MappedQueryCallable.fromCursor.
                    SQLiteStatement statement = connection.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND s.`group` = ?\n            AND s.hidden = 0\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");
                    List<Channel> list;
                    try {
                        // The binding order matches kind 5 even though the WHERE lists group
                        // before hidden. Only placeholders count, and hidden = 0 has none.
                        statement.bindText(1, playlistKey);
                        statement.bindText(2, groupName);
                        statement.bindLong(3, skipFlag);
                        statement.bindLong(4, maxRows);
                        list = new ArrayList<>();
                        while (statement.step()) {
                            list.add(MappedQueryCallable.fromCursor(statement));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
            }
        } catch (Throwable throwable) {
            // This call never returns, because sneakyThrow always throws. The throw keyword only
            // lets the catch block end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, including checked exceptions, without declaring it. The cast to T is
     * unchecked and erased at run time, so the original exception object reaches the caller of
     * invoke unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
