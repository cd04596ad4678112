/*
 * Runs one database operation on the connection passed to invoke, chosen by the mode field. Modes
 * 0 and 1 prepare caller-supplied SQL, bind a list of strings and then extra values, and read at
 * most the first row into a Programme or null. Any other mode, including the 2 set by the
 * five-argument constructor, updates the episode pointers and new-episode count of followed_series
 * rows and returns Unit. Fields carry different meanings per mode, and every prepared statement is
 * closed in a finally block.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Programme;
import functions.Function1;
import json.JsonParser;
import lang.Unit;
import roomutil.CursorUtil;
import serializers.ListDecoder;
import serializers.StringDecoder;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;

import java.util.Iterator;
import java.util.List;

public final class DbQueryFunction implements Function1 {
    /**
     * 0 and 1 select the Programme lookups; any other value falls through to the followed_series
     * update.
     */
    public final int mode;
    /**
     * Series id string in mode 0, EPG url string in mode 1, and the nullable last episode id in
     * the update.
     */
    public final Object value;
    /**
     * List of string ids bound first in modes 0 and 1; the nullable next episode id in the update.
     */
    public final Object values;
    /**
     * Number of list placeholders in modes 0 and 1, used to place the trailing bindings; the new
     * episode count in the update.
     */
    public final int count;
    /**
     * Profile id in mode 0 and in the update; in mode 1 a time value that is bound twice.
     */
    public final long longValue;
    /**
     * SQL text for modes 0 and 1; the series relation id in the update.
     */
    public final String text;

    public DbQueryFunction(Integer lastEpisodeId, Integer nextEpisodeId, int newEpisodesCount, long profileId, String seriesRelationId) {
        this.mode = 2;
        this.value = lastEpisodeId;
        this.values = nextEpisodeId;
        this.count = newEpisodesCount;
        this.longValue = profileId;
        this.text = seriesRelationId;
    }

    @Override
    public final Object invoke(Object _connection) {
        try {
            switch (this.mode) {
                case 0: {
                    List $argIds = (List) this.values;
                    int $argLimit = this.count;
                    String $argSeriesId = (String) this.value;
                    long $argProfileId = this.longValue;
                    SqlDatabase _db = (SqlDatabase) _connection;
                    SqliteStatement _stmt = _db.prepare(this.text);
                    try {
                        Iterator iterator = $argIds.iterator();
                        // SQLite parameters are 1-based, so the list fills positions 1 to n.
                        int _argIndex = 1;
                        while (iterator.hasNext()) {
                            String item = (String) iterator.next();
                            _stmt.bindString(_argIndex, item);
                            ++_argIndex;
                        }

                        // The trailing values go to count+1 and count+2, which line up only when
                        // count equals the list size. With three ids and count 3, the series id
                        // goes to 4 and the profile id to 5.
                        _stmt.bindString($argLimit + 1, $argSeriesId);
                        _stmt.bindLong($argLimit + 2, $argProfileId);
                        int _columnIndexOfRelationId = CursorUtil.columnIndex(_stmt, "relation_id");
                        int _columnIndexOfEpgUrl = CursorUtil.columnIndex(_stmt, "epg_url");
                        int _columnIndexOfStart = CursorUtil.columnIndex(_stmt, "start");
                        int _columnIndexOfEnd = CursorUtil.columnIndex(_stmt, "end");
                        int _columnIndexOfTitle = CursorUtil.columnIndex(_stmt, "title");
                        int _columnIndexOfDescription = CursorUtil.columnIndex(_stmt, "description");
                        int _columnIndexOfIcon = CursorUtil.columnIndex(_stmt, "icon");
                        int _columnIndexOfCategories = CursorUtil.columnIndex(_stmt, "categories");
                        int _columnIndexOfId = CursorUtil.columnIndex(_stmt, "id");
                        Programme programme;
                        // Only the first row is read. An empty result gives null, and any further
                        // rows are ignored.
                        if (_stmt.step()) {
                            String relationId = _stmt.getString(_columnIndexOfRelationId);
                            String epgUrl = _stmt.getString(_columnIndexOfEpgUrl);
                            long start = _stmt.getLong(_columnIndexOfStart);
                            long end = _stmt.getLong(_columnIndexOfEnd);
                            String title = _stmt.getString(_columnIndexOfTitle);
                            String description = _stmt.getString(_columnIndexOfDescription);
                            String icon = null;
                            // icon is the only column checked for NULL before it is read; the
                            // other columns are read directly.
                            if (!_stmt.isNull(_columnIndexOfIcon)) {
                                icon = _stmt.getString(_columnIndexOfIcon);
                            }

                            String categoriesJson = _stmt.getString(_columnIndexOfCategories);
                            // categories is stored as JSON text and decoded into a list of
                            // strings, so ["News","Sport"] becomes a two-element list.
                            List categories = (List) JsonParser.Default.decode(new ListDecoder(StringDecoder.INSTANCE, 0), categoriesJson);
                            // id is read as a long and narrowed to int by the cast.
                            int id = (int) _stmt.getLong(_columnIndexOfId);
                            programme = new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id);
                        } else {
                            programme = null;
                        }

                        return programme;
                    } finally {
                        // Closing in finally releases the statement whether the read succeeds or
                        // throws.
                        _stmt.close();
                    }
                }

                case 1: {
                    List $argIds = (List) this.values;
                    int $argEndLimit = this.count;
                    String $argEpgUrl = (String) this.value;
                    long $argNow = this.longValue;
                    SqlDatabase _db = (SqlDatabase) _connection;
                    SqliteStatement _stmt = _db.prepare(this.text);
                    try {
                        Iterator iterator = $argIds.iterator();
                        int _argIndex = 1;
                        while (iterator.hasNext()) {
                            String item = (String) iterator.next();
                            _stmt.bindString(_argIndex, item);
                            ++_argIndex;
                        }

                        // With two ids, the EPG url takes position 3 and the same time value fills
                        // positions 4 and 5.
                        _stmt.bindString($argEndLimit + 1, $argEpgUrl);
                        _stmt.bindLong($argEndLimit + 2, $argNow);
                        _stmt.bindLong($argEndLimit + 3, $argNow);
                        int _columnIndexOfRelationId = CursorUtil.columnIndex(_stmt, "relation_id");
                        int _columnIndexOfEpgUrl = CursorUtil.columnIndex(_stmt, "epg_url");
                        int _columnIndexOfStart = CursorUtil.columnIndex(_stmt, "start");
                        int _columnIndexOfEnd = CursorUtil.columnIndex(_stmt, "end");
                        int _columnIndexOfTitle = CursorUtil.columnIndex(_stmt, "title");
                        int _columnIndexOfDescription = CursorUtil.columnIndex(_stmt, "description");
                        int _columnIndexOfIcon = CursorUtil.columnIndex(_stmt, "icon");
                        int _columnIndexOfCategories = CursorUtil.columnIndex(_stmt, "categories");
                        int _columnIndexOfId = CursorUtil.columnIndex(_stmt, "id");
                        Programme programme;
                        if (_stmt.step()) {
                            String relationId = _stmt.getString(_columnIndexOfRelationId);
                            String epgUrl = _stmt.getString(_columnIndexOfEpgUrl);
                            long start = _stmt.getLong(_columnIndexOfStart);
                            long end = _stmt.getLong(_columnIndexOfEnd);
                            String title = _stmt.getString(_columnIndexOfTitle);
                            String description = _stmt.getString(_columnIndexOfDescription);
                            String icon = null;
                            if (!_stmt.isNull(_columnIndexOfIcon)) {
                                icon = _stmt.getString(_columnIndexOfIcon);
                            }

                            String categoriesJson = _stmt.getString(_columnIndexOfCategories);
                            List categories = (List) JsonParser.Default.decode(new ListDecoder(StringDecoder.INSTANCE, 0), categoriesJson);
                            int id = (int) _stmt.getLong(_columnIndexOfId);
                            programme = new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id);
                        } else {
                            programme = null;
                        }

                        return programme;
                    } finally {
                        _stmt.close();
                    }
                }

                default: {
                    Integer $argLastEpisodeId = (Integer) this.value;
                    Integer $argNextEpisodeId = (Integer) this.values;
                    int $argNewEpisodesCount = this.count;
                    long $argProfileId = this.longValue;
                    String $argSeriesId = this.text;
                    SqlDatabase _db = (SqlDatabase) _connection;
                    SqliteStatement _stmt = _db.prepare("\n        UPDATE followed_series\n        SET last_episode_id = ?,\n            next_episode_id = ?,\n            new_episodes_count = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");

                    try {
                        // A null episode id is bound as SQL NULL rather than a number, so the
                        // column is cleared instead of set.
                        if ($argLastEpisodeId == null) {
                            _stmt.bindNull(1);
                        } else {
                            _stmt.bindLong(1, $argLastEpisodeId.intValue());
                        }

                        if ($argNextEpisodeId == null) {
                            _stmt.bindNull(2);
                        } else {
                            _stmt.bindLong(2, $argNextEpisodeId.intValue());
                        }

                        _stmt.bindLong(3, $argNewEpisodesCount);
                        _stmt.bindLong(4, $argProfileId);
                        _stmt.bindString(5, $argSeriesId);
                        // step runs the update once. Its result is not read, so no count of
                        // changed rows reaches the caller.
                        _stmt.step();
                    } finally {
                        _stmt.close();
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from preparing, binding or reading is rethrown unchanged, checked or
            // not. The throw here is never reached, because rethrow itself throws; it only lets
            // invoke end without a return.
            throw rethrow(thrown);
        }
    }

    /**
     * Used for modes 0 and 1 or any mode passed in. The sql must hold placeholderCount list
     * placeholders ahead of its trailing ones.
     */
    public DbQueryFunction(String sql, List ids, int placeholderCount, String value, long longValue, int mode) {
        this.mode = mode;
        this.text = sql;
        this.values = ids;
        this.count = placeholderCount;
        this.value = value;
        this.longValue = longValue;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
