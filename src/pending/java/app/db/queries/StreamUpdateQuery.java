/*
 * Runs one of two bulk maintenance statements against an open database, chosen by the constructor
 * used. The (long, String, int) form stamps the newest streams of a playlist, and the (String,
 * long, int) form trims a profile's unfinished continue-watching entries. Each branch binds, steps
 * once, closes the statement on both paths and returns Unit.
 */
package app.db.queries;

import app.core.Unit;
import app.functions.Function1;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;

public final class StreamUpdateQuery implements Function1 {
    public final int kind;
    /**
     * The timestamp for kind 0; the profile id for kind 1.
     */
    public final long value;
    public final String text;
    public final int limit;

    public StreamUpdateQuery(String str, long j, int i) {
        this.kind = 1;
        this.text = str;
        this.value = j;
        this.limit = i;
    }

    public StreamUpdateQuery(long j, String str, int i) {
        this.kind = 0;
        this.value = j;
        this.text = str;
        this.limit = i;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    long j = this.value;
                    String str = this.text;
                    int i = this.limit;
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    sqlDatabase.getClass();
                    // The limit newest streams by id in the playlist get recently_added_at set to
                    // value; with limit 50 and ids 1 to 200, ids 151 to 200 are stamped.
                    SqliteStatement statement = sqlDatabase.prepare("\n        UPDATE streams SET recently_added_at = ?\n        WHERE id IN (\n            SELECT id FROM streams\n            WHERE playlist_url = ?\n            ORDER BY id DESC\n            LIMIT ?\n        )\n    ");
                    try {
                        statement.bindLong(1, j);
                        statement.bindText(2, str);
                        statement.bindLong(3, i);
                        statement.step();
                        statement.close();
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                default:
                    String str2 = this.text;
                    long j2 = this.value;
                    int i2 = this.limit;
                    SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                    sqlDatabase2.getClass();
                    // Deletes the incomplete entries for that content type and profile, except the
                    // limit most recently updated ones. With limit 10 and 15 such rows, the 5
                    // oldest go; a limit of 0 deletes all of them, and SQLite treats a negative
                    // LIMIT as no limit, so nothing is deleted. Completed rows are left alone.
                    SqliteStatement statement2 = sqlDatabase2.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE content_type = ?\n          AND profile_id = ?\n          AND completed = 0\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = ? AND profile_id = ? AND completed = 0\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ");
                    try {
                        statement2.bindText(1, str2);
                        statement2.bindLong(2, j2);
                        // The content type and profile are bound a second time because the
                        // subquery repeats both filters.
                        statement2.bindText(3, str2);
                        statement2.bindLong(4, j2);
                        statement2.bindLong(5, i2);
                        statement2.step();
                        statement2.close();
                        return Unit.INSTANCE;
                    } catch (Throwable th2) {
                        statement2.close();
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
        throw (T) thrown;
    }
}
