/*
 * Runs a caller-supplied SQL query that selects channels of one playlist by a list of stream ids,
 * and turns each result row into a Channel. The constructor used fixes $kind. The five-argument
 * constructor gives kind 0, which looks up every column by name and reads it inline. The
 * constructor that also takes a ChannelMapper gives kind 1, which hands each row to
 * ChannelMapper.fromCursor. Both kinds bind arguments the same way, step through all rows into a
 * new list in row order, return an empty list when nothing matches, and close the statement in
 * finally.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Channel;

import sqlite.SqlDatabase;
import sqlite.SqliteStatement;
import functions.Function1;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StreamIdsQuery implements Function1 {
    /**
     * Selects the row-reading path in invoke: 0 reads columns inline, and any other value uses
     * ChannelMapper.
     */
    public final int $kind;
    /**
     * The SQL text is used as given; its placeholders must follow the order in which invoke binds
     * them.
     */
    public final String $sql;
    public final String $playlistUrl;
    public final List<String> $streamIds;
    /**
     * Number of stream-id placeholders in $sql; the separator flag is bound right after them, at
     * index $placeholders + 2.
     */
    public final int $placeholders;
    /**
     * Bound as 1 when true and 0 when false.
     */
    public final boolean $excludeSeparators;

    /**
     * Fixes $kind at 0, so invoke reads each column inline by name.
     */
    public StreamIdsQuery(String sql, String str, List<String> list, int i, boolean z) {
        this.$kind = 0;
        this.$sql = sql;
        this.$playlistUrl = str;
        this.$streamIds = list;
        this.$placeholders = i;
        this.$excludeSeparators = z;
    }

    /**
     * Selects kind 1, whose rows are read by ChannelMapper.fromCursor.
     */
    public StreamIdsQuery(String str, String str2, List list, int i, boolean z, ChannelMapper channelMapper) {
        this.$kind = 1;
        this.$sql = str;
        this.$playlistUrl = str2;
        this.$streamIds = list;
        this.$placeholders = i;
        this.$excludeSeparators = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                String str = this.$playlistUrl;
                List list = this.$streamIds;
                int i = this.$placeholders;
                // i2 starts at 1 and drops to 0 when separators are to be kept, giving the flag
                // value that is bound last.
                int i2 = 1;
                if (!this.$excludeSeparators) {
                    i2 = 0;
                }
                SqlDatabase _connection = (SqlDatabase) obj;
                // Called only so that a null connection throws a NullPointerException before a
                // statement is compiled.
                _connection.getClass();
                final String _sql = this.$sql;
                SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    // The playlist url is argument 1, the stream ids follow, then the separator flag
                    int _argIndex = 1;
                    _stmt.bindString(_argIndex, str);
                    _argIndex = 2;
                    // Each stream id is bound in list order from index 2 upward; the loop exits
                    // only through the return once the iterator is exhausted.
                    Iterator iterator = list.iterator();

                    while(true) {
                        if (!iterator.hasNext()) {
                            // The flag index comes from $placeholders, not from how many ids were
                            // bound. With placeholders 3 and ids a, b and c, the ids go to 2, 3
                            // and 4 and the flag to 5, so the count and the list must agree.
                            _argIndex = i + 2;
                            _stmt.bindLong(_argIndex, (long)i2);
                            // Column positions are resolved by name once, before stepping, so each
                            // row is read by index; the SELECT must return these names.
                            int _columnIndexOfUrl = CursorUtil.getColumnIndex(_stmt, "url");
                            int _columnIndexOfGroup = CursorUtil.getColumnIndex(_stmt, "group");
                            int _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title");
                            int _columnIndexOfCover = CursorUtil.getColumnIndex(_stmt, "cover");
                            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndex(_stmt, "playlist_url");
                            int _columnIndexOfLicenseType = CursorUtil.getColumnIndex(_stmt, "license_type");
                            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndex(_stmt, "license_key");
                            int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                            int _columnIndexOfFavourite = CursorUtil.getColumnIndex(_stmt, "favourite");
                            int _columnIndexOfHidden = CursorUtil.getColumnIndex(_stmt, "hidden");
                            int _columnIndexOfSeen = CursorUtil.getColumnIndex(_stmt, "seen");
                            int _columnIndexOfRelationId = CursorUtil.getColumnIndex(_stmt, "relation_id");
                            int _columnIndexOfContentType = CursorUtil.getColumnIndex(_stmt, "content_type");
                            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndex(_stmt, "series_key");
                            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndex(_stmt, "title_norm");
                            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndex(_stmt, "xtream_rating");
                            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndex(_stmt, "xtream_year");
                            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndex(_stmt, "xtream_backdrop");
                            int _columnIndexOfRecentlyAddedAt = CursorUtil.getColumnIndex(_stmt, "recently_added_at");
                            int _columnIndexOfCategoryOrder = CursorUtil.getColumnIndex(_stmt, "category_order");
                            int _columnIndexOfIsSeparator = CursorUtil.getColumnIndex(_stmt, "is_separator");
                            int _columnIndexOfCleanTitle = CursorUtil.getColumnIndex(_stmt, "clean_title");
                            List _result = new ArrayList();

                            // Each step advances to the next row; when it returns false, all rows
                            // have been read and the list is returned.
                            while(_stmt.step()) {
                                String _tmpUrl;
                                _tmpUrl = _stmt.getString(_columnIndexOfUrl);
                                String _tmpGroup;
                                _tmpGroup = _stmt.getString(_columnIndexOfGroup);
                                String _tmpTitle;
                                _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                                String _tmpCover;
                                // Nullable columns are tested with isNull first and become Java
                                // null. Columns such as url, group, title, playlist_url and
                                // content_type are read without a null check.
                                if (_stmt.isNull(_columnIndexOfCover)) {
                                    _tmpCover = null;
                                } else {
                                    _tmpCover = _stmt.getString(_columnIndexOfCover);
                                }

                                String _tmpPlaylistUrl;
                                _tmpPlaylistUrl = _stmt.getString(_columnIndexOfPlaylistUrl);
                                String _tmpLicenseType;
                                if (_stmt.isNull(_columnIndexOfLicenseType)) {
                                    _tmpLicenseType = null;
                                } else {
                                    _tmpLicenseType = _stmt.getString(_columnIndexOfLicenseType);
                                }

                                String _tmpLicenseKey;
                                if (_stmt.isNull(_columnIndexOfLicenseKey)) {
                                    _tmpLicenseKey = null;
                                } else {
                                    _tmpLicenseKey = _stmt.getString(_columnIndexOfLicenseKey);
                                }

                                int _tmpId;
                                // The id is narrowed from long to int, and favourite and hidden
                                // become true for any nonzero value.
                                _tmpId = (int)_stmt.getLong(_columnIndexOfId);
                                boolean _tmpFavourite;
                                _tmpFavourite = (int)_stmt.getLong(_columnIndexOfFavourite) != 0;
                                boolean _tmpHidden;
                                _tmpHidden = (int)_stmt.getLong(_columnIndexOfHidden) != 0;
                                long _tmpSeen;
                                // seen keeps the full long value.
                                _tmpSeen = _stmt.getLong(_columnIndexOfSeen);
                                String _tmpRelationId;
                                if (_stmt.isNull(_columnIndexOfRelationId)) {
                                    _tmpRelationId = null;
                                } else {
                                    _tmpRelationId = _stmt.getString(_columnIndexOfRelationId);
                                }

                                String _tmpContentType;
                                _tmpContentType = _stmt.getString(_columnIndexOfContentType);
                                String _tmpSeriesKey;
                                if (_stmt.isNull(_columnIndexOfSeriesKey)) {
                                    _tmpSeriesKey = null;
                                } else {
                                    _tmpSeriesKey = _stmt.getString(_columnIndexOfSeriesKey);
                                }

                                String _tmpTitleNorm;
                                if (_stmt.isNull(_columnIndexOfTitleNorm)) {
                                    _tmpTitleNorm = null;
                                } else {
                                    _tmpTitleNorm = _stmt.getString(_columnIndexOfTitleNorm);
                                }

                                Float _tmpXtreamRating;
                                if (_stmt.isNull(_columnIndexOfXtreamRating)) {
                                    _tmpXtreamRating = null;
                                } else {
                                    // The rating is read as a double and narrowed to float; the
                                    // year is narrowed to int and boxed.
                                    _tmpXtreamRating = (float)_stmt.getDouble(_columnIndexOfXtreamRating);
                                }

                                Integer _tmpXtreamYear;
                                if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                                    _tmpXtreamYear = null;
                                } else {
                                    _tmpXtreamYear = (int)_stmt.getLong(_columnIndexOfXtreamYear);
                                }

                                String _tmpXtreamBackdrop;
                                if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                                    _tmpXtreamBackdrop = null;
                                } else {
                                    _tmpXtreamBackdrop = _stmt.getString(_columnIndexOfXtreamBackdrop);
                                }

                                Long _tmpRecentlyAddedAt;
                                if (_stmt.isNull(_columnIndexOfRecentlyAddedAt)) {
                                    _tmpRecentlyAddedAt = null;
                                } else {
                                    _tmpRecentlyAddedAt = _stmt.getLong(_columnIndexOfRecentlyAddedAt);
                                }

                                int _tmpCategoryOrder;
                                _tmpCategoryOrder = (int)_stmt.getLong(_columnIndexOfCategoryOrder);
                                boolean _tmpIsSeparator;
                                // category_order is narrowed to int, and is_separator is true for
                                // any nonzero value.
                                _tmpIsSeparator = (int)_stmt.getLong(_columnIndexOfIsSeparator) != 0;
                                String _tmpCleanTitle;
                                if (_stmt.isNull(_columnIndexOfCleanTitle)) {
                                    _tmpCleanTitle = null;
                                } else {
                                    _tmpCleanTitle = _stmt.getString(_columnIndexOfCleanTitle);
                                }

                                // Arguments follow the order in which the columns were read above;
                                // swapping two of the same type would still compile but would put
                                // values in the wrong fields.
                                Channel _item = new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop, _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle);
                                _result.add(_item);
                            }

                            return _result;
                        }

                        // Ids are cast to String; a list holding any other type fails here with a
                        // ClassCastException.
                        String streamId = (String)iterator.next();
                        _stmt.bindString(_argIndex, streamId);
                        ++_argIndex;
                    }
                } finally {
                    // Runs on every exit, including the return of the result list and any
                    // exception from binding or stepping.
                    _stmt.close();
                }
            // Any kind other than 0 takes this path. Argument binding repeats kind 0 exactly, but
            // each row is decoded by ChannelMapper.fromCursor instead of by inline reads.
            default:
                String str2 = this.$playlistUrl;
                List list2 = this.$streamIds;
                int i3 = this.$placeholders;
                // i4 is the separator flag: 1 when separators are excluded, 0 otherwise.
                int i4 = 1;
                if (!this.$excludeSeparators) {
                    i4 = 0;
                }
                SqlDatabase _connection2 = (SqlDatabase) obj;
                _connection2.getClass();
                final String _sql2 = this.$sql;
                SqliteStatement _stmt2 = _connection2.compileStatement(_sql2);
                try {
                    int _argIndex = 1;
                    _stmt2.bindString(_argIndex, str2);
                    _argIndex = 2;
                    Iterator iterator = list2.iterator();

                    while(true) {
                        if (!iterator.hasNext()) {
                            // As in kind 0, the flag goes to $placeholders + 2, after the last
                            // stream-id slot.
                            _argIndex = i3 + 2;
                            _stmt2.bindLong(_argIndex, (long)i4);
                            List _result2 = new ArrayList();

                            while(true) {
                                // A false step ends the loop by returning the list, which is empty
                                // if no row matched.
                                if (!_stmt2.step()) {
                                    return _result2;
                                }

                                // The mapper reads the statement's current row, so it is called
                                // only after a step that returned true.
                                Channel _item2 = ChannelMapper.fromCursor(_stmt2);
                                _result2.add(_item2);
                            }
                        }

                        String streamId = (String)iterator.next();
                        _stmt2.bindString(_argIndex, streamId);
                        ++_argIndex;
                    }
                } finally {
                    // Closes the statement after the return value is built, or when an exception
                    // leaves the block.
                    _stmt2.close();
                }
        }
    }
}
