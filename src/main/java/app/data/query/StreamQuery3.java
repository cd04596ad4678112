package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;

/**
 * Runs one of five statements on the SQLiteConnection passed to invoke, chosen by kind. Kinds 0 to
 * 3 read streams of the playlist whose url is playlistUrl. Any other kind writes showSeparators
 * into that playlist's auto_refresh_programmes column.
 */
public final class StreamQuery3 implements Function1 {
    public final int kind;
    public final String playlistUrl;
    /**
     * Always bound as 1 or 0, since SQLite has no boolean type. In the reads, 1 drops rows whose
     * is_separator is set, and 0 keeps every row. In the update it is the stored value.
     */
    public final boolean showSeparators;

    /**
     * Always builds kind 0.
     */
    public StreamQuery3(String str, boolean z, ChannelRepository channelMapper) {
        this.kind = 0;
        this.playlistUrl = str;
        this.showSeparators = z;
    }

    public StreamQuery3(String str, boolean z, int i) {
        this.kind = i;
        this.playlistUrl = str;
        this.showSeparators = z;
    }

    /**
     * Kind 4 falls through to the default branch, which is the update.
     */
    public StreamQuery3(boolean z, String str) {
        this.kind = 4;
        this.showSeparators = z;
        this.playlistUrl = str;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String str = this.playlistUrl;
                    // Fills "? = 0 OR s.is_separator = 0". With 0 the first term is true, so
                    // separator rows pass the filter.
                    int i = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    sqlDatabase.getClass();
                    // If no playlist_keys row has this url, the subquery yields NULL and nothing
                    // matches, so the result is an empty list. The LEFT JOIN keeps streams that
                    // have no tmdb_cache row. Within a group, rows sort in this order: a cached
                    // poster with a positive tmdb_id, then a non-empty cover, then no cache row at
                    // all, then the rest. id breaks ties, so repeated runs give the same order.
                    SQLiteStatement sqlStatementCompileStatement = sqlDatabase.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND s.hidden = 0\n            AND s.`group` != ''\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY s.category_order ASC, s.`group`,\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n        ");
                    try {
                        sqlStatementCompileStatement.bindText(1, str);
                        sqlStatementCompileStatement.bindLong(2, i);
                        ArrayList arrayList = new ArrayList();
                        while (sqlStatementCompileStatement.step()) {
                            arrayList.add(MappedQueryCallable.fromCursor(sqlStatementCompileStatement));
                        }
                        return arrayList;
                    } finally {
                        sqlStatementCompileStatement.close();
                    }
                case 1:
                    String str2 = this.playlistUrl;
                    int i2 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                    sqlDatabase2.getClass();
                    // SELECT * is read below by column name, so the table's column order does not
                    // matter here. Only LIVE and UNKNOWN content types are listed, ordered by
                    // group and then id.
                    SQLiteStatement sqlStatementCompileStatement2 = sqlDatabase2.prepare("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            ORDER BY `group`, id ASC\n        ");
                    try {
                        sqlStatementCompileStatement2.bindText(1, str2);
                        sqlStatementCompileStatement2.bindLong(2, i2);
                        // Column positions are resolved once, before the loop, and reused for
                        // every row.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "url");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "group");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "title");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "cover");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "playlist_url");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "license_type");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "license_key");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "id");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "favourite");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "hidden");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "seen");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "relation_id");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "content_type");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "series_key");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "title_norm");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "xtream_rating");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "xtream_year");
                        ArrayList arrayList2 = new ArrayList();
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "xtream_backdrop");
                        int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "recently_added_at");
                        int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "category_order");
                        int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "is_separator");
                        int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "clean_title");
                        int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "playlist_id");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "provider_tmdb_id");
                        int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "catchup_days");
                        ArrayList arrayList3 = arrayList2;
                        while (sqlStatementCompileStatement2.step()) {
                            // Nullable columns are tested with isNull before reading, so SQL NULL
                            // becomes Java null. Integer flags are true when nonzero.
                            // xtream_rating is read as a double and narrowed to float. seen and
                            // playlist_id stay long.
                            arrayList3.add(new Channel(sqlStatementCompileStatement2.getText(columnIndex), sqlStatementCompileStatement2.getText(columnIndex2), sqlStatementCompileStatement2.getText(columnIndex3), sqlStatementCompileStatement2.isNull(columnIndex4) ? null : sqlStatementCompileStatement2.getText(columnIndex4), sqlStatementCompileStatement2.getText(columnIndex5), sqlStatementCompileStatement2.isNull(columnIndex6) ? null : sqlStatementCompileStatement2.getText(columnIndex6), sqlStatementCompileStatement2.isNull(columnIndex7) ? null : sqlStatementCompileStatement2.getText(columnIndex7), (int) sqlStatementCompileStatement2.getLong(columnIndex8), ((int) sqlStatementCompileStatement2.getLong(columnIndex9)) != 0, ((int) sqlStatementCompileStatement2.getLong(columnIndex10)) != 0, sqlStatementCompileStatement2.getLong(columnIndex11), sqlStatementCompileStatement2.isNull(columnIndex12) ? null : sqlStatementCompileStatement2.getText(columnIndex12), sqlStatementCompileStatement2.getText(columnIndex13), sqlStatementCompileStatement2.isNull(columnIndex14) ? null : sqlStatementCompileStatement2.getText(columnIndex14), sqlStatementCompileStatement2.isNull(columnIndex15) ? null : sqlStatementCompileStatement2.getText(columnIndex15), sqlStatementCompileStatement2.isNull(columnIndex16) ? null : Float.valueOf((float) sqlStatementCompileStatement2.getDouble(columnIndex16)), sqlStatementCompileStatement2.isNull(columnIndex17) ? null : Integer.valueOf((int) sqlStatementCompileStatement2.getLong(columnIndex17)), sqlStatementCompileStatement2.isNull(columnIndex18) ? null : sqlStatementCompileStatement2.getText(columnIndex18), sqlStatementCompileStatement2.isNull(columnIndex19) ? null : Long.valueOf(sqlStatementCompileStatement2.getLong(columnIndex19)), (int) sqlStatementCompileStatement2.getLong(columnIndex20), ((int) sqlStatementCompileStatement2.getLong(columnIndex21)) != 0, sqlStatementCompileStatement2.isNull(columnIndex22) ? null : sqlStatementCompileStatement2.getText(columnIndex22), sqlStatementCompileStatement2.getLong(columnIndex23), sqlStatementCompileStatement2.isNull(columnIndex24) ? null : Integer.valueOf((int) sqlStatementCompileStatement2.getLong(columnIndex24)), (int) sqlStatementCompileStatement2.getLong(columnIndex25)));
                        }
                        return arrayList3;
                    } finally {
                        sqlStatementCompileStatement2.close();
                    }
                case 2:
                    String str3 = this.playlistUrl;
                    int i3 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase3 = (SQLiteConnection) obj;
                    sqlDatabase3.getClass();
                    // COALESCE(series_key, id) makes all rows of one series count once, while a
                    // row with no series_key counts by its own id. Example: three rows with
                    // series_key "A" plus two rows with no key give a count of 3. Groups are
                    // ordered by their smallest category_order, then by their smallest id.
                    SQLiteStatement sqlStatementCompileStatement3 = sqlDatabase3.prepare("\n            SELECT `group` AS category, COUNT(DISTINCT COALESCE(series_key, id)) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ");
                    try {
                        sqlStatementCompileStatement3.bindText(1, str3);
                        sqlStatementCompileStatement3.bindLong(2, i3);
                        ArrayList arrayList4 = new ArrayList();
                        while (sqlStatementCompileStatement3.step()) {
                            // Column 0 is the group name, and column 1 is the count narrowed to
                            // int.
                            arrayList4.add(new CategoryCount(sqlStatementCompileStatement3.getText(0), (int) sqlStatementCompileStatement3.getLong(1)));
                        }
                        return arrayList4;
                    } finally {
                        sqlStatementCompileStatement3.close();
                    }
                case 3:
                    String str4 = this.playlistUrl;
                    int i4 = this.showSeparators ? 1 : 0;
                    SQLiteConnection sqlDatabase4 = (SQLiteConnection) obj;
                    sqlDatabase4.getClass();
                    // COUNT(*) counts every row, with no series collapsing. With no ORDER BY, the
                    // group order is whatever SQLite returns.
                    SQLiteStatement sqlStatementCompileStatement4 = sqlDatabase4.prepare("\n            SELECT `group` AS category, COUNT(*) AS count\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND hidden = 0\n            AND `group` != ''\n            AND content_type IN ('LIVE', 'UNKNOWN')\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n        ");
                    try {
                        sqlStatementCompileStatement4.bindText(1, str4);
                        sqlStatementCompileStatement4.bindLong(2, i4);
                        ArrayList arrayList5 = new ArrayList();
                        while (sqlStatementCompileStatement4.step()) {
                            arrayList5.add(new CategoryCount(sqlStatementCompileStatement4.getText(0), (int) sqlStatementCompileStatement4.getLong(1)));
                        }
                        return arrayList5;
                    } finally {
                        sqlStatementCompileStatement4.close();
                    }
                default:
                    int i5 = this.showSeparators ? 1 : 0;
                    String str5 = this.playlistUrl;
                    SQLiteConnection sqlDatabase5 = (SQLiteConnection) obj;
                    sqlDatabase5.getClass();
                    // If no playlist has this url, the update changes nothing and raises no error.
                    SQLiteStatement sqlStatementCompileStatement5 = sqlDatabase5.prepare("UPDATE playlists SET auto_refresh_programmes = ? WHERE url = ?");
                    try {
                        sqlStatementCompileStatement5.bindLong(1, i5);
                        sqlStatementCompileStatement5.bindText(2, str5);
                        sqlStatementCompileStatement5.step();
                    } finally {
                        sqlStatementCompileStatement5.close();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // The original throwable is rethrown unwrapped, so callers see its real type.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
