/*
 * Checks whether the programmes table has a row for one epg_url and relation_id lying wholly
 * inside a time window. The four filters are fixed at construction, and each invoke on an
 * SQLiteConnection prepares, binds, steps and closes one statement, returning a Boolean.
 */
package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class HasProgrammeInRange implements Function1 {
    public final long endTime;
    public final String epgUrl;
    public final long startTime;
    public final String relationId;

    public HasProgrammeInRange(String epgUrl, String relationId, long startTime, long endTime) {
        this.epgUrl = epgUrl;
        this.relationId = relationId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object dbValue) {
        String epgUrl = this.epgUrl;
        String relationId = this.relationId;
        long startTime = this.startTime;
        long endTime = this.endTime;
        SQLiteConnection db = (SQLiteConnection) dbValue;
        // Both bounds are inclusive and the whole programme must fit: with startTime 100 and
        // endTime 200, a row running 120 to 180 matches, while one running 90 to 150 does not.
        String sql = "\n        SELECT id IS NOT NULL \n        FROM programmes \n        WHERE epg_url = ? \n        AND relation_id = ?\n        AND start >= ?\n        AND `end` <= ?\n        LIMIT 1\n    ";
        SQLiteStatement statement = db.prepare(sql);
        try {
            statement.bindText(1, epgUrl);
            statement.bindText(2, relationId);
            statement.bindLong(3, startTime);
            statement.bindLong(4, endTime);
            boolean hasRow = statement.step();
            boolean result;
            if (hasRow) {
                result = (int) statement.getLong(0) != 0;
            } else {
                result = false;
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
