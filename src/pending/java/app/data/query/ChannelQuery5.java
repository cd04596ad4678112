/*
 * Implements a one-argument function whose behaviour is chosen by the integer $kind. Kinds 0 to 6
 * each treat the argument as a database handle, run one SQL query against the streams table and
 * return either a list of Channel objects or, for kind 1, an AdjacentChannels pair. Any other kind
 * treats the argument as a list scope and registers a playlist item block. The three constructors
 * only fill the four public fields, which every branch reads, and the same two Object fields carry
 * strings for the queries but other objects for the list branch. Each query statement is closed in
 * a finally block, and every throwable leaves invoke through rethrow unchanged.
 */
package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;
import app.media2.AdjacentChannels;
import app.ui.channels.ListItemGetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import n1.ViewModelJob;
import app.slots.HomeCallbackHolder;
import app.playlist.ui.ItemList;
import app.playlist.ui.PlaylistItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * Several channel queries and one list-content block, selected by {@code $kind}.
 */
public final class ChannelQuery5 implements Function1 {
    /**
     * Second argument of every branch. It holds the group name for kinds 1, 5 and 6, and the
     * search text or LIKE pattern for kinds 0 and 2. For kinds 3 and 4 it is the value compared
     * with playlist_keys.url, and for the list branch it holds a HomeCallbackHolder.
     */
    public final Object $group;
    /**
     * Selects the branch in invoke. Any value outside 0 to 6 falls to the default list branch, so
     * an unknown kind runs no query and expects the list-branch argument type instead of a
     * database handle.
     */
    public final int $kind;
    /**
     * Used as the LIMIT value for kinds 0 and 2 to 6. Kind 1 uses it as the id of the target
     * channel, and the list branch passes it as a plain int to PlaylistItemList.
     */
    public final int $limit;
    /**
     * First argument of every branch. It holds the playlist url compared with playlist_keys.url in
     * most queries, and the search or match text for kinds 3 and 4. In the list branch it holds a
     * ViewModelJob.
     */
    public final Object $playlistUrl;

