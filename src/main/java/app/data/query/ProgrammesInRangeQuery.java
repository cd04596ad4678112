/*
 * Runs on an open SQLite connection and loads Programme rows for SQL text given by the caller. It
 * binds a variable-length list of text arguments, then one text value and two long values. It then
 * steps through the rows and builds one Programme per row, decoding the categories column with
 * MediaHelpers.decodeStringList.
 */
package app.data.query;

import app.media.util.MediaHelpers;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import com.evvatra.brariren.data.database.model.Programme;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ProgrammesInRangeQuery implements Function1 {
    public final List listArgs;
    /**
     * Gives the number of list placeholders at the start of sql. The fixed arguments are placed
     * after this count, so it has to equal the size of listArgs.
     */
    public final int listArgCount;
    public final String stringArg;
    public final long rangeStart;
    public final long rangeEnd;
    public final String sql;

    public ProgrammesInRangeQuery(String sql, List listArgs, int listArgCount, String stringArg, long rangeStart, long rangeEnd) {
        this.sql = sql;
        this.listArgs = listArgs;
        this.listArgCount = listArgCount;
        this.stringArg = stringArg;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object p0) {
        String query = this.sql;
        List list = this.listArgs;
        int count = this.listArgCount;
        String text = this.stringArg;
        long start = this.rangeStart;
        long end = this.rangeEnd;
        SQLiteConnection _connection = (SQLiteConnection) p0;
        SQLiteStatement _stmt = _connection.prepare(query);
        try {
            int _argIndex = 1;
            for (Object _item : list) {
                // Each item is cast to String, so an item of any other type throws
                // ClassCastException before the query runs.
                _stmt.bindText(_argIndex, (String) _item);
                _argIndex++;
            }
            // The remaining arguments follow the expanded list placeholders
            _stmt.bindText(count + 1, text);
            // With listArgCount 2, the list items go to indexes 1 and 2, the text to 3, rangeStart
            // to 4 and rangeEnd to 5.
            _stmt.bindLong(count + 2, start);
            _stmt.bindLong(count + 3, end);
            // getColumnIndexOrThrow fails at once if the result lacks a column with this name, so
            // sql must select all nine columns.
            int _cursorIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation_id");
            int _cursorIndexOfEpgUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "epg_url");
            int _cursorIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start");
            int _cursorIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                String _tmpRelationId = _stmt.getText(_cursorIndexOfRelationId);
                String _tmpEpgUrl = _stmt.getText(_cursorIndexOfEpgUrl);
                long _tmpStart = _stmt.getLong(_cursorIndexOfStart);
                long _tmpEnd = _stmt.getLong(_cursorIndexOfEnd);
                String _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
                String _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
                // icon is the only column checked for NULL and returned as null. The other text
                // columns are read without a check.
                String _tmpIcon = _stmt.isNull(_cursorIndexOfIcon) ? null : _stmt.getText(_cursorIndexOfIcon);
                String _tmp = _stmt.getText(_cursorIndexOfCategories);
                List _tmpCategories = MediaHelpers.decodeStringList(_tmp);
                // id is read as a long and narrowed to int.
                int _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                _result.add(new Programme(_tmpRelationId, _tmpEpgUrl, _tmpStart, _tmpEnd, _tmpTitle, _tmpDescription, _tmpIcon, _tmpCategories, _tmpId));
            }
            // If no rows match, the result is an empty list, not null.
            return _result;
        }
        finally {
            // The finally block releases the statement whether binding, reading or a constructor
            // throws.
            _stmt.close();
        }
    }
}
