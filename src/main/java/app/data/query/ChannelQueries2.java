/*
 * Runs one SQLite statement on a connection the caller supplies, picked by queryId and fed the
 * single int argument, and returns what it reads or writes: lists of Channel, IdTitle,
 * ChannelWithSeriesInfo, Download, Episode, Favorite or MovieList objects, a single Channel or
 * AdjacentChannels, a nullable Integer or Long, a changed-row count, or Unit. invoke is the only
 * entry point; short statements sit inline in its switch, and longer row-mapping reads sit in
 * private helpers that it calls with the same input. Most reads follow one sequence: cast and
 * null-check the input, prepare the SQL, bind, look up column indices by name, step rows into new
 * objects, then close the statement in finally. Both fields are final and set only by the
 * constructors, so one object runs the same query each time invoke is called. The connection
 * itself is never closed here, and any throwable leaves invoke unwrapped through rethrow.
 */
package app.data.query;

import androidx.room.util.SQLiteConnectionUtil;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.Unit;

import app.media2.AdjacentChannels;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Download;
import com.evvatra.brariren.data.database.model.Episode;
import com.evvatra.brariren.data.database.model.Favorite;
import com.evvatra.brariren.data.database.model.MovieList;

import java.util.ArrayList;

/**
 * One object pairs a queryId with a single int argument. invoke runs the statement chosen by
 * queryId against its input, binds the argument to that statement's only parameter, and closes the
 * statement on every path. Every case except 25 expects a SQLiteConnection as input.
 */
public final class ChannelQueries2 implements Function1 {
  // Selects which statement invoke runs
  public final int queryId;

  /**
   * Its meaning depends on queryId: a LIMIT row count for cases 0, 1, 3, 4, 5, 6, 7, 9, 10, 12,
   * 14, 16 and 18; a streams id for 8, 11, 13, 17 and 19; a stream_id for 20; a year threshold for
   * 2 and 15; a series_id for 24; a profile id for 21, 22, 23, 26, 27, 28 and the default delete;
   * and for 25, a value bound into a statement the caller prepared. The int is widened to long
   * when bound, so every int value reaches SQLite unchanged.
   */
  public final int argument;

  /**
   * Always selects queryId 23, whatever dao holds.
   */
  public ChannelQueries2(int argument, DownloadDao_Impl dao) {
    // Case 23 is findDownloadsByProfile, so an object built here lists downloads and treats
    // argument as the profileId filter; dao is not stored in any field.
    queryId = 23;
    this.argument = argument;
  }

