/*
 * Declares the Room database as a set of abstract DAO accessors, which Room's generated subclass
 * implements. DatabaseModule builds the one instance and asks it for DAOs. The accessors take no
 * arguments and hold no state of their own, so every DAO they return works on this instance's
 * connections and takes part in its transactions.
 */
package com.evvatra.brariren.data.database

import androidx.room.RoomDatabase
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

/** The app's Room database (schema version 63); M3UDatabase_Impl is its generated half. */
abstract class M3UDatabase : RoomDatabase() {
    /**
     * Each DAO runs on this database's connections. Calls to several accessors inside one
     * withTransaction block on this instance therefore commit or roll back together.
     */
    abstract fun channelDao(): ChannelDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun programmeDao(): ProgrammeDao
    abstract fun profileDao(): ProfileDao
    abstract fun profileCategoryPreferenceDao(): ProfileCategoryPreferenceDao
    abstract fun profileChannelDataDao(): ProfileChannelDataDao
    abstract fun profileHomeSectionPreferenceDao(): ProfileHomeSectionPreferenceDao
    abstract fun tmdbCacheDao(): TmdbCacheDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun watchHistoryDao(): WatchHistoryDao
    abstract fun pinnedChannelDao(): PinnedChannelDao
    abstract fun movieListDao(): MovieListDao
    abstract fun downloadDao(): DownloadDao
    abstract fun continueWatchingDao(): ContinueWatchingDao
    abstract fun followedSeriesDao(): FollowedSeriesDao
    abstract fun recentLiveChannelDao(): RecentLiveChannelDao
    abstract fun pendingPlaylistConfirmationDao(): PendingPlaylistConfirmationDao
    abstract fun syncAppDao(): SyncAppDao
}
