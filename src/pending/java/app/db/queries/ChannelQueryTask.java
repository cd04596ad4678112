/*
 * Runs one SQL count-style query or one state check, picked by mode. Modes 0 and 1 prepare the SQL
 * held in payload on the given connection. They bind the boolean and then each string from the
 * list, and return column 0 of the first row as an Integer. Mode 2, set only by the second
 * constructor, instead treats its argument as an event and records in the MutableState whether it
 * is active. It calls the Function0 callback on an inactive-to-active change unless flag is set.
 * Each call closes its prepared statement in a finally block, even when binding or reading throws.
 */
package app.db.queries;

import c6.SQLiteConnection;
import c6.SQLiteStatement;
import he.Function0;
import he.Function1;
import sd.Unit;
import w0.MutableState;

import java.util.Iterator;
import java.util.List;

public final class ChannelQueryTask implements Function1 {
    public final Object payload;
    public final boolean flag;
    public final Object extra;
    public final int mode;

    /**
     * Builds a query task for mode 0 or 1: sql goes into payload and the string list into extra,
     * and both are cast back in invoke.
     */
    public ChannelQueryTask(String sql, boolean enabled, List args, int mode) {
        this.mode = mode;
        this.payload = sql;
        this.flag = enabled;
        this.extra = args;
    }

    /**
     * Builds the mode 2 task, which invoke handles in its default branch; payload must hold a
     * Function0 and extra a MutableState of Boolean.
     */
    public ChannelQueryTask(boolean flag, Function0 callback, MutableState activeState) {
        this.mode = 2;
        this.flag = flag;
        this.payload = callback;
        this.extra = activeState;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                int _argIndex = 1;
                int _result;
                SQLiteStatement _stmt = _connection.s0((String) payload);
                try {
                    // The boolean always takes index 1 as 1 or 0, so the list strings start at
                    // index 2; for flag true and args ["x","y"] the bindings are 1, "x", "y".
                    _stmt.h(_argIndex, flag ? 1L : 0L);
                    _argIndex = 2;
                    Iterator<String> it = ((List<String>) extra).iterator();
                    while (it.hasNext()) {
                        String item = it.next();
                        _stmt.u(_argIndex, item);
                        _argIndex++;
                    }
                    // With no row the result is 0; a long in column 0 is narrowed to int, so
                    // values beyond the int range wrap.
                    boolean result = _stmt.p0();
                    if (result) {
                        _result = (int) _stmt.getLong(0);
                    } else {
                        _result = 0;
                    }
                    return Integer.valueOf(_result);
                } finally {
                    _stmt.close();
                }
            // Runs the same steps as case 0 on the same fields.
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                int _argIndex2 = 1;
                int _result2;
                SQLiteStatement _stmt2 = _connection2.s0((String) this.payload);
                try {
                    _stmt2.h(_argIndex2, flag ? 1L : 0L);
                    _argIndex2 = 2;
                    Iterator<String> it3 = ((List<String>) extra).iterator();
                    while (it3.hasNext()) {
                        String item3 = it3.next();
                        _stmt2.u(_argIndex2, item3);
                        _argIndex2++;
                    }
                    boolean result2 = _stmt2.p0();
                    if (result2) {
                        _result2 = (int) _stmt2.getLong(0);
                    } else {
                        _result2 = 0;
                    }
                    return Integer.valueOf(_result2);
                } finally {
                    _stmt2.close();
                }
            default:
                MutableState activeState = (MutableState) extra;
                n1.x event = (n1.x) obj;
                n1.y_2 state = (n1.y_2) event;
                // The callback runs only when the state turns active after being inactive
                boolean becameActive = (state.b() || state.a()) && !((Boolean) activeState.getValue()).booleanValue();
                // The stored value is overwritten on every event, so a second active event in a
                // row finds true stored and does not fire the callback again.
                activeState.setValue(state.b() || state.a());
                // A true flag suppresses the callback but the state above is still updated.
                if (becameActive && !flag) {
                    ((Function0) payload).invoke();
                }
                return Unit.a;
        }
    }
}
