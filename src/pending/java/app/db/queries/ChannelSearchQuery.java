/*
 * Runs one of several read queries against the SqlDatabase passed to invoke and returns its
 * result. Query kinds 0 to 6 return an ArrayList of Channel rows from the streams table,
 * restricted to one playlist and to rows with hidden = 0; every other kind returns an
 * AdjacentChannels value. A constructor fixes queryKind and three final parameter fields, so an
 * instance always repeats the same query with the same arguments. invoke switches on queryKind,
 * prepares the SQL, binds the fields in placeholder order, steps through the rows and closes the
 * statement in a finally block. Kind 4 and the default branch bind the fields in roles that differ
 * from their names.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;
import dbutil.StatementUtil;
import functions.SingleArgFunction;
import java.util.ArrayList;
import model.AdjacentChannels;
import sql.SqlDatabase;
import sql.SqliteStatement;

/**
 * Stateless apart from its four final fields, so one instance can be invoked more than once, and
 * each call prepares and closes its own statement.
 */
public final class ChannelSearchQuery implements SingleArgFunction {
    // Selects which query invoke() runs against the database it is given.
    public final int queryKind;
    /**
     * Row cap bound to LIMIT for kinds 0 to 6; the default branch reads it as the id of the target
     * channel.
     */
    public final int $limit;
    /**
     * Bound as playlist_url for kinds 0 to 3, 5 and 6; kind 4 binds it as the group name, and the
     * default branch also uses it as the group.
     */
    public final String $playlistUrl;
    /**
     * Search keyword for kinds 0 to 3, 5 and 6; kind 4 and the default branch bind it as the
     * playlist URL instead.
     */
    public final String $query;

    /**
     * Always produces the neighbour lookup, because queryKind 7 falls to the default branch. Here
     * limit becomes the target channel id, query the playlist URL and playlistUrl the group.
     */
    public ChannelSearchQuery(int limit, String query, String playlistUrl) {
        this.queryKind = 7;
        this.$limit = limit;
        this.$query = query;
        this.$playlistUrl = playlistUrl;
    }

    /**
     * Lets the caller choose any query kind; the three values are stored unchanged, and their
     * meaning depends on the kind as described on the fields.
     */
    public ChannelSearchQuery(String query, String playlistUrl, int limit, int queryKind) {
        this.queryKind = queryKind;
        this.$query = query;
        this.$playlistUrl = playlistUrl;
        this.$limit = limit;
    }

    /**
     * Sets the same four fields as the four-argument constructor.
     */
    public ChannelSearchQuery(String query, String playlistUrl, int limit, ChannelMapper mapper, int queryKind) {
        this.queryKind = queryKind;
        this.$query = query;
        this.$playlistUrl = playlistUrl;
        this.$limit = limit;
    }

