/*
 * Wraps three parameterized reads of the streams data as a one-argument function that receives an
 * open database; the constructor used sets the kind field, which picks the read. Kind 0 runs
 * caller-supplied SQL that binds a flag and a string list twice and returns one integer. Kind 1
 * runs caller-supplied SQL and maps every row into a Channel. Kind 2 runs a fixed query over one
 * playlist group, ordered by how much artwork each stream has. Each branch prepares one statement,
 * binds, steps and closes it before returning, and any throwable leaves through rethrow.
 */
package app.db.queries;

import app.dbutil.CursorUtil;
import app.functions.Function1;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelQuery implements Function1 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the fixed group query; the
     * constructors set it to 0, 1 or 2.
     */
    public final int kind;
    /**
     * SQL text for kinds 0 and 1, but the playlist URL for kind 2, whose SQL is fixed.
     */
    public final String text;
    /**
     * For kind 0 it is the offset that places the second bound group; for kind 1 it is the first
     * bound value; for kind 2 it is the row limit.
     */
    public final int number;
    public final boolean flag;
    /**
     * A List of strings for kinds 0 and 1 and a String group name for kind 2; invoke casts it
     * according to kind.
     */
    public final Object argument;

    public ChannelQuery(String str, boolean z, List list, int i) {
        this.kind = 0;
        this.text = str;
        this.flag = z;
        this.argument = list;
        this.number = i;
    }

    public ChannelQuery(String str, String str2, boolean z, int i, ChannelDaoImpl channelDaoImpl) {
        this.kind = 2;
        this.text = str;
        this.argument = str2;
        this.flag = z;
        this.number = i;
    }

    public ChannelQuery(String str, int i, boolean z, List list) {
        this.kind = 1;
        this.text = str;
        this.number = i;
        this.flag = z;
        this.argument = list;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        // Everything thrown in any branch, checked or not, goes through rethrow, so invoke can
        // satisfy Function1 without a throws clause.
        try {
            int i;
            switch (this.kind) {
                case 0:
                    String str = this.text;
                    int i2 = this.number;
                    boolean z2 = this.flag;
                    List list = (List) this.argument;
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    // Calling getClass on the cast database throws NullPointerException at once
                    // when invoke receives null.
                    sqlDatabase.getClass();
                    SqliteStatement statement = sqlDatabase.prepare(str);
                    try {
                        // Turns the flag into SQLite's integer boolean; the same value is bound
                        // twice below.
                        long j = z2 ? 1L : 0L;
                        // Index 1 is the flag, indices 2 to list size plus 1 hold the strings,
                        // index number plus 2 repeats the flag, and the strings repeat from number
                        // plus 3. With three strings and number 3 that gives 1, 2 to 4, 5 and 6 to
                        // 8; the two groups sit side by side only when number equals the list
                        // size.
                        statement.bindLong(1, j);
                        Iterator it = list.iterator();
                        int i3 = 2;
                        while (it.hasNext()) {
                            statement.bindText(i3, (String) it.next());
                            i3++;
                        }
                        statement.bindLong(i2 + 2, j);
                        int i4 = i2 + 3;
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            statement.bindText(i4, (String) it2.next());
                            i4++;
                        }
                        // Only the first column of the first row is read; a query with no row
                        // yields 0, and the cast narrows the long to int.
                        if (statement.step()) {
                            i = (int) statement.getLong(0);
                        } else {
                            i = 0;
                        }
                        return Integer.valueOf(i);
                    } finally {
                        // Runs on both the return and the throw path, so the statement is closed
                        // either way.
                        statement.close();
                    }
                case 1:
                    String str2 = this.text;
                    int i5 = this.number;
                    boolean z3 = this.flag;
                    List list2 = (List) this.argument;
                    SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                    sqlDatabase2.getClass();
                    SqliteStatement statement2 = sqlDatabase2.prepare(str2);
                    try {
                        // Here number is bound first and the flag second, and the list starts at
                        // index 3, unlike the kind-0 layout.
                        statement2.bindLong(1, i5);
                        statement2.bindLong(2, z3 ? 1L : 0L);
                        Iterator it3 = list2.iterator();
                        int i6 = 3;
                        while (it3.hasNext()) {
                            statement2.bindText(i6, (String) it3.next());
                            i6++;
                        }
                        // Column positions are looked up by name once, before the row loop, so the
                        // caller's SQL may list the columns in any order and each row read uses
                        // fixed indices.
                        int urlIndex = CursorUtil.columnIndexOrThrow(statement2, "url");
                        int groupIndex = CursorUtil.columnIndexOrThrow(statement2, "group");
                        int titleIndex = CursorUtil.columnIndexOrThrow(statement2, "title");
                        int coverIndex = CursorUtil.columnIndexOrThrow(statement2, "cover");
                        int playlistUrlIndex = CursorUtil.columnIndexOrThrow(statement2, "playlist_url");
                        int licenseTypeIndex = CursorUtil.columnIndexOrThrow(statement2, "license_type");
                        int licenseKeyIndex = CursorUtil.columnIndexOrThrow(statement2, "license_key");
                        int idIndex = CursorUtil.columnIndexOrThrow(statement2, "id");
                        int favouriteIndex = CursorUtil.columnIndexOrThrow(statement2, "favourite");
                        int hiddenIndex = CursorUtil.columnIndexOrThrow(statement2, "hidden");
                        int seenIndex = CursorUtil.columnIndexOrThrow(statement2, "seen");
                        int relationIdIndex = CursorUtil.columnIndexOrThrow(statement2, "relation_id");
                        int contentTypeIndex = CursorUtil.columnIndexOrThrow(statement2, "content_type");
                        int seriesKeyIndex = CursorUtil.columnIndexOrThrow(statement2, "series_key");
                        int titleNormIndex = CursorUtil.columnIndexOrThrow(statement2, "title_norm");
                        int xtreamRatingIndex = CursorUtil.columnIndexOrThrow(statement2, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.columnIndexOrThrow(statement2, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.columnIndexOrThrow(statement2, "xtream_backdrop");
                        int recentlyAddedAtIndex = CursorUtil.columnIndexOrThrow(statement2, "recently_added_at");
                        int categoryOrderIndex = CursorUtil.columnIndexOrThrow(statement2, "category_order");
                        int isSeparatorIndex = CursorUtil.columnIndexOrThrow(statement2, "is_separator");
                        int cleanTitleIndex = CursorUtil.columnIndexOrThrow(statement2, "clean_title");
                        ArrayList arrayList = new ArrayList();
                        // Each step moves to the next row; an empty result gives an empty list,
                        // not null.
                        while (statement2.step()) {
                            String url = statement2.getText(urlIndex);
                            String group = statement2.getText(groupIndex);
                            String title = statement2.getText(titleIndex);
                            // Nullable columns are checked with isNull first and become Java null;
                            // url, group, title, playlist_url and content_type are read without
                            // that check.
                            String cover = statement2.isNull(coverIndex) ? null : statement2.getText(coverIndex);
                            String playlistUrl = statement2.getText(playlistUrlIndex);
                            String licenseType = statement2.isNull(licenseTypeIndex) ? null : statement2.getText(licenseTypeIndex);
                            String licenseKey = statement2.isNull(licenseKeyIndex) ? null : statement2.getText(licenseKeyIndex);
                            int id = (int) statement2.getLong(idIndex);
                            // Integer flags map to booleans: 0 is false and any other value is
                            // true.
                            boolean favourite = ((int) statement2.getLong(favouriteIndex)) != 0;
                            boolean hidden = ((int) statement2.getLong(hiddenIndex)) != 0;
                            long seen = statement2.getLong(seenIndex);
                            String relationId = statement2.isNull(relationIdIndex) ? null : statement2.getText(relationIdIndex);
                            String contentType = statement2.getText(contentTypeIndex);
                            String seriesKey = statement2.isNull(seriesKeyIndex) ? null : statement2.getText(seriesKeyIndex);
                            String titleNorm = statement2.isNull(titleNormIndex) ? null : statement2.getText(titleNormIndex);
                            // The stored rating is read as a double and narrowed to float, so
                            // values needing double precision lose digits.
                            Float xtreamRating = statement2.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement2.getDouble(xtreamRatingIndex));
                            Integer xtreamYear = statement2.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement2.getLong(xtreamYearIndex));
                            String xtreamBackdrop = statement2.isNull(xtreamBackdropIndex) ? null : statement2.getText(xtreamBackdropIndex);
                            Long recentlyAddedAt = statement2.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement2.getLong(recentlyAddedAtIndex));
                            // The last three constructor arguments are read inline: category_order
                            // as an int, is_separator as a nonzero test, and clean_title as
                            // nullable text.
                            arrayList.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop, recentlyAddedAt, (int) statement2.getLong(categoryOrderIndex), ((int) statement2.getLong(isSeparatorIndex)) != 0, statement2.isNull(cleanTitleIndex) ? null : statement2.getText(cleanTitleIndex)));
                        }
                        statement2.close();
                        return arrayList;
                    } catch (Throwable th) {
                        statement2.close();
                        throw th;
                    }
                default:
                    String str3 = this.text;
                    String str4 = (String) this.argument;
                    boolean z6 = this.flag;
                    int i8 = this.number;
                    SqlDatabase sqlDatabase3 = (SqlDatabase) obj;
                    sqlDatabase3.getClass();
                    // The LEFT JOIN keeps streams with no tmdb_cache row and leaves their tc
                    // columns NULL. Rank 0 is a cached poster with a positive tmdb_id, 1 a
                    // non-empty cover, 2 a NULL tc.tmdb_id as with no matching row, and 3 the
                    // rest, for example a cache row with tmdb_id 0 and no cover; ties sort by
                    // ascending id. Hidden streams are excluded, and parameter 3 set to 1 also
                    // drops separators, while 0 keeps them.
                    SqliteStatement statement3 = sqlDatabase3.prepare("\n            SELECT s.url, s.`group`, s.title, s.cover, s.playlist_url, s.license_type, s.license_key,\n                   s.id, s.favourite, s.hidden, s.seen, s.relation_id, s.content_type, s.series_key,\n                   s.title_norm, s.xtream_rating, s.xtream_year, s.xtream_backdrop, s.recently_added_at,\n                   s.category_order, s.is_separator, s.clean_title\n            FROM streams s\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE s.playlist_url = ?\n            AND s.`group` = ?\n            AND s.hidden = 0\n            AND (? = 0 OR s.is_separator = 0)\n            ORDER BY\n                CASE\n                    WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                    WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                    WHEN tc.tmdb_id IS NULL THEN 2\n                    ELSE 3\n                END,\n                s.id ASC\n            LIMIT ?\n        ");
                    try {
                        statement3.bindText(1, str3);
                        statement3.bindText(2, str4);
                        statement3.bindLong(3, z6 ? 1L : 0L);
                        statement3.bindLong(4, i8);
                        ArrayList arrayList2 = new ArrayList();
                        while (statement3.step()) {
                            // Each row is passed to ChannelDaoImpl.fromCursor while the statement
                            // is positioned on it.
                            arrayList2.add(ChannelDaoImpl.fromCursor(statement3));
                        }
                        statement3.close();
                        return arrayList2;
                    } catch (Throwable th2) {
                        statement3.close();
                        throw th2;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions from statement handling without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...) as a terminating
        // statement.
        throw (T) thrown;
    }
}
