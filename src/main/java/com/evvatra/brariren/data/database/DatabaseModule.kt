/*
 * Builds the app's single Room database for the Hilt singleton graph and hands out its DAOs.
 * provideDatabase opens the file under DATABASE_NAME and registers SqliteCapabilityProbe.INSTANCE
 * as a Room callback, so Room calls it when it creates or opens the database. Every DAO provider
 * takes that one database and returns the result of the matching accessor. All injected DAOs
 * therefore run against the same connection pool and see each other's writes.
 */
package com.evvatra.brariren.data.database

import android.content.Context
import androidx.room.Room
import app.batchimport.SqliteCapabilityProbe
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.MovieListDao
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
import com.evvatra.brariren.data.database.dao.PinnedChannelDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
import com.evvatra.brariren.data.database.dao.ProgrammeDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.dao.WatchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The database and its DAOs for the singleton graph. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The database file name in the app's database directory. Changing it makes Room open a new,
     * empty file and leaves the old one in place.
     */
    const val DATABASE_NAME = "m3u-database"

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): M3UDatabase =
        Room.databaseBuilder(context, M3UDatabase::class.java, DATABASE_NAME)
            .addCallback(SqliteCapabilityProbe.INSTANCE)
            .build()

    /**
     * The DAO providers carry no scope, so Dagger calls the accessor on each injection. The
     * database they receive is always the singleton from provideDatabase.
     */
    @Provides
    fun provideChannelDao(database: M3UDatabase): ChannelDao = database.channelDao()

    @Provides
    fun providePlaylistDao(database: M3UDatabase): PlaylistDao = database.playlistDao()

    @Provides
    fun provideProgrammeDao(database: M3UDatabase): ProgrammeDao = database.programmeDao()

    @Provides
    fun provideProfileDao(database: M3UDatabase): ProfileDao = database.profileDao()

    @Provides
    fun provideProfileCategoryPreferenceDao(database: M3UDatabase): ProfileCategoryPreferenceDao =
        database.profileCategoryPreferenceDao()

    @Provides
    fun provideProfileChannelDataDao(database: M3UDatabase): ProfileChannelDataDao =
        database.profileChannelDataDao()

    @Provides
    fun provideProfileHomeSectionPreferenceDao(database: M3UDatabase): ProfileHomeSectionPreferenceDao =
        database.profileHomeSectionPreferenceDao()

    @Provides
    fun provideTmdbCacheDao(database: M3UDatabase): TmdbCacheDao = database.tmdbCacheDao()

    @Provides
    fun provideFavoriteDao(database: M3UDatabase): FavoriteDao = database.favoriteDao()

    @Provides
    fun provideWatchHistoryDao(database: M3UDatabase): WatchHistoryDao = database.watchHistoryDao()

    @Provides
    fun providePinnedChannelDao(database: M3UDatabase): PinnedChannelDao = database.pinnedChannelDao()

    @Provides
    fun provideMovieListDao(database: M3UDatabase): MovieListDao = database.movieListDao()

    @Provides
    fun provideContinueWatchingDao(database: M3UDatabase): ContinueWatchingDao = database.continueWatchingDao()

    @Provides
    fun providePendingPlaylistConfirmationDao(database: M3UDatabase): PendingPlaylistConfirmationDao =
        database.pendingPlaylistConfirmationDao()
}
