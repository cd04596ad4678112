/*
 * Builds the sync pipeline's singleton graph for Hilt. One SyncGate flag backs one SyncSession,
 * which nearly every provider receives as its gate. Credentials live in their own "sync_prefs"
 * DataStore, while the injected settings DataStore feeds the change watcher, the local source and
 * the licence hints. The engine combines the API client, the credentials, the Room-backed mirror,
 * the local source and the server clock. Lazy wrappers around EntitlementGate, SyncLoop and
 * BearCore defer each lookup until the passed lambda actually runs.
 */
package com.evvatra.brariren.data.sync

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.bear.BearCore
import app.continuewatching.ContinueWatchingRepository
import app.licence.sync.FlagReader
import app.licence.sync.LicenceManager
import app.licence.sync.LicenceHints
import app.pairing.PairingRepository
import app.photo.PhotoUploadRepository
import app.startup.SyncScheduler
import app.startup.SyncScopeResolver
import app.startup.SyncRepository
import app.startup.DeviceInfo
import app.startup.DeviceInfoAdapter
import app.startup.SyncGate
import app.startup.ServerClock
import app.startup.SyncHost
import app.startup.SyncJob
import app.startup.SyncLoop
import app.startup.SyncRemote
import app.startup.SyncSession
import app.startup.SyncWorkHost
import app.bear.EntitlementGate
import app.sync2.ContentRepository
import app.sync2.SyncRepository as RoomSyncMirror
import app.sync4.LocalSource
import app.sync4.SyncEngine
import app.sync4.SyncMirror
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.syncJson
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.sync.store.SyncDatabase
import com.evvatra.brariren.data.sync.store.SyncMirrorDao
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Hilt bindings for the sync pipeline.
 */
@InstallIn(SingletonComponent::class)
@Module
object SyncModule {

    /** Watches local database and settings changes. */
    @Provides
    @Singleton
    fun provideChangeWatcher(
        gate: SyncSession,
        credentials: SyncRemote,
        work: SyncHost,
        database: M3UDatabase,
        settings: DataStore<Preferences>,
    ): SyncScheduler = SyncScheduler(
        gate,
        credentials,
        work,
        // Emits whenever the synced local data changes.
        { tables -> database.invalidationTracker.createFlow(*tables).map { } },
        // Emits whenever the settings change.
        { settings.data.map { it.asMap() }.distinctUntilChanged().map { } },
    )

    /**
     * Three lambdas are passed: one clears all continue-watching entries, one is true only when
     * the session is enabled and the credentials report a link, and one runs a coordinator tick.
     * The coordinator is fetched through Lazy, so SyncLoop is resolved only when that lambda is
     * first called.
     */
    @Provides
    @Singleton
    fun provideClearWatchHistory(
        gate: SyncSession,
        credentials: SyncRemote,
        continueWatching: ContinueWatchingRepository,
        coordinator: Lazy<SyncLoop>,
    ): SyncScopeResolver = SyncScopeResolver(
        { continueWatching.clearAll() },
        { gate.isEnabled() && credentials.isLinked() },
        { coordinator.get().applyStatus() },
    )

    /** The coordinator: the single gated sync tick. */
    @Provides
    @Singleton
    fun provideCoordinator(
        gate: SyncSession,
        engine: SyncEngine,
        link: PairingRepository,
        scheduler: SyncJob,
        credentials: SyncRemote,
        proGate: Lazy<EntitlementGate>,
    ): SyncLoop = SyncLoop(
        gate,
        engine,
        link,
        scheduler,
        credentials,
        { !proGate.get().isSubscribed() },
    )

    /** Credentials persisted in the "sync_prefs" preferences DataStore. */
    @Provides
    @Singleton
    fun provideCredentials(@ApplicationContext context: Context): SyncRemote =
        SyncRepository(
            PreferenceDataStoreFactory.create(
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { context.preferencesDataStoreFile("sync_prefs") },
            )
        )

    /**
     * Adapts BearCore to the DeviceInfo type. The link manager below receives this adapter as its
     * device argument.
     */
    @Provides
    @Singleton
    fun provideDeviceInfo(repository: BearCore): DeviceInfo =
        DeviceInfoAdapter(repository)

    /**
     * The credentials object is passed as the engine's store. serverNow is a function reference,
     * so the engine reads the clock each time it calls it rather than capturing one instant. The
     * same ServerClock singleton supplies the interceptor in provideSyncApi.
     */
    @Provides
    @Singleton
    fun provideEngine(
        gate: SyncSession,
        api: BearCoreSyncApi,
        credentials: SyncRemote,
        mirror: SyncMirror,
        local: LocalSource,
        serverClock: ServerClock,
    ): SyncEngine = SyncEngine(
        gate = gate,
        api = api,
        store = credentials,
        mirror = mirror,
        local = local,
        serverNow = serverClock::now,
    )

    /**
     * The only consumer of this flag in the module is provideGate, so every SyncSession user
     * shares this single flag instance.
     */
    @Provides
    @Singleton
    fun provideFlag(): SyncGate = SyncGate()

