/*
 * Finds the distinct stream groups in one playlist whose normalized titles start with a given
 * prefix, optionally leaving out separator rows. Index 0 only binds the four values into a
 * statement the caller has already prepared. Index 1 and every other index prepare the group query
 * on the given database, run it, and return the group names as a list of strings. Groups are
 * ordered by their earliest category order.
 */
package app.db.queries;

import c6.SqlDatabase;
import c6.SqliteStatement;
import he.Function1;
import sd.Unit;

import java.util.ArrayList;

public final class StreamGroupQuery implements Function1 {
    public final int operation;
    /**
     * Bound as 1 or 0. The clause `(? = 0 OR is_separator = 0)` lets every row through when it is
     * 0, and only non-separator rows when it is 1.
     */
    public final boolean hideSeparators;
    public final String playlistUrl;
    /**
     * Lowercased in SQL and followed by `%`, so `LIKE` matches titles that begin with it. Any `%`
     * or `_` inside the prefix also acts as a wildcard.
     */
    public final String titlePrefix;

    public StreamGroupQuery(String playlistUrl, String titlePrefix, boolean hideSeparators, int operation) {
        this.operation = operation;
        this.playlistUrl = playlistUrl;
        this.titlePrefix = titlePrefix;
        this.hideSeparators = hideSeparators;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.operation) {
            case 0:
                // Binds the arguments to an already prepared statement; the prefix fills two slots.
                SqliteStatement statement = (SqliteStatement) input;
                // The caller's statement must have exactly these four placeholders, in this order:
                // playlist, prefix, prefix, flag.
                statement.bindText(1, this.playlistUrl);
                statement.bindText(2, this.titlePrefix);
                statement.bindText(3, this.titlePrefix);
                statement.bindLong(4, this.hideSeparators ? 1 : 0);
                return Unit.INSTANCE;
            case 1:
                SqlDatabase db = (SqlDatabase) input;
                // Each group is ranked by the smallest `category_order` among its rows, with ties
                // broken by the lowest `id`. For example, group A with orders 3 and 5 comes after
                // group B with order 2.
                SqliteStatement st = db.prepare("\n            SELECT `group`\n            FROM streams\n            WHERE playlist_url = ?\n            AND title_norm LIKE LOWER(?)||'%'\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ");
                try {
                    st.bindText(1, this.playlistUrl);
                    st.bindText(2, this.titlePrefix);
                    st.bindLong(3, this.hideSeparators ? 1 : 0);
                    ArrayList arrayList = new ArrayList();
                    while (st.step()) {
                        arrayList.add(st.getText(0));
                    }
                    return arrayList;
                } finally {
                    st.close();
                }
            // Runs exactly the same query as index 1, so any index other than 0 and 1 gives the
            // same list.
            default:
                SqlDatabase db2 = (SqlDatabase) input;
                SqliteStatement st2 = db2.prepare("\n            SELECT `group`\n            FROM streams\n            WHERE playlist_url = ?\n            AND title_norm LIKE LOWER(?)||'%'\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ");
                try {
                    st2.bindText(1, this.playlistUrl);
                    st2.bindText(2, this.titlePrefix);
                    st2.bindLong(3, this.hideSeparators ? 1 : 0);
                    ArrayList arrayList2 = new ArrayList();
                    while (st2.step()) {
                        arrayList2.add(st2.getText(0));
                    }
                    return arrayList2;
                } finally {
                    st2.close();
                }
        }
    }
}
