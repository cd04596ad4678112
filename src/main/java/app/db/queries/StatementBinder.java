/*
 * Binds five parameters onto an SQLite statement from fixed fields, in this order: name, id twice,
 * url, then backdrop as 1 or 0. invoke is the Function1 body. It takes the statement as its
 * argument and returns Unit. All four kind branches run identical code, so kind never changes what
 * is bound, and any kind value, including ones above 2 or below 0, gets the same result.
 */
package app.db.queries;

import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatementBinder implements Function1 {
    public final int kind;
    public final boolean backdrop;
    public final String id;
    public final String name;
    public final String url;

    /**
     * The parameter order (name, id, url, backdrop, kind) differs from the field order, so callers
     * must pass arguments in this constructor's order.
     */
    public StatementBinder(String name, String id, String url, boolean backdrop, int kind) {
        this.kind = kind;
        this.name = name;
        this.id = id;
        this.url = url;
        this.backdrop = backdrop;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String id = this.id;
        String name = this.name;
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the argument is not a SQLiteStatement.
                SQLiteStatement sqliteStatement = (SQLiteStatement) obj;
                // getClass() throws NullPointerException on a null argument, before anything is
                // bound.
                sqliteStatement.getClass();
                sqliteStatement.bindText(1, name);
                // id fills both placeholder 2 and placeholder 3, so the statement needs at least
                // five placeholders, and the second and third receive the same value.
                sqliteStatement.bindText(2, id);
                sqliteStatement.bindText(3, id);
                sqliteStatement.bindText(4, this.url);
                // The boolean is stored as an integer through bindLong, so backdrop true binds 1
                // and false binds 0.
                sqliteStatement.bindLong(5, this.backdrop ? 1L : 0L);
                return unit;
            case 1:
                SQLiteStatement sqliteStatement2 = (SQLiteStatement) obj;
                sqliteStatement2.getClass();
                sqliteStatement2.bindText(1, name);
                sqliteStatement2.bindText(2, id);
                sqliteStatement2.bindText(3, id);
                sqliteStatement2.bindText(4, this.url);
                sqliteStatement2.bindLong(5, this.backdrop ? 1L : 0L);
                return unit;
            case 2:
                SQLiteStatement sqliteStatement3 = (SQLiteStatement) obj;
                sqliteStatement3.getClass();
                sqliteStatement3.bindText(1, name);
                sqliteStatement3.bindText(2, id);
                sqliteStatement3.bindText(3, id);
                sqliteStatement3.bindText(4, this.url);
                sqliteStatement3.bindLong(5, this.backdrop ? 1L : 0L);
                return unit;
            default:
                SQLiteStatement sqliteStatement4 = (SQLiteStatement) obj;
                sqliteStatement4.getClass();
                sqliteStatement4.bindText(1, name);
                sqliteStatement4.bindText(2, id);
                sqliteStatement4.bindText(3, id);
                sqliteStatement4.bindText(4, this.url);
                sqliteStatement4.bindLong(5, this.backdrop ? 1L : 0L);
                return unit;
        }
    }
}
