/*
 * Implements the M3UDatabase class for Room. It gives Room a RoomSchemaDelegate for opening the
 * database, declares no auto-migrations and no type converters, and names the twenty tables that
 * change tracking and clearing act on. Each of the nineteen DAO getters returns an object built
 * lazily, with this database as its only argument. No DAO exists until it is first requested, and
 * every later call gets the same instance. The tracker built in createInvalidationTracker is
 * started through openInvalidationTracker, which the outside open delegate calls with the live
 * connection.
 */
package com.evvatra.brariren.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import app.batchimport.RoomSchemaDelegate

import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.DownloadDao
import com.evvatra.brariren.data.database.dao.EpisodeDao
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.FollowedSeriesDao
import com.evvatra.brariren.data.database.dao.MovieListDao
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
import com.evvatra.brariren.data.database.dao.PinnedChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
import com.evvatra.brariren.data.database.dao.ProgrammeDao
import com.evvatra.brariren.data.database.dao.RecentLiveChannelDao
import com.evvatra.brariren.data.database.dao.SyncAppDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.dao.WatchHistoryDao

import app.data.query.CategoryRepository
import app.data.query.ChannelRepository
import app.data.query.ContinueWatchingDaoImpl
import app.data.query.DownloadDao_Impl
import app.data.query.EpisodeDaoImpl
import app.data.query.FavoriteDaoImpl
import app.data.query.FollowedSeriesDaoImpl
import app.data.query.MovieListDaoImpl
import app.data.query.PendingPlaylistConfirmationDaoImpl
import app.data.query.PinnedChannelDaoImpl
import app.data.query.ProfileCategoryPreferenceDaoImpl
import app.data.query.ProfileDaoImpl
import app.data.query.ProfileHomeSectionPreferenceDaoImpl
import app.data.query.ProgrammeDaoImpl
import app.data.query.RecentLiveChannelDaoImpl
import daoimpl.RetryRepository
import app.data.query.SyncAppDaoImpl
import app.data.query.TmdbCacheDaoImpl
import app.data.query.WatchHistoryDaoImpl

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName",
        "EqualsBetweenInconsistentTypes", "UNUSED_EXPRESSION"])
/**
 * Apart from the DAO holders, this class keeps no state of its own; connections, transactions and
 * tracking come from the M3UDatabase and Room base classes.
 */
public class M3UDatabase_Impl : M3UDatabase() {
  /**
   * Kotlin's lazy uses its synchronized mode by default, so two threads asking for the channel DAO
   * at once still share one ChannelRepository; every holder below follows the same pattern.
   */
  private val _channelDao: Lazy<ChannelDao> = lazy {
    ChannelRepository(this)
  }

  /**
   * PlaylistDao is served by CategoryRepository, so playlistDao() callers get that class and not
   * one named after the interface.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    CategoryRepository(this)
  }

  private val _episodeDao: Lazy<EpisodeDao> = lazy {
    EpisodeDaoImpl(this)
  }

  private val _programmeDao: Lazy<ProgrammeDao> = lazy {
    ProgrammeDaoImpl(this)
  }

  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDaoImpl(this)
  }

  private val _profileCategoryPreferenceDao: Lazy<ProfileCategoryPreferenceDao> = lazy {
    ProfileCategoryPreferenceDaoImpl(this)
  }

  /**
   * ProfileChannelDataDao is served by RetryRepository; replacing that constructor here changes
   * what profileChannelDataDao() returns to every caller.
   */
  private val _profileChannelDataDao: Lazy<ProfileChannelDataDao> = lazy {
    RetryRepository(this)
  }

  private val _profileHomeSectionPreferenceDao: Lazy<ProfileHomeSectionPreferenceDao> = lazy {
    ProfileHomeSectionPreferenceDaoImpl(this)
  }

  private val _tmdbCacheDao: Lazy<TmdbCacheDao> = lazy {
    TmdbCacheDaoImpl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDaoImpl(this)
  }

  private val _watchHistoryDao: Lazy<WatchHistoryDao> = lazy {
    WatchHistoryDaoImpl(this)
  }

  private val _pinnedChannelDao: Lazy<PinnedChannelDao> = lazy {
    PinnedChannelDaoImpl(this)
  }

  private val _movieListDao: Lazy<MovieListDao> = lazy {
    MovieListDaoImpl(this)
  }

  private val _downloadDao: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  private val _continueWatchingDao: Lazy<ContinueWatchingDao> = lazy {
    ContinueWatchingDaoImpl(this)
  }

  private val _followedSeriesDao: Lazy<FollowedSeriesDao> = lazy {
    FollowedSeriesDaoImpl(this)
  }

  private val _recentLiveChannelDao: Lazy<RecentLiveChannelDao> = lazy {
    RecentLiveChannelDaoImpl(this)
  }

  private val _pendingPlaylistConfirmationDao: Lazy<PendingPlaylistConfirmationDao> = lazy {
    PendingPlaylistConfirmationDaoImpl(this)
  }

  private val _syncAppDao: Lazy<SyncAppDao> = lazy {
    SyncAppDaoImpl(this)
  }

