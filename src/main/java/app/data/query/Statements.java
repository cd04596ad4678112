/*
 * Prepares SQL on a connection, binds positional arguments, runs the statement and closes it.
 * Every runner goes through prepare, and so through bind, which gives them all one binding order
 * and one type mapping. Each runner closes its statement in finally, even when step throws. The
 * readers look only at column 0.
 */
package app.data.query;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collection;

import kotlin.Unit;

/**
 * Runs one statement for the DAO bodies whose generated query class is missing or merged with other
 * code that does not build. Arguments bind in order: null, booleans as 1 or 0, whole numbers, real numbers and text; a collection binds each of
 * its items, for an IN (...) list.
 */
public final class Statements {
    private Statements() {
    }

    /**
     * The caller owns the returned statement and must close it, as the runners below do in
     * finally.
     */
    public static SQLiteStatement prepare(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = connection.prepare(sql);
        bind(statement, args);
        return statement;
    }

    /** Binds the arguments in order from index 1, as prepare does. */
    public static void bind(SQLiteStatement statement, Object... args) {
        // SQLite parameter indexes start at 1. A collection spreads over consecutive indexes: args
        // ("x", [3, 4]) binds "x" at 1, 3 at 2 and 4 at 3, so the SQL needs one ? per item. An
        // empty collection binds nothing, and the next argument takes its index.
        int index = 1;
        for (Object arg : args) {
            if (arg instanceof Collection) {
                for (Object item : (Collection<?>) arg) {
                    bind(statement, index++, item);
                }
            } else {
                bind(statement, index++, arg);
            }
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object arg) {
        if (arg == null) {
            statement.bindNull(index);
        } else if (arg instanceof Boolean) {
            statement.bindLong(index, ((Boolean) arg) ? 1L : 0L);
        } else if (arg instanceof Float || arg instanceof Double) {
            statement.bindDouble(index, ((Number) arg).doubleValue());
        } else if (arg instanceof Number) {
            statement.bindLong(index, ((Number) arg).longValue());
        } else {
            statement.bindText(index, arg.toString());
        }
    }

    /** Runs a statement that returns no rows. */
    public static Unit execute(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = prepare(connection, sql, args);
        try {
            statement.step();
            // Returning Unit.INSTANCE lets Kotlin callers use this as a Unit-returning call. The
            // step result is not read.
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /** Runs an UPDATE or DELETE and returns how many rows it changed. */
    public static int executeCounting(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = prepare(connection, sql, args);
        try {
            statement.step();
            // The changed-row count is read from the connection after the step and before the
            // close.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }

    /** The first column of the first row as a whole number, or null without a row or for NULL. */
    public static Long queryLong(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = prepare(connection, sql, args);
        try {
            // When step() returns false there is no row, so the result is null. isNull is checked
            // before getLong, so a NULL column gives null rather than 0. Rows after the first are
            // never read.
            return statement.step() && !statement.isNull(0) ? statement.getLong(0) : null;
        } finally {
            statement.close();
        }
    }

    /** The first column of the first row as an int, 0 without a row (a COUNT). */
    public static int queryInt(SQLiteConnection connection, String sql, Object... args) {
        Long value = queryLong(connection, sql, args);
        // A missing row or a NULL becomes 0. intValue keeps only the low 32 bits, so 4294967301
        // would give 5.
        return value == null ? 0 : value.intValue();
    }

    /** The first column of every row as text, rows with NULL skipped. */
    public static java.util.List<String> queryStrings(SQLiteConnection connection, String sql, Object... args) {
        SQLiteStatement statement = prepare(connection, sql, args);
        try {
            java.util.ArrayList<String> result = new java.util.ArrayList<>();
            // An empty result gives an empty list, never null. The list can be shorter than the
            // row count because NULL rows are skipped.
            while (statement.step()) {
                if (!statement.isNull(0)) {
                    result.add(statement.getText(0));
                }
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
