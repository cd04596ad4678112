package app.data.query;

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
 * statement on every path. Every case except 25 expects a b6.a_2 as input.
 */
public final class ChannelQueries2 implements ag.k {
  // Selects which statement invoke runs
  public final int queryId;

  /**
   * Bound to the single ? of the chosen statement. Its meaning depends on queryId: a row limit for
   * most list queries, a stream id for 8, 11, 13, 17, 19 and 20, a profile id for the download,
   * favourite and movie list queries, a year threshold for 2 and 15, and a series id for 24.
   */
  public final int argument;

  /**
   * Always selects queryId 23, whatever converters holds.
   */
  public ChannelQueries2(int argument, Converters converters) {
    queryId = 23;
    this.argument = argument;
  }

  private final Object findRecentChannels(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // The inner join drops streams whose playlist is deleted or has no playlists row. Only streams
    // with recently_added_at set are returned, newest first, at most argument rows.
    b6.c_2 statement = driver.u0(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE s.recently_added_at IS NOT NULL\n        ORDER BY s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        // Columns read through an isNull check become null. All others are read directly and must
        // be NOT NULL in the row. favourite, hidden and is_separator are true for any non-zero
        // value, not only 1. id, category_order and catchup_days are narrowed from long to int.
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
            statement.getLong(playlistIdCol),
            statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
            (int)statement.getLong(catchupDaysCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      // Closed in finally so that a failure while reading rows still releases the statement.
      statement.close();
    }
  }

  private final Object findRecentChannelsAlt(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // Same statement and mapping as findRecentChannels: non-deleted playlists only, newest
    // recently_added_at first.
    b6.c_2 statement = driver.u0(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        WHERE s.recently_added_at IS NOT NULL\n        ORDER BY s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findSeriesByYear(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // A stream counts as a series when content_type is SERIES, or when it is UNKNOWN and its url
    // contains /series/. Sorting uses xtream_year, then the cached tmdb year, then 0. For example,
    // a row with no xtream_year and cached year 2015 sorts as 2015, and with neither as 0 at the
    // end. Ties go to the larger id.
    b6.c_2 statement = driver.u0(
    "\n            SELECT s.* FROM streams s\n            INNER JOIN playlists p ON s.playlist_url = p.url\n            LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n            WHERE (s.content_type = 'SERIES' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/series/%'))\n            AND s.hidden = 0\n            AND p.is_deleted = 0\n            ORDER BY\n                COALESCE(s.xtream_year, COALESCE(tc.year, 0)) DESC,\n                s.id DESC\n            LIMIT ?\n        ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findFavouriteLiveChannels(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "SELECT * FROM streams WHERE favourite = 1 AND content_type = 'LIVE' LIMIT ?");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findLatestEpisodePerSeries(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // The subquery keeps, for each non-null series_key, the highest id among non-hidden streams.
    // The join then brings back exactly that one row per series. Streams with a NULL series_key
    // never appear. Playlist deletion is not checked here.
    b6.c_2 statement = driver.u0(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findLatestVisibleChannels(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "\n            SELECT * FROM streams\n            WHERE hidden = 0\n            ORDER BY id DESC\n            LIMIT ?\n        ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findChannelById(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "SELECT * FROM streams WHERE id = ?");
    try {
      statement.g(1, (long)argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      // Yields null when no stream has the id. Only the first matching row is mapped.
      return statement.p0() ? new Channel(
          statement.f0(urlCol),
          statement.f0(groupCol),
          statement.f0(titleCol),
          statement.isNull(coverCol) ? null : statement.f0(coverCol),
          statement.f0(playlistUrlCol),
          statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
          statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
          (int)statement.getLong(idCol),
          (int)statement.getLong(favouriteCol) != 0,
          (int)statement.getLong(hiddenCol) != 0,
          statement.getLong(seenCol),
          statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
          statement.f0(contentTypeCol),
          statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
          statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
          statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
          statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
          statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
          statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
          (int)statement.getLong(categoryOrderCol),
          (int)statement.getLong(isSeparatorCol) != 0,
          statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
          statement.getLong(playlistIdCol),
          statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
          (int)statement.getLong(catchupDaysCol)
      ) : null;
    }
    finally {
      statement.close();
    }
  }

  private final Object findSeriesWithNames(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // series_name is the title of a SERIES stream sharing relation_id. A row with a NULL
    // relation_id gets no match and a NULL series_name. Because s is itself SERIES with the same
    // relation_id, it can match itself.
    b6.c_2 statement = driver.u0(
    "\n        SELECT s.*, parent.title as series_name\n        FROM streams s\n        LEFT JOIN streams parent ON s.relation_id = parent.relation_id\n            AND parent.content_type = 'SERIES'\n            AND parent.relation_id IS NOT NULL\n        WHERE s.hidden = 0\n        AND s.content_type = 'SERIES'\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
    try {
      statement.g(1, (long)argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      // series_name exists only in this query's result. It is read with an isNull check and passed
      // beside the Channel, not inside it.
      int seriesNameCol = r0.e_2.l(statement, "series_name");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        ChannelWithSeriesInfo invoke = new ChannelWithSeriesInfo(
            new Channel(
                statement.f0(urlCol),
                statement.f0(groupCol),
                statement.f0(titleCol),
                statement.isNull(coverCol) ? null : statement.f0(coverCol),
                statement.f0(playlistUrlCol),
                statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
                statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
                (int)statement.getLong(idCol),
                (int)statement.getLong(favouriteCol) != 0,
                (int)statement.getLong(hiddenCol) != 0,
                statement.getLong(seenCol),
                statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
                statement.f0(contentTypeCol),
                statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
                statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
                statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
                statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                (int)statement.getLong(categoryOrderCol),
                (int)statement.getLong(isSeparatorCol) != 0,
                statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
                statement.getLong(playlistIdCol),
                statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
                (int)statement.getLong(catchupDaysCol)
            ),
            statement.isNull(seriesNameCol) ? null : statement.f0(seriesNameCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  private final Object findChannelByIdOrNull(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "SELECT * FROM streams WHERE id = ?");
    try {
      statement.g(1, (long)argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      // Same lookup as findChannelById: null when the id is absent, otherwise the first matching
      // row.
      return statement.p0() ? new Channel(
          statement.f0(urlCol),
          statement.f0(groupCol),
          statement.f0(titleCol),
          statement.isNull(coverCol) ? null : statement.f0(coverCol),
          statement.f0(playlistUrlCol),
          statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
          statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
          (int)statement.getLong(idCol),
          (int)statement.getLong(favouriteCol) != 0,
          (int)statement.getLong(hiddenCol) != 0,
          statement.getLong(seenCol),
          statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
          statement.f0(contentTypeCol),
          statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
          statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
          statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
          statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
          statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
          statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
          (int)statement.getLong(categoryOrderCol),
          (int)statement.getLong(isSeparatorCol) != 0,
          statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
          statement.getLong(playlistIdCol),
          statement.isNull(providerTmdbIdCol) ? null : (int)statement.getLong(providerTmdbIdCol),
          (int)statement.getLong(catchupDaysCol)
      ) : null;
    }
    finally {
      statement.close();
    }
  }

  private final Object findRecentMoviesByPoster(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // Movies are ranked in tiers before recency. Tier 0 is a cached poster with a positive
    // tmdb_id. Tier 1 is a non-empty own cover. Tier 2 is no tmdb_cache row at all (tc.tmdb_id
    // NULL through the LEFT JOIN). Tier 3 is everything else, such as a cache row with tmdb_id 0
    // and no cover. A stream added yesterday with a poster therefore comes before one added today
    // with only a cover. recently_added_at DESC orders streams only within a tier.
    b6.c_2 statement = driver.u0(
    "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n        WHERE s.recently_added_at IS NOT NULL\n        AND s.content_type = 'MOVIE'\n        AND s.hidden = 0\n        ORDER BY\n            CASE\n                WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                WHEN tc.tmdb_id IS NULL THEN 2\n                ELSE 3\n            END,\n            s.recently_added_at DESC\n        LIMIT ?\n    ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findRecentMoviesInPlaylists(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // Playlist membership here is decided by playlist_id through playlist_keys and non-deleted
    // playlists, not by the playlist_url join the other recent queries use. UNKNOWN streams whose
    // url contains /movie/ are treated as movies. Equal recently_added_at values are broken by the
    // larger id.
    b6.c_2 statement = driver.u0(
    "\n            SELECT s.* FROM streams s\n            WHERE s.recently_added_at IS NOT NULL AND s.hidden = 0\n            AND (s.content_type = 'MOVIE' OR (s.content_type = 'UNKNOWN' AND s.url LIKE '%/movie/%'))\n            AND s.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n            ORDER BY s.recently_added_at DESC, s.id DESC\n            LIMIT ?\n        ");
    try {
      statement.g(1, argument);
      int urlCol = r0.e_2.l(statement, "url");
      int groupCol = r0.e_2.l(statement, "group");
      int titleCol = r0.e_2.l(statement, "title");
      int coverCol = r0.e_2.l(statement, "cover");
      int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
      int licenseTypeCol = r0.e_2.l(statement, "license_type");
      int licenseKeyCol = r0.e_2.l(statement, "license_key");
      int idCol = r0.e_2.l(statement, "id");
      int favouriteCol = r0.e_2.l(statement, "favourite");
      int hiddenCol = r0.e_2.l(statement, "hidden");
      int seenCol = r0.e_2.l(statement, "seen");
      int relationIdCol = r0.e_2.l(statement, "relation_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int seriesKeyCol = r0.e_2.l(statement, "series_key");
      int titleNormCol = r0.e_2.l(statement, "title_norm");
      int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
      int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
      int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
      int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
      int categoryOrderCol = r0.e_2.l(statement, "category_order");
      int isSeparatorCol = r0.e_2.l(statement, "is_separator");
      int cleanTitleCol = r0.e_2.l(statement, "clean_title");
      int playlistIdCol = r0.e_2.l(statement, "playlist_id");
      int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
      int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Channel invoke = new Channel(
            statement.f0(urlCol),
            statement.f0(groupCol),
            statement.f0(titleCol),
            statement.isNull(coverCol) ? null : statement.f0(coverCol),
            statement.f0(playlistUrlCol),
            statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
            statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
            (int)statement.getLong(idCol),
            (int)statement.getLong(favouriteCol) != 0,
            (int)statement.getLong(hiddenCol) != 0,
            statement.getLong(seenCol),
            statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
            statement.f0(contentTypeCol),
            statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
            statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
            statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
            statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
            statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
            statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
            (int)statement.getLong(categoryOrderCol),
            (int)statement.getLong(isSeparatorCol) != 0,
            statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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

  private final Object findDownloadsByProfile(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "SELECT * FROM downloads WHERE profileId = ? ORDER BY downloadedAt DESC");
    try {
      statement.g(1, argument);
      int profileIdCol = r0.e_2.l(statement, "profileId");
      int channelIdCol = r0.e_2.l(statement, "channelId");
      int downloadPathCol = r0.e_2.l(statement, "downloadPath");
      int sizeBytesCol = r0.e_2.l(statement, "sizeBytes");
      int progressCol = r0.e_2.l(statement, "progress");
      int statusCol = r0.e_2.l(statement, "status");
      int downloadedAtCol = r0.e_2.l(statement, "downloadedAt");
      int lastPlayedAtCol = r0.e_2.l(statement, "lastPlayedAt");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        // status text goes through Converters.parseStatus. lastPlayedAt stays null for a download
        // that has a NULL in that column.
        Download invoke = new Download(
            (int)statement.getLong(profileIdCol),
            (int)statement.getLong(channelIdCol),
            statement.f0(downloadPathCol),
            statement.getLong(sizeBytesCol),
            (float)statement.getDouble(progressCol),
            Converters.parseStatus(statement.f0(statusCol)),
            statement.getLong(downloadedAtCol),
            statement.isNull(lastPlayedAtCol) ? null : statement.getLong(lastPlayedAtCol)
        );
        result.add(invoke);
      }
      return result;
    }
    finally {
      statement.close();
    }
  }

  private final Object findEpisodeBySeries(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    b6.c_2 statement = driver.u0(
    "SELECT * FROM episodes WHERE series_id = ? ORDER BY number");
    try {
      statement.g(1, (long)argument);
      int titleCol = r0.e_2.l(statement, "title");
      int seriesIdCol = r0.e_2.l(statement, "series_id");
      int seasonCol = r0.e_2.l(statement, "season");
      int numberCol = r0.e_2.l(statement, "number");
      int urlCol = r0.e_2.l(statement, "url");
      int idCol = r0.e_2.l(statement, "id");
      // Only the first row is read: the episode with the lowest number for the series. season is
      // not part of the ORDER BY, so across seasons the smallest number wins whichever season it
      // belongs to. No matching episode throws instead of returning null.
      if (statement.p0()) {
        return new Episode(
            statement.f0(titleCol),
            (int)statement.getLong(seriesIdCol),
            statement.f0(seasonCol),
            (int)statement.getLong(numberCol),
            statement.f0(urlCol),
            (int)statement.getLong(idCol)
        );
      }
      // An empty result for the series id ends in IllegalStateException, not null. Callers must
      // handle that exception.
      throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.Episode>.");
    }
    finally {
      statement.close();
    }
  }

  private final Object findFavoritesByProfile(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // Newest favourite first. user_rating maps to null when the column is NULL.
    b6.c_2 statement = driver.u0(
    "SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC");
    try {
      statement.g(1, argument);
      int idCol = r0.e_2.l(statement, "id");
      int profileIdCol = r0.e_2.l(statement, "profile_id");
      int contentTypeCol = r0.e_2.l(statement, "content_type");
      int contentIdCol = r0.e_2.l(statement, "content_id");
      int addedAtCol = r0.e_2.l(statement, "added_at");
      int userRatingCol = r0.e_2.l(statement, "user_rating");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
        Favorite invoke = new Favorite(
            (int)statement.getLong(idCol),
            (int)statement.getLong(profileIdCol),
            statement.f0(contentTypeCol),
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

  private final Object findMovieListByProfile(Object value) throws Exception {
    int argument = this.argument;
    b6.a_2 driver = (b6.a_2)value;
    driver.getClass();
    // Newest entry first. The list is empty when the profile has none.
    b6.c_2 statement = driver.u0(
    "SELECT * FROM movie_list WHERE profileId = ? ORDER BY addedAt DESC");
    try {
      statement.g(1, argument);
      int profileIdCol = r0.e_2.l(statement, "profileId");
      int channelIdCol = r0.e_2.l(statement, "channelId");
      int addedAtCol = r0.e_2.l(statement, "addedAt");
      ArrayList result = new ArrayList();
      while (statement.p0()) {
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

  @Override
  public final Object invoke(Object input) {
    try {
      switch (this.queryId) {
        case 0: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "SELECT * FROM streams WHERE favourite = 1 LIMIT ?");
          try {
            statement.g(1, argument);
            int urlCol = r0.e_2.l(statement, "url");
            int groupCol = r0.e_2.l(statement, "group");
            int titleCol = r0.e_2.l(statement, "title");
            int coverCol = r0.e_2.l(statement, "cover");
            int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
            int licenseTypeCol = r0.e_2.l(statement, "license_type");
            int licenseKeyCol = r0.e_2.l(statement, "license_key");
            int idCol = r0.e_2.l(statement, "id");
            int favouriteCol = r0.e_2.l(statement, "favourite");
            int hiddenCol = r0.e_2.l(statement, "hidden");
            int seenCol = r0.e_2.l(statement, "seen");
            int relationIdCol = r0.e_2.l(statement, "relation_id");
            int contentTypeCol = r0.e_2.l(statement, "content_type");
            int seriesKeyCol = r0.e_2.l(statement, "series_key");
            int titleNormCol = r0.e_2.l(statement, "title_norm");
            int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
            int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
            int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
            int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
            int categoryOrderCol = r0.e_2.l(statement, "category_order");
            int isSeparatorCol = r0.e_2.l(statement, "is_separator");
            int cleanTitleCol = r0.e_2.l(statement, "clean_title");
            int playlistIdCol = r0.e_2.l(statement, "playlist_id");
            int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
            int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.p0()) {
              Channel invoke = new Channel(
                  statement.f0(urlCol),
                  statement.f0(groupCol),
                  statement.f0(titleCol),
                  statement.isNull(coverCol) ? null : statement.f0(coverCol),
                  statement.f0(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
                  statement.f0(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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
        case 1: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "SELECT id, title FROM streams WHERE clean_title IS NULL LIMIT ?");
          try {
            statement.g(1, (long)argument);
            ArrayList result = new ArrayList();
            while (statement.p0()) {
              // id is narrowed to int. A stored id above Integer.MAX_VALUE would wrap to a
              // negative value.
              IdTitle invoke = new IdTitle(
                  (int)statement.getLong(0),
                  statement.f0(1)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        case 2: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "SELECT id, title FROM streams WHERE content_type IN ('MOVIE', 'SERIES') AND xtream_year > ?");
          try {
            statement.g(1, (long)argument);
            ArrayList result = new ArrayList();
            while (statement.p0()) {
              IdTitle invoke = new IdTitle(
                  (int)statement.getLong(0),
                  statement.f0(1)
              );
              result.add(invoke);
            }
            return result;
          }
          finally {
            statement.close();
          }
        }
        case 3: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          // The inner query picks the ids first and the full rows are joined back afterwards. The
          // inner ORDER BY and LIMIT apply to the whole UNION ALL, so at most argument ids survive
          // across both branches combined, not argument per branch. The join back to streams does
          // not keep the inner order, which is why the outer ORDER BY repeats it on top.y and
          // top.id. y is COALESCE(xtream_year, tc.year, 0). For example, xtream_year 2019 gives
          // 2019; xtream_year NULL with tc.year 2021 gives 2021; both NULL gives 0, so undated
          // movies sort last. Equal years fall back to the larger id first.
          b6.c_2 statement = driver.u0(
          "\n            SELECT s.* FROM (\n                SELECT s2.id AS id, COALESCE(s2.xtream_year, COALESCE(tc.year, 0)) AS y\n                FROM streams s2 LEFT JOIN tmdb_cache tc ON s2.id = tc.channel_id\n                WHERE s2.content_type = 'MOVIE' AND s2.hidden = 0\n                AND s2.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n                UNION ALL\n                SELECT s2.id AS id, COALESCE(s2.xtream_year, COALESCE(tc.year, 0)) AS y\n                FROM streams s2 LEFT JOIN tmdb_cache tc ON s2.id = tc.channel_id\n                WHERE s2.content_type = 'UNKNOWN' AND s2.hidden = 0 AND s2.url LIKE '%/movie/%'\n                AND s2.playlist_id IN (SELECT k.pid FROM playlist_keys k JOIN playlists p ON p.url = k.url WHERE p.is_deleted = 0)\n                ORDER BY y DESC, id DESC\n                LIMIT ?\n            ) top\n            INNER JOIN streams s ON s.id = top.id\n            ORDER BY top.y DESC, top.id DESC\n        ");
          try {
            statement.g(1, (long)argument);
            int urlCol = r0.e_2.l(statement, "url");
            int groupCol = r0.e_2.l(statement, "group");
            int titleCol = r0.e_2.l(statement, "title");
            int coverCol = r0.e_2.l(statement, "cover");
            int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
            int licenseTypeCol = r0.e_2.l(statement, "license_type");
            int licenseKeyCol = r0.e_2.l(statement, "license_key");
            int idCol = r0.e_2.l(statement, "id");
            int favouriteCol = r0.e_2.l(statement, "favourite");
            int hiddenCol = r0.e_2.l(statement, "hidden");
            int seenCol = r0.e_2.l(statement, "seen");
            int relationIdCol = r0.e_2.l(statement, "relation_id");
            int contentTypeCol = r0.e_2.l(statement, "content_type");
            int seriesKeyCol = r0.e_2.l(statement, "series_key");
            int titleNormCol = r0.e_2.l(statement, "title_norm");
            int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
            int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
            int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
            int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
            int categoryOrderCol = r0.e_2.l(statement, "category_order");
            int isSeparatorCol = r0.e_2.l(statement, "is_separator");
            int cleanTitleCol = r0.e_2.l(statement, "clean_title");
            int playlistIdCol = r0.e_2.l(statement, "playlist_id");
            int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
            int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.p0()) {
              Channel invoke = new Channel(
                  statement.f0(urlCol),
                  statement.f0(groupCol),
                  statement.f0(titleCol),
                  statement.isNull(coverCol) ? null : statement.f0(coverCol),
                  statement.f0(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
                  statement.f0(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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
        case 4: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          // Same tiering as the movie query: cached poster with a positive tmdb_id, then a
          // non-empty cover, then no cache row, then the rest. Here it is applied to SERIES
          // streams. recently_added_at still orders only within each tier.
          b6.c_2 statement = driver.u0(
          "\n        SELECT s.* FROM streams s\n        INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n        LEFT JOIN tmdb_cache tc ON s.id = tc.channel_id\n        WHERE s.recently_added_at IS NOT NULL\n        AND s.content_type = 'SERIES'\n        AND s.hidden = 0\n        ORDER BY\n            CASE\n                WHEN tc.poster_url IS NOT NULL AND tc.tmdb_id > 0 THEN 0\n                WHEN s.cover IS NOT NULL AND s.cover != '' THEN 1\n                WHEN tc.tmdb_id IS NULL THEN 2\n                ELSE 3\n            END,\n            s.recently_added_at DESC\n        LIMIT ?\n    ");
          try {
            statement.g(1, (long)argument);
            int urlCol = r0.e_2.l(statement, "url");
            int groupCol = r0.e_2.l(statement, "group");
            int titleCol = r0.e_2.l(statement, "title");
            int coverCol = r0.e_2.l(statement, "cover");
            int playlistUrlCol = r0.e_2.l(statement, "playlist_url");
            int licenseTypeCol = r0.e_2.l(statement, "license_type");
            int licenseKeyCol = r0.e_2.l(statement, "license_key");
            int idCol = r0.e_2.l(statement, "id");
            int favouriteCol = r0.e_2.l(statement, "favourite");
            int hiddenCol = r0.e_2.l(statement, "hidden");
            int seenCol = r0.e_2.l(statement, "seen");
            int relationIdCol = r0.e_2.l(statement, "relation_id");
            int contentTypeCol = r0.e_2.l(statement, "content_type");
            int seriesKeyCol = r0.e_2.l(statement, "series_key");
            int titleNormCol = r0.e_2.l(statement, "title_norm");
            int xtreamRatingCol = r0.e_2.l(statement, "xtream_rating");
            int xtreamYearCol = r0.e_2.l(statement, "xtream_year");
            int xtreamBackdropCol = r0.e_2.l(statement, "xtream_backdrop");
            int recentlyAddedAtCol = r0.e_2.l(statement, "recently_added_at");
            int categoryOrderCol = r0.e_2.l(statement, "category_order");
            int isSeparatorCol = r0.e_2.l(statement, "is_separator");
            int cleanTitleCol = r0.e_2.l(statement, "clean_title");
            int playlistIdCol = r0.e_2.l(statement, "playlist_id");
            int providerTmdbIdCol = r0.e_2.l(statement, "provider_tmdb_id");
            int catchupDaysCol = r0.e_2.l(statement, "catchup_days");
            ArrayList result = new ArrayList();
            while (statement.p0()) {
              Channel invoke = new Channel(
                  statement.f0(urlCol),
                  statement.f0(groupCol),
                  statement.f0(titleCol),
                  statement.isNull(coverCol) ? null : statement.f0(coverCol),
                  statement.f0(playlistUrlCol),
                  statement.isNull(licenseTypeCol) ? null : statement.f0(licenseTypeCol),
                  statement.isNull(licenseKeyCol) ? null : statement.f0(licenseKeyCol),
                  (int)statement.getLong(idCol),
                  (int)statement.getLong(favouriteCol) != 0,
                  (int)statement.getLong(hiddenCol) != 0,
                  statement.getLong(seenCol),
                  statement.isNull(relationIdCol) ? null : statement.f0(relationIdCol),
                  statement.f0(contentTypeCol),
                  statement.isNull(seriesKeyCol) ? null : statement.f0(seriesKeyCol),
                  statement.isNull(titleNormCol) ? null : statement.f0(titleNormCol),
                  statement.isNull(xtreamRatingCol) ? null : (float)statement.getDouble(xtreamRatingCol),
                  statement.isNull(xtreamYearCol) ? null : (int)statement.getLong(xtreamYearCol),
                  statement.isNull(xtreamBackdropCol) ? null : statement.f0(xtreamBackdropCol),
                  statement.isNull(recentlyAddedAtCol) ? null : statement.getLong(recentlyAddedAtCol),
                  (int)statement.getLong(categoryOrderCol),
                  (int)statement.getLong(isSeparatorCol) != 0,
                  statement.isNull(cleanTitleCol) ? null : statement.f0(cleanTitleCol),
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
        case 5:
          return findRecentChannels(input);
        case 6:
          return findRecentChannelsAlt(input);
        case 7:
          return findSeriesByYear(input);
        case 8: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          // The outer SELECT has no FROM, so it always yields exactly one row. If no stream has
          // the given id, the subqueries compare against NULL, and both prev_id and next_id come
          // back NULL instead of the empty-result exception. Neighbours are found by id over the
          // whole streams table, ignoring hidden, content_type and playlist.
          b6.c_2 statement = driver.u0(
          "\n            WITH TargetChannel AS (\n                SELECT *\n                FROM streams\n                WHERE id = ?\n            )\n            SELECT\n                (SELECT id FROM streams\n                 WHERE id < (SELECT id FROM TargetChannel)\n                   ORDER BY id DESC LIMIT 1) AS prev_id,\n                (SELECT id FROM streams\n                 WHERE id > (SELECT id FROM TargetChannel)\n                   ORDER BY id ASC LIMIT 1) AS next_id\n        ");
          try {
            statement.g(1, (long)argument);
            int prevIdCol = r0.e_2.l(statement, "prev_id");
            int nextIdCol = r0.e_2.l(statement, "next_id");
            // In practice this branch is always taken because the statement produces one row. The
            // throw below follows the single-row contract.
            if (statement.p0()) {
              // Either side is null when the target is the lowest or highest id, or when the id
              // does not exist.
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
        case 9:
          return findFavouriteLiveChannels(input);
        case 10:
          return findLatestEpisodePerSeries(input);
        case 11: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "UPDATE streams SET recently_added_at = NULL WHERE id = ?");
          try {
            statement.g(1, (long)argument);
            statement.p0();
          }
          finally {
            statement.close();
          }
          // The write cases return this same value instead of a row count. Only case 15 reports
          // the count of changed rows.
          return mf.d0_2.a;
        }
        case 12:
          return findLatestVisibleChannels(input);
        case 13:
          return findChannelById(input);
        case 14:
          return findSeriesWithNames(input);
        case 15: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "UPDATE streams SET xtream_year = NULL WHERE content_type IN ('MOVIE', 'SERIES') AND xtream_year > ?");
          try {
            statement.g(1, (long)argument);
            statement.p0();
            // Number of rows changed by the update
            return r0.d_2.l(driver);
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
        case 19: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "SELECT provider_tmdb_id FROM streams WHERE id = ?");
          try {
            statement.g(1, (long)argument);
            // null covers two cases: no stream with that id, and a stream whose provider_tmdb_id
            // is NULL. The caller cannot tell them apart.
            return statement.p0() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
          }
          finally {
            statement.close();
          }
        }
        case 20: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "DELETE FROM continue_watching_summary WHERE stream_id = ?");
          try {
            statement.g(1, (long)argument);
            statement.p0();
          }
          finally {
            statement.close();
          }
          return mf.d0_2.a;
        }
        case 21: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          // Removes every download row of the profile, whatever their status.
          b6.c_2 statement = driver.u0(
          "DELETE FROM downloads WHERE profileId = ?");
          try {
            statement.g(1, (long)argument);
            statement.p0();
          }
          finally {
            statement.close();
          }
          return mf.d0_2.a;
        }
        case 22: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "SELECT SUM(sizeBytes) FROM downloads WHERE profileId = ? AND status = 'COMPLETED'");
          try {
            statement.g(1, (long)argument);
            // SUM over no COMPLETED rows is NULL, so a profile with nothing completed gives null,
            // not 0. Only rows whose status is exactly COMPLETED are counted.
            return statement.p0() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
          }
          finally {
            statement.close();
          }
        }
        // queryId 23 is the value the two-argument constructor taking Converters fixes, so those
        // instances always list a profile's downloads.
        case 23:
          return findDownloadsByProfile(input);
        case 24:
          return findEpisodeBySeries(input);
        case 25: {
          // Binds the argument to an already prepared statement
          b6.c_2 statement = (b6.c_2)input;
          statement.getClass();
          statement.g(1, this.argument);
          return mf.d0_2.a;
        }
        case 26: {
          int argument = this.argument;
          b6.a_2 driver = (b6.a_2)input;
          driver.getClass();
          b6.c_2 statement = driver.u0(
          "DELETE FROM favorites WHERE profile_id = ?");
          try {
            statement.g(1, (long)argument);
            statement.p0();
          }
          finally {
            statement.close();
          }
          return mf.d0_2.a;
        }
        case 27:
          return findFavoritesByProfile(input);
        case 28:
          return findMovieListByProfile(input);
      }
      // Every queryId without a case, negative values included, ends here and deletes all
      // movie_list rows for the profile in argument.
      int argument = this.argument;
      b6.a_2 driver = (b6.a_2)input;
      driver.getClass();
      b6.c_2 statement = driver.u0(
      "DELETE FROM movie_list WHERE profileId = ?");
      try {
        statement.g(1, (long)argument);
        statement.p0();
      }
      finally {
        statement.close();
      }
      return mf.d0_2.a;
    }
    catch (Throwable thrown) {
      // rethrow always throws and never returns. Writing throw in front lets the compiler treat
      // the catch as ending the method. Checked exceptions from the helpers leave invoke with
      // their own type and are not wrapped.
      throw rethrow(thrown);
    }
  }

  /**
   * No range check is made on queryId. Any value outside 0–28 reaches the movie_list delete after
   * the switch.
   */
  public ChannelQueries2(int argument, int queryId) {
    this.queryId = queryId;
    this.argument = argument;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at runtime, so this cast does nothing and the same throwable object is thrown
    // unchanged, checked or not.
    throw (T) thrown;
  }
}
