/*
 * Loads programme rows for a set of relation ids and EPG URLs inside a time window and maps each
 * row into a Programme. invoke binds the relation ids from index 1 and the EPG URLs from
 * relationIdCount + 1. It then binds the window start and end at relationIdCount + 1 + paramOffset
 * and the index after it, so both counts must match the placeholders in sql. Each row's categories
 * column holds a JSON string array that is decoded into a List of String. The statement is
 * prepared and closed inside every call, and the connection stays open.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Programme;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;

public final class ProgrammeQuery implements Function1 {
  public final String sql;

  public final List relationIds;

  public final List epgUrls;

  public final long startTime;

  public final long endTime;

  /**
   * Sets where the EPG URLs start, not how many relation ids are bound. When it is smaller than
   * relationIds.size(), the EPG URLs overwrite the last relation id slots.
   */
  public final int relationIdCount;

  /**
   * Added to relationIdCount + 1 to place startTime. With relationIdCount 2, three EPG URLs at
   * indices 3 to 5 and paramOffset 3, start binds at 6 and end at 7.
   */
  public final int paramOffset;

  public ProgrammeQuery(String sql, List relationIds, int relationIdCount, List epgUrls, int paramOffset, long startTime, long endTime) {
    this.sql = sql;
    this.relationIds = relationIds;
    this.relationIdCount = relationIdCount;
    this.epgUrls = epgUrls;
    this.paramOffset = paramOffset;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public final Object invoke(Object _connection) {
    List args = this.relationIds;
    int relationIdCount = this.relationIdCount;
    List epgUrls = this.epgUrls;
    int paramOffset = this.paramOffset;
    long startTime = this.startTime;
    long endTime = this.endTime;
    SQLiteConnection _db = (SQLiteConnection) _connection;
    String _sql0_3 = sql;
    SQLiteStatement _stmt0_3 = _db.prepare(_sql0_3);
    ArrayList _result;
    try {
      int _argIndex = 1;
      for (Object _item0_3 : args) {
        String _tmp0_3 = (String) _item0_3;
        _stmt0_3.bindText(_argIndex, _tmp0_3);
        ++_argIndex;
      }
      // EPG urls follow the relation ids; the time window follows the EPG urls.
      int _bindIndex = relationIdCount + 1;
      _argIndex = _bindIndex;
      for (Object _item0_4 : epgUrls) {
        String _tmp0_4 = (String) _item0_4;
        _stmt0_3.bindText(_argIndex, _tmp0_4);
        ++_argIndex;
      }

      _bindIndex += paramOffset;
      _stmt0_3.bindLong(_bindIndex, startTime);
      _stmt0_3.bindLong(_bindIndex + 1, endTime);
      int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "relation_id");
      int _columnIndexOfEpgUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "epg_url");
      int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "start");
      int _columnIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "end");
      int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "title");
      int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "description");
      int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "icon");
      int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "categories");
      int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_3, "id");
      _result = new ArrayList();
      while(_stmt0_3.step()) {
        String _tmpRelationId = _stmt0_3.getText(_columnIndexOfRelationId);
        String _tmpEpgUrl = _stmt0_3.getText(_columnIndexOfEpgUrl);
        long _tmpStart = _stmt0_3.getLong(_columnIndexOfStart);
        long _tmpEnd = _stmt0_3.getLong(_columnIndexOfEnd);
        // title and description are read without an isNull check, while icon may be null.
        String _tmpTitle = _stmt0_3.getText(_columnIndexOfTitle);
        String _tmpDescription = _stmt0_3.getText(_columnIndexOfDescription);
        String _tmpIcon;
        if (_stmt0_3.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _stmt0_3.getText(_columnIndexOfIcon);
        }

        String _tmpCategoriesJson = _stmt0_3.getText(_columnIndexOfCategories);
        Json json = Json.Default;
        // Decoded with the default Json instance, so a value like ["News","Sport"] becomes a
        // two-element list. Malformed JSON throws, and the finally still closes the statement.
        Object _tmpCategories = json.decodeFromString(new ArrayListSerializer(StringSerializer.INSTANCE), _tmpCategoriesJson);
        int _tmpId = (int)_stmt0_3.getLong(_columnIndexOfId);
        _result.add(new Programme(_tmpRelationId, _tmpEpgUrl, _tmpStart, _tmpEnd, _tmpTitle, _tmpDescription, _tmpIcon, (List)_tmpCategories, _tmpId));
      }
    } finally {
      _stmt0_3.close();
    }

    return _result;
  }
}
