/*
 * Runs as a function over either a prepared statement or a database connection, chosen by kind.
 * Kind 0 binds the playlist URL, title prefix and separator flag into a statement the caller
 * supplies and returns Unit. Any other kind prepares its own query and returns the stream groups
 * of that playlist whose normalized title starts with the prefix, listed in category order. The
 * three inputs are fixed at construction and read on every call, so one instance can be invoked
 * repeatedly.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class CategoryGroupsCallable implements Function1 {
    // 0 binds arguments to a statement, others query the category groups
    public final int kind;
    // URL looked up in playlist_keys to find the pid that the streams' playlist_id must equal.
    public final String playlistUrl;

    // Prefix for the title match: SQL lowercases it and appends %, so 'News' matches title_norm
    // values starting with 'news'.
    public final String titleQuery;

    // When true, the condition (? = 0 OR is_separator = 0) keeps only rows whose is_separator is
    // 0. When false it is bound as 0, and the condition passes every row.
    public final boolean hideSeparators;

    public CategoryGroupsCallable(String playlistUrl, String titleQuery, boolean hideSeparators, int kind) {
        this.kind = kind;
        this.playlistUrl = playlistUrl;
        this.titleQuery = titleQuery;
        this.hideSeparators = hideSeparators;
    }

    @Override
    public final Object invoke(Object obj) {
        String playlistUrl;
        boolean hideSeparators;
        String titleQuery;

        switch (this.kind) {
            case 0:
                playlistUrl = this.playlistUrl;
                titleQuery = this.titleQuery;
                hideSeparators = this.hideSeparators;

                // On this path the argument must be a statement, since a connection would fail the
                // cast.
                SQLiteStatement _stmt = (SQLiteStatement) obj;
                _stmt.bindText(1, playlistUrl);
                _stmt.bindText(2, titleQuery);
                _stmt.bindText(3, titleQuery);
                _stmt.bindLong(4, hideSeparators ? 1 : 0);
                return Unit.INSTANCE;

            case 1:
                playlistUrl = this.playlistUrl;
                titleQuery = this.titleQuery;
                hideSeparators = this.hideSeparators;

                // Rows are grouped by group, and the groups are ordered by the smallest
                // category_order among their rows, then by their smallest id, so a group's
                // earliest stream sets its position.
                String _sql = "\n            SELECT `group`\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND title_norm LIKE LOWER(?)||'%'\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ";
                SQLiteStatement _stmt2 = ((SQLiteConnection) obj).prepare(_sql);
                ArrayList _result;
                try {
                    _stmt2.bindText(1, playlistUrl);
                    _stmt2.bindText(2, titleQuery);
                    _stmt2.bindLong(3, hideSeparators ? 1 : 0);
                    _result = new ArrayList();
                    // Each step yields one group name from column 0. The finally block closes the
                    // statement even if binding or stepping throws.
                    while (_stmt2.step()) {
                        _result.add(_stmt2.getText(0));
                    }
                } finally {
                    _stmt2.close();
                }
                return _result;

            default:
                playlistUrl = this.playlistUrl;
                titleQuery = this.titleQuery;
                hideSeparators = this.hideSeparators;

                // Same query, bindings and reading as kind 1.
                String _sql2 = "\n            SELECT `group`\n            FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n            AND title_norm LIKE LOWER(?)||'%'\n            AND (? = 0 OR is_separator = 0)\n            GROUP BY `group`\n            ORDER BY MIN(category_order) ASC, MIN(id) ASC\n        ";
                SQLiteStatement _stmt3 = ((SQLiteConnection) obj).prepare(_sql2);
                ArrayList _result2;
                try {
                    _stmt3.bindText(1, playlistUrl);
                    _stmt3.bindText(2, titleQuery);
                    _stmt3.bindLong(3, hideSeparators ? 1 : 0);
                    _result2 = new ArrayList();
                    while (_stmt3.step()) {
                        _result2.add(_stmt3.getText(0));
                    }
                } finally {
                    _stmt3.close();
                }
                return _result2;
        }
    }
}