    /**
     * Returns the non-hidden rows of one playlist and group, sorted by title and capped at $limit.
     * The playlist is found through a subquery on playlist_keys. If the url is unknown, that
     * subquery yields NULL, the equality never holds, and the result is an empty list rather than
     * an error.
     */
    private final Object invoke$queryChannels(b6.a_2 sqlDatabase) throws Exception {
        // Calling getClass on a null argument throws NullPointerException at once, before any
        // statement is prepared.
        sqlDatabase.getClass();
        // Title is the only sort key, so rows with equal titles come back in whatever order the
        // database produces them.
        b6.c_2 statement = sqlDatabase.u0("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND `group` = ?\n              AND hidden = 0\n            ORDER BY title ASC\n            LIMIT ?\n        ");
        try {
            // The index paired with each value follows the order of the ? marks: playlist url
            // first, group second, row cap third.
            statement.v(1, (String) this.$playlistUrl);
            statement.v(2, (String) this.$group);
            statement.g(3, this.$limit);
            int urlColumn = r0.e_2.l(statement, "url");
            int groupColumn = r0.e_2.l(statement, "group");
            int titleColumn = r0.e_2.l(statement, "title");
            int coverColumn = r0.e_2.l(statement, "cover");
            int playlistUrlColumn = r0.e_2.l(statement, "playlist_url");
            int licenseTypeColumn = r0.e_2.l(statement, "license_type");
            int licenseKeyColumn = r0.e_2.l(statement, "license_key");
            int idColumn = r0.e_2.l(statement, "id");
            int favouriteColumn = r0.e_2.l(statement, "favourite");
            int hiddenColumn = r0.e_2.l(statement, "hidden");
            int seenColumn = r0.e_2.l(statement, "seen");
            int relationIdColumn = r0.e_2.l(statement, "relation_id");
            int contentTypeColumn = r0.e_2.l(statement, "content_type");
            int seriesKeyColumn = r0.e_2.l(statement, "series_key");
            int titleNormColumn = r0.e_2.l(statement, "title_norm");
            int ratingColumn = r0.e_2.l(statement, "xtream_rating");
            int yearColumn = r0.e_2.l(statement, "xtream_year");
            int backdropColumn = r0.e_2.l(statement, "xtream_backdrop");
            int recentlyAddedColumn = r0.e_2.l(statement, "recently_added_at");
            int categoryOrderColumn = r0.e_2.l(statement, "category_order");
            int separatorColumn = r0.e_2.l(statement, "is_separator");
            int cleanTitleColumn = r0.e_2.l(statement, "clean_title");
            int playlistIdColumn = r0.e_2.l(statement, "playlist_id");
            int tmdbIdColumn = r0.e_2.l(statement, "provider_tmdb_id");
            int catchupDaysColumn = r0.e_2.l(statement, "catchup_days");
            // A new list is created on every call. When no row matches it is returned empty, never
            // null.
            ArrayList channels = new ArrayList();
            while (statement.p0()) {
                // Nullable columns are tested with isNull and become Java null; all other columns
                // are read directly. The favourite, hidden and is_separator flags become true for
                // any nonzero value, so 2 reads as true. xtream_rating is read as a double and
                // narrowed to float. id, category_order and catchup_days are narrowed to int,
                // while seen and playlist_id keep their long values.
                channels.add(new Channel(statement.f0(urlColumn), statement.f0(groupColumn), statement.f0(titleColumn), statement.isNull(coverColumn) ? null : statement.f0(coverColumn), statement.f0(playlistUrlColumn), statement.isNull(licenseTypeColumn) ? null : statement.f0(licenseTypeColumn), statement.isNull(licenseKeyColumn) ? null : statement.f0(licenseKeyColumn), (int) statement.getLong(idColumn), ((int) statement.getLong(favouriteColumn)) != 0, ((int) statement.getLong(hiddenColumn)) != 0, statement.getLong(seenColumn), statement.isNull(relationIdColumn) ? null : statement.f0(relationIdColumn), statement.f0(contentTypeColumn), statement.isNull(seriesKeyColumn) ? null : statement.f0(seriesKeyColumn), statement.isNull(titleNormColumn) ? null : statement.f0(titleNormColumn), statement.isNull(ratingColumn) ? null : Float.valueOf((float) statement.getDouble(ratingColumn)), statement.isNull(yearColumn) ? null : Integer.valueOf((int) statement.getLong(yearColumn)), statement.isNull(backdropColumn) ? null : statement.f0(backdropColumn), statement.isNull(recentlyAddedColumn) ? null : Long.valueOf(statement.getLong(recentlyAddedColumn)), (int) statement.getLong(categoryOrderColumn), ((int) statement.getLong(separatorColumn)) != 0, statement.isNull(cleanTitleColumn) ? null : statement.f0(cleanTitleColumn), statement.getLong(playlistIdColumn), statement.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement.getLong(tmdbIdColumn)), (int) statement.getLong(catchupDaysColumn)));
            }
            // The list is returned from inside try, so the finally block still runs after the last
            // row is mapped.
            return channels;
        } finally {
            // Runs on the normal return and on any exception thrown while mapping rows, so close
            // is reached on both paths.
            statement.close();
        }
    }

    /**
     * For each non-null series_key in the playlist and group, this picks the non-hidden row with
     * the highest id. Those rows are returned in ascending id order, up to $limit. Example: series
     * A with ids 4 and 9 plus series B with id 6 gives rows 6 and 9. Rows whose series_key is NULL
     * never appear.
     */
    private final Object invoke$queryLatestPerSeries(b6.a_2 sqlDatabase) throws Exception {
        sqlDatabase.getClass();
        // The join matches on both series_key and id, and ids pick single rows. So each series in
        // the grouped subquery contributes at most one row, even though the outer SELECT repeats
        // none of the filters.
        b6.c_2 statement = sqlDatabase.u0("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND `group` = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id ASC\n        LIMIT ?\n    ");
        try {
            statement.v(1, (String) this.$playlistUrl);
            statement.v(2, (String) this.$group);
            statement.g(3, this.$limit);
            int urlColumn = r0.e_2.l(statement, "url");
            int groupColumn = r0.e_2.l(statement, "group");
            int titleColumn = r0.e_2.l(statement, "title");
            int coverColumn = r0.e_2.l(statement, "cover");
            int playlistUrlColumn = r0.e_2.l(statement, "playlist_url");
            int licenseTypeColumn = r0.e_2.l(statement, "license_type");
            int licenseKeyColumn = r0.e_2.l(statement, "license_key");
            int idColumn = r0.e_2.l(statement, "id");
            int favouriteColumn = r0.e_2.l(statement, "favourite");
            int hiddenColumn = r0.e_2.l(statement, "hidden");
            int seenColumn = r0.e_2.l(statement, "seen");
            int relationIdColumn = r0.e_2.l(statement, "relation_id");
            int contentTypeColumn = r0.e_2.l(statement, "content_type");
            int seriesKeyColumn = r0.e_2.l(statement, "series_key");
            int titleNormColumn = r0.e_2.l(statement, "title_norm");
            int ratingColumn = r0.e_2.l(statement, "xtream_rating");
            int yearColumn = r0.e_2.l(statement, "xtream_year");
            int backdropColumn = r0.e_2.l(statement, "xtream_backdrop");
            int recentlyAddedColumn = r0.e_2.l(statement, "recently_added_at");
            int categoryOrderColumn = r0.e_2.l(statement, "category_order");
            int separatorColumn = r0.e_2.l(statement, "is_separator");
            int cleanTitleColumn = r0.e_2.l(statement, "clean_title");
            int playlistIdColumn = r0.e_2.l(statement, "playlist_id");
            int tmdbIdColumn = r0.e_2.l(statement, "provider_tmdb_id");
            int catchupDaysColumn = r0.e_2.l(statement, "catchup_days");
            // Empty when no series qualifies; the list is never null.
            ArrayList channels = new ArrayList();
            while (statement.p0()) {
                // This is the same column-to-Channel mapping as queryChannels and cases 0, 2 and
                // 3. A schema change has to be applied to every copy of this constructor call.
                channels.add(new Channel(statement.f0(urlColumn), statement.f0(groupColumn), statement.f0(titleColumn), statement.isNull(coverColumn) ? null : statement.f0(coverColumn), statement.f0(playlistUrlColumn), statement.isNull(licenseTypeColumn) ? null : statement.f0(licenseTypeColumn), statement.isNull(licenseKeyColumn) ? null : statement.f0(licenseKeyColumn), (int) statement.getLong(idColumn), ((int) statement.getLong(favouriteColumn)) != 0, ((int) statement.getLong(hiddenColumn)) != 0, statement.getLong(seenColumn), statement.isNull(relationIdColumn) ? null : statement.f0(relationIdColumn), statement.f0(contentTypeColumn), statement.isNull(seriesKeyColumn) ? null : statement.f0(seriesKeyColumn), statement.isNull(titleNormColumn) ? null : statement.f0(titleNormColumn), statement.isNull(ratingColumn) ? null : Float.valueOf((float) statement.getDouble(ratingColumn)), statement.isNull(yearColumn) ? null : Integer.valueOf((int) statement.getLong(yearColumn)), statement.isNull(backdropColumn) ? null : statement.f0(backdropColumn), statement.isNull(recentlyAddedColumn) ? null : Long.valueOf(statement.getLong(recentlyAddedColumn)), (int) statement.getLong(categoryOrderColumn), ((int) statement.getLong(separatorColumn)) != 0, statement.isNull(cleanTitleColumn) ? null : statement.f0(cleanTitleColumn), statement.getLong(playlistIdColumn), statement.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement.getLong(tmdbIdColumn)), (int) statement.getLong(catchupDaysColumn)));
            }
            return channels;
        } finally {
            // Closes the statement on both the return path and the exception path.
            statement.close();
        }
    }

    /**
     * Each branch returns or throws from inside its own try block, so control never passes from
     * one case into the next.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            // The switch contains no break statements. Every case ends in return or throw, and
            // that is what keeps execution from running into the following case.
            switch (this.$kind) {
                case 0: {
                    // If a kind from 0 to 6 is invoked with anything other than the database
                    // handle, this cast throws ClassCastException.
                    b6.a_2 sqlDatabase = (b6.a_2) obj;
                    sqlDatabase.getClass();
                    // Case 0 is a prefix search. It returns non-hidden rows of the playlist whose
                    // title_norm starts with the lowered search text, with exact matches first and
                    // then the rest by title. Example: "News" becomes "news"; a row whose
                    // title_norm is "news" ranks 0 and "news 24" ranks 1. A % or _ inside the text
                    // also acts as a LIKE wildcard.
                    b6.c_2 statement = sqlDatabase.u0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
                    try {
                        // $playlistUrl selects the playlist. $group is the search text and is
                        // given twice: once for the prefix filter and once for the exact-match
                        // ranking.
                        statement.v(1, (String) this.$playlistUrl);
                        statement.v(2, (String) this.$group);
                        statement.v(3, (String) this.$group);
                        statement.g(4, this.$limit);
                        int urlColumn = r0.e_2.l(statement, "url");
                        int groupColumn = r0.e_2.l(statement, "group");
                        int titleColumn = r0.e_2.l(statement, "title");
                        int coverColumn = r0.e_2.l(statement, "cover");
                        int playlistUrlColumn = r0.e_2.l(statement, "playlist_url");
                        int licenseTypeColumn = r0.e_2.l(statement, "license_type");
                        int licenseKeyColumn = r0.e_2.l(statement, "license_key");
                        int idColumn = r0.e_2.l(statement, "id");
                        int favouriteColumn = r0.e_2.l(statement, "favourite");
                        int hiddenColumn = r0.e_2.l(statement, "hidden");
                        int seenColumn = r0.e_2.l(statement, "seen");
                        int relationIdColumn = r0.e_2.l(statement, "relation_id");
                        int contentTypeColumn = r0.e_2.l(statement, "content_type");
                        int seriesKeyColumn = r0.e_2.l(statement, "series_key");
                        int titleNormColumn = r0.e_2.l(statement, "title_norm");
                        int ratingColumn = r0.e_2.l(statement, "xtream_rating");
                        int yearColumn = r0.e_2.l(statement, "xtream_year");
                        int backdropColumn = r0.e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedColumn = r0.e_2.l(statement, "recently_added_at");
                        int categoryOrderColumn = r0.e_2.l(statement, "category_order");
                        int separatorColumn = r0.e_2.l(statement, "is_separator");
                        int cleanTitleColumn = r0.e_2.l(statement, "clean_title");
                        int playlistIdColumn = r0.e_2.l(statement, "playlist_id");
                        int tmdbIdColumn = r0.e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysColumn = r0.e_2.l(statement, "catchup_days");
                        // Empty when nothing starts with the text.
                        ArrayList channels = new ArrayList();
                        while (statement.p0()) {
                            // Same mapping as queryChannels, so it must change together with the
                            // other copies.
                            channels.add(new Channel(statement.f0(urlColumn), statement.f0(groupColumn), statement.f0(titleColumn), statement.isNull(coverColumn) ? null : statement.f0(coverColumn), statement.f0(playlistUrlColumn), statement.isNull(licenseTypeColumn) ? null : statement.f0(licenseTypeColumn), statement.isNull(licenseKeyColumn) ? null : statement.f0(licenseKeyColumn), (int) statement.getLong(idColumn), ((int) statement.getLong(favouriteColumn)) != 0, ((int) statement.getLong(hiddenColumn)) != 0, statement.getLong(seenColumn), statement.isNull(relationIdColumn) ? null : statement.f0(relationIdColumn), statement.f0(contentTypeColumn), statement.isNull(seriesKeyColumn) ? null : statement.f0(seriesKeyColumn), statement.isNull(titleNormColumn) ? null : statement.f0(titleNormColumn), statement.isNull(ratingColumn) ? null : Float.valueOf((float) statement.getDouble(ratingColumn)), statement.isNull(yearColumn) ? null : Integer.valueOf((int) statement.getLong(yearColumn)), statement.isNull(backdropColumn) ? null : statement.f0(backdropColumn), statement.isNull(recentlyAddedColumn) ? null : Long.valueOf(statement.getLong(recentlyAddedColumn)), (int) statement.getLong(categoryOrderColumn), ((int) statement.getLong(separatorColumn)) != 0, statement.isNull(cleanTitleColumn) ? null : statement.f0(cleanTitleColumn), statement.getLong(playlistIdColumn), statement.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement.getLong(tmdbIdColumn)), (int) statement.getLong(catchupDaysColumn)));
                        }
                        return channels;
                    } finally {
                        // Closes the statement even if mapping a row throws.
                        statement.close();
                    }
                }
                case 1: {
                    b6.a_2 sqlDatabase = (b6.a_2) obj;
                    sqlDatabase.getClass();
                    // Case 1 finds the neighbours of the channel whose id is $limit, within the
                    // same playlist and group. prev_id is the largest smaller id and next_id the
                    // smallest larger id. Example: with ids 3, 7 and 12, target 7 gives 3 and 12,
                    // while target 12 gives 7 and NULL. If the target row is absent, the
                    // comparisons are made against NULL and both neighbours come back NULL. Hidden
                    // rows are not excluded here.
                    b6.c_2 statement = sqlDatabase.u0("\n            WITH TargetChannel AS (\n                SELECT *\n                FROM streams\n                WHERE id = ?\n                AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n                AND `group` = ?\n            )\n            SELECT\n                (SELECT id FROM streams\n                 WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n                   AND `group` = ?\n                   AND id < (SELECT id FROM TargetChannel)\n                   ORDER BY id DESC LIMIT 1) AS prev_id,\n                (SELECT id FROM streams\n                 WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n                   AND `group` = ?\n                   AND id > (SELECT id FROM TargetChannel)\n                   ORDER BY id ASC LIMIT 1) AS next_id\n        ");
                    try {
                        // $limit supplies the target id. The playlist url and group are given
                        // three times because the CTE and each of the two scalar subqueries
                        // resolve them separately.
                        statement.g(1, this.$limit);
                        statement.v(2, (String) this.$playlistUrl);
                        statement.v(3, (String) this.$group);
                        statement.v(4, (String) this.$playlistUrl);
                        statement.v(5, (String) this.$group);
                        statement.v(6, (String) this.$playlistUrl);
                        statement.v(7, (String) this.$group);
                        int prevIdColumn = r0.e_2.l(statement, "prev_id");
                        int nextIdColumn = r0.e_2.l(statement, "next_id");
                        if (statement.p0()) {
                            // A NULL neighbour becomes a null Integer, so callers must handle the
                            // first and last channel of a group.
                            return new AdjacentChannels(statement.isNull(prevIdColumn) ? null : Integer.valueOf((int) statement.getLong(prevIdColumn)), statement.isNull(nextIdColumn) ? null : Integer.valueOf((int) statement.getLong(nextIdColumn)));
                        }
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.AdjacentChannels>.");
                    } finally {
                        // Runs after either the return or the throw above.
                        statement.close();
                    }
                }
                case 2: {
                    b6.a_2 sqlDatabase = (b6.a_2) obj;
                    sqlDatabase.getClass();
                    // Case 2 returns rows of the playlist whose title matches the LIKE pattern
                    // held in $group, ordered by id. No % is added here, so the pattern must
                    // contain its own wildcards to match more than a whole title.
                    b6.c_2 statement = sqlDatabase.u0("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND hidden = 0\n              AND title LIKE ?\n            ORDER BY id ASC\n            LIMIT ?\n        ");
                    try {
                        statement.v(1, (String) this.$playlistUrl);
                        // $group is the pattern, not a group name; the group column plays no part
                        // in this query.
                        statement.v(2, (String) this.$group);
                        statement.g(3, this.$limit);
                        int urlColumn = r0.e_2.l(statement, "url");
                        int groupColumn = r0.e_2.l(statement, "group");
                        int titleColumn = r0.e_2.l(statement, "title");
                        int coverColumn = r0.e_2.l(statement, "cover");
                        int playlistUrlColumn = r0.e_2.l(statement, "playlist_url");
                        int licenseTypeColumn = r0.e_2.l(statement, "license_type");
                        int licenseKeyColumn = r0.e_2.l(statement, "license_key");
                        int idColumn = r0.e_2.l(statement, "id");
                        int favouriteColumn = r0.e_2.l(statement, "favourite");
                        int hiddenColumn = r0.e_2.l(statement, "hidden");
                        int seenColumn = r0.e_2.l(statement, "seen");
                        int relationIdColumn = r0.e_2.l(statement, "relation_id");
                        int contentTypeColumn = r0.e_2.l(statement, "content_type");
                        int seriesKeyColumn = r0.e_2.l(statement, "series_key");
                        int titleNormColumn = r0.e_2.l(statement, "title_norm");
                        int ratingColumn = r0.e_2.l(statement, "xtream_rating");
                        int yearColumn = r0.e_2.l(statement, "xtream_year");
                        int backdropColumn = r0.e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedColumn = r0.e_2.l(statement, "recently_added_at");
                        int categoryOrderColumn = r0.e_2.l(statement, "category_order");
                        int separatorColumn = r0.e_2.l(statement, "is_separator");
                        int cleanTitleColumn = r0.e_2.l(statement, "clean_title");
                        int playlistIdColumn = r0.e_2.l(statement, "playlist_id");
                        int tmdbIdColumn = r0.e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysColumn = r0.e_2.l(statement, "catchup_days");
                        // Empty when no title matches the pattern.
                        ArrayList channels = new ArrayList();
                        while (statement.p0()) {
                            // Same mapping as queryChannels; keep all copies in step.
                            channels.add(new Channel(statement.f0(urlColumn), statement.f0(groupColumn), statement.f0(titleColumn), statement.isNull(coverColumn) ? null : statement.f0(coverColumn), statement.f0(playlistUrlColumn), statement.isNull(licenseTypeColumn) ? null : statement.f0(licenseTypeColumn), statement.isNull(licenseKeyColumn) ? null : statement.f0(licenseKeyColumn), (int) statement.getLong(idColumn), ((int) statement.getLong(favouriteColumn)) != 0, ((int) statement.getLong(hiddenColumn)) != 0, statement.getLong(seenColumn), statement.isNull(relationIdColumn) ? null : statement.f0(relationIdColumn), statement.f0(contentTypeColumn), statement.isNull(seriesKeyColumn) ? null : statement.f0(seriesKeyColumn), statement.isNull(titleNormColumn) ? null : statement.f0(titleNormColumn), statement.isNull(ratingColumn) ? null : Float.valueOf((float) statement.getDouble(ratingColumn)), statement.isNull(yearColumn) ? null : Integer.valueOf((int) statement.getLong(yearColumn)), statement.isNull(backdropColumn) ? null : statement.f0(backdropColumn), statement.isNull(recentlyAddedColumn) ? null : Long.valueOf(statement.getLong(recentlyAddedColumn)), (int) statement.getLong(categoryOrderColumn), ((int) statement.getLong(separatorColumn)) != 0, statement.isNull(cleanTitleColumn) ? null : statement.f0(cleanTitleColumn), statement.getLong(playlistIdColumn), statement.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement.getLong(tmdbIdColumn)), (int) statement.getLong(catchupDaysColumn)));
                        }
                        return channels;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    b6.a_2 sqlDatabase = (b6.a_2) obj;
                    sqlDatabase.getClass();
                    // Case 3 is a substring search with three ranking tiers. An exact title_norm
                    // match is tier 0, a prefix match tier 1, and any other occurrence tier 2;
                    // within each tier rows sort by title. Example: for "sport", "sport" is tier
                    // 0, "sports hd" tier 1 and "eurosport" tier 2.
                    b6.c_2 statement = sqlDatabase.u0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
                    try {
                        // The same field fills the filter and both ranking placeholders, so all
                        // three tiers compare against one text. The second placeholder, paired
                        // with $group, is the value matched against playlist_keys.url.
                        statement.v(1, (String) this.$playlistUrl);
                        statement.v(2, (String) this.$group);
                        statement.v(3, (String) this.$playlistUrl);
                        statement.v(4, (String) this.$playlistUrl);
                        statement.g(5, this.$limit);
                        int urlColumn = r0.e_2.l(statement, "url");
                        int groupColumn = r0.e_2.l(statement, "group");
                        int titleColumn = r0.e_2.l(statement, "title");
                        int coverColumn = r0.e_2.l(statement, "cover");
                        int playlistUrlColumn = r0.e_2.l(statement, "playlist_url");
                        int licenseTypeColumn = r0.e_2.l(statement, "license_type");
                        int licenseKeyColumn = r0.e_2.l(statement, "license_key");
                        int idColumn = r0.e_2.l(statement, "id");
                        int favouriteColumn = r0.e_2.l(statement, "favourite");
                        int hiddenColumn = r0.e_2.l(statement, "hidden");
                        int seenColumn = r0.e_2.l(statement, "seen");
                        int relationIdColumn = r0.e_2.l(statement, "relation_id");
                        int contentTypeColumn = r0.e_2.l(statement, "content_type");
                        int seriesKeyColumn = r0.e_2.l(statement, "series_key");
                        int titleNormColumn = r0.e_2.l(statement, "title_norm");
                        int ratingColumn = r0.e_2.l(statement, "xtream_rating");
                        int yearColumn = r0.e_2.l(statement, "xtream_year");
                        int backdropColumn = r0.e_2.l(statement, "xtream_backdrop");
                        int recentlyAddedColumn = r0.e_2.l(statement, "recently_added_at");
                        int categoryOrderColumn = r0.e_2.l(statement, "category_order");
                        int separatorColumn = r0.e_2.l(statement, "is_separator");
                        int cleanTitleColumn = r0.e_2.l(statement, "clean_title");
                        int playlistIdColumn = r0.e_2.l(statement, "playlist_id");
                        int tmdbIdColumn = r0.e_2.l(statement, "provider_tmdb_id");
                        int catchupDaysColumn = r0.e_2.l(statement, "catchup_days");
                        // Empty when the text occurs in no title_norm.
                        ArrayList channels = new ArrayList();
                        while (statement.p0()) {
                            // Same mapping as queryChannels; keep all copies in step.
                            channels.add(new Channel(statement.f0(urlColumn), statement.f0(groupColumn), statement.f0(titleColumn), statement.isNull(coverColumn) ? null : statement.f0(coverColumn), statement.f0(playlistUrlColumn), statement.isNull(licenseTypeColumn) ? null : statement.f0(licenseTypeColumn), statement.isNull(licenseKeyColumn) ? null : statement.f0(licenseKeyColumn), (int) statement.getLong(idColumn), ((int) statement.getLong(favouriteColumn)) != 0, ((int) statement.getLong(hiddenColumn)) != 0, statement.getLong(seenColumn), statement.isNull(relationIdColumn) ? null : statement.f0(relationIdColumn), statement.f0(contentTypeColumn), statement.isNull(seriesKeyColumn) ? null : statement.f0(seriesKeyColumn), statement.isNull(titleNormColumn) ? null : statement.f0(titleNormColumn), statement.isNull(ratingColumn) ? null : Float.valueOf((float) statement.getDouble(ratingColumn)), statement.isNull(yearColumn) ? null : Integer.valueOf((int) statement.getLong(yearColumn)), statement.isNull(backdropColumn) ? null : statement.f0(backdropColumn), statement.isNull(recentlyAddedColumn) ? null : Long.valueOf(statement.getLong(recentlyAddedColumn)), (int) statement.getLong(categoryOrderColumn), ((int) statement.getLong(separatorColumn)) != 0, statement.isNull(cleanTitleColumn) ? null : statement.f0(cleanTitleColumn), statement.getLong(playlistIdColumn), statement.isNull(tmdbIdColumn) ? null : Integer.valueOf((int) statement.getLong(tmdbIdColumn)), (int) statement.getLong(catchupDaysColumn)));
                        }
                        return channels;
                    } finally {
                        // Closes the statement on every exit from the try.
                        statement.close();
                    }
                }
                case 4: {
                    b6.a_2 sqlDatabase = (b6.a_2) obj;
                    sqlDatabase.getClass();
                    // Case 4 is a full-text search. Matches in streams_fts are joined to streams
                    // through rowid = id, and the join with playlists keeps only rows whose
                    // playlist has is_deleted = 0. The appended '*' turns the text into a prefix
                    // query, and rows come back in the full-text rank order.
                    b6.c_2 statement = sqlDatabase.u0("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE streams_fts MATCH ? || '*'\n        AND s.hidden = 0\n        AND s.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n        ORDER BY rank\n        LIMIT ?\n    ");
                    try {
                        // $playlistUrl supplies the match text here and $group the playlist url,
                        // following the order of the ? marks.
                        statement.v(1, (String) this.$playlistUrl);
                        statement.v(2, (String) this.$group);
                        statement.g(3, this.$limit);
                        ArrayList channels = new ArrayList();
                        while (statement.p0()) {
                            // Rows are built by ChannelMapper.readChannel rather than the inline
                            // column mapping of the other branches. Column changes for this kind
                            // therefore belong there.
                            channels.add(ChannelMapper.readChannel(statement));
                        }
                        return channels;
                    } finally {
                        statement.close();
                    }
                }
                case 5:
                    // Kinds 5 and 6 use the same row mapping but live in helpers. Their checked
                    // exceptions are caught below and passed on through rethrow.
                    return invoke$queryChannels((b6.a_2) obj);
                case 6:
                    return invoke$queryLatestPerSeries((b6.a_2) obj);
                // For any other kind, the argument is cast to c0.h_2 and the two Object fields are
                // cast to other types. This branch therefore needs the constructor that takes two
                // Objects; a String in either field makes the casts below throw
                // ClassCastException.
                default: {
                    c0.h_2 scope = (c0.h_2) obj;
                    scope.getClass();
                    // ItemList.items is read statically, and its size is taken once when invoke
                    // runs. Items added afterwards are not counted by this call.
                    List itemList = ItemList.items;
                    // The one list instance goes to both ListItemGetter and PlaylistItemList,
                    // together with $limit, the ViewModelJob and the HomeCallbackHolder, so the
                    // count and the item content come from the same list.
                    scope.o(itemList.size(), null, new ListItemGetter(itemList, 17), new e1.h_2(-1091073711, new PlaylistItemList(itemList, this.$limit, (ViewModelJob) this.$playlistUrl, (HomeCallbackHolder) this.$group), true));
                    // Unit.INSTANCE is returned because, as a Function1, this branch produces no
                    // value of its own.
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword here only satisfies the compiler. rethrow throws by itself, so the
            // original throwable, checked or not, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Always sets kind 4, the full-text search, whatever arguments are passed.
     */
    public ChannelQuery5(String str, String str2, int i, ChannelMapper channelMapper) {
        this.$kind = 4;
        this.$playlistUrl = str;
        this.$group = str2;
        this.$limit = i;
    }

    /**
     * Takes the kind as its last argument. The two strings go to $playlistUrl and $group in that
     * order, so for kinds 3 and 4 the search text must come first.
     */
    public ChannelQuery5(String str, String str2, int i, int i2) {
        this.$kind = i2;
        this.$playlistUrl = str;
        this.$group = str2;
        this.$limit = i;
    }

    /**
     * Takes the limit first, the kind second, then two untyped objects. This is the constructor
     * that can fill the fields with the non-string values the list branch casts.
     */
    public ChannelQuery5(int i, int i2, Object obj, Object obj2) {
        this.$kind = i2;
        this.$limit = i;
        this.$playlistUrl = obj;
        this.$group = obj2;
    }

    // Rethrows checked exceptions without declaring them on invoke.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it cannot fail. The compiler sees
        // only a declared T, inferred as an unchecked exception at the call site, so invoke needs
        // no throws clause.
        throw (T) thrown;
    }
}
