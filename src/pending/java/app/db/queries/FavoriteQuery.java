/*
 * Runs one of three favourites statements keyed by profile, content type and content id, or
 * centres an item in a placement scope; the kind field picks the branch. The SQL branches prepare
 * a statement, bind first, argument and second in that order, step once, and close the statement
 * on both success and failure.
 */
package app.db.queries;

import app.core.Unit;
import app.functions.Function1;
import app.layout.PlacementScope;
import app.layout.Size;
import app.math.Dimens;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;

public final class FavoriteQuery implements Function1 {
    /**
     * 0 deletes, 1 checks existence, 2 reads the rating, and any other value does the centring
     * placement.
     */
    public final int kind;
    /**
     * Profile id in the SQL branches; available width in the placement branch.
     */
    public final int first;
    /**
     * Content type String for the SQL branches; a Size for the placement branch.
     */
    public final Object argument;
    /**
     * Content id in the SQL branches; available height in the placement branch.
     */
    public final int second;

    public FavoriteQuery(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.first = i;
        this.argument = obj;
        this.second = i2;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    int i = this.first;
                    String str = (String) this.argument;
                    int i2 = this.second;
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    sqlDatabase.getClass();
                    SqliteStatement statement = sqlDatabase.prepare("DELETE FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                    try {
                        statement.bindLong(1, i);
                        statement.bindText(2, str);
                        statement.bindLong(3, i2);
                        // One step runs the DELETE; matching no row is not an error, and Unit is
                        // still returned.
                        statement.step();
                        statement.close();
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        statement.close();
                        throw th;
                    }
                case 1:
                    int i3 = this.first;
                    String str2 = (String) this.argument;
                    int i4 = this.second;
                    SqlDatabase sqlDatabase2 = (SqlDatabase) obj;
                    sqlDatabase2.getClass();
                    SqliteStatement statement2 = sqlDatabase2.prepare("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?)");
                    try {
                        statement2.bindLong(1, i3);
                        statement2.bindText(2, str2);
                        statement2.bindLong(3, i4);
                        boolean z = false;
                        // EXISTS yields one row holding 0 or 1, so the result is true only when a
                        // matching favourite exists.
                        if (statement2.step() && ((int) statement2.getLong(0)) != 0) {
                            z = true;
                        }
                        statement2.close();
                        return Boolean.valueOf(z);
                    } catch (Throwable th2) {
                        statement2.close();
                        throw th2;
                    }
                case 2:
                    int i5 = this.first;
                    String str3 = (String) this.argument;
                    int i6 = this.second;
                    SqlDatabase sqlDatabase3 = (SqlDatabase) obj;
                    sqlDatabase3.getClass();
                    SqliteStatement statement3 = sqlDatabase3.prepare("SELECT user_rating FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                    try {
                        statement3.bindLong(1, i5);
                        statement3.bindText(2, str3);
                        statement3.bindLong(3, i6);
                        // Null comes back both when no favourite matches and when one matches with
                        // a NULL user_rating, so this value cannot tell these two cases apart.
                        Integer rating = (statement3.step() && !statement3.isNull(0)) ? Integer.valueOf((int) statement3.getLong(0)) : null;
                        statement3.close();
                        return rating;
                    } catch (Throwable th3) {
                        statement3.close();
                        throw th3;
                    }
                default:
                    // Centers the placed item within the available width and height.
                    Size size = (Size) this.argument;
                    PlacementScope placementScope = (PlacementScope) obj;
                    int width = size.width;
                    // With width 100 and an item width of 40, x is (100 - 40) / 2 = 30; an item
                    // wider than the space gets a negative offset and overhangs both edges
                    // equally.
                    int x = Dimens.roundToInt((this.first - width) / 2.0f);
                    int height = size.height;
                    PlacementScope.place(placementScope, size, x, Dimens.roundToInt((this.second - height) / 2.0f));
                    return Unit.INSTANCE;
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
