/*
 * Packs many one-argument actions into one class, picked by the kind fixed at construction. Some
 * run fixed SQL through s0 on a c6.a_2, others read a value from a match, Channel or sd.m_2, test
 * or transform a string, call c(false) on an n1.l_2, pass an angle to m, or set three fields on a
 * yf.i_2. invoke casts its argument to the type the chosen kind expects, so an argument of the
 * wrong type throws ClassCastException.
 */
package app.db.queries;

import app.ui.TrackInfo;
import com.evvatra.brariren.data.database.model.Channel;

public final class QueryDispatcher implements he.l_2 {
    public final int kind;

    public QueryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0, 2 and 3 each delete every row of one table, with no WHERE clause, and
            // return sd.b0_2.a.
            case 0: {
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0("DELETE FROM programmes");
                try {
                    _stmt.p0();
                    return sd.b0_2.a;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0("SELECT COUNT(*) FROM tmdb_cache");
                try {
                    // COUNT(*) yields one row, so the 0 fallback applies only if p0 returns false;
                    // the long count is narrowed to int and boxed into an Integer.
                    return _stmt.p0() ? (int) _stmt.getLong(0) : 0;
                } finally {
                    _stmt.close();
                }
            }
            case 2: {
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0("DELETE FROM tmdb_cache");
                try {
                    _stmt.p0();
                    return sd.b0_2.a;
                } finally {
                    _stmt.close();
                }
            }
            case 3: {
                c6.a_2 _connection = (c6.a_2) obj;
                c6.c_2 _stmt = _connection.s0("DELETE FROM watch_history");
                try {
                    _stmt.p0();
                    return sd.b0_2.a;
                } finally {
                    _stmt.close();
                }
            }
            case 4: {
                te.k_2 match = (te.k_2) obj;
                // Takes element 1 of the list that b() returns and passes it as a String to
                // te.y_2.C0; kind 21 does the same.
                return te.y_2.C0((String) ((te.l_2) ((te.n_2) match).b()).get(1));
            }
            case 5: {
                Channel it = (Channel) obj;
                // Kinds 5, 6 and 7 each return only the Channel's id.
                return it.getId();
            }
            case 6: {
                Channel it = (Channel) obj;
                return it.getId();
            }
            case 7: {
                Channel it = (Channel) obj;
                return it.getId();
            }
            case 8: {
                p1.z_2 rotateTarget = (p1.z_2) obj;
                ((p1.q0) rotateTarget).m(180.0f);
                return sd.b0_2.a;
            }
            case 9: {
                n1.l_2 navigator = (n1.l_2) obj;
                // Kinds 9, 25, 26 and 28 all make this same c(false) call.
                navigator.c(false);
                return sd.b0_2.a;
            }
            case 10: {
                p1.z_2 rotateTarget = (p1.z_2) obj;
                ((p1.q0) rotateTarget).m(-6.0f);
                return sd.b0_2.a;
            }
            case 11: {
                p1.z_2 rotateTarget = (p1.z_2) obj;
                ((p1.q0) rotateTarget).m(12.0f);
                return sd.b0_2.a;
            }
            case 12: {
                sd.m_2 pair = (sd.m_2) obj;
                return pair.c;
            }
            case 13: {
                sd.m_2 pair = (sd.m_2) obj;
                String first = (String) pair.c;
                // A null first element becomes "off"; any other value is returned as is, so c of
                // "x" gives "x".
                return first == null ? "off" : first;
            }
            case 14: {
                sd.m_2 pair = (sd.m_2) obj;
                // String concatenation: c of 5 gives "cat_5", and a null c gives "cat_null".
                return "cat_" + pair.c;
            }
            case 15:
                // An empty string gives false and "a" gives true; a null argument throws
                // NullPointerException.
                return Boolean.valueOf(((String) obj).length() > 0);
            case 16:
                return te.s_2.B1((String) obj).toString();
            case 17:
                return Boolean.valueOf(te.y_2.A0((String) obj, "#EXTM3U", false));
            case 18: {
                re.l_2 it = (re.l_2) obj;
                return it.iterator();
            }
            case 19:
                return obj;
            case 20:
                return Boolean.valueOf(obj == null);
            case 21: {
                te.k_2 match = (te.k_2) obj;
                return te.y_2.C0((String) ((te.l_2) ((te.n_2) match).b()).get(1));
            }
            case 22: {
                yf.i_2 configureFileDownloader = (yf.i_2) obj;
                // Sets c and d to true and b to false on the object it was given, then returns
                // sd.b0_2.a.
                configureFileDownloader.c = true;
                configureFileDownloader.b = false;
                configureFileDownloader.d = true;
                return sd.b0_2.a;
            }
            case 23: {
                TrackInfo it = (TrackInfo) obj;
                return sd.b0_2.a;
            }
            case 24: {
                TrackInfo it = (TrackInfo) obj;
                return sd.b0_2.a;
            }
            case 25: {
                n1.l_2 navigator = (n1.l_2) obj;
                navigator.c(false);
                return sd.b0_2.a;
            }
            case 26: {
                n1.l_2 navigator = (n1.l_2) obj;
                navigator.c(false);
                return sd.b0_2.a;
            }
            case 27:
                // Unboxes and reboxes the Integer, so a null argument throws NullPointerException.
                return ((Integer) obj).intValue();
            case 28: {
                n1.l_2 navigator = (n1.l_2) obj;
                navigator.c(false);
                return sd.b0_2.a;
            }
            default: {
                // The cast is the only work done: an argument that is not a TrackInfo throws
                // ClassCastException, as in kinds 23 and 24.
                TrackInfo it = (TrackInfo) obj;
                return sd.b0_2.a;
            }
        }
    }
}
