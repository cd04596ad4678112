/*
 * Runs a prepared SQL statement in one of two modes, chosen by which constructor built the object.
 * Kind 0 maps every row to a channel through ChannelDaoImpl.fromCursor and returns the list. Any
 * other kind returns the first column of the first row as an Integer. In both modes the runner is
 * called with the statement before the first step, and the statement is closed in finally.
 */
package app.db.queries;

import app.functions.Function1;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;

import java.util.ArrayList;

public final class SqlQuery implements Function1 {

    public final String sql;
    public final androidx.room.a1_2 runner;
    /**
     * Set only by the constructors: the two-argument constructor gives 1, and the one that also
     * takes a ChannelDaoImpl gives 0.
     */
    public final int kind;

    public SqlQuery(String sql, androidx.room.a1_2 runner) {
        this.kind = 1;
        this.sql = sql;
        this.runner = runner;
    }

    public SqlQuery(String sql, androidx.room.a1_2 runner, ChannelDaoImpl channelDaoImpl) {
        this.kind = 0;
        this.sql = sql;
        this.runner = runner;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                String sql = this.sql;
                androidx.room.a1_2 runner = this.runner;
                SqlDatabase sqlDatabase = (SqlDatabase) it;
                SqliteStatement statement = sqlDatabase.prepare(sql);
                ArrayList list;
                try {
                    // Called before the first step, so anything it does to the statement takes
                    // effect before rows are read.
                    runner.b.invoke(statement);
                    list = new ArrayList();
                    while (statement.step()) {
                        list.add(ChannelDaoImpl.fromCursor(statement));
                    }
                } finally {
                    statement.close();
                }
                return list;
            default:
                String countSql = this.sql;
                androidx.room.a1_2 countRunner = this.runner;
                SqlDatabase countDatabase = (SqlDatabase) it;
                SqliteStatement countStatement = countDatabase.prepare(countSql);
                try {
                    countRunner.b.invoke(countStatement);
                    // A missing row counts as zero.
                    return Integer.valueOf(countStatement.step() ? (int) countStatement.getLong(0) : 0);
                } finally {
                    countStatement.close();
                }
        }
    }
}
