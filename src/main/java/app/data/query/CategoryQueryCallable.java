/*
 * Runs a caller-supplied SQL string on a connection and fills its parameters with a RoomRawQuery's
 * binding function. It returns either a list of mapped rows (kind 0) or a single integer count
 * (any other kind). The constructor used selects the kind, so the sql and binder must describe a
 * query whose result shape fits that kind.
 */
package app.data.query;

import androidx.room.RoomRawQuery;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class CategoryQueryCallable implements Function1 {
    // 0 reads mapped rows, 1 reads a single count
    public final int kind;
    public final RoomRawQuery binder;
    public final String sql;

    // Selects kind 1, the count path.
    public CategoryQueryCallable(String sql, RoomRawQuery binder) {
        this.kind = 1;
        this.sql = sql;
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    RoomRawQuery binder = this.binder;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement _stmt = _connection.prepare(this.sql);
                    ArrayList _result;
                    try {
                        // Binding has to happen before the first step, because step is what
                        // executes the query.
                        binder.getBindingFunction().invoke(_stmt);
                        _result = new ArrayList();
                        while (_stmt.step()) {
                            // MappedQueryCallable.fromCursor converts each row while the statement
                            // is positioned on it.
                            _result.add(MappedQueryCallable.fromCursor(_stmt));
                        }
                    } finally {
                        _stmt.close();
                    }
                    return _result;
                }
            default:
                {
                    RoomRawQuery binder = this.binder;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement _stmt = _connection.prepare(this.sql);
                    int count;
                    try {
                        binder.getBindingFunction().invoke(_stmt);
                        // Reads column 0 of the first row only and narrows the long to int. A
                        // query that returns no row yields 0.
                        count = _stmt.step() ? (int) _stmt.getLong(0) : 0;
                    } finally {
                        _stmt.close();
                    }
                    return count;
                }
        }
    }

    // Selects kind 0, the row-mapping path.
    public CategoryQueryCallable(String sql, RoomRawQuery binder, ChannelRepository repository) {
        this.kind = 0;
        this.sql = sql;
        this.binder = binder;
    }
}
