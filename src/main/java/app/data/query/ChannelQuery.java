/*
 * Executes one of several read queries on an androidx SQLiteConnection, with queryId choosing how
 * args are bound and how rows become Java values. Most branches bind text args and return the
 * first column of the first row as an int, or 0 when there is no row. Branch 9 returns every row's
 * first column as strings, branch 11 returns a ProgrammeRange, branch 2 returns Channel objects,
 * and branch 13 plus the default return TmdbCache objects from integer args. The constructor only
 * stores its inputs, and invoke prepares a fresh statement on each call and closes it before
 * returning or throwing. Each SQL string must match its queryId's binding and column layout.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model.ProgrammeRange;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/** Runs the query selected by queryId on a connection and maps its result rows. */
public final class ChannelQuery implements Function1 {
  /**
   * Picks the branch in invoke. Branches 2, 13 and the default bind args as integers, and all
   * others bind them as text. Any value other than 0 through 13, including negatives, runs the
   * default TmdbCache mapping.
   */
  public final int queryId;

  /**
   * Prepared anew on every invoke. Its placeholders are filled from index 1 in args order, so
   * their count and order must follow args. Its result columns must also fit the branch: the
   * scalar branches read column 0 only, branch 11 reads columns 0 and 1, and branches 2, 13 and
   * the default look columns up by name.
   */
  public final String sql;

  /**
   * Bind values in placeholder order. Text branches cast each element to String, so any other type
   * throws ClassCastException, and integer branches need Number elements. An empty list binds
   * nothing, leaving any placeholders in the SQL unbound, which SQLite treats as NULL.
   */
  public final List args;

  /**
   * Parameters arrive as sql, queryId, args, which is a different order from the fields. The list
   * reference is kept as passed, not copied, so changes made to it before invoke affect what gets
   * bound.
   */
  public ChannelQuery(String sql, int queryId, List args) {
    this.queryId = queryId;
    this.sql = sql;
    this.args = args;
  }