  /**
   * Room asks for this delegate when a connection opens, to create or check the schema;
   * RoomSchemaDelegate receives this database so it can call back into openInvalidationTracker.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    return RoomSchemaDelegate(this)
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // The list stays empty, which matches the empty set from getRequiredAutoMigrationSpecClasses;
    // adding an auto-migration that needs a spec would require listing that spec class there too.
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val map = mutableMapOf<String, String>()
    val backingFieldMap = mutableMapOf<String, Set<String>>()
    // The two empty maps give Room no shadow-table or view mappings, so observers are woken only
    // by writes to the twenty names passed directly. A table in the schema but missing from this
    // list would change without notifying anyone watching it.
    return InvalidationTracker(this, map, backingFieldMap, 
        "playlists", "streams", "programmes", "episodes", "profiles",
        "profile_category_preferences", "profile_channel_data",
        "profile_home_section_preferences", "tmdb_cache", "favorites",
        "watch_history", "pinned_channels", "movie_list", "downloads",
        "continue_watching_summary", "followed_series", "recent_live_channels",
        "pending_playlist_confirmations", "series_rep", "playlist_keys")
  }

  public override fun clearAllTables() {
    // Passes the same twenty names, in the same order, as the tracker. The leading true is Room's
    // foreign-key flag, which tells it that rows may reference each other while it deletes. A
    // table left out of this list would keep its rows after a clear.
    performClear(true, "playlists", "streams", "programmes", "episodes", "profiles",
        "profile_category_preferences", "profile_channel_data",
        "profile_home_section_preferences", "tmdb_cache", "favorites",
        "watch_history", "pinned_channels", "movie_list", "downloads",
        "continue_watching_summary", "followed_series", "recent_live_channels",
        "pending_playlist_confirmations", "series_rep", "playlist_keys")
  }

  /**
   * Each of the nineteen DAO interfaces maps to an empty list, so Room expects no converter
   * instances from the builder. A DAO that starts needing one must list its class here, or Room
   * will not know to require it.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
      ChannelDao::class to emptyList(), PlaylistDao::class to emptyList(), EpisodeDao::class to
      emptyList(), ProgrammeDao::class to emptyList(), ProfileDao::class to emptyList(),
      ProfileCategoryPreferenceDao::class to emptyList(), ProfileChannelDataDao::class to
      emptyList(), ProfileHomeSectionPreferenceDao::class to emptyList(), TmdbCacheDao::class to
      emptyList(), FavoriteDao::class to emptyList(), WatchHistoryDao::class to emptyList(),
      PinnedChannelDao::class to emptyList(), MovieListDao::class to emptyList(), DownloadDao::class
      to emptyList(), ContinueWatchingDao::class to emptyList(), FollowedSeriesDao::class to
      emptyList(), RecentLiveChannelDao::class to emptyList(), PendingPlaylistConfirmationDao::class
      to emptyList(), SyncAppDao::class to emptyList())

  /**
   * An empty set: no AutoMigrationSpec has to be supplied when the database is built, which is
   * consistent with createAutoMigrations returning nothing.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /** Lets the open delegate, which lives outside this class, start invalidation tracking. */
  public fun openInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  /**
   * Reading value builds ChannelRepository on the first call and returns that same reference on
   * every later call. For example, two calls to channelDao() yield one object, and the other
   * getters behave the same way.
   */
  public override fun channelDao(): ChannelDao {
    return _channelDao.value
  }

  public override fun playlistDao(): PlaylistDao {
    return _playlistDao.value
  }

  public override fun episodeDao(): EpisodeDao {
    return _episodeDao.value
  }

  public override fun programmeDao(): ProgrammeDao {
    return _programmeDao.value
  }

  public override fun profileDao(): ProfileDao {
    return _profileDao.value
  }

  public override fun profileCategoryPreferenceDao(): ProfileCategoryPreferenceDao {
    return _profileCategoryPreferenceDao.value
  }

  /**
   * Like the other getters, this one builds nothing until called; the first call creates
   * RetryRepository(this).
   */
  public override fun profileChannelDataDao(): ProfileChannelDataDao {
    return _profileChannelDataDao.value
  }

  public override fun profileHomeSectionPreferenceDao(): ProfileHomeSectionPreferenceDao {
    return _profileHomeSectionPreferenceDao.value
  }

  public override fun tmdbCacheDao(): TmdbCacheDao {
    return _tmdbCacheDao.value
  }

  public override fun favoriteDao(): FavoriteDao {
    return _favoriteDao.value
  }

  public override fun watchHistoryDao(): WatchHistoryDao {
    return _watchHistoryDao.value
  }

  public override fun pinnedChannelDao(): PinnedChannelDao {
    return _pinnedChannelDao.value
  }

  public override fun movieListDao(): MovieListDao {
    return _movieListDao.value
  }

  /**
   * DownloadDao_Impl is the only implementation here with an underscore suffix; its holder still
   * follows the same lazy, build-once pattern.
   */
  public override fun downloadDao(): DownloadDao {
    return _downloadDao.value
  }

  public override fun continueWatchingDao(): ContinueWatchingDao {
    return _continueWatchingDao.value
  }

  public override fun followedSeriesDao(): FollowedSeriesDao {
    return _followedSeriesDao.value
  }

  public override fun recentLiveChannelDao(): RecentLiveChannelDao {
    return _recentLiveChannelDao.value
  }

  public override fun pendingPlaylistConfirmationDao(): PendingPlaylistConfirmationDao {
    return _pendingPlaylistConfirmationDao.value
  }

  /**
   * The SyncAppDaoImpl returned here is shared by all callers for as long as this database object
   * lives, because its holder is never reset.
   */
  public override fun syncAppDao(): SyncAppDao {
    return _syncAppDao.value
  }
}
