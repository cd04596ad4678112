/*
 * Connection callback that returns a Boolean telling whether the programmes table holds an entry
 * for the given EPG url and relation id that lies fully inside the window from start to end. The
 * four query values are captured at construction and bound when Room invokes the callback with a
 * SQLiteConnection.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;


public final class ProgrammeExistsQuery implements Function1 {
    public final String epgUrl;
    public final String relationId;
    public final long start;
    public final long end;

    public ProgrammeExistsQuery(String epgUrl, String relationId, long start, long end) {
        this.epgUrl = epgUrl;
        this.relationId = relationId;
        this.start = start;
        this.end = end;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            String epgUrl = this.epgUrl;
            String relationId = this.relationId;
            long start = this.start;
            long end = this.end;
            SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
            sqlDatabase.getClass();
            // start >= ? and end <= ? require containment, not overlap. With a window of 100 to
            // 200, a programme running 150 to 190 matches, but one running 90 to 150 does not.
            SQLiteStatement statement = sqlDatabase.prepare("\n        SELECT id IS NOT NULL \n        FROM programmes \n        WHERE epg_url = ? \n        AND relation_id = ?\n        AND start >= ?\n        AND `end` <= ?\n        LIMIT 1\n    ");
            try {
                boolean exists = true;
                statement.bindText(1, epgUrl);
                statement.bindText(2, relationId);
                statement.bindLong(3, start);
                statement.bindLong(4, end);
                // No row gives false. Otherwise the single column is 1 because id IS NOT NULL
                // holds, and a 0 would also give false.
                if (!statement.step() || ((int) statement.getLong(0)) == 0) {
                    exists = false;
                }
                return Boolean.valueOf(exists);
            } finally {
                statement.close();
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