  /**
   * Receives the connection as a plain Object and casts it to SQLiteConnection, so passing
   * anything else throws ClassCastException before any statement exists. Each branch binds, steps
   * and maps inside try, and the finally closes the statement on the return path and on any
   * exception from binding or mapping. The connection itself is left open for the caller. The
   * result is a boxed Integer, a List of String, a ProgrammeRange, a List of Channel or a List of
   * TmdbCache, depending on queryId.
   */
  @Override
  public final Object invoke(Object _connection) {
    switch (this.queryId) {
      // Scalar branch: binds each arg as text and reads column 0 of the first row only. For a
      // COUNT query that yields 42 the result is Integer 42; rows after the first are never
      // stepped to.
      case 0: {
        final List args = this.args;
        SQLiteConnection _db = (SQLiteConnection) _connection;
        String _sql0 = this.sql;
        SQLiteStatement _stmt0 = _db.prepare(_sql0);
        try {
          // SQLite placeholders are 1-based, so args.get(0) binds to the first ?, args.get(1) to
          // the second, and so on.
          int _argIndex0 = 1;
          for (Object _item0 : args) {
            String _tmp0 = (String) _item0;
            _stmt0.bindText(_argIndex0, _tmp0);
            _argIndex0++;
          }
          final int _result0;
          // step returns false when the query produced no row, and this branch then reports 0
          // instead of failing. An empty result and a real zero therefore look the same to the
          // caller.
          if (_stmt0.step()) {
            final int _tmp1;
            // The column is read as a 64-bit value and narrowed to int.
            _tmp1 = (int) (_stmt0.getLong(0));
            _result0 = _tmp1;
          } else {
            _result0 = 0;
          }
          return _result0;
        } finally {
          _stmt0.close();
        }
      }
      // Same text binding and first-row int mapping as branch 0, with 0 for an empty result; only
      // the SQL passed in tells them apart.
      case 1: {
        final List args_1 = this.args;
        SQLiteConnection _db_1 = (SQLiteConnection) _connection;
        String _sql0_1 = this.sql;
        SQLiteStatement _stmt0_1 = _db_1.prepare(_sql0_1);
        try {
          int _argIndex0_1 = 1;
          for (Object _item0_1 : args_1) {
            String _tmp0_1 = (String) _item0_1;
            _stmt0_1.bindText(_argIndex0_1, _tmp0_1);
            _argIndex0_1++;
          }
          final int _result0_1;
          if (_stmt0_1.step()) {
            final int _tmp1_1;
            _tmp1_1 = (int) (_stmt0_1.getLong(0));
            _result0_1 = _tmp1_1;
          } else {
            _result0_1 = 0;
          }
          return _result0_1;
        } finally {
          _stmt0_1.close();
        }
      }
      // Channel list branch: binds args as integers and maps every result row into a Channel, in
      // the row order the SQL yields.
      case 2: {
        final List args_2 = this.args;
        SQLiteConnection _db_2 = (SQLiteConnection) _connection;
        String _sql0_2 = this.sql;
        SQLiteStatement _stmt0_2 = _db_2.prepare(_sql0_2);
        try {
          int _argIndex0_2 = 1;
          for (Object _item0_2 : args_2) {
            // Each arg goes through Number.intValue before being widened to long. A Long arg of 5
            // binds as 5, and a Double of 5.9 also binds as 5.
            long _tmp0_2 = ((Number)_item0_2).intValue();
            _stmt0_2.bindLong(_argIndex0_2, _tmp0_2);
            _argIndex0_2++;
          }
          // Every column index is resolved by name once, before the first step, and reused for all
          // rows. The lookup throws if the result lacks that column, so the SQL must select every
          // listed column, in any order.
          final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "url");
          final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "group");
          final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "title");
          final int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "cover");
          final int _columnIndexOfPlaylistUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "playlist_url");
          final int _columnIndexOfLicenseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "license_type");
          final int _columnIndexOfLicenseKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "license_key");
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "id");
          final int _columnIndexOfFavourite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "favourite");
          final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "hidden");
          final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "seen");
          final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "relation_id");
          final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "content_type");
          final int _columnIndexOfSeriesKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "series_key");
          final int _columnIndexOfTitleNorm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "title_norm");
          final int _columnIndexOfXtreamRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "xtream_rating");
          final int _columnIndexOfXtreamYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "xtream_year");
          final int _columnIndexOfXtreamBackdrop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "xtream_backdrop");
          final int _columnIndexOfRecentlyAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "recently_added_at");
          final int _columnIndexOfCategoryOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "category_order");
          final int _columnIndexOfIsSeparator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "is_separator");
          final int _columnIndexOfCleanTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "clean_title");
          final int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "playlist_id");
          final int _columnIndexOfProviderTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "provider_tmdb_id");
          final int _columnIndexOfCatchupDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_2, "catchup_days");
          // Starts empty, so a query with no rows returns an empty list rather than null.
          final List<Channel> _result0_2 = new ArrayList<Channel>();
          while (_stmt0_2.step()) {
            final Channel _item0_2_1;
            final String _tmpUrl;
            // url, group, title, playlist_url and content_type are read without an isNull check,
            // unlike the nullable columns below.
            _tmpUrl = _stmt0_2.getText(_columnIndexOfUrl);
            final String _tmpGroup;
            _tmpGroup = _stmt0_2.getText(_columnIndexOfGroup);
            final String _tmpTitle;
            _tmpTitle = _stmt0_2.getText(_columnIndexOfTitle);
            final String _tmpCover;
            // Nullable text columns are tested with isNull first, so a SQL NULL becomes a null
            // field on the Channel.
            if (_stmt0_2.isNull(_columnIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _stmt0_2.getText(_columnIndexOfCover);
            }
            final String _tmpPlaylistUrl;
            _tmpPlaylistUrl = _stmt0_2.getText(_columnIndexOfPlaylistUrl);
            final String _tmpLicenseType;
            if (_stmt0_2.isNull(_columnIndexOfLicenseType)) {
              _tmpLicenseType = null;
            } else {
              _tmpLicenseType = _stmt0_2.getText(_columnIndexOfLicenseType);
            }
            final String _tmpLicenseKey;
            if (_stmt0_2.isNull(_columnIndexOfLicenseKey)) {
              _tmpLicenseKey = null;
            } else {
              _tmpLicenseKey = _stmt0_2.getText(_columnIndexOfLicenseKey);
            }
            final int _tmpId;
            // id is narrowed from the stored 64-bit integer to int.
            _tmpId = (int) (_stmt0_2.getLong(_columnIndexOfId));
            final boolean _tmpFavourite;
            final int _tmp2;
            _tmp2 = (int) (_stmt0_2.getLong(_columnIndexOfFavourite));
            // Stored as an integer flag: 0 maps to false, and any other value, such as 1 or 2,
            // maps to true. hidden and is_separator follow the same rule.
            _tmpFavourite = _tmp2 != 0;
            final boolean _tmpHidden;
            final int _tmp3;
            _tmp3 = (int) (_stmt0_2.getLong(_columnIndexOfHidden));
            _tmpHidden = _tmp3 != 0;
            final long _tmpSeen;
            // seen keeps the full long value with no narrowing.
            _tmpSeen = _stmt0_2.getLong(_columnIndexOfSeen);
            final String _tmpRelationId;
            if (_stmt0_2.isNull(_columnIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _stmt0_2.getText(_columnIndexOfRelationId);
            }
            final String _tmpContentType;
            _tmpContentType = _stmt0_2.getText(_columnIndexOfContentType);
            final String _tmpSeriesKey;
            if (_stmt0_2.isNull(_columnIndexOfSeriesKey)) {
              _tmpSeriesKey = null;
            } else {
              _tmpSeriesKey = _stmt0_2.getText(_columnIndexOfSeriesKey);
            }
            final String _tmpTitleNorm;
            if (_stmt0_2.isNull(_columnIndexOfTitleNorm)) {
              _tmpTitleNorm = null;
            } else {
              _tmpTitleNorm = _stmt0_2.getText(_columnIndexOfTitleNorm);
            }
            final Float _tmpXtreamRating;
            if (_stmt0_2.isNull(_columnIndexOfXtreamRating)) {
              _tmpXtreamRating = null;
            } else {
              // Read as a double and narrowed to a boxed Float, so a stored 7.5 becomes 7.5f while
              // NULL stays null.
              _tmpXtreamRating = (float) (_stmt0_2.getDouble(_columnIndexOfXtreamRating));
            }
            final Integer _tmpXtreamYear;
            // Nullable integer columns are boxed so that NULL is kept as null instead of turning
            // into 0.
            if (_stmt0_2.isNull(_columnIndexOfXtreamYear)) {
              _tmpXtreamYear = null;
            } else {
              _tmpXtreamYear = (int) (_stmt0_2.getLong(_columnIndexOfXtreamYear));
            }
            final String _tmpXtreamBackdrop;
            if (_stmt0_2.isNull(_columnIndexOfXtreamBackdrop)) {
              _tmpXtreamBackdrop = null;
            } else {
              _tmpXtreamBackdrop = _stmt0_2.getText(_columnIndexOfXtreamBackdrop);
            }
            final Long _tmpRecentlyAddedAt;
            if (_stmt0_2.isNull(_columnIndexOfRecentlyAddedAt)) {
              _tmpRecentlyAddedAt = null;
            } else {
              // The boxed Long keeps NULL distinguishable from a stored 0.
              _tmpRecentlyAddedAt = _stmt0_2.getLong(_columnIndexOfRecentlyAddedAt);
            }
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = (int) (_stmt0_2.getLong(_columnIndexOfCategoryOrder));
            final boolean _tmpIsSeparator;
            final int _tmp4;
            _tmp4 = (int) (_stmt0_2.getLong(_columnIndexOfIsSeparator));
            _tmpIsSeparator = _tmp4 != 0;
            final String _tmpCleanTitle;
            if (_stmt0_2.isNull(_columnIndexOfCleanTitle)) {
              _tmpCleanTitle = null;
            } else {
              _tmpCleanTitle = _stmt0_2.getText(_columnIndexOfCleanTitle);
            }
            final long _tmpPlaylistId;
            // playlist_id stays a full long, unlike id, which is narrowed to int.
            _tmpPlaylistId = _stmt0_2.getLong(_columnIndexOfPlaylistId);
            final Integer _tmpProviderTmdbId;
            if (_stmt0_2.isNull(_columnIndexOfProviderTmdbId)) {
              _tmpProviderTmdbId = null;
            } else {
              _tmpProviderTmdbId = (int) (_stmt0_2.getLong(_columnIndexOfProviderTmdbId));
            }
            final int _tmpCatchupDays;
            _tmpCatchupDays = (int) (_stmt0_2.getLong(_columnIndexOfCatchupDays));
            // Arguments are positional and must follow Channel's constructor order. Adding a
            // column needs a name lookup above, a read in this loop and a matching position here.
            _item0_2_1 = new Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop,_tmpRecentlyAddedAt,_tmpCategoryOrder,_tmpIsSeparator,_tmpCleanTitle,_tmpPlaylistId,_tmpProviderTmdbId,_tmpCatchupDays);
            _result0_2.add(_item0_2_1);
          }
          return _result0_2;
        } finally {
          _stmt0_2.close();
        }
      }
      // Same as branch 0: text args, an int from column 0 of the first row, and 0 when the result
      // is empty.
      case 3: {
        final List args_3 = this.args;
        SQLiteConnection _db_3 = (SQLiteConnection) _connection;
        String _sql0_3 = this.sql;
        SQLiteStatement _stmt0_3 = _db_3.prepare(_sql0_3);
        try {
          int _argIndex0_3 = 1;
          for (Object _item0_3 : args_3) {
            String _tmp0_3 = (String) _item0_3;
            _stmt0_3.bindText(_argIndex0_3, _tmp0_3);
            _argIndex0_3++;
          }
          final int _result0_3;
          if (_stmt0_3.step()) {
            final int _tmp1_2;
            _tmp1_2 = (int) (_stmt0_3.getLong(0));
            _result0_3 = _tmp1_2;
          } else {
            _result0_3 = 0;
          }
          return _result0_3;
        } finally {
          _stmt0_3.close();
        }
      }
      // Same text binding and first-row int mapping as branch 0, returning 0 when no row comes
      // back.
      case 4: {
        final List args_4 = this.args;
        SQLiteConnection _db_4 = (SQLiteConnection) _connection;
        String _sql0_4 = this.sql;
        SQLiteStatement _stmt0_4 = _db_4.prepare(_sql0_4);
        try {
          int _argIndex0_4 = 1;
          for (Object _item0_4 : args_4) {
            String _tmp0_4 = (String) _item0_4;
            _stmt0_4.bindText(_argIndex0_4, _tmp0_4);
            _argIndex0_4++;
          }
          final int _result0_4;
          if (_stmt0_4.step()) {
            final int _tmp1_3;
            _tmp1_3 = (int) (_stmt0_4.getLong(0));
            _result0_4 = _tmp1_3;
          } else {
            _result0_4 = 0;
          }
          return _result0_4;
        } finally {
          _stmt0_4.close();
        }
      }
      // Same scalar mapping as branch 0: column 0 of the first row as an int, or 0 with no row.
      case 5: {
        final List args_5 = this.args;
        SQLiteConnection _db_5 = (SQLiteConnection) _connection;
        String _sql0_5 = this.sql;
        SQLiteStatement _stmt0_5 = _db_5.prepare(_sql0_5);
        try {
          int _argIndex0_5 = 1;
          for (Object _item0_5 : args_5) {
            String _tmp0_5 = (String) _item0_5;
            _stmt0_5.bindText(_argIndex0_5, _tmp0_5);
            _argIndex0_5++;
          }
          final int _result0_5;
          if (_stmt0_5.step()) {
            final int _tmp1_4;
            _tmp1_4 = (int) (_stmt0_5.getLong(0));
            _result0_5 = _tmp1_4;
          } else {
            _result0_5 = 0;
          }
          return _result0_5;
        } finally {
          _stmt0_5.close();
        }
      }
      // Same text binding and scalar int result as branch 0, with 0 for an empty result.
      case 6: {
        final List args_6 = this.args;
        SQLiteConnection _db_6 = (SQLiteConnection) _connection;
        String _sql0_6 = this.sql;
        SQLiteStatement _stmt0_6 = _db_6.prepare(_sql0_6);
        try {
          int _argIndex0_6 = 1;
          for (Object _item0_6 : args_6) {
            String _tmp0_6 = (String) _item0_6;
            _stmt0_6.bindText(_argIndex0_6, _tmp0_6);
            _argIndex0_6++;
          }
          final int _result0_6;
          if (_stmt0_6.step()) {
            final int _tmp1_5;
            _tmp1_5 = (int) (_stmt0_6.getLong(0));
            _result0_6 = _tmp1_5;
          } else {
            _result0_6 = 0;
          }
          return _result0_6;
        } finally {
          _stmt0_6.close();
        }
      }
      // Same as branch 0: binds text args and returns column 0 of the first row, or 0.
      case 7: {
        final List args_7 = this.args;
        SQLiteConnection _db_7 = (SQLiteConnection) _connection;
        String _sql0_7 = this.sql;
        SQLiteStatement _stmt0_7 = _db_7.prepare(_sql0_7);
        try {
          int _argIndex0_7 = 1;
          for (Object _item0_7 : args_7) {
            String _tmp0_7 = (String) _item0_7;
            _stmt0_7.bindText(_argIndex0_7, _tmp0_7);
            _argIndex0_7++;
          }
          final int _result0_7;
          if (_stmt0_7.step()) {
            final int _tmp1_6;
            _tmp1_6 = (int) (_stmt0_7.getLong(0));
            _result0_7 = _tmp1_6;
          } else {
            _result0_7 = 0;
          }
          return _result0_7;
        } finally {
          _stmt0_7.close();
        }
      }
      // Identical binding and first-row int mapping to branch 0; only the SQL distinguishes it.
      case 8: {
        final List args_8 = this.args;
        SQLiteConnection _db_8 = (SQLiteConnection) _connection;
        String _sql0_8 = this.sql;
        SQLiteStatement _stmt0_8 = _db_8.prepare(_sql0_8);
        try {
          int _argIndex0_8 = 1;
          for (Object _item0_8 : args_8) {
            String _tmp0_8 = (String) _item0_8;
            _stmt0_8.bindText(_argIndex0_8, _tmp0_8);
            _argIndex0_8++;
          }
          final int _result0_8;
          if (_stmt0_8.step()) {
            final int _tmp1_7;
            _tmp1_7 = (int) (_stmt0_8.getLong(0));
            _result0_8 = _tmp1_7;
          } else {
            _result0_8 = 0;
          }
          return _result0_8;
        } finally {
          _stmt0_8.close();
        }
      }
      // String list branch: binds text args and collects column 0 of every row, in result order.
      // No rows gives an empty list.
      case 9: {
        final List args_9 = this.args;
        SQLiteConnection _db_9 = (SQLiteConnection) _connection;
        String _sql0_9 = this.sql;
        SQLiteStatement _stmt0_9 = _db_9.prepare(_sql0_9);
        try {
          int _argIndex0_9 = 1;
          for (Object _item0_9 : args_9) {
            String _tmp0_9 = (String) _item0_9;
            _stmt0_9.bindText(_argIndex0_9, _tmp0_9);
            _argIndex0_9++;
          }
          final List<String> _result0_9 = new ArrayList<String>();
          while (_stmt0_9.step()) {
            final String _item0_9_1;
            _item0_9_1 = _stmt0_9.getText(0);
            _result0_9.add(_item0_9_1);
          }
          return _result0_9;
        } finally {
          _stmt0_9.close();
        }
      }
      // Same scalar branch as 0: text args, column 0 of the first row as an int, and 0 when the
      // result is empty.
      case 10: {
        final List args_10 = this.args;
        SQLiteConnection _db_10 = (SQLiteConnection) _connection;
        String _sql0_10 = this.sql;
        SQLiteStatement _stmt0_10 = _db_10.prepare(_sql0_10);
        try {
          int _argIndex0_10 = 1;
          for (Object _item0_10 : args_10) {
            String _tmp0_10 = (String) _item0_10;
            _stmt0_10.bindText(_argIndex0_10, _tmp0_10);
            _argIndex0_10++;
          }
          final int _result0_10;
          if (_stmt0_10.step()) {
            final int _tmp1_8;
            _tmp1_8 = (int) (_stmt0_10.getLong(0));
            _result0_10 = _tmp1_8;
          } else {
            _result0_10 = 0;
          }
          return _result0_10;
        } finally {
          _stmt0_10.close();
        }
      }
      // ProgrammeRange branch: reads columns 0 and 1 of the first row as longs. Unlike the scalar
      // branches, an empty result throws IllegalStateException instead of returning a default, so
      // this SQL must always produce a row.
      case 11: {
        final List args_11 = this.args;
        SQLiteConnection _db_11 = (SQLiteConnection) _connection;
        String _sql0_11 = this.sql;
        SQLiteStatement _stmt0_11 = _db_11.prepare(_sql0_11);
        try {
          int _argIndex0_11 = 1;
          for (Object _item0_11 : args_11) {
            String _tmp0_11 = (String) _item0_11;
            _stmt0_11.bindText(_argIndex0_11, _tmp0_11);
            _argIndex0_11++;
          }
          final ProgrammeRange _result0_11;
          if (_stmt0_11.step()) {
            final long _tmp0_12;
            _tmp0_12 = _stmt0_11.getLong(0);
            final long _tmp1_9;
            _tmp1_9 = _stmt0_11.getLong(1);
            // Column 0 is passed first and column 1 second, so the SQL's select order decides
            // which value lands in each ProgrammeRange constructor slot.
            _result0_11 = new ProgrammeRange(_tmp0_12,_tmp1_9);
          } else {
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <" + "com.evvatra.brariren.`data`.database.model.ProgrammeRange>.");
          }
          return _result0_11;
        } finally {
          _stmt0_11.close();
        }
      }
      // Same text binding and first-row int mapping as branch 0, with 0 for no row.
      case 12: {
        final List args_12 = this.args;
        SQLiteConnection _db_12 = (SQLiteConnection) _connection;
        String _sql0_12 = this.sql;
        SQLiteStatement _stmt0_12 = _db_12.prepare(_sql0_12);
        try {
          int _argIndex0_12 = 1;
          for (Object _item0_12 : args_12) {
            String _tmp0_13 = (String) _item0_12;
            _stmt0_12.bindText(_argIndex0_12, _tmp0_13);
            _argIndex0_12++;
          }
          final int _result0_12;
          if (_stmt0_12.step()) {
            final int _tmp1_10;
            _tmp1_10 = (int) (_stmt0_12.getLong(0));
            _result0_12 = _tmp1_10;
          } else {
            _result0_12 = 0;
          }
          return _result0_12;
        } finally {
          _stmt0_12.close();
        }
      }
      // TmdbCache list branch: binds args as integers through Number.intValue and maps every row
      // into a TmdbCache by column name.
      case 13: {
        final List args_13 = this.args;
        SQLiteConnection _db_13 = (SQLiteConnection) _connection;
        String _sql0_13 = this.sql;
        SQLiteStatement _stmt0_13 = _db_13.prepare(_sql0_13);
        try {
          int _argIndex0_13 = 1;
          for (Object _item0_13 : args_13) {
            long _tmp0_14 = ((Number)_item0_13).intValue();
            _stmt0_13.bindLong(_argIndex0_13, _tmp0_14);
            _argIndex0_13++;
          }
          // Indices are resolved once before stepping, and the lookup throws if a listed column is
          // absent from the result.
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "id");
          final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "channel_id");
          final int _columnIndexOfTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "tmdb_id");
          final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "content_type");
          final int _columnIndexOfResponseJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "response_json");
          final int _columnIndexOfPosterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "poster_url");
          final int _columnIndexOfBackdropUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "backdrop_url");
          final int _columnIndexOfVoteAverage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "vote_average");
          final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "year");
          final int _columnIndexOfGenres = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "genres");
          final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "overview");
          final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "last_updated");
          final int _columnIndexOfFetchPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "fetch_priority");
          final int _columnIndexOfContentRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "content_rating");
          final int _columnIndexOfRatingLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_13, "rating_level");
          final List<TmdbCache> _result0_13 = new ArrayList<TmdbCache>();
          while (_stmt0_13.step()) {
            final TmdbCache _item0_13_1;
            final long _tmpId_1;
            // id is kept as a full long here, while channel_id and tmdb_id are narrowed to int.
            _tmpId_1 = _stmt0_13.getLong(_columnIndexOfId);
            final int _tmpChannelId;
            _tmpChannelId = (int) (_stmt0_13.getLong(_columnIndexOfChannelId));
            final int _tmpTmdbId;
            _tmpTmdbId = (int) (_stmt0_13.getLong(_columnIndexOfTmdbId));
            final String _tmpContentType_1;
            _tmpContentType_1 = _stmt0_13.getText(_columnIndexOfContentType);
            final String _tmpResponseJson;
            // content_type, response_json and genres are read without an isNull check. poster_url,
            // backdrop_url, year, overview, content_rating and rating_level are treated as
            // nullable.
            _tmpResponseJson = _stmt0_13.getText(_columnIndexOfResponseJson);
            final String _tmpPosterUrl;
            if (_stmt0_13.isNull(_columnIndexOfPosterUrl)) {
              _tmpPosterUrl = null;
            } else {
              _tmpPosterUrl = _stmt0_13.getText(_columnIndexOfPosterUrl);
            }
            final String _tmpBackdropUrl;
            if (_stmt0_13.isNull(_columnIndexOfBackdropUrl)) {
              _tmpBackdropUrl = null;
            } else {
              _tmpBackdropUrl = _stmt0_13.getText(_columnIndexOfBackdropUrl);
            }
            final float _tmpVoteAverage;
            // vote_average is read as a double and narrowed to a primitive float, so this column
            // is not treated as nullable.
            _tmpVoteAverage = (float) (_stmt0_13.getDouble(_columnIndexOfVoteAverage));
            final Integer _tmpYear;
            if (_stmt0_13.isNull(_columnIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = (int) (_stmt0_13.getLong(_columnIndexOfYear));
            }
            final String _tmpGenres;
            _tmpGenres = _stmt0_13.getText(_columnIndexOfGenres);
            final String _tmpOverview;
            if (_stmt0_13.isNull(_columnIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _stmt0_13.getText(_columnIndexOfOverview);
            }
            final long _tmpLastUpdated;
            _tmpLastUpdated = _stmt0_13.getLong(_columnIndexOfLastUpdated);
            final int _tmpFetchPriority;
            _tmpFetchPriority = (int) (_stmt0_13.getLong(_columnIndexOfFetchPriority));
            final String _tmpContentRating;
            if (_stmt0_13.isNull(_columnIndexOfContentRating)) {
              _tmpContentRating = null;
            } else {
              _tmpContentRating = _stmt0_13.getText(_columnIndexOfContentRating);
            }
            final Integer _tmpRatingLevel;
            if (_stmt0_13.isNull(_columnIndexOfRatingLevel)) {
              _tmpRatingLevel = null;
            } else {
              _tmpRatingLevel = (int) (_stmt0_13.getLong(_columnIndexOfRatingLevel));
            }
            // Positional arguments must match TmdbCache's constructor order.
            _item0_13_1 = new TmdbCache(_tmpId_1,_tmpChannelId,_tmpTmdbId,_tmpContentType_1,_tmpResponseJson,_tmpPosterUrl,_tmpBackdropUrl,_tmpVoteAverage,_tmpYear,_tmpGenres,_tmpOverview,_tmpLastUpdated,_tmpFetchPriority,_tmpContentRating,_tmpRatingLevel);
            _result0_13.add(_item0_13_1);
          }
          return _result0_13;
        } finally {
          _stmt0_13.close();
        }
      }
      // Reached for queryId 14 and any other unmatched value. Binds integers and maps rows exactly
      // as branch 13, so only the SQL differs.
      default: {
        final List args_14 = this.args;
        SQLiteConnection _db_14 = (SQLiteConnection) _connection;
        String _sql0_14 = this.sql;
        SQLiteStatement _stmt0_14 = _db_14.prepare(_sql0_14);
        try {
          int _argIndex0_14 = 1;
          for (Object _item0_14 : args_14) {
            long _tmp0_15 = ((Number)_item0_14).intValue();
            _stmt0_14.bindLong(_argIndex0_14, _tmp0_15);
            _argIndex0_14++;
          }
          final int _columnIndexOfId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "id");
          final int _columnIndexOfChannelId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "channel_id");
          final int _columnIndexOfTmdbId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "tmdb_id");
          final int _columnIndexOfContentType_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "content_type");
          final int _columnIndexOfResponseJson_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "response_json");
          final int _columnIndexOfPosterUrl_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "poster_url");
          final int _columnIndexOfBackdropUrl_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "backdrop_url");
          final int _columnIndexOfVoteAverage_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "vote_average");
          final int _columnIndexOfYear_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "year");
          final int _columnIndexOfGenres_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "genres");
          final int _columnIndexOfOverview_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "overview");
          final int _columnIndexOfLastUpdated_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "last_updated");
          final int _columnIndexOfFetchPriority_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "fetch_priority");
          final int _columnIndexOfContentRating_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "content_rating");
          final int _columnIndexOfRatingLevel_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0_14, "rating_level");
          final List<TmdbCache> _result0_14 = new ArrayList<TmdbCache>();
          // Same per-row mapping as branch 13; an empty result yields an empty list.
          while (_stmt0_14.step()) {
            final TmdbCache _item0_14_1;
            final long _tmpId_3;
            _tmpId_3 = _stmt0_14.getLong(_columnIndexOfId_1);
            final int _tmpChannelId_1;
            _tmpChannelId_1 = (int) (_stmt0_14.getLong(_columnIndexOfChannelId_1));
            final int _tmpTmdbId_1;
            _tmpTmdbId_1 = (int) (_stmt0_14.getLong(_columnIndexOfTmdbId_1));
            final String _tmpContentType_3;
            _tmpContentType_3 = _stmt0_14.getText(_columnIndexOfContentType_2);
            final String _tmpResponseJson_1;
            _tmpResponseJson_1 = _stmt0_14.getText(_columnIndexOfResponseJson_1);
            final String _tmpPosterUrl_1;
            if (_stmt0_14.isNull(_columnIndexOfPosterUrl_1)) {
              _tmpPosterUrl_1 = null;
            } else {
              _tmpPosterUrl_1 = _stmt0_14.getText(_columnIndexOfPosterUrl_1);
            }
            final String _tmpBackdropUrl_1;
            if (_stmt0_14.isNull(_columnIndexOfBackdropUrl_1)) {
              _tmpBackdropUrl_1 = null;
            } else {
              _tmpBackdropUrl_1 = _stmt0_14.getText(_columnIndexOfBackdropUrl_1);
            }
            final float _tmpVoteAverage_1;
            _tmpVoteAverage_1 = (float) (_stmt0_14.getDouble(_columnIndexOfVoteAverage_1));
            final Integer _tmpYear_1;
            if (_stmt0_14.isNull(_columnIndexOfYear_1)) {
              _tmpYear_1 = null;
            } else {
              _tmpYear_1 = (int) (_stmt0_14.getLong(_columnIndexOfYear_1));
            }
            final String _tmpGenres_1;
            _tmpGenres_1 = _stmt0_14.getText(_columnIndexOfGenres_1);
            final String _tmpOverview_1;
            if (_stmt0_14.isNull(_columnIndexOfOverview_1)) {
              _tmpOverview_1 = null;
            } else {
              _tmpOverview_1 = _stmt0_14.getText(_columnIndexOfOverview_1);
            }
            final long _tmpLastUpdated_1;
            _tmpLastUpdated_1 = _stmt0_14.getLong(_columnIndexOfLastUpdated_1);
            final int _tmpFetchPriority_1;
            _tmpFetchPriority_1 = (int) (_stmt0_14.getLong(_columnIndexOfFetchPriority_1));
            final String _tmpContentRating_1;
            if (_stmt0_14.isNull(_columnIndexOfContentRating_1)) {
              _tmpContentRating_1 = null;
            } else {
              _tmpContentRating_1 = _stmt0_14.getText(_columnIndexOfContentRating_1);
            }
            final Integer _tmpRatingLevel_1;
            if (_stmt0_14.isNull(_columnIndexOfRatingLevel_1)) {
              _tmpRatingLevel_1 = null;
            } else {
              _tmpRatingLevel_1 = (int) (_stmt0_14.getLong(_columnIndexOfRatingLevel_1));
            }
            _item0_14_1 = new TmdbCache(_tmpId_3,_tmpChannelId_1,_tmpTmdbId_1,_tmpContentType_3,_tmpResponseJson_1,_tmpPosterUrl_1,_tmpBackdropUrl_1,_tmpVoteAverage_1,_tmpYear_1,_tmpGenres_1,_tmpOverview_1,_tmpLastUpdated_1,_tmpFetchPriority_1,_tmpContentRating_1,_tmpRatingLevel_1);
            _result0_14.add(_item0_14_1);
          }
          return _result0_14;
        } finally {
          _stmt0_14.close();
        }
      }
    }
  }
}
