package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;


/**
 * Returns true when at least one programme for this epgUrl and relationId lies entirely inside
 * start..end.
 */
public final class ProgrammeExistsQuery implements Function1 {
    public final String epgUrl;
    public final String relationId;
    public final long start;
    public final long end;

    public ProgrammeExistsQuery(String str, String str2, long j, long j2) {
        this.epgUrl = str;
        this.relationId = str2;
        this.start = j;
        this.end = j2;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            String str = this.epgUrl;
            String str2 = this.relationId;
            long j = this.start;
            long j2 = this.end;
            SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
            sqlDatabase.getClass();
            // end is back-quoted because END is an SQL keyword. LIMIT 1 stops at the first match.
            SQLiteStatement sqlStatementCompileStatement = sqlDatabase.prepare("\n        SELECT id IS NOT NULL \n        FROM programmes \n        WHERE epg_url = ? \n        AND relation_id = ?\n        AND start >= ?\n        AND `end` <= ?\n        LIMIT 1\n    ");
            try {
                boolean z = true;
                sqlStatementCompileStatement.bindText(1, str);
                sqlStatementCompileStatement.bindText(2, str2);
                sqlStatementCompileStatement.bindLong(3, j);
                sqlStatementCompileStatement.bindLong(4, j2);
                // No row gives false. Example: with start 100 and end 200, a 120–180 programme
                // matches, but 90–150 does not.
                if (!sqlStatementCompileStatement.step() || ((int) sqlStatementCompileStatement.getLong(0)) == 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            } finally {
                sqlStatementCompileStatement.close();
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The original throwable is rethrown unwrapped.
        throw (T) thrown;
    }
}
