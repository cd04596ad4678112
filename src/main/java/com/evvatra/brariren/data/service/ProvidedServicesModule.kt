/*
 * Gives the Hilt singleton graph one shared instance each of WorkManager, the settings DataStore,
 * the notification and audio system services, and a disk media cache. The cache is built on the
 * StandaloneDatabaseProvider that provideDatabaseProvider supplies, so both reach the graph as
 * singletons. Media3 allows only one SimpleCache per folder at a time, and @Singleton keeps it to
 * one.
 */
package com.evvatra.brariren.data.service

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.WorkManager
import app.settings.settings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

/** App-wide system services and stores handed out by the graph. */
@InstallIn(SingletonComponent::class)
@Module
object ProvidedServicesModule {

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    /** The app's settings store. */
    @Provides
    @Singleton
    fun provideSettings(@ApplicationContext context: Context): DataStore<Preferences> = context.settings

    /**
     * The !! turns a missing system service into a NullPointerException when the graph first
     * builds this binding.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(NotificationManager::class.java)!!

    @Provides
    @Singleton
    fun provideAudioManager(@ApplicationContext context: Context): AudioManager =
        context.getSystemService(AudioManager::class.java)!!

    /** The media cache for playback, kept under the app's cache folder. */
    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context, databaseProvider: StandaloneDatabaseProvider): Cache =
        SimpleCache(File(context.cacheDir, "media"), LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_BYTES), databaseProvider)

    @Provides
    @Singleton
    fun provideDatabaseProvider(@ApplicationContext context: Context): StandaloneDatabaseProvider =
        StandaloneDatabaseProvider(context)

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB); once the cache grows past it, the least
     * recently used spans are evicted.
     */
    private const val MEDIA_CACHE_BYTES = 200L * 1024 * 1024
}