    /**
     * Returns at most $limit visible channels of one playlist whose title_norm starts with the
     * keyword, sorted by title. For example, keyword "Spo" with limit 2 and stored norms "sport
     * 1", "sport 2" and "sports hd" returns the first two titles in ascending order.
     */
    private final Object searchByTitlePrefix(Object obj) {
        String keyword = this.$query;
        String playlistUrl = this.$playlistUrl;
        int limit = this.$limit;
        SqlDatabase database = (SqlDatabase) obj;
        // LOWER(?) || '%' builds the prefix pattern from the bound keyword. Since no ESCAPE clause
        // is given, any % or _ inside the keyword also acts as a LIKE wildcard, and an empty
        // keyword becomes '%', which matches every non-null title_norm.
        SqliteStatement statement = database.prepare("\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        AND playlist_url = ?\n        ORDER BY title ASC\n        LIMIT ?\n    ");
        try {
            // Indexes follow the order of the placeholders in the SQL text: keyword, then playlist
            // URL, then limit. Reordering the WHERE clause requires reordering these calls.
            statement.bindText(1, keyword);
            statement.bindText(2, playlistUrl);
            statement.bindLong(3, (long) limit);
            // Column positions are looked up by name once, before stepping, so each row reads by
            // fixed index and the mapping does not rely on the column order of SELECT *.
            int urlIndex = StatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupIndex = StatementUtil.getColumnIndexOrThrow(statement, "group");
            int titleIndex = StatementUtil.getColumnIndexOrThrow(statement, "title");
            int coverIndex = StatementUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = StatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = StatementUtil.getColumnIndexOrThrow(statement, "license_key");
            int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteIndex = StatementUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenIndex = StatementUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenIndex = StatementUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdIndex = StatementUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = StatementUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormIndex = StatementUtil.getColumnIndexOrThrow(statement, "title_norm");
            int ratingIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int yearIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int backdropIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = StatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int separatorIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = StatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            // Starts empty, so a query that matches nothing returns an empty list rather than
            // null.
            ArrayList channels = new ArrayList();
            while (statement.step()) {
                // Reset on each row so that a NULL recently_added_at never inherits the value from
                // the previous row.
                Long recentlyAddedAt = null;
                // url, group, title, playlist_url and content_type are read without a null check;
                // the nullable columns below go through isNull first and become Java null.
                String url = statement.getText(urlIndex);
                String group = statement.getText(groupIndex);
                String title = statement.getText(titleIndex);
                String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                String channelPlaylistUrl = statement.getText(playlistUrlIndex);
                String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                // The 64-bit column value is narrowed to int; ids above Integer.MAX_VALUE would
                // wrap.
                int id = (int) statement.getLong(idIndex);
                // SQLite stores booleans as integers, so any non-zero value becomes true and 0
                // becomes false.
                boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                long seen = statement.getLong(seenIndex);
                String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                String contentType = statement.getText(contentTypeIndex);
                String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                // xtream_rating is read as a double and narrowed to Float, so a stored 7.25
                // becomes 7.25f and NULL stays null.
                Float rating = statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex));
                Integer year = statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex));
                String backdrop = statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex);
                if (!statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                }
                // Arguments are positional and must match the Channel constructor order exactly;
                // category_order, is_separator and clean_title are read inline here instead of
                // through locals.
                channels.add(new Channel(url, group, title, cover, channelPlaylistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex)));
            }
            // The list is returned only after every row has been read; the finally block still
            // closes the statement afterwards.
            return channels;
        } finally {
            // Runs on both the normal return and any exception from binding, column lookup or
            // stepping, so the prepared statement is never left open.
            statement.close();
        }
    }

    /**
     * Uses the same prefix filter as searchByTitlePrefix but puts an exact match first. Keyword
     * "news" with norms "news", "news 24" and "news at ten" returns "news" first, then the other
     * two by title.
     */
    private final Object searchByTitleExactFirst(Object obj) {
        String keyword = this.$query;
        String playlistUrl = this.$playlistUrl;
        int limit = this.$limit;
        SqlDatabase database = (SqlDatabase) obj;
        // The CASE gives 0 to a row whose title_norm equals the lowercased keyword and 1 to the
        // rest; title ASC breaks ties within each group before LIMIT trims the list.
        SqliteStatement statement = database.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND playlist_url = ?\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
        try {
            // Playlist URL is bound first here because playlist_url comes before title_norm in
            // this WHERE clause. The keyword is bound twice, once for the LIKE and once for the
            // CASE.
            statement.bindText(1, playlistUrl);
            statement.bindText(2, keyword);
            statement.bindText(3, keyword);
            statement.bindLong(4, (long) limit);
            // Same name-based column lookup and Channel mapping as in searchByTitlePrefix, so a
            // schema change must be applied in every branch that maps by hand.
            int urlIndex = StatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupIndex = StatementUtil.getColumnIndexOrThrow(statement, "group");
            int titleIndex = StatementUtil.getColumnIndexOrThrow(statement, "title");
            int coverIndex = StatementUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = StatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = StatementUtil.getColumnIndexOrThrow(statement, "license_key");
            int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteIndex = StatementUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenIndex = StatementUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenIndex = StatementUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdIndex = StatementUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = StatementUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormIndex = StatementUtil.getColumnIndexOrThrow(statement, "title_norm");
            int ratingIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int yearIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int backdropIndex = StatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderIndex = StatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int separatorIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleIndex = StatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            ArrayList channels = new ArrayList();
            while (statement.step()) {
                Long recentlyAddedAt = null;
                String url = statement.getText(urlIndex);
                String group = statement.getText(groupIndex);
                String title = statement.getText(titleIndex);
                String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                String channelPlaylistUrl = statement.getText(playlistUrlIndex);
                String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                int id = (int) statement.getLong(idIndex);
                boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                long seen = statement.getLong(seenIndex);
                String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                String contentType = statement.getText(contentTypeIndex);
                String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                Float rating = statement.isNull(ratingIndex) ? null : Float.valueOf((float) statement.getDouble(ratingIndex));
                Integer year = statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex));
                String backdrop = statement.isNull(backdropIndex) ? null : statement.getText(backdropIndex);
                if (!statement.isNull(recentlyAddedAtIndex)) {
                    recentlyAddedAt = Long.valueOf(statement.getLong(recentlyAddedAtIndex));
                }
                channels.add(new Channel(url, group, title, cover, channelPlaylistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, rating, year, backdrop, recentlyAddedAt, (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(separatorIndex)) != 0, statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex)));
            }
            return channels;
        } finally {
            // Closes the statement on every exit path, as in the other branches.
            statement.close();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case returns from inside its own block, so no case falls through into the next.
        switch (this.queryKind) {
            // Full-text search: the keyword is handed to MATCH unchanged, so it is read with the
            // full-text query syntax rather than as plain text.
            case 0: {
                String keyword = this.$query;
                String playlistUrl = this.$playlistUrl;
                int limit = this.$limit;
                SqlDatabase database = (SqlDatabase) obj;
                // Joins the full-text table back to streams by id; with no ORDER BY the row order
                // is whatever SQLite produces.
                SqliteStatement statement = database.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        LIMIT ?\n    ");
                try {
                    statement.bindText(1, keyword);
                    statement.bindText(2, playlistUrl);
                    statement.bindLong(3, (long) limit);
                    ArrayList channels = new ArrayList();
                    while (statement.step()) {
                        // Each row is converted by ChannelMapper.fromCursor instead of the
                        // hand-written column mapping used by the LIKE-based kinds.
                        channels.add(ChannelMapper.fromCursor(statement));
                    }
                    return channels;
                } finally {
                    statement.close();
                }
            }
            // Substring search: the keyword can appear anywhere in title_norm, and since there is
            // no ORDER BY, which rows survive LIMIT is not fixed.
            case 1: {
                String keyword2 = this.$query;
                String playlistUrl2 = this.$playlistUrl;
                int limit2 = this.$limit;
                SqlDatabase database2 = (SqlDatabase) obj;
                // '%' on both sides turns "news" into '%news%', so "world news" and "newsroom"
                // both match.
                SqliteStatement statement2 = database2.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_url = ?\n        LIMIT ?\n    ");
                try {
                    statement2.bindText(1, keyword2);
                    statement2.bindText(2, playlistUrl2);
                    statement2.bindLong(3, (long) limit2);
                    // Same name-based column lookup as the helper methods.
                    int urlIndex = StatementUtil.getColumnIndexOrThrow(statement2, "url");
                    int groupIndex = StatementUtil.getColumnIndexOrThrow(statement2, "group");
                    int titleIndex = StatementUtil.getColumnIndexOrThrow(statement2, "title");
                    int coverIndex = StatementUtil.getColumnIndexOrThrow(statement2, "cover");
                    int playlistUrlIndex = StatementUtil.getColumnIndexOrThrow(statement2, "playlist_url");
                    int licenseTypeIndex = StatementUtil.getColumnIndexOrThrow(statement2, "license_type");
                    int licenseKeyIndex = StatementUtil.getColumnIndexOrThrow(statement2, "license_key");
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement2, "id");
                    int favouriteIndex = StatementUtil.getColumnIndexOrThrow(statement2, "favourite");
                    int hiddenIndex = StatementUtil.getColumnIndexOrThrow(statement2, "hidden");
                    int seenIndex = StatementUtil.getColumnIndexOrThrow(statement2, "seen");
                    int relationIdIndex = StatementUtil.getColumnIndexOrThrow(statement2, "relation_id");
                    int contentTypeIndex = StatementUtil.getColumnIndexOrThrow(statement2, "content_type");
                    int seriesKeyIndex = StatementUtil.getColumnIndexOrThrow(statement2, "series_key");
                    int titleNormIndex = StatementUtil.getColumnIndexOrThrow(statement2, "title_norm");
                    int ratingIndex = StatementUtil.getColumnIndexOrThrow(statement2, "xtream_rating");
                    int yearIndex = StatementUtil.getColumnIndexOrThrow(statement2, "xtream_year");
                    int backdropIndex = StatementUtil.getColumnIndexOrThrow(statement2, "xtream_backdrop");
                    int recentlyAddedAtIndex = StatementUtil.getColumnIndexOrThrow(statement2, "recently_added_at");
                    int categoryOrderIndex = StatementUtil.getColumnIndexOrThrow(statement2, "category_order");
                    int separatorIndex = StatementUtil.getColumnIndexOrThrow(statement2, "is_separator");
                    int cleanTitleIndex = StatementUtil.getColumnIndexOrThrow(statement2, "clean_title");
                    ArrayList channels2 = new ArrayList();
                    while (statement2.step()) {
                        // The same Channel mapping as the helpers, written as a single expression;
                        // the null checks on recently_added_at and the other nullable columns
                        // happen inline.
                        channels2.add(new Channel(statement2.getText(urlIndex), statement2.getText(groupIndex), statement2.getText(titleIndex), statement2.isNull(coverIndex) ? null : statement2.getText(coverIndex), statement2.getText(playlistUrlIndex), statement2.isNull(licenseTypeIndex) ? null : statement2.getText(licenseTypeIndex), statement2.isNull(licenseKeyIndex) ? null : statement2.getText(licenseKeyIndex), (int) statement2.getLong(idIndex), ((int) statement2.getLong(favouriteIndex)) != 0, ((int) statement2.getLong(hiddenIndex)) != 0, statement2.getLong(seenIndex), statement2.isNull(relationIdIndex) ? null : statement2.getText(relationIdIndex), statement2.getText(contentTypeIndex), statement2.isNull(seriesKeyIndex) ? null : statement2.getText(seriesKeyIndex), statement2.isNull(titleNormIndex) ? null : statement2.getText(titleNormIndex), statement2.isNull(ratingIndex) ? null : Float.valueOf((float) statement2.getDouble(ratingIndex)), statement2.isNull(yearIndex) ? null : Integer.valueOf((int) statement2.getLong(yearIndex)), statement2.isNull(backdropIndex) ? null : statement2.getText(backdropIndex), statement2.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement2.getLong(recentlyAddedAtIndex)), (int) statement2.getLong(categoryOrderIndex), ((int) statement2.getLong(separatorIndex)) != 0, statement2.isNull(cleanTitleIndex) ? null : statement2.getText(cleanTitleIndex)));
                    }
                    return channels2;
                } finally {
                    statement2.close();
                }
            }
            // Prefix full-text search that also drops streams whose playlist is marked deleted,
            // and returns the best-ranked rows first.
            case 2: {
                String keyword3 = this.$query;
                String playlistUrl3 = this.$playlistUrl;
                int limit3 = this.$limit;
                SqlDatabase database3 = (SqlDatabase) obj;
                // MATCH ? || '*' appends a star to the keyword, so "spor" becomes "spor*" and
                // matches terms such as "sports". The join with playlists on is_deleted = 0
                // removes rows whose playlist has no live entry.
                SqliteStatement statement3 = database3.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE streams_fts MATCH ? || '*'\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        ORDER BY rank\n        LIMIT ?\n    ");
                try {
                    // Order follows the SQL text: keyword for MATCH, playlist URL, then limit.
                    statement3.bindText(1, keyword3);
                    statement3.bindText(2, playlistUrl3);
                    statement3.bindLong(3, (long) limit3);
                    ArrayList channels3 = new ArrayList();
                    while (statement3.step()) {
                        channels3.add(ChannelMapper.fromCursor(statement3));
                    }
                    return channels3;
                } finally {
                    statement3.close();
                }
            }
            // Substring search ranked in three tiers: exact title_norm match, then prefix match,
            // then any other substring match, each tier sorted by title.
            case 3: {
                String keyword4 = this.$query;
                String playlistUrl4 = this.$playlistUrl;
                int limit4 = this.$limit;
                SqlDatabase database4 = (SqlDatabase) obj;
                // For keyword "news" and norms "world news", "news 24" and "news", the CASE values
                // are 2, 1 and 0, so the result order is "news", "news 24", "world news".
                SqliteStatement statement4 = database4.prepare("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_url = ?\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
                try {
                    // Placeholders in text order are the substring LIKE, playlist_url, the exact
                    // CASE test, the prefix CASE test and LIMIT, so the keyword fills slots 1, 3
                    // and 4.
                    statement4.bindText(1, keyword4);
                    statement4.bindText(2, playlistUrl4);
                    statement4.bindText(3, keyword4);
                    statement4.bindText(4, keyword4);
                    statement4.bindLong(5, (long) limit4);
                    // Same name-based column lookup as the other hand-mapped kinds.
                    int urlIndex = StatementUtil.getColumnIndexOrThrow(statement4, "url");
                    int groupIndex = StatementUtil.getColumnIndexOrThrow(statement4, "group");
                    int titleIndex = StatementUtil.getColumnIndexOrThrow(statement4, "title");
                    int coverIndex = StatementUtil.getColumnIndexOrThrow(statement4, "cover");
                    int playlistUrlIndex = StatementUtil.getColumnIndexOrThrow(statement4, "playlist_url");
                    int licenseTypeIndex = StatementUtil.getColumnIndexOrThrow(statement4, "license_type");
                    int licenseKeyIndex = StatementUtil.getColumnIndexOrThrow(statement4, "license_key");
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement4, "id");
                    int favouriteIndex = StatementUtil.getColumnIndexOrThrow(statement4, "favourite");
                    int hiddenIndex = StatementUtil.getColumnIndexOrThrow(statement4, "hidden");
                    int seenIndex = StatementUtil.getColumnIndexOrThrow(statement4, "seen");
                    int relationIdIndex = StatementUtil.getColumnIndexOrThrow(statement4, "relation_id");
                    int contentTypeIndex = StatementUtil.getColumnIndexOrThrow(statement4, "content_type");
                    int seriesKeyIndex = StatementUtil.getColumnIndexOrThrow(statement4, "series_key");
                    int titleNormIndex = StatementUtil.getColumnIndexOrThrow(statement4, "title_norm");
                    int ratingIndex = StatementUtil.getColumnIndexOrThrow(statement4, "xtream_rating");
                    int yearIndex = StatementUtil.getColumnIndexOrThrow(statement4, "xtream_year");
                    int backdropIndex = StatementUtil.getColumnIndexOrThrow(statement4, "xtream_backdrop");
                    int recentlyAddedAtIndex = StatementUtil.getColumnIndexOrThrow(statement4, "recently_added_at");
                    int categoryOrderIndex = StatementUtil.getColumnIndexOrThrow(statement4, "category_order");
                    int separatorIndex = StatementUtil.getColumnIndexOrThrow(statement4, "is_separator");
                    int cleanTitleIndex = StatementUtil.getColumnIndexOrThrow(statement4, "clean_title");
                    ArrayList channels4 = new ArrayList();
                    while (statement4.step()) {
                        // Same inline Channel mapping as kind 1.
                        channels4.add(new Channel(statement4.getText(urlIndex), statement4.getText(groupIndex), statement4.getText(titleIndex), statement4.isNull(coverIndex) ? null : statement4.getText(coverIndex), statement4.getText(playlistUrlIndex), statement4.isNull(licenseTypeIndex) ? null : statement4.getText(licenseTypeIndex), statement4.isNull(licenseKeyIndex) ? null : statement4.getText(licenseKeyIndex), (int) statement4.getLong(idIndex), ((int) statement4.getLong(favouriteIndex)) != 0, ((int) statement4.getLong(hiddenIndex)) != 0, statement4.getLong(seenIndex), statement4.isNull(relationIdIndex) ? null : statement4.getText(relationIdIndex), statement4.getText(contentTypeIndex), statement4.isNull(seriesKeyIndex) ? null : statement4.getText(seriesKeyIndex), statement4.isNull(titleNormIndex) ? null : statement4.getText(titleNormIndex), statement4.isNull(ratingIndex) ? null : Float.valueOf((float) statement4.getDouble(ratingIndex)), statement4.isNull(yearIndex) ? null : Integer.valueOf((int) statement4.getLong(yearIndex)), statement4.isNull(backdropIndex) ? null : statement4.getText(backdropIndex), statement4.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement4.getLong(recentlyAddedAtIndex)), (int) statement4.getLong(categoryOrderIndex), ((int) statement4.getLong(separatorIndex)) != 0, statement4.isNull(cleanTitleIndex) ? null : statement4.getText(cleanTitleIndex)));
                    }
                    return channels4;
                } finally {
                    statement4.close();
                }
            }
            // Lists one row per series in a playlist group: the row with the highest id for each
            // non-null series_key. No keyword is involved.
            case 4: {
                String keyword5 = this.$query;
                String playlistUrl5 = this.$playlistUrl;
                int limit5 = this.$limit;
                SqlDatabase database5 = (SqlDatabase) obj;
                // The subquery groups visible rows of one playlist and group by series_key and
                // keeps MAX(id). The join then returns exactly that row, so series "A" with ids 3,
                // 7 and 9 contributes only id 9. Rows with a NULL series_key never appear, and the
                // output is sorted by ascending id.
                SqliteStatement statement5 = database5.prepare("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            AND `group` = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id ASC\n        LIMIT ?\n    ");
                try {
                    // Slot 1 is playlist_url and slot 2 is `group`, so here $query supplies the
                    // playlist URL and $playlistUrl supplies the group name.
                    statement5.bindText(1, keyword5);
                    statement5.bindText(2, playlistUrl5);
                    statement5.bindLong(3, (long) limit5);
                    // Same name-based column lookup as the other hand-mapped kinds.
                    int urlIndex = StatementUtil.getColumnIndexOrThrow(statement5, "url");
                    int groupIndex = StatementUtil.getColumnIndexOrThrow(statement5, "group");
                    int titleIndex = StatementUtil.getColumnIndexOrThrow(statement5, "title");
                    int coverIndex = StatementUtil.getColumnIndexOrThrow(statement5, "cover");
                    int playlistUrlIndex = StatementUtil.getColumnIndexOrThrow(statement5, "playlist_url");
                    int licenseTypeIndex = StatementUtil.getColumnIndexOrThrow(statement5, "license_type");
                    int licenseKeyIndex = StatementUtil.getColumnIndexOrThrow(statement5, "license_key");
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement5, "id");
                    int favouriteIndex = StatementUtil.getColumnIndexOrThrow(statement5, "favourite");
                    int hiddenIndex = StatementUtil.getColumnIndexOrThrow(statement5, "hidden");
                    int seenIndex = StatementUtil.getColumnIndexOrThrow(statement5, "seen");
                    int relationIdIndex = StatementUtil.getColumnIndexOrThrow(statement5, "relation_id");
                    int contentTypeIndex = StatementUtil.getColumnIndexOrThrow(statement5, "content_type");
                    int seriesKeyIndex = StatementUtil.getColumnIndexOrThrow(statement5, "series_key");
                    int titleNormIndex = StatementUtil.getColumnIndexOrThrow(statement5, "title_norm");
                    int ratingIndex = StatementUtil.getColumnIndexOrThrow(statement5, "xtream_rating");
                    int yearIndex = StatementUtil.getColumnIndexOrThrow(statement5, "xtream_year");
                    int backdropIndex = StatementUtil.getColumnIndexOrThrow(statement5, "xtream_backdrop");
                    int recentlyAddedAtIndex = StatementUtil.getColumnIndexOrThrow(statement5, "recently_added_at");
                    int categoryOrderIndex = StatementUtil.getColumnIndexOrThrow(statement5, "category_order");
                    int separatorIndex = StatementUtil.getColumnIndexOrThrow(statement5, "is_separator");
                    int cleanTitleIndex = StatementUtil.getColumnIndexOrThrow(statement5, "clean_title");
                    ArrayList channels5 = new ArrayList();
                    while (statement5.step()) {
                        // Same inline Channel mapping as kinds 1 and 3.
                        channels5.add(new Channel(statement5.getText(urlIndex), statement5.getText(groupIndex), statement5.getText(titleIndex), statement5.isNull(coverIndex) ? null : statement5.getText(coverIndex), statement5.getText(playlistUrlIndex), statement5.isNull(licenseTypeIndex) ? null : statement5.getText(licenseTypeIndex), statement5.isNull(licenseKeyIndex) ? null : statement5.getText(licenseKeyIndex), (int) statement5.getLong(idIndex), ((int) statement5.getLong(favouriteIndex)) != 0, ((int) statement5.getLong(hiddenIndex)) != 0, statement5.getLong(seenIndex), statement5.isNull(relationIdIndex) ? null : statement5.getText(relationIdIndex), statement5.getText(contentTypeIndex), statement5.isNull(seriesKeyIndex) ? null : statement5.getText(seriesKeyIndex), statement5.isNull(titleNormIndex) ? null : statement5.getText(titleNormIndex), statement5.isNull(ratingIndex) ? null : Float.valueOf((float) statement5.getDouble(ratingIndex)), statement5.isNull(yearIndex) ? null : Integer.valueOf((int) statement5.getLong(yearIndex)), statement5.isNull(backdropIndex) ? null : statement5.getText(backdropIndex), statement5.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement5.getLong(recentlyAddedAtIndex)), (int) statement5.getLong(categoryOrderIndex), ((int) statement5.getLong(separatorIndex)) != 0, statement5.isNull(cleanTitleIndex) ? null : statement5.getText(cleanTitleIndex)));
                    }
                    return channels5;
                } finally {
                    statement5.close();
                }
            }
            // Prefix search sorted by title, implemented in searchByTitlePrefix.
            case 5:
                return searchByTitlePrefix(obj);
            // Prefix search with the exact match first, implemented in searchByTitleExactFirst.
            case 6:
                return searchByTitleExactFirst(obj);
            // Finds the channels just before and after a given channel in the same playlist and
            // group, ordered by id.
            default: {
                // Fields are reinterpreted here: $limit is the target id, $query the playlist URL
                // and $playlistUrl the group, matching the three-argument constructor.
                int channelId = this.$limit;
                String channelPlaylistUrl = this.$query;
                String group = this.$playlistUrl;
                SqlDatabase database6 = (SqlDatabase) obj;
                // TargetChannel yields the target's id only if that id exists in the given
                // playlist and group; otherwise the comparisons with NULL match no rows and both
                // columns are NULL. With ids 4, 9 and 15 in a group, target 9 gives prev 4 and
                // next 15, while target 15 gives prev 9 and next NULL. The neighbour lookups do
                // not filter on hidden.
                SqliteStatement statement6 = database6.prepare("\n            WITH TargetChannel AS (\n                SELECT *\n                FROM streams\n                WHERE id = ?\n                AND playlist_url = ?\n                AND `group` = ?\n            )\n            SELECT\n                (SELECT id FROM streams\n                 WHERE playlist_url = ?\n                   AND `group` = ?\n                   AND id < (SELECT id FROM TargetChannel)\n                   ORDER BY id DESC LIMIT 1) AS prev_id,\n                (SELECT id FROM streams\n                 WHERE playlist_url = ?\n                   AND `group` = ?\n                   AND id > (SELECT id FROM TargetChannel)\n                   ORDER BY id ASC LIMIT 1) AS next_id\n        ");
                try {
                    // The playlist URL and group are bound three times each, once for the CTE and
                    // once for each subquery, in slots 2 to 7.
                    statement6.bindLong(1, (long) channelId);
                    statement6.bindText(2, channelPlaylistUrl);
                    statement6.bindText(3, group);
                    statement6.bindText(4, channelPlaylistUrl);
                    statement6.bindText(5, group);
                    statement6.bindText(6, channelPlaylistUrl);
                    statement6.bindText(7, group);
                    int prevIdIndex = StatementUtil.getColumnIndexOrThrow(statement6, "prev_id");
                    int nextIdIndex = StatementUtil.getColumnIndexOrThrow(statement6, "next_id");
                    // A SELECT with no FROM clause produces one row, so one step is enough. Each
                    // NULL id becomes a null Integer and any other value is narrowed to int.
                    if (statement6.step()) {
                        return new AdjacentChannels(statement6.isNull(prevIdIndex) ? null : Integer.valueOf((int) statement6.getLong(prevIdIndex)), statement6.isNull(nextIdIndex) ? null : Integer.valueOf((int) statement6.getLong(nextIdIndex)));
                    }
                    // Reached only if step reports no row, which the single-row SELECT above does
                    // not produce under normal execution.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.AdjacentChannels>.");
                } finally {
                    statement6.close();
                }
            }
        }
    }
}
