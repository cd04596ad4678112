/*
 * Writes or clears the user rating on one favourites row, found by profile, content type and
 * content id, as a function run against an open database.
 */
package app.db.queries;

import app.core.Unit;
import app.functions.Function1;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;

public final class SetRatingQuery implements Function1 {
    public final Integer rating;
    public final int profileId;
    public final String contentType;
    public final int contentId;

    public SetRatingQuery(Integer num, int i, String str, int i2) {
        this.rating = num;
        this.profileId = i;
        this.contentType = str;
        this.contentId = i2;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        try {
            int i = this.profileId;
            String str = this.contentType;
            int i2 = this.contentId;
            SqlDatabase sqlDatabase = (SqlDatabase) obj;
            sqlDatabase.getClass();
            SqliteStatement statement = sqlDatabase.prepare("UPDATE favorites SET user_rating = ? WHERE profile_id = ? AND content_type = ? AND content_id = ?");
            try {
                Integer num = this.rating;
                // A null rating binds SQL NULL, which clears any stored rating instead of skipping
                // the update.
                if (num == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, num.intValue());
                }
                // The bind order follows the SQL: rating, profile, content type, content id.
                statement.bindLong(2, i);
                statement.bindText(3, str);
                statement.bindLong(4, i2);
                // The UPDATE only changes an existing favourite; if none matches, nothing is
                // inserted and Unit is still returned.
                statement.step();
                statement.close();
                return Unit.INSTANCE;
            } catch (Throwable th) {
                statement.close();
                throw th;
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
