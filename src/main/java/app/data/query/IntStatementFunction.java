/*
 * Runs one SQL statement on a connection and returns the first column of its first row as an
 * Integer, for use as a Function1 block. The statement's first placeholder gets the flag as 1 or
 * 0, and the listed strings fill the placeholders after it.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class IntStatementFunction implements Function1 {
    public final int mode;
    public final String sql;
    public final boolean flag;
    public final List args;

    public IntStatementFunction(String sql, boolean flag, List args, int mode) {
        this.mode = mode;
        this.sql = sql;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public final Object invoke(Object target) {
        int result;
        switch (this.mode) {
            case 0: {
                SQLiteConnection db = (SQLiteConnection) target;
                String sql = this.sql;
                boolean capped = this.flag;
                List args = this.args;
                SQLiteStatement statement = db.prepare(sql);
                try {
                    statement.bindLong(1, capped ? 1L : 0L);
                    Iterator it = args.iterator();
                    // Text arguments start at index 2 because index 1 holds the flag; with args
                    // ["a", "b"] the placeholders get 1 or 0, then "a", then "b". Each element
                    // must be a String or the cast throws.
                    int i = 2;
                    while (it.hasNext()) {
                        statement.bindText(i, (String) it.next());
                        i++;
                    }
                    // No row gives 0; otherwise the long is narrowed to int, so values beyond the
                    // int range wrap.
                    result = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close();
                }
                break;
            }
            default: {
                SQLiteConnection db = (SQLiteConnection) target;
                String sql = this.sql;
                boolean capped = this.flag;
                List args = this.args;
                SQLiteStatement statement = db.prepare(sql);
                try {
                    statement.bindLong(1, capped ? 1L : 0L);
                    Iterator it = args.iterator();
                    int i = 2;
                    while (it.hasNext()) {
                        statement.bindText(i, (String) it.next());
                        i++;
                    }
                    result = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                break;
            }
        }
        return Integer.valueOf(result);
    }
}
