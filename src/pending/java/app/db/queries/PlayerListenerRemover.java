/*
 * Binds parameters onto an already prepared statement without running it. The visibility flag goes
 * to placeholder 1 as 1 or 0, and then each string in the id list goes to the next placeholder in
 * turn. Every branch of the mode switch, including default, binds the same way, so the mode value
 * does not change the result. Preparing a statement with one placeholder per list entry plus one,
 * and stepping it afterwards, are left to the caller.
 */
package app.db.queries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlite.SqliteStatement;

import java.util.List;

public final class PlayerListenerRemover implements Function1 {

    /**
     * Selects a switch branch; all four branches bind identically.
     */
    public final int mode;
    public final boolean visible;
    /**
     * Elements are cast to String as they are bound, so an element of any other type throws
     * ClassCastException.
     */
    public final List ids;

    public PlayerListenerRemover(int mode, boolean visible, List ids) {
        this.mode = mode;
        this.visible = visible;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object target) {
        switch (this.mode) {
            case 0: {
                SqliteStatement query = (SqliteStatement) target;

                query.getClass();

                // SQLite has no boolean type, so the flag is bound as integer 1 for true and 0 for
                // false.
                query.bindLong(1, (long) (this.visible ? 1 : 0));

                int index = 2;

                // For ids ["a", "b", "c"] this binds placeholders 2, 3 and 4; an empty list leaves
                // only the flag bound.
                for (Object id : this.ids) {
                    String categoryId = (String) id;

                    query.bindText(index, categoryId);

                    index++;
                }

                return Unit.INSTANCE;
            }

            case 1: {
                SqliteStatement query = (SqliteStatement) target;

                query.getClass();

                query.bindLong(1, (long) (this.visible ? 1 : 0));

                int index = 2;

                for (Object id : this.ids) {
                    String categoryId = (String) id;

                    query.bindText(index, categoryId);

                    index++;
                }

                return Unit.INSTANCE;
            }

            case 2: {
                SqliteStatement query = (SqliteStatement) target;

                query.getClass();

                query.bindLong(1, (long) (this.visible ? 1 : 0));

                int index = 2;

                for (Object id : this.ids) {
                    String categoryId = (String) id;

                    query.bindText(index, categoryId);

                    index++;
                }

                return Unit.INSTANCE;
            }

            default: {
                SqliteStatement query = (SqliteStatement) target;

                query.getClass();

                query.bindLong(1, (long) (this.visible ? 1 : 0));

                int index = 2;

                for (Object id : this.ids) {
                    String categoryId = (String) id;

                    query.bindText(index, categoryId);

                    index++;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
