/*
 * Connection callback that runs one of five fixed statements against one playlist's data, chosen
 * by kind. Kinds 0 and 1 return channel lists, and kinds 2 and 3 return per-group CategoryCount
 * lists. The remaining kind writes the boolean to the playlist's auto_refresh_programmes column
 * and returns Unit. The read queries find the playlist by looking its url up in playlist_keys,
 * skip hidden rows and rows with an empty group, and bind the boolean as 0 or 1. The three
 * constructors differ only in how kind is set.
 */
package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;

public final class StreamQuery3 implements Function1 {
    public final int kind;
    /**
     * The read kinds match this against playlist_keys.url. If no key row has this url, the
     * subquery yields NULL, no stream matches, and the read kinds return empty lists.
     */
    public final String playlistUrl;
    /**
     * Bound as 1 when true and 0 when false. The read queries use it as a separator filter, and
     * the update stores it.
     */
    public final boolean showSeparators;

    public StreamQuery3(String playlistUrl, boolean showSeparators, ChannelRepository channelMapper) {
        // Always kind 0, the full channel listing ordered by category and artwork.
        this.kind = 0;
        this.playlistUrl = playlistUrl;
        this.showSeparators = showSeparators;
    }

    public StreamQuery3(String playlistUrl, boolean showSeparators, int kind) {
        this.kind = kind;
        this.playlistUrl = playlistUrl;
        this.showSeparators = showSeparators;
    }