    /**
     * This session is injected into the change watcher, the scope resolver, the coordinator, the
     * engine, the link manager, the schedule layer and the licence manager.
     */
    @Provides
    @Singleton
    fun provideGate(flag: SyncGate): SyncSession =
        SyncSession(flag)

    /**
     * The hints read the injected settings DataStore, not the separate "sync_prefs" store that
     * holds the credentials.
     */
    @Provides
    @Singleton
    fun provideHints(settings: DataStore<Preferences>): LicenceHints =
        FlagReader(settings)

    /**
     * The link manager gets the same mirror and schedule layer singletons as the engine and the
     * coordinator, so anything it writes to the mirror is visible to the engine.
     */
    @Provides
    @Singleton
    fun provideLinkManager(
        gate: SyncSession,
        api: BearCoreSyncApi,
        credentials: SyncRemote,
        mirror: SyncMirror,
        device: DeviceInfo,
        scheduler: SyncJob,
    ): PairingRepository = PairingRepository(gate, api, credentials, mirror, device, scheduler)

    /** The local-truth reader over the M3U database, gated by the entitlement. */
    @Provides
    @Singleton
    fun provideLocalSource(
        settings: DataStore<Preferences>,
        proGate: Lazy<EntitlementGate>,
        database: M3UDatabase,
        profileDao: ProfileDao,
        playlistDao: PlaylistDao,
        favoriteDao: FavoriteDao,
        profileChannelDataDao: ProfileChannelDataDao,
        continueWatchingDao: ContinueWatchingDao,
        photoStore: PhotoUploadRepository,
    ): LocalSource = ContentRepository(
        settings,
        { proGate.get().isSubscribed() },
        profileDao,
        playlistDao,
        favoriteDao,
        profileChannelDataDao,
        continueWatchingDao,
        database.syncAppDao(),
        photoStore,
    )

    /**
     * Builds the mirror over a separate Room database file, distinct from M3UDatabase.
     */
    @Provides
    @Singleton
    fun provideMirror(@ApplicationContext context: Context): SyncMirror {
        // The mirror database is opened on first DAO access.
        val database = lazy {
            // fallbackToDestructiveMigration with dropAllTables = true makes Room drop every table
            // when it has no migration path for a schema version change, so mirror contents are
            // discarded instead of the open failing.
            Room.databaseBuilder(context, SyncDatabase::class.java, "brariren-sync.db")
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()
        }
        // RoomSyncMirror is the import alias for app.sync2.SyncRepository, not the
        // app.startup.SyncRepository used for credentials. It receives the kotlin.Lazy itself, so
        // building the mirror does not open the database.
        return RoomSyncMirror(database)
    }

    /** Schedule layer that installs and cancels the periodic worker. */
    @Provides
    @Singleton
    fun provideScheduler(
        gate: SyncSession,
        credentials: SyncRemote,
        work: SyncHost,
    ): SyncJob = SyncJob(gate, credentials, work)

    /**
     * One ServerClock is shared by the engine, which reads now, and the API client, which installs
     * its interceptor.
     */
    @Provides
    @Singleton
    fun provideServerClock(): ServerClock = ServerClock()

    /**
     * The hello call is wrapped in a lambda over Lazy<BearCore>, so BearCore is obtained only when
     * the licence manager invokes it.
     */
    @Provides
    @Singleton
    fun provideSetup(
        gate: SyncSession,
        coordinator: SyncLoop,
        hints: LicenceHints,
        bearCore: Lazy<BearCore>,
    ): LicenceManager = LicenceManager(
        gate, coordinator, hints,
        { bearCore.get().sendHello() },
    )

    /** The sync API client, with the server clock's interceptor added to the shared OkHttp client. */
    @Provides
    @Singleton
    fun provideSyncApi(
        client: OkHttpClient,
        serverClock: ServerClock,
    ): BearCoreSyncApi {
        // newBuilder derives a client from the injected OkHttpClient and adds the clock
        // interceptor to the derived client only. The shared client used elsewhere keeps its own
        // interceptor list, while the two clients share the underlying connection pool and
        // dispatcher. Responses are decoded with the syncJson configuration as application/json.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiModule.backendBaseUrl())
            .client(client.newBuilder().addInterceptor(serverClock.interceptor).build())
            .addConverterFactory(syncJson.asConverterFactory("application/json".toMediaType()))
            .build()
        // Retrofit returns a generated implementation of the BearCoreSyncApi interface, bound to
        // this base URL and client.
        return retrofit.create(BearCoreSyncApi::class.java)
    }

    /**
     * The work host is built from the application context, so it holds no activity reference.
     */
    @Provides
    @Singleton
    fun provideWorkScheduler(@ApplicationContext context: Context): SyncHost =
        SyncWorkHost(context)

    /** The mirror DAO of the sync database behind [database], which opens on first use. */
    @JvmStatic
    fun mirrorDao(database: kotlin.Lazy<SyncDatabase>): SyncMirrorDao = database.value.dao()

    /** The DAO of the sync id map, in the same database as the mirror. */
    @JvmStatic
    fun syncIdDao(database: kotlin.Lazy<SyncDatabase>): SyncMirrorDao = database.value.dao()
}
