/*
 * Wires the program's repositories and channel hub view model by hand over one database, with the
 * constructors and module providers that the app's graph uses. The eager repositories share one
 * OkHttp client and one BearCore. The entitlement gate, the player cache, the player manager and
 * the sync link manager are lazy, so they are built only by tests that touch them. channelHub
 * builds a fresh view model on each call from these shared parts. PlaylistRepository takes
 * WorkManager.getInstance, so WorkManager must be initialised before a TestGraph is made.
 */
package testing

import android.content.Context
import androidx.work.WorkManager
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.bear.EntitlementGate
import app.channel2.ChannelRepository
import app.epg2.ChannelHubViewModel
import app.channel2.ChannelSearch
import app.continuewatching.ContinueWatchingRepositoryImpl
import app.home4.HomeRepository
import app.home4.ProfileRepository2
import app.photo.PhotoUploadRepository
import app.player2.PlayerController
import app.player2.PlayerManagerImpl
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.service.CatchUpProgressTracker
import com.evvatra.brariren.data.service.ProvidedServicesModule
import com.evvatra.brariren.data.sync.SyncModule
import data.epg.EpgParser2
import epg2.ProgrammeRepositoryImpl
import screen.ScreenNavigator

/** The repositories as the app's graph builds them, over one database (WorkManager initialised first). */
class TestGraph(val context: Context, val database: M3UDatabase) {
    /**
     * This one client serves every repository and API below.
     */
    val client = ApiModule.provideOkhttpClient()
    val bearCore = BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao())
    val playlists = PlaylistRepository(
        database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
        XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
        WorkManager.getInstance(context), context, context.settings, bearCore,
        ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
    )
    val channels = ChannelRepository(database.channelDao(), database.playlistDao(), context.settings, ChannelSearch(database.channelDao()))
    /**
     * The programme repository parses guides with the same EpgParser2 that the parser test covers.
     */
    val programmes = ProgrammeRepositoryImpl(database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), client)
    /**
     * The HomeRepository passed in does nothing when a profile is created, so creating a profile
     * here has no home side effects.
     */
    val profiles = ProfileRepository2(
        database.profileDao(), database.profileCategoryPreferenceDao(), database.profileChannelDataDao(),
        object : HomeRepository { override suspend fun onProfileCreated(profileId: Long) {} }, PhotoUploadRepository(context),
    )
    /** The free tier's rules, as the graph's EntitlementGate. */
    val gate by lazy { EntitlementGate(bearCore, playlists, profiles, context.settings) }
    /**
     * It is built on first use, over the module's own database provider.
     */
    val cache by lazy { ProvidedServicesModule.provideCache(context, ProvidedServicesModule.provideDatabaseProvider(context)) }
    val playerManager by lazy {
        // The player manager forces the lazy cache and gate on first use, and gets a
        // ScreenNavigator that has only its default members.
        PlayerManagerImpl(
            context, client, playlists, channels, cache, context.settings, profiles, database.tmdbCacheDao(),
            CatchUpProgressTracker(ContinueWatchingRepositoryImpl(database.continueWatchingDao()), channels),
            gate, object : ScreenNavigator {},
        )
    }

    /** The sync link manager (the hub view model's argument), as SyncModule provides it. */
    val pairing by lazy {
        // One session gate and one credentials store are shared by the link manager and its
        // scheduler, so both see the same state.
        val session = SyncModule.provideGate(SyncModule.provideFlag())
        val remote = SyncModule.provideCredentials(context)
        SyncModule.provideLinkManager(
            session, SyncModule.provideSyncApi(client, SyncModule.provideServerClock()), remote, SyncModule.provideMirror(context),
            SyncModule.provideDeviceInfo(bearCore), SyncModule.provideScheduler(session, remote, SyncModule.provideWorkScheduler(context)),
        )
    }

    /** The channel hub view model with the graph's arguments. */
    fun channelHub() = ChannelHubViewModel(
        playlists, channels,
        database.continueWatchingDao(), database.favoriteDao(), database.watchHistoryDao(), database.pinnedChannelDao(),
        database.movieListDao(), database.profileChannelDataDao(), database.profileHomeSectionPreferenceDao(),
        database.profileCategoryPreferenceDao(), database.programmeDao(), database.tmdbCacheDao(), WorkManager.getInstance(context),
        context.settings, PlayerController(), bearCore, programmes, database.profileDao(), pairing, bearCore,
    )
}
