package app.data.query;

import app.media.util.MediaHelpers;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import com.evvatra.brariren.data.database.model.Programme;

import java.util.List;

/**
 * Runs caller-supplied SQL and returns the first row as a Programme, or null when there is no row.
 * Binding order: args as text at 1..argsCount, then relationId, then time. Kind 0 binds time once;
 * other kinds bind it twice.
 */
public final class ProgrammeQuery2 implements Function1 {
    public final int kind;
    public final String sql;
    public final List args;
    /**
     * Must equal args.size(), or the later values land on the wrong placeholders. Example: with 3
     * args, relationId goes to 4 and time to 5, plus 6 for non-zero kinds.
     */
    public final int argsCount;
    public final String relationId;
    public final long time;

    public ProgrammeQuery2(String str, List list, int i, String str2, long j, int i2) {
        this.kind = i2;
        this.sql = str;
        this.args = list;
        this.argsCount = i;
        this.relationId = str2;
        this.time = j;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    List list = this.args;
                    int i = this.argsCount;
                    String str = this.relationId;
                    long j = this.time;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    sqlDatabase.getClass();
                    SQLiteStatement sqlStatementCompileStatement = sqlDatabase.prepare(this.sql);
                    try {
                        int i2 = 1;
                        for (Object obj2 : list) {
                            // Every arg is cast to String, so any other element type throws
                            // ClassCastException.
                            sqlStatementCompileStatement.bindText(i2, (String) obj2);
                            i2++;
                        }
                        sqlStatementCompileStatement.bindText(i + 1, str);
                        sqlStatementCompileStatement.bindLong(i + 2, j);
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "relation_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "epg_url");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "start");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "end");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "title");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "description");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "icon");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "categories");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement, "id");
                        Programme programme = null;
                        // Only the first row is read. Which row comes first depends on the ORDER
                        // BY in the supplied SQL.
                        if (sqlStatementCompileStatement.step()) {
                            String text = sqlStatementCompileStatement.getText(columnIndex);
                            String text2 = sqlStatementCompileStatement.getText(columnIndex2);
                            long j2 = sqlStatementCompileStatement.getLong(columnIndex3);
                            long j3 = sqlStatementCompileStatement.getLong(columnIndex4);
                            String text3 = sqlStatementCompileStatement.getText(columnIndex5);
                            String text4 = sqlStatementCompileStatement.getText(columnIndex6);
                            String text5 = sqlStatementCompileStatement.isNull(columnIndex7) ? null : sqlStatementCompileStatement.getText(columnIndex7);
                            String text6 = sqlStatementCompileStatement.getText(columnIndex8);
                            // categories must be non-null. A NULL column fails here, before
                            // decoding.
                            text6.getClass();
                            // The decoded categories are cast to List. The id is narrowed from
                            // long to int.
                            programme = new Programme(text, text2, j2, j3, text3, text4, text5, MediaHelpers.decodeStringList(text6), (int) sqlStatementCompileStatement.getLong(columnIndex9));
                        }
                        return programme;
                    } finally {
                        sqlStatementCompileStatement.close();
                    }
                default:
                    List list2 = this.args;
                    int i6 = this.argsCount;
                    String str2 = this.relationId;
                    long j4 = this.time;
                    SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                    sqlDatabase2.getClass();
                    SQLiteStatement sqlStatementCompileStatement2 = sqlDatabase2.prepare(this.sql);
                    try {
                        int i7 = 1;
                        for (Object obj3 : list2) {
                            sqlStatementCompileStatement2.bindText(i7, (String) obj3);
                            i7++;
                        }
                        sqlStatementCompileStatement2.bindText(i6 + 1, str2);
                        sqlStatementCompileStatement2.bindLong(i6 + 2, j4);
                        // The same time value fills two consecutive placeholders, so SQL for these
                        // kinds must declare exactly two after relationId.
                        sqlStatementCompileStatement2.bindLong(i6 + 3, j4);
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "relation_id");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "epg_url");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "start");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "end");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "title");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "description");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "icon");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "categories");
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementCompileStatement2, "id");
                        Programme programme2 = null;
                        if (sqlStatementCompileStatement2.step()) {
                            String text7 = sqlStatementCompileStatement2.getText(columnIndex10);
                            String text8 = sqlStatementCompileStatement2.getText(columnIndex11);
                            long j5 = sqlStatementCompileStatement2.getLong(columnIndex12);
                            long j6 = sqlStatementCompileStatement2.getLong(columnIndex13);
                            String text9 = sqlStatementCompileStatement2.getText(columnIndex14);
                            String text10 = sqlStatementCompileStatement2.getText(columnIndex15);
                            String text11 = sqlStatementCompileStatement2.isNull(columnIndex16) ? null : sqlStatementCompileStatement2.getText(columnIndex16);
                            String text12 = sqlStatementCompileStatement2.getText(columnIndex17);
                            text12.getClass();
                            programme2 = new Programme(text7, text8, j5, j6, text9, text10, text11, MediaHelpers.decodeStringList(text12), (int) sqlStatementCompileStatement2.getLong(columnIndex18));
                        }
                        return programme2;
                    } finally {
                        sqlStatementCompileStatement2.close();
                    }
            }
        } catch (Throwable error) {
            // The original throwable is rethrown unwrapped.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
