/*
 * Writes one boolean column of a single row as a function of a SQLiteConnection; kind picks hidden
 * or favourite on streams, or require_pin_for_adult on profiles. Each branch stores the flag as 1
 * or 0, binds it with the id, steps once and closes the statement in finally, after which invoke
 * returns Unit.
 */
package app.data.query;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

public final class UpdateStreamFlag implements Function1 {
    public final boolean flag;
    /**
     * A stream id for kinds 0 and 1, and a profile id otherwise.
     */
    public final int id;
    /**
     * 0 selects streams.hidden and 1 selects streams.favourite; any other value updates profiles.
     */
    public final int kind;

    public UpdateStreamFlag(boolean flag, int id, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The flag is stored as the integer 1 or 0, which the stream read paths turn back
                // into booleans by comparison with zero.
                int flagValue = this.flag ? 1 : 0;
                int id = this.id;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE streams SET hidden = ? WHERE id = ?");
                long flagLong = flagValue;
                try {
                    statement.bindLong(1, flagLong);
                    statement.bindLong(2, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                break;
            }
            case 1: {
                int flagValue = this.flag ? 1 : 0;
                int id = this.id;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE streams SET favourite = ? WHERE id = ?");
                long flagLong = flagValue;
                try {
                    statement.bindLong(1, flagLong);
                    statement.bindLong(2, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                break;
            }
            // Every kind other than 0 and 1 lands here and writes to profiles rather than streams.
            default: {
                int flagValue = this.flag ? 1 : 0;
                int id = this.id;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE profiles SET require_pin_for_adult = ? WHERE id = ?");
                long flagLong = flagValue;
                try {
                    statement.bindLong(1, flagLong);
                    statement.bindLong(2, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
