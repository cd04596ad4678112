/*
 * Connection callback that runs caller-supplied SQL and maps its first row, if any, to a
 * Programme. The SQL's leading placeholders take the text values in args, followed by the relation
 * id and the time. Kind 0 binds the time once and every other kind binds it twice, so the SQL used
 * with each kind must have that many trailing placeholders. Both branches read the same nine
 * columns by name, build the Programme the same way, and return null when the query yields no row.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import com.evvatra.brariren.data.database.model.Programme;

import java.util.List;

public final class ProgrammeQuery2 implements Function1 {
    public final int kind;
    public final String sql;
    /**
     * Bound as text in list order, starting at parameter 1. Each element is cast to String, so a
     * non-String element throws ClassCastException.
     */
    public final List args;
    /**
     * Must equal args.size(), because the relation id goes to parameter argsCount + 1. With two
     * args it lands at 3 and the time at 4; a different count would shift these onto the wrong
     * placeholders.
     */
    public final int argsCount;
    public final String relationId;
    /**
     * The moment used by the query's time filter. The default branch binds it to two consecutive
     * placeholders.
     */
    public final long time;

    public ProgrammeQuery2(String sql, List args, int argsCount, String relationId, long time, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
        this.argsCount = argsCount;
        this.relationId = relationId;
        this.time = time;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    List args = this.args;
                    int argsCount = this.argsCount;
                    String relationId = this.relationId;
                    long time = this.time;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    sqlDatabase.getClass();
                    SQLiteStatement statement = sqlDatabase.prepare(this.sql);
                    try {
                        int argIndex = 1;
                        for (Object arg : args) {
                            statement.bindText(argIndex, (String) arg);
                            argIndex++;
                        }
                        // With args empty, argsCount 0 puts the relation id at 1 and the time at
                        // 2.
                        statement.bindText(argsCount + 1, relationId);
                        statement.bindLong(argsCount + 2, time);
                        // Column positions are looked up by name, so the SQL must return all nine
                        // columns; a missing one throws.
                        int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                        int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_url");
                        int startIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start");
                        int endIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                        int categoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categories");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        Programme programme = null;
                        // Only the first row is read. Any further rows are ignored, and the
                        // statement is closed in finally.
                        if (statement.step()) {
                            String channelId = statement.getText(relationIdIndex);
                            String epgUrl = statement.getText(epgUrlIndex);
                            long start = statement.getLong(startIndex);
                            long end = statement.getLong(endIndex);
                            String title = statement.getText(titleIndex);
                            String description = statement.getText(descriptionIndex);
                            // icon is read as nullable; the other text columns are read without a
                            // NULL check.
                            String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                            String categories = statement.getText(categoriesIndex);
                            // categories holds stored text that MediaHelpers.decodeStringList
                            // turns into a list. Before that, getClass() throws
                            // NullPointerException if the column was NULL.
                            categories.getClass();
                            programme = new Programme(channelId, epgUrl, start, end, title, description, icon, MediaHelpers.decodeStringList(categories), (int) statement.getLong(idIndex));
                        }
                        return programme;
                    } finally {
                        statement.close();
                    }
                default:
                    List args2 = this.args;
                    int argsCount2 = this.argsCount;
                    String relationId2 = this.relationId;
                    long time2 = this.time;
                    SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                    sqlDatabase2.getClass();
                    SQLiteStatement statement2 = sqlDatabase2.prepare(this.sql);
                    try {
                        int argIndex2 = 1;
                        for (Object arg : args2) {
                            statement2.bindText(argIndex2, (String) arg);
                            argIndex2++;
                        }
                        statement2.bindText(argsCount2 + 1, relationId2);
                        // The time fills two consecutive placeholders. With one arg, the relation
                        // id is at 2 and the time at 3 and 4.
                        statement2.bindLong(argsCount2 + 2, time2);
                        statement2.bindLong(argsCount2 + 3, time2);
                        int relationIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "relation_id");
                        int epgUrlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "epg_url");
                        int startIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "start");
                        int endIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "end");
                        int titleIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title");
                        int descriptionIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "description");
                        int iconIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "icon");
                        int categoriesIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "categories");
                        int idIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                        Programme programme2 = null;
                        // Same mapping as kind 0: only the first row is used, and the result is
                        // null when the query returns nothing.
                        if (statement2.step()) {
                            String channelId2 = statement2.getText(relationIdIndex2);
                            String epgUrl2 = statement2.getText(epgUrlIndex2);
                            long start2 = statement2.getLong(startIndex2);
                            long end2 = statement2.getLong(endIndex2);
                            String title2 = statement2.getText(titleIndex2);
                            String description2 = statement2.getText(descriptionIndex2);
                            String icon2 = statement2.isNull(iconIndex2) ? null : statement2.getText(iconIndex2);
                            String categories2 = statement2.getText(categoriesIndex2);
                            categories2.getClass();
                            programme2 = new Programme(channelId2, epgUrl2, start2, end2, title2, description2, icon2, MediaHelpers.decodeStringList(categories2), (int) statement2.getLong(idIndex2));
                        }
                        return programme2;
                    } finally {
                        statement2.close();
                    }
            }
        } catch (Throwable error) {
            // Every failure, including ones thrown by close in the finally blocks, leaves through
            // here unwrapped.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