  /**
   * Case 5: returns up to argument streams that have a recently_added_at value and belong to a
   * playlist row with is_deleted = 0, newest recently_added_at first. The result is a list of
   * Channel; it is empty, not null, when nothing matches.
   */
  private final Object findRecentChannels(Object value) throws Exception {
    int argument = this.argument;
    // The cast throws ClassCastException if input is not a connection, and getClass() on the next
    // step throws NullPointerException for a null input, so both failures happen before any
    // statement is prepared; invoke's catch passes either one on unchanged.
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // The INNER JOIN keeps a stream only when its playlist_url equals the url of a playlist row
    // with is_deleted = 0. Example: a stream whose playlist row has is_deleted = 1, or whose
    // playlist_url matches no playlist at all, is left out even if its recently_added_at is the
    // newest. Rows with a NULL recently_added_at never appear, so case 11, which sets that column
    // to NULL, removes a stream from this list.
    SQLiteStatement statement = driver.prepare(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE s.recently_added_at IS NOT NULL\n        ORDER BY s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      // SQLite treats the LIMIT value as a row cap: argument 20 gives at most 20 rows, 0 gives an
      // empty list, and a negative value such as -1 removes the cap, so every matching row is
      // returned.
      statement.bindLong(1, argument);
      // Indices are looked up once by column name before any row is stepped, then reused for each
      // row. getColumnIndexOrThrow throws when the result has no column of that name, so renaming
      // a streams column without changing these names fails on the first call instead of reading
      // the wrong slot.
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      // A fresh list for each call; rows are appended in the order the statement yields them, so
      // the SQL ORDER BY decides the list order.
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // Columns read without an isNull check (url, group, title, playlist_url, content_type and
        // the plain numeric ones) are taken as present in every row; for the nullable ones the
        // isNull test turns SQL NULL into Java null instead of empty text or 0. favourite, hidden
        // and is_separator become booleans by comparing with 0, so a stored 1 gives true and 0
        // gives false. xtream_rating is narrowed from double to float. The values are positional
        // and must follow the Channel constructor's parameter order; swapping two text columns
        // would still compile but fill the wrong fields.
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        // step() moves to the next row and returns false after the last one, which ends the loop;
        // each row becomes a new Channel, so no objects are shared between entries.
        result.add(invoke);
      }
      // The list leaves through invoke typed as Object; callers must cast it back to a list of
      // Channel.
      return result;
    }
    finally {
      // Runs whether the loop finishes or a column lookup or read throws, so the prepared
      // statement is released on error too. Only the statement is closed; the connection stays
      // open for the caller.
      statement.close();
    }
  }

  /**
   * Case 6: prepares the same SQL and maps columns the same way as findRecentChannels, so for the
   * same data and argument both give the same list. They share no code, so a change to one query
   * leaves the other as it is.
   */
  private final Object findRecentChannelsAlt(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE s.recently_added_at IS NOT NULL\n        ORDER BY s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      // Same row cap as in findRecentChannels: the argument limits how many of the newest recently
      // added streams come back.
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 7: lists visible series streams from playlists with is_deleted = 0, ordered by a year
   * taken from the stream, from tmdb_cache, or 0, latest first, with larger ids first among equal
   * years.
   */
  private final Object findSeriesByYear(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // A row counts as a series when content_type is 'SERIES', or when it is 'UNKNOWN' and the url
    // contains /series/. The sort key is xtream_year if set, else tmdb_cache.year, else 0.
    // Example: stream A has xtream_year 2021; stream B has a NULL xtream_year and a tmdb_cache
    // year of 2019; stream C has neither; the order is A, B, C. The LEFT JOIN keeps streams with
    // no tmdb_cache row, and they sort by xtream_year or 0. After case 15 clears large xtream_year
    // values, those rows fall back to tmdb_cache.year here.
    SQLiteStatement statement = driver.prepare(
    "\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n            AND s.hidden = 0\n            AND p.is_deleted = 0\n            ORDER BY\n                COALESCE(s.xtream_year, COALESCE(tc.year, 0)) DESC,\n                s.id DESC\n            LIMIT ?\n        ");
    try {
      // argument caps the number of rows; with 0 the list is empty, and a negative value returns
      // every match.
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 9: favourite streams whose content_type is 'LIVE', at most argument rows. There is no
   * ORDER BY, so row order is whatever SQLite produces, and there is no hidden or playlist filter,
   * so hidden favourites and those from deleted playlists are included. Case 0 runs the same query
   * without the 'LIVE' condition.
   */
  private final Object findFavouriteLiveChannels(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM streams WHERE favourite = 1 AND content_type = 'LIVE' LIMIT ?");
    try {
      // With argument 5 and eight live favourites, five are returned, and which five is not fixed
      // by the statement.
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 10: for each series_key picks one stream, the visible one with the highest id, and
   * returns those picks with the largest id first, at most argument of them.
   */
  private final Object findLatestEpisodePerSeries(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // The inner query groups rows that have a series_key and hidden = 0 and keeps MAX(id) for each
    // key; the join then takes back the full row whose id and series_key match. Example: key K has
    // visible rows with ids 4 and 9 and a hidden row with id 12; max_id is 9, so row 9 is returned
    // and row 12 is not. Rows with a NULL series_key never enter a group, so they never appear.
    SQLiteStatement statement = driver.prepare(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
    try {
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 12: the visible streams (hidden = 0) with the largest ids, at most argument of them,
   * largest id first. It has no playlist or content_type filter.
   */
  private final Object findLatestVisibleChannels(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "\n            SELECT * FROM streams\n            WHERE hidden = 0\n            ORDER BY id DESC\n            LIMIT ?\n        ");
    try {
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 13: looks up the single stream whose id equals argument and returns it as a Channel, or
   * null when no row has that id.
   */
  private final Object findChannelById(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM streams WHERE id = ?");
    try {
      // argument is the streams id here, not a row cap.
      statement.bindLong(1, (long)argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      // One step only: if a row exists, a Channel is built from it; if step() returns false, null
      // is returned. Any further rows are not read. The conditional expression is evaluated before
      // the finally block closes the statement, so the values are read while it is still open.
      return statement.step() ? new Channel(
          statement.getText(urlCol),
          statement.getText(groupCol),
          statement.getText(titleCol),
          statement.isNull(coverCol) ? null : statement.getText(coverCol),
          statement.getText(playlistUrlCol),
          statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
          statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
          (int)statement.getLong(idCol),
          (int)statement.getLong(favouriteCol) != 0,
          (int)statement.getLong(hiddenCol) != 0,
          statement.getLong(seenCol),
          statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
          statement.getText(contentTypeCol),
          statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
          statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
          statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
          statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
          statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
          statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
          (int)statement.getLong(categoryOrderCol),
          (int)statement.getLong(isSeparatorCol) != 0,
          statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
          statement.getLong(playlistIdCol),
          statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
          (int)statement.getLong(catchupDaysCol)
      ) : null;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 14: visible 'SERIES' streams, largest id first, each paired with the title of a 'SERIES'
   * stream that shares its relation_id, at most argument rows.
   */
  private final Object findSeriesWithNames(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // The join has no hidden filter on parent, and s itself meets parent's conditions, so a row
    // with a relation_id matches at least itself. A row whose relation_id is NULL matches nothing,
    // because NULL = NULL is not true, and gets a NULL series_name. When several 'SERIES' rows
    // share a relation_id, each matching parent yields its own output row, and LIMIT counts those
    // joined rows.
    SQLiteStatement statement = driver.prepare(
    "\n        SELECT s.*, parent.title as series_name\n        FROM streams s\n        LEFT JOIN streams parent ON s.relation_id = parent.relation_id\n            AND parent.content_type = 'SERIES'\n            AND parent.relation_id IS NOT NULL\n        WHERE s.hidden = 0\n        AND s.content_type = 'SERIES'\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
    try {
      // argument caps the joined rows: with 10 and two parents for every stream, at most 10 pairs
      // come back, drawn from at most 10 streams.
      statement.bindLong(1, (long)argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      // parent.title is renamed series_name in the SQL so that it does not appear as a second
      // column called title, which lets the name lookups here find s.title and the parent's title
      // separately.
      int seriesNameCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_name");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // Each result pairs the mapped Channel with series_name, or with null when the LEFT JOIN
        // found no parent, so the list holds ChannelWithSeriesInfo objects and not plain Channel
        // objects.
        ChannelWithSeriesInfo invoke = new ChannelWithSeriesInfo(
            new Channel(
                statement.getText(urlCol),
                statement.getText(groupCol),
                statement.getText(titleCol),
                statement.isNull(coverCol) ? null : statement.getText(coverCol),
                statement.getText(playlistUrlCol),
                statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
                statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
                (int)statement.getLong(idCol),
                (int)statement.getLong(favouriteCol) != 0,
                (int)statement.getLong(hiddenCol) != 0,
                statement.getLong(seenCol),
                statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
                statement.getText(contentTypeCol),
                statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
                statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
                statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
                statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                (int)statement.getLong(categoryOrderCol),
                (int)statement.getLong(isSeparatorCol) != 0,
                statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
                statement.getLong(playlistIdCol),
                statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
                (int)statement.getLong(catchupDaysCol)
            ),
            statement.isNull(seriesNameCol) ? null : statement.getText(seriesNameCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 17: same SQL and mapping as findChannelById; it returns the matching Channel or null when
   * no stream has the id in argument.
   */
  private final Object findChannelByIdOrNull(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM streams WHERE id = ?");
    try {
      statement.bindLong(1, (long)argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      // As in findChannelById, a missing row gives null, not an exception, so callers of case 17
      // must handle null.
      return statement.step() ? new Channel(
          statement.getText(urlCol),
          statement.getText(groupCol),
          statement.getText(titleCol),
          statement.isNull(coverCol) ? null : statement.getText(coverCol),
          statement.getText(playlistUrlCol),
          statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
          statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
          (int)statement.getLong(idCol),
          (int)statement.getLong(favouriteCol) != 0,
          (int)statement.getLong(hiddenCol) != 0,
          statement.getLong(seenCol),
          statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
          statement.getText(contentTypeCol),
          statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
          statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
          statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
          statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
          statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
          statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
          (int)statement.getLong(categoryOrderCol),
          (int)statement.getLong(isSeparatorCol) != 0,
          statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
          statement.getLong(playlistIdCol),
          statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
          (int)statement.getLong(catchupDaysCol)
      ) : null;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 16: recently added, visible 'MOVIE' streams from playlists with is_deleted = 0, put into
   * four artwork buckets and sorted newest first inside each bucket, at most argument rows.
   */
  private final Object findRecentMoviesByPoster(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // The CASE gives bucket 0 when tmdb_cache has a poster_url and a tmdb_id above 0, bucket 1
    // when the stream has a non-empty cover, bucket 2 when there is no tmdb_id (no cache row or a
    // NULL id), and bucket 3 otherwise. Example: movie A has a cached poster and tmdb_id 550
    // (bucket 0); B has no cache row and cover x.jpg (bucket 1); C has no cache row and cover ''
    // (bucket 2); D has a cache row with tmdb_id 0 and no cover (bucket 3). The order is A, B, C,
    // D, whatever their recently_added_at values.
    SQLiteStatement statement = driver.prepare(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n        WHERE s.recently_added_at IS NOT NULL\n        AND s.content_type = 'MOVIE'\n        AND s.hidden = 0\n        ORDER BY\n            CASE\n                WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                WHEN tc.tmdb_id IS NULL THEN 2\n                ELSE 3\n            END,\n            s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      // The cap applies after the bucket sort, so with argument 2 and the movies above, only A and
      // B are returned.
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 18: recently added, visible movie streams, newest first, from playlists that have a
   * playlist_keys entry and is_deleted = 0, at most argument rows.
   */
  private final Object findRecentMoviesInPlaylists(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // A row counts as a movie when content_type is 'MOVIE', or when it is 'UNKNOWN' and the url
    // contains /movie/. Unlike cases 5, 6 and 16, which join on playlist_url, this one filters on
    // playlist_id, keeping only ids that appear as pid in playlist_keys for a url whose playlist
    // row has is_deleted = 0. Equal recently_added_at values are broken by id: with two rows at
    // 1000 and ids 5 and 9, row 9 comes first.
    SQLiteStatement statement = driver.prepare(
    "\n            SELECT s.* FROM streams s\n            WHERE s.recently_added_at IS NOT NULL AND s.hidden = 0\n            AND (s.content_type = 'MOVIE' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/movie/%'))\n            AND s.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n            ORDER BY s.recently_added_at DESC, s.id DESC\n            LIMIT ?\n        ");
    try {
      statement.bindLong(1, argument);
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
      int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
      int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
      int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
      int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
      int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
      int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
      int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
      int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
      int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
      int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
      int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
      int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
      int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
      int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
      int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
      int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        Channel invoke = new Channel(
            statement.getText(urlCol),
            statement.getText(groupCol),
            statement.getText(titleCol),
            statement.isNull(coverCol) ? null : statement.getText(coverCol),
            statement.getText(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
            statement.getText(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 23, also the case chosen by the dao constructor: every download row for the profile in
   * argument, newest downloadedAt first. There is no LIMIT, so all of the profile's rows are
   * returned.
   */
  private final Object findDownloadsByProfile(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    // No status filter, so downloads in any status are listed, while case 22 sums sizes only for
    // 'COMPLETED' ones.
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM downloads WHERE profileId = ? ORDER BY downloadedAt DESC");
    try {
      statement.bindLong(1, argument);
      // The downloads table uses camelCase column names, unlike the snake_case streams columns,
      // and the lookups must match them exactly.
      int profileIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profileId");
      int channelIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
      int downloadPathCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadPath");
      int sizeBytesCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sizeBytes");
      int progressCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
      int statusCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
      int downloadedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadedAt");
      int lastPlayedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastPlayedAt");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // status text goes through DownloadDao_Impl.parseStatus. lastPlayedAt stays null for a download
        // that has a NULL in that column.
        Download invoke = new Download(
            (int)statement.getLong(profileIdCol),
            (int)statement.getLong(channelIdCol),
            statement.getText(downloadPathCol),
            statement.getLong(sizeBytesCol),
            (float)statement.getDouble(progressCol),
            DownloadDao_Impl.parseStatus(statement.getText(statusCol)),
            statement.getLong(downloadedAtCol),
            statement.isNull(lastPlayedAtCol) ? null : statement.getLong(lastPlayedAtCol)
        );
        // Download objects are added in SQL order, so the most recent download comes first; the
        // list is empty after case 21 deletes the profile's downloads.
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 24: every episode whose series_id equals argument, as Episode objects; the list is empty
   * when the series has none.
   */
  private final Object findEpisodeBySeries(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM episodes WHERE series_id = ? ORDER BY number");
    try {
      // argument is the series id here; there is no LIMIT, so all of the series' episodes load at
      // once.
      statement.bindLong(1, (long)argument);
      int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
      int seriesIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_id");
      int seasonCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season");
      int numberCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
      int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      // Every episode of the series, by number. season is not part of the ORDER BY, so episodes
      // of different seasons interleave by number.
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // Episode takes title, series_id, season, number, url and id in that order; season is read
        // as text, while series_id, number and id are narrowed from long to int.
        result.add(new Episode(
            statement.getText(titleCol),
            (int)statement.getLong(seriesIdCol),
            statement.getText(seasonCol),
            (int)statement.getLong(numberCol),
            statement.getText(urlCol),
            (int)statement.getLong(idCol)
        ));
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 27: every favorites row for the profile in argument, most recent added_at first, as
   * Favorite objects; there is no LIMIT.
   */
  private final Object findFavoritesByProfile(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC");
    try {
      statement.bindLong(1, argument);
      int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int profileIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
      int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
      int contentIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
      int addedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
      int userRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_rating");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // user_rating is the only column checked for NULL; an unrated favorite gets null, not 0,
        // so callers can tell it apart from a stored rating of 0. content_type stays text and
        // content_id becomes an int.
        Favorite invoke = new Favorite(
            (int)statement.getLong(idCol),
            (int)statement.getLong(profileIdCol),
            statement.getText(contentTypeCol),
            (int)statement.getLong(contentIdCol),
            statement.getLong(addedAtCol),
            statement.isNull(userRatingCol) ? null : (int)statement.getLong(userRatingCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Case 28: every movie_list row for the profile in argument, newest addedAt first, as MovieList
   * objects holding profileId, channelId and addedAt.
   */
  private final Object findMovieListByProfile(Object value) throws Exception {
    int argument = this.argument;
    SQLiteConnection driver = (SQLiteConnection)value;
    driver.getClass();
    SQLiteStatement statement = driver.prepare(
    "SELECT * FROM movie_list WHERE profileId = ? ORDER BY addedAt DESC");
    try {
      statement.bindLong(1, argument);
      int profileIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profileId");
      int channelIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelId");
      int addedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedAt");
      ArrayList result = new ArrayList();
      while (statement.step()) {
        // Values are passed by position; the order must match the MovieList constructor's
        // profileId, channelId, addedAt parameters.
        MovieList invoke = new MovieList(
            (int)statement.getLong(profileIdCol),
            (int)statement.getLong(channelIdCol),
            statement.getLong(addedAtCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  /**
   * Dispatches on queryId. Each case either prepares and runs its statement inline or hands input
   * to a private helper, and the return type differs by case, so the caller must know which
   * queryId it built the object with in order to cast the result.
   */
  @Override
  public final Object invoke(Object input) {
    // The try covers the whole switch and the default delete, so a failure from any case,
    // including the checked exceptions the helpers declare, reaches the same catch.
    try {
      // Values 0 to 28 each have a case, and every case returns or throws, so none falls into the
      // next. Any other value, such as 29 or -1, leaves the switch and runs the movie_list delete
      // after it.
      switch (this.queryId) {
        // Case 0: favourite streams of any content_type, at most argument rows, with no ORDER BY
        // and no hidden or playlist filter; case 9 runs the same query limited to 'LIVE'.
        case 0: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "SELECT * FROM streams WHERE favourite = 1 LIMIT ?");
          try {
            statement.bindLong(1, argument);
            int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
            int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
            int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
            int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
            int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
            int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.step()) {
              Channel invoke = new Channel(
                  statement.getText(urlCol),
                  statement.getText(groupCol),
                  statement.getText(titleCol),
                  statement.isNull(coverCol) ? null : statement.getText(coverCol),
                  statement.getText(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
                  statement.getText(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
                  statement.getLong(playlistIdCol),
                  statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
                  (int)statement.getLong(catchupDaysCol)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        // Case 1: id and title of streams that still have no clean_title, at most argument rows,
        // with no ORDER BY.
        case 1: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "SELECT id, title FROM streams WHERE clean_title IS NULL LIMIT ?");
          try {
            statement.bindLong(1, (long)argument);
            ArrayList result = new ArrayList();
            while (statement.step()) {
              // This SELECT lists its columns, so they are read by position rather than by name:
              // index 0 is id and index 1 is title. Reordering the SELECT list would swap them.
              IdTitle invoke = new IdTitle(
                  (int)statement.getLong(0),
                  statement.getText(1)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        // Case 2: id and title of 'MOVIE' and 'SERIES' streams whose xtream_year is greater than
        // argument, with no LIMIT. Its WHERE clause is the same as case 15's update, so with the
        // same argument it lists exactly the rows case 15 would clear. Example: with 2030, a year
        // of 2099 is listed, 2024 is not, and a NULL year is not, because NULL > 2030 is not true.
        case 2: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "SELECT id, title FROM streams WHERE content_type IN ('MOVIE', 'SERIES') AND xtream_year > ?");
          try {
            statement.bindLong(1, (long)argument);
            ArrayList result = new ArrayList();
            while (statement.step()) {
              IdTitle invoke = new IdTitle(
                  (int)statement.getLong(0),
                  statement.getText(1)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        // Case 3: movie streams from playlists with a playlist_keys entry and is_deleted = 0,
        // taking the argument rows with the latest year, then larger id, and returning their full
        // rows in that order.
        case 3: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          // The inner UNION ALL combines visible 'MOVIE' rows with visible 'UNKNOWN' rows whose
          // url contains /movie/; the content_type tests keep the two branches apart. In SQLite
          // the ORDER BY and LIMIT after a compound select apply to the combined result, so the
          // cap picks the overall top rows by y, then id. The year y comes from xtream_year, else
          // tmdb_cache.year, else 0. The join back to streams fetches all columns, and the outer
          // ORDER BY sets the final order again, since the inner ordering only decides which ids
          // survive the LIMIT.
          SQLiteStatement statement = driver.prepare(
          "\n            SELECT s.* FROM (\n                SELECT s2.id AS id, COALESCE(s2.xtream_year, COALESCE(tc.year, 0)) AS y\n                FROM streams s2 LEFT JOIN tmdb_cache tc ON s2.id = tc.channel_id\n                WHERE s2.content_type = 'MOVIE' AND s2.hidden = 0\n                AND s2.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n                UNION ALL\n                SELECT s2.id AS id, COALESCE(s2.xtream_year, COALESCE(tc.year, 0)) AS y\n                FROM streams s2 LEFT JOIN tmdb_cache tc ON s2.id = tc.channel_id\n                WHERE s2.content_type = 'UNKNOWN' AND s2.hidden = 0 AND s2.url LIKE '%/movie/%'\n                AND s2.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n                ORDER BY y DESC, id DESC\n                LIMIT ?\n            ) top\n            INNER JOIN streams s ON s.id = top.id\n            ORDER BY top.y DESC, top.id DESC\n        ");
          try {
            // Example: with argument 3 and movies of years 2022, 2020, 2020 and 0, the two 2020
            // rows are ordered larger id first and the year-0 row is left out.
            statement.bindLong(1, (long)argument);
            int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
            int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
            int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
            int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
            int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
            int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.step()) {
              Channel invoke = new Channel(
                  statement.getText(urlCol),
                  statement.getText(groupCol),
                  statement.getText(titleCol),
                  statement.isNull(coverCol) ? null : statement.getText(coverCol),
                  statement.getText(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
                  statement.getText(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
                  statement.getLong(playlistIdCol),
                  statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
                  (int)statement.getLong(catchupDaysCol)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        // Case 4: like findRecentMoviesByPoster but for 'SERIES' streams; recently added, visible,
        // from playlists with is_deleted = 0, grouped into the same four artwork buckets and
        // newest first inside each bucket, at most argument rows.
        case 4: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          // A series with a cached poster_url and tmdb_id above 0 comes before one that has only a
          // non-empty cover, which comes before one with no tmdb_id, and any other row comes last.
          SQLiteStatement statement = driver.prepare(
          "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n        WHERE s.recently_added_at IS NOT NULL\n        AND s.content_type = 'SERIES'\n        AND s.hidden = 0\n        ORDER BY\n            CASE\n                WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                WHEN tc.tmdb_id IS NULL THEN 2\n                ELSE 3\n            END,\n            s.recently_added_at DESC\n        LIMIT ?\n    ");
          try {
            statement.bindLong(1, (long)argument);
            int urlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
            int titleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int coverCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
            int idCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
            int xtreamRatingCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            int recentlyAddedAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
            int categoryOrderCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
            int isSeparatorCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
            int cleanTitleCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
            int playlistIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
            int providerTmdbIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
            int catchupDaysCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.step()) {
              Channel invoke = new Channel(
                  statement.getText(urlCol),
                  statement.getText(groupCol),
                  statement.getText(titleCol),
                  statement.isNull(coverCol) ? null : statement.getText(coverCol),
                  statement.getText(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.getText(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.getText(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.getText(relationIdCol),
                  statement.getText(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.getText(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.getText(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.getText(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.getText(cleanTitleCol),
                  statement.getLong(playlistIdCol),
                  statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
                  (int)statement.getLong(catchupDaysCol)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        // Cases 5, 6 and 7 go to helpers that return lists of Channel; the input is passed on as
        // it is, and the helpers do the cast and null check.
        case 5:
          return findRecentChannels(input);
        case 6:
          return findRecentChannelsAlt(input);
        case 7:
          return findSeriesByYear(input);
        // Case 8: finds the nearest lower and higher stream ids around the id in argument and
        // returns them as AdjacentChannels, with null for a side that has no neighbour. Neighbours
        // are picked from every streams row, hidden or not and from any playlist.
        case 8: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          // prev_id is the largest id below the target and next_id the smallest id above it.
          // Example: with ids 3, 7 and 10, argument 7 gives prev 3 and next 10, and argument 3
          // gives prev null and next 7. If no row has the argument id, the scalar subquery yields
          // NULL, both comparisons fail, and both neighbours come back null.
          SQLiteStatement statement = driver.prepare(
          "\n            WITH TargetChannel AS (\n                SELECT *\n                FROM streams\n                WHERE id = ?\n            )\n            SELECT\n                (SELECT id FROM streams\n                 WHERE id < (SELECT id FROM TargetChannel)\n                   ORDER BY id DESC LIMIT 1) AS prev_id,\n                (SELECT id FROM streams\n                 WHERE id > (SELECT id FROM TargetChannel)\n                   ORDER BY id ASC LIMIT 1) AS next_id\n        ");
          try {
            statement.bindLong(1, (long)argument);
            int prevIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prev_id");
            int nextIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_id");
            // The outer SELECT has no FROM clause, so it yields one row even when the target id is
            // missing; that row then carries two NULLs, which become null Integers.
            if (statement.step()) {
              return new AdjacentChannels(
                  statement.isNull(prevIdCol) ? null : (int)statement.getLong(prevIdCol),
                  statement.isNull(nextIdCol) ? null : (int)statement.getLong(nextIdCol)
              );
            }
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.AdjacentChannels>.");
          }
          finally {
            statement.close();
          }
        }
        // Case 9 goes to findFavouriteLiveChannels and case 10 to findLatestEpisodePerSeries; both
        // return lists of Channel.
        case 9:
          return findFavouriteLiveChannels(input);
        case 10:
          return findLatestEpisodePerSeries(input);
        // Case 11: clears recently_added_at on the stream whose id equals argument. That row then
        // drops out of every query here that requires recently_added_at IS NOT NULL, namely cases
        // 4, 5, 6, 16 and 18.
        case 11: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "UPDATE streams SET recently_added_at = NULL WHERE id = ?");
          try {
            statement.bindLong(1, (long)argument);
            // A single step executes the UPDATE; no rows are returned to read, and the case
            // returns Unit without reporting whether any row had that id.
            statement.step();
          }
          finally {
            statement.close();
          }
          return Unit.INSTANCE;
        }
        case 12:
          return findLatestVisibleChannels(input);
        case 13:
          return findChannelById(input);
        case 14:
          return findSeriesWithNames(input);
        // Case 15: sets xtream_year to NULL on 'MOVIE' and 'SERIES' streams whose year is greater
        // than argument, and returns the changed-row count. Example: with argument 2030, rows with
        // 2099 and 2031 are cleared and a count of 2 is returned; rows with 2030 or a NULL year
        // stay as they are. Afterwards cases 3 and 7 sort those rows by tmdb_cache.year or 0.
        case 15: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "UPDATE streams SET xtream_year = NULL WHERE content_type IN ('MOVIE', 'SERIES') AND xtream_year > ?");
          try {
            statement.bindLong(1, (long)argument);
            // step() runs the UPDATE, and the count is read while the statement is still open,
            // since the return value is evaluated before finally closes it.
            statement.step();
            // Number of rows changed by the update
            return SQLiteConnectionUtil.getTotalChangedRows(driver);
          }
          finally {
            statement.close();
          }
        }
        case 16:
          return findRecentMoviesByPoster(input);
        case 17:
          return findChannelByIdOrNull(input);
        case 18:
          return findRecentMoviesInPlaylists(input);
        // Case 19: returns the provider_tmdb_id of the stream whose id equals argument, as an
        // Integer.
        case 19: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "SELECT provider_tmdb_id FROM streams WHERE id = ?");
          try {
            statement.bindLong(1, (long)argument);
            // The && stops at a false step(), so isNull is only tested when a row exists. Result:
            // no row gives null, a row with a NULL column gives null, and a stored 603 gives 603;
            // callers cannot tell the first two apart.
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
          }
          finally {
            statement.close();
          }
        }
        // Case 20: deletes the continue_watching_summary rows whose stream_id equals argument, and
        // returns Unit whether or not any row matched.
        case 20: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "DELETE FROM continue_watching_summary WHERE stream_id = ?");
          try {
            statement.bindLong(1, (long)argument);
            statement.step();
          }
          finally {
            statement.close();
          }
          return Unit.INSTANCE;
        }
        // Case 21: deletes every downloads row of the profile in argument; afterwards case 23
        // returns an empty list for it and case 22 returns null.
        case 21: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "DELETE FROM downloads WHERE profileId = ?");
          try {
            statement.bindLong(1, (long)argument);
            statement.step();
          }
          finally {
            statement.close();
          }
          return Unit.INSTANCE;
        }
        // Case 22: total sizeBytes of the profile's downloads whose status is 'COMPLETED', as a
        // Long.
        case 22: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "SELECT SUM(sizeBytes) FROM downloads WHERE profileId = ? AND status = 'COMPLETED'");
          try {
            statement.bindLong(1, (long)argument);
            // An aggregate without GROUP BY always yields one row, but SUM over no rows is NULL in
            // SQLite, so a profile with no completed downloads gives null, not 0. Example:
            // completed sizes 100 and 250 plus a 400 download in another status give 350.
            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
          }
          finally {
            statement.close();
          }
        }
        // Case 23 goes to findDownloadsByProfile and case 24 to findEpisodeBySeries, each
        // returning a list.
        case 23:
          return findDownloadsByProfile(input);
        case 24:
          return findEpisodeBySeries(input);
        // Case 25 is the only case whose input is a statement instead of a connection.
        case 25: {
          // Binds the argument to an already prepared statement
          SQLiteStatement statement = (SQLiteStatement)input;
          // A null input throws NullPointerException, and a connection passed here fails the cast
          // with ClassCastException.
          statement.getClass();
          // Only parameter 1 is bound; the statement is not stepped or closed here, so the caller
          // that prepared it must still execute and close it.
          statement.bindLong(1, this.argument);
          return Unit.INSTANCE;
        }
        // Case 26: deletes every favorites row of the profile in argument; afterwards case 27
        // returns an empty list for that profile.
        case 26: {
          int argument = this.argument;
          SQLiteConnection driver = (SQLiteConnection)input;
          driver.getClass();
          SQLiteStatement statement = driver.prepare(
          "DELETE FROM favorites WHERE profile_id = ?");
          try {
            statement.bindLong(1, (long)argument);
            statement.step();
          }
          finally {
            statement.close();
          }
          return Unit.INSTANCE;
        }
        // Case 27 goes to findFavoritesByProfile and case 28 to findMovieListByProfile; both
        // return lists for the profile in argument.
        case 27:
          return findFavoritesByProfile(input);
        case 28:
          return findMovieListByProfile(input);
      }
      // Reached for any queryId without a case: deletes every movie_list row of the profile in
      // argument and returns Unit, after which case 28 returns an empty list for it.
      int argument = this.argument;
      SQLiteConnection driver = (SQLiteConnection)input;
      driver.getClass();
      SQLiteStatement statement = driver.prepare(
      "DELETE FROM movie_list WHERE profileId = ?");
      try {
        statement.bindLong(1, (long)argument);
        statement.step();
      }
      finally {
        statement.close();
      }
      return Unit.INSTANCE;
    }
    catch (Throwable thrown) {
      // rethrow never returns normally; writing throw before it tells the compiler the method ends
      // here, and the original throwable, checked or not, leaves invoke unwrapped with its own
      // type and stack trace.
      throw rethrow(thrown);
    }
  }

  /**
   * Takes any queryId without checking it; values outside 0 to 28 select the movie_list delete in
   * invoke.
   */
  public ChannelQueries2(int argument, int queryId) {
    this.queryId = queryId;
    this.argument = argument;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so it never throws ClassCastException;
    // the throwable is thrown as it is, while the signature lets callers treat the result as
    // unchecked.
    throw (T) thrown;
  }
}
