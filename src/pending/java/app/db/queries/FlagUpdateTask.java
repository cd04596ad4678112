/*
 * Runs one of three parameterized UPDATE statements that set a boolean flag on a single row by id,
 * with kind choosing the target: 0 sets streams.hidden, 1 sets streams.favourite, and any other
 * value sets profiles.require_pin_for_adult. The invoke argument must be an SqlDatabase
 * connection. The statement is prepared, bound, stepped once and closed in a finally block, and
 * Unit is returned.
 */
package app.db.queries;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import lang.Unit;

public final class FlagUpdateTask implements Function1 {
    /**
     * Selector for the UPDATE; only 0 and 1 are distinct, every other value falls to the profile
     * flag.
     */
    public final int kind;
    public final boolean primaryArg;
    public final int secondaryArg;

    public FlagUpdateTask(boolean primaryArg, int secondaryArg, int kind) {
        this.kind = kind;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public final Object invoke(Object obj) {
        int flag;
        // A kind such as 7 is not rejected; it reaches the default and updates
        // require_pin_for_adult.
        switch (this.kind) {
            case 0: {
                boolean value = this.primaryArg;
                int id = this.secondaryArg;
                SqlDatabase connection = (SqlDatabase) obj;
                SqliteStatement statement = connection.prepare("UPDATE streams SET hidden = ? WHERE id = ?");
                try {
                    // The boolean is stored as 1 or 0 because SQLite has no boolean column type;
                    // true for id 42 binds (1, 42).
                    statement.bindLong(1, value ? 1L : 0L);
                    statement.bindLong(2, id);
                    // An id that matches no row updates nothing and still returns Unit.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                boolean value = this.primaryArg;
                int id = this.secondaryArg;
                SqlDatabase connection = (SqlDatabase) obj;
                SqliteStatement statement = connection.prepare("UPDATE streams SET favourite = ? WHERE id = ?");
                try {
                    statement.bindLong(1, value ? 1L : 0L);
                    statement.bindLong(2, id);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            default: {
                boolean value = this.primaryArg;
                int id = this.secondaryArg;
                SqlDatabase connection = (SqlDatabase) obj;
                SqliteStatement statement = connection.prepare("UPDATE profiles SET require_pin_for_adult = ? WHERE id = ?");
                try {
                    // Same 1/0 encoding as the other branches, computed through an int local.
                    if (value) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    statement.bindLong(1, flag);
                    statement.bindLong(2, id);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