    public StreamQuery3(boolean showSeparators, String playlistUrl) {
        // Always kind 4, which reaches the default branch and performs the update.
        this.kind = 4;
        this.showSeparators = showSeparators;
        this.playlistUrl = playlistUrl;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String playlistUrl = this.playlistUrl;
                    int showSeparatorsFlag = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    sqlDatabase.getClass();
                    // The LEFT JOIN keeps streams that have no tmdb_cache row. Within each group,
                    // rows sort by artwork rank: 0 when the cache has a poster and a positive tmdb
                    // id, 1 when the stream has its own non-empty cover, 2 when there is no cache
                    // row, and 3 otherwise, with ties broken by id. For example, a stream with no
                    // cover whose cache row has tmdb_id 0 ranks 3, after one with no cache row at
                    // all.
                    SQLiteStatement statement = sqlDatabase.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND s.hidden = 0\n            AND s.`group` != ''\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY s.category_order ASC, s.`group`,\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n        ");
                    try {
                        statement.bindText(1, playlistUrl);
                        // In (? = 0 OR is_separator = 0), binding 0 makes the first test true for
                        // every row. Binding 1, which happens when showSeparators is true, keeps
                        // only rows whose is_separator is 0.
                        statement.bindLong(2, showSeparatorsFlag);
                        ArrayList channels = new ArrayList();
                        while (statement.step()) {
                            // Each row of the explicitly listed columns goes to
                            // MappedQueryCallable.fromCursor, giving one list entry per row.
                            channels.add(MappedQueryCallable.fromCursor(statement));
                        }
                        return channels;
                    } finally {
                        statement.close();
                    }
                case 1:
                    String playlistUrl2 = this.playlistUrl;
                    int showSeparatorsFlag2 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                    sqlDatabase2.getClass();
                    // Uses SELECT * with a content_type filter, so only LIVE and UNKNOWN streams
                    // are returned, ordered by group and then id, with no artwork ranking.
                    SQLiteStatement statement2 = sqlDatabase2.prepare("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY `group`, id ASC\n        ");
                    try {
                        statement2.bindText(1, playlistUrl2);
                        statement2.bindLong(2, showSeparatorsFlag2);
                        // All 25 column positions are resolved by name before the loop, so a
                        // missing column fails before any row is read.
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "url");
                        int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "group");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title");
                        int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "cover");
                        int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "playlist_url");
                        int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "license_type");
                        int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "license_key");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                        int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "favourite");
                        int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "hidden");
                        int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "seen");
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "relation_id");
                        int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "content_type");
                        int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "series_key");
                        int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title_norm");
                        int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "xtream_rating");
                        int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "xtream_year");
                        ArrayList channels2 = new ArrayList();
                        int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "xtream_backdrop");
                        int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "recently_added_at");
                        int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "category_order");
                        int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_separator");
                        int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "clean_title");
                        int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "playlist_id");
                        int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "provider_tmdb_id");
                        int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "catchup_days");
                        while (statement2.step()) {
                            // Nullable columns go through isNull and become null. favourite,
                            // hidden and is_separator become booleans by testing for non-zero.
                            // xtream_rating is read as a double and narrowed to Float, and integer
                            // columns such as id and category_order are narrowed from long to int.
                            channels2.add(new Channel(statement2.getText(urlIndex), statement2.getText(groupIndex), statement2.getText(titleIndex), statement2.isNull(coverIndex) ? null : statement2.getText(coverIndex), statement2.getText(playlistUrlIndex), statement2.isNull(licenseTypeIndex) ? null : statement2.getText(licenseTypeIndex), statement2.isNull(licenseKeyIndex) ? null : statement2.getText(licenseKeyIndex), (int) statement2.getLong(idIndex), ((int) statement2.getLong(favouriteIndex)) != 0, ((int) statement2.getLong(hiddenIndex)) != 0, statement2.getLong(seenIndex), statement2.isNull(relationIdIndex) ? null : statement2.getText(relationIdIndex), statement2.getText(contentTypeIndex), statement2.isNull(seriesKeyIndex) ? null : statement2.getText(seriesKeyIndex), statement2.isNull(titleNormIndex) ? null : statement2.getText(titleNormIndex), statement2.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement2.getDouble(xtreamRatingIndex)), statement2.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement2.getLong(xtreamYearIndex)), statement2.isNull(xtreamBackdropIndex) ? null : statement2.getText(xtreamBackdropIndex), statement2.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement2.getLong(recentlyAddedAtIndex)), (int) statement2.getLong(categoryOrderIndex), ((int) statement2.getLong(isSeparatorIndex)) != 0, statement2.isNull(cleanTitleIndex) ? null : statement2.getText(cleanTitleIndex), statement2.getLong(playlistIdIndex), statement2.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement2.getLong(providerTmdbIdIndex)), (int) statement2.getLong(catchupDaysIndex)));
                        }
                        return channels2;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    String playlistUrl3 = this.playlistUrl;
                    int showSeparatorsFlag3 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase3 = (SQLiteConnection) obj;
                    sqlDatabase3.getClass();
                    // Counts distinct COALESCE(series_key, id), so rows sharing a series key count
                    // once and rows without one count singly. For example, a group with rows keyed
                    // a, a and one NULL-key row counts 2. Groups are ordered by their smallest
                    // category_order, then their smallest id.
                    SQLiteStatement statement3 = sqlDatabase3.prepare("\n            SELECT `group` AS category, COUNT(DISTINCT COALESCE(series_key, id)) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ");
                    try {
                        statement3.bindText(1, playlistUrl3);
                        statement3.bindLong(2, showSeparatorsFlag3);
                        ArrayList counts = new ArrayList();
                        while (statement3.step()) {
                            // Columns are read by position: 0 is the group name and 1 the count.
                            counts.add(new CategoryCount(statement3.getText(0), (int) statement3.getLong(1)));
                        }
                        return counts;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    String playlistUrl4 = this.playlistUrl;
                    int showSeparatorsFlag4 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase4 = (SQLiteConnection) obj;
                    sqlDatabase4.getClass();
                    // A plain COUNT(*) over live and unknown streams only. There is no ORDER BY,
                    // so the order of groups is left to SQLite.
                    SQLiteStatement statement4 = sqlDatabase4.prepare("\n            SELECT `group` AS category, COUNT(*) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n        ");
                    try {
                        statement4.bindText(1, playlistUrl4);
                        statement4.bindLong(2, showSeparatorsFlag4);
                        ArrayList counts2 = new ArrayList();
                        while (statement4.step()) {
                            counts2.add(new CategoryCount(statement4.getText(0), (int) statement4.getLong(1)));
                        }
                        return counts2;
                    } finally {
                        statement4.close();
                    }
                default:
                    int showSeparatorsFlag5 = this.showSeparators ? 1 : 0;
                    String playlistUrl5 = this.playlistUrl;
                    SQLiteConnection sqlDatabase5 = (SQLiteConnection) obj;
                    sqlDatabase5.getClass();
                    // Here the boolean is stored as auto_refresh_programmes for the playlist whose
                    // url matches. If no row matches, nothing changes and Unit is still returned.
                    SQLiteStatement statement5 = sqlDatabase5.prepare("UPDATE playlists SET auto_refresh_programmes = ? WHERE url = ?");
                    try {
                        statement5.bindLong(1, showSeparatorsFlag5);
                        statement5.bindText(2, playlistUrl5);
                        // A single step executes the UPDATE; no rows are read back.
                        statement5.step();
                    } finally {
                        statement5.close();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
