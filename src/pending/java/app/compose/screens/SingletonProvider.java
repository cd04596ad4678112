/*
 * Resolves an integer id to one app-wide dependency and returns it from get. Each case either
 * calls a method on DatabaseModule, ApiModule, ProvidedServicesModule or ImageLoaderModule, or
 * constructs the object directly. Each case pulls its own inputs from other provider fields on the
 * shared AppComponent. Every DAO comes from the component's database provider, and network clients
 * feed the API objects, so one get call can fan out into nested get calls on other providers. get
 * keeps no cache of its own and builds or requests its result anew on every call.
 */
package app.compose.screens;

import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Build;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.work.WorkManager;

import api.DeviceApi;
import api.SeriesApi;
import api.TmdbService;
import app.batch.BatchInserter;
import app.bear.BearCore;
import app.bear.PlaylistConfirmationQueue;
import channel.ChannelRepository;
import channel.ChannelRepositoryImpl;
import app.repository.channel.ChannelSearch;
import continuewatching.ContinueWatchingRepository;
import continuewatching.ContinueWatchingRepositoryImpl;
import screen.loading.AbiSerializers;
import device.AbiSerializersOwner;
import device.LoadingState;
import data.epg.EpgParser;
import okhttp3.OkHttpClient;
import parser.M3UParserImpl;
import platform.ContextProvider;
import app.playback.CastServiceImpl;
import app.playback.PlayerManagerImpl;
import app.playback.StreamSessionManager;
import app.playlist.PlaylistFetcher;
import app.playlist.PlaylistRepository;
import profile.EpgSource;
import app.profile2.HomeLayoutRepository;
import app.profile2.ProfileRepo;
import app.profile2.ProfileRepository;
import epg2.ProgrammeRepositoryImpl;
import app.onboarding.ConfigHolder;
import app.async.TmdbRepositoryImpl;

import com.evvatra.brariren.data.api.ApiModule;
import com.evvatra.brariren.data.database.DatabaseModule;
import com.evvatra.brariren.data.database.M3UDatabase;
import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao;
import com.evvatra.brariren.data.database.dao.FavoriteDao;
import com.evvatra.brariren.data.database.dao.MovieListDao;
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao;
import com.evvatra.brariren.data.database.dao.PinnedChannelDao;
import com.evvatra.brariren.data.database.dao.PlaylistDao;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;
import com.evvatra.brariren.data.database.dao.ProfileDao;
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao;
import com.evvatra.brariren.data.database.dao.ProgrammeDao;
import com.evvatra.brariren.data.database.dao.TmdbCacheDao;
import com.evvatra.brariren.data.database.dao.WatchHistoryDao;
import com.evvatra.brariren.data.service.ProvidedServicesModule;
import com.evvatra.brariren.data.service.WatchProgressService;
import com.evvatra.brariren.tv.ImageLoaderModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Two fields fully determine behaviour: the component that supplies dependencies, and the id that
 * selects what get builds.
 */
public final class SingletonProvider implements kd.c_2 {
    /**
     * Source of every input: get reads the provider fields and applicationContextModule from here,
     * so these must already be populated before get is first called, or the lookups fail with
     * NullPointerException.
     */
    public final AppComponent component;
    /**
     * Valid ids are 0 through 50. Any other value is accepted by the constructor and only fails
     * later, when get reaches the default case.
     */
    public final int providerId;

    public SingletonProvider(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    /**
     * Dispatches on providerId. For example, id 3 calls app.databaseProvider.get(), casts the
     * result to M3UDatabase, passes it to providePlaylistDao, hands the DAO to k5.q_2.u and then
     * returns it.
     */
    @Override
    public final Object get() {
        AppComponent app = component;
        switch (providerId) {
            case 0: // StreamSessionManager
                // Needs no dependencies, so nothing on the component is consulted for this id.
                return new StreamSessionManager();
            case 1: // BackupWorkerFactory
                // Worker factories receive this provider itself rather than resolved dependencies,
                // which gives them the public component field to draw from.
                return new BackupWorkerFactory(this);
            case 2: // PlaylistRepository
                // Has the longest argument list in the switch: five DAOs, the plain network
                // client, SeriesApi, WorkManager, the context, settings, BearCore and
                // BatchInserter. Java evaluates arguments left to right, so those providers are
                // resolved in that order, and a fresh M3UParserImpl and app.createRepository()
                // result are made on each call.
                return new PlaylistRepository(
                        (PlaylistDao) app.playlistDaoProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get(),
                        (ProgrammeDao) app.programmeDaoProvider.get(),
                        (OkHttpClient) app.networkClient.get(),
                        new M3UParserImpl(),
                        app.createRepository(),
                        (SeriesApi) app.seriesApiProvider.get(),
                        (WorkManager) app.workManagerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                        (ConfigHolder) app.settings.get(),
                        (BearCore) app.bearCoreRepository.get(),
                        (BatchInserter) app.batchInserterProvider.get(),
                        (ProfileCategoryPreferenceDao) app.categoryPreferenceDaoProvider.get(),
                        (TmdbCacheDao) app.tmdbCacheDaoProvider.get());
            case 3: { // PlaylistDao
                PlaylistDao dao = DatabaseModule.INSTANCE.providePlaylistDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 4: { // M3UDatabase
                // The database is built from the application context alone. The DAO cases do not
                // call this case directly; they request the database through app.databaseProvider.
                M3UDatabase database = DatabaseModule.INSTANCE.provideDatabase(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(database);
                return database;
            }
            case 5: { // ChannelDao
                ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 6: { // ProgrammeDao
                ProgrammeDao dao = DatabaseModule.INSTANCE.provideProgrammeDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 7: { // OkHttpClient
                // Built with no inputs, unlike the client in case 10, which is derived from the
                // context plus app.networkClient.
                OkHttpClient client = ApiModule.INSTANCE.provideOkhttpClient();
                k5.q_2.u(client);
                return client;
            }
            case 8: { // SeriesApi
                // The xg.r0 argument has the same type that case 9 produces from the Chucker
                // client provider.
                SeriesApi api = ApiModule.INSTANCE.provideXtreamApi(
                        (xg.r0) app.retrofitProvider.get());
                k5.q_2.u(api);
                return api;
            }
            case 9: { // Retrofit builder
                xg.r0 retrofit = ApiModule.INSTANCE.provideRetrofitBuilder(
                        (OkHttpClient) app.chuckerClientProvider.get());
                k5.q_2.u(retrofit);
                return retrofit;
            }
            case 10: { // OkHttpClient (Chucker wrapper)
                // Takes both the context and app.networkClient, so requesting this client also
                // resolves the plain network client first.
                OkHttpClient client = ApiModule.INSTANCE.provideChuckerOkhttpClient(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                        (OkHttpClient) app.networkClient.get());
                k5.q_2.u(client);
                return client;
            }
            case 11: { // WorkManager
                // Like every context-based case, this reads the context from
                // applicationContextModule at call time instead of keeping it in this provider.
                WorkManager workManager = ProvidedServicesModule.INSTANCE.provideWorkManager(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(workManager);
                return workManager;
            }
            case 12: { // ConfigHolder
                ConfigHolder settings = ProvidedServicesModule.INSTANCE.provideSettings(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(settings);
                return settings;
            }
            case 13: // BearCore
                // Constructed directly, so it skips k5.q_2.u. In this switch, only results that
                // come from a module method are passed through that call.
                return new BearCore(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                        (DeviceApi) app.deviceApiProvider.get(),
                        (PlaylistDao) app.playlistDaoProvider.get());
            case 14: { // DeviceApi
                DeviceApi api = ApiModule.INSTANCE.provideBearCoreApi(
                        (OkHttpClient) app.networkClient.get());
                k5.q_2.u(api);
                return api;
            }
            case 15: // BatchInserter
                // Receives the database object itself alongside ChannelDao, not just DAOs.
                return new BatchInserter(
                        (M3UDatabase) app.databaseProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get());
            case 16: { // ProfileCategoryPreferenceDao
                ProfileCategoryPreferenceDao dao = DatabaseModule.INSTANCE.provideProfileCategoryPreferenceDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 17: { // TmdbCacheDao
                TmdbCacheDao dao = DatabaseModule.INSTANCE.provideTmdbCacheDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 18: { // NotificationManager
                NotificationManager manager = ProvidedServicesModule.INSTANCE.provideNotificationManager(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(manager);
                return manager;
            }
            case 19: // ProgrammeReminderWorkerFactory
                return new ProgrammeReminderWorkerFactory(this);
            case 20: // ProgrammeRepositoryImpl
                // Uses chuckerClientProvider for its HTTP client, whereas PlaylistRepository takes
                // networkClient. It also gets a fresh EpgParser on every call.
                return new ProgrammeRepositoryImpl(
                        (PlaylistDao) app.playlistDaoProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get(),
                        (ProgrammeDao) app.programmeDaoProvider.get(),
                        new EpgParser(),
                        (OkHttpClient) app.chuckerClientProvider.get());
            case 21: // ContextProvider
                // Wraps the application context obtained at call time.
                return new ContextProvider(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
            case 22: // RestoreWorkerFactory
                return new RestoreWorkerFactory(this);
            case 23: // SubscriptionWorkerFactory
                return new SubscriptionWorkerFactory(this);
            case 24: // TmdbPrefetchWorkerFactory
                return new TmdbPrefetchWorkerFactory(this);
            case 25: // TmdbRepositoryImpl
                // TMDB access goes through tmdbServiceProvider. Case 26 builds that service type
                // from tmdbOkhttpProvider rather than from the shared network clients.
                return new TmdbRepositoryImpl(
                        (TmdbService) app.tmdbServiceProvider.get(),
                        (TmdbCacheDao) app.tmdbCacheDaoProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get());
            case 26: { // TmdbService
                TmdbService service = ApiModule.INSTANCE.provideTmdbApi(
                        (OkHttpClient) app.tmdbOkhttpProvider.get());
                k5.q_2.u(service);
                return service;
            }
            case 27: { // OkHttpClient (TMDB)
                // A client separate from case 7's. ApiModule builds both without arguments.
                OkHttpClient client = ApiModule.INSTANCE.provideTmdbOkhttpClient();
                k5.q_2.u(client);
                return client;
            }
            case 28: { // ImageLoader
                y6.e_2 imageLoader = ImageLoaderModule.INSTANCE.provideImageLoader(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(imageLoader);
                return imageLoader;
            }
            case 29: // ChannelRepositoryImpl
                // Depends on ChannelSearch through channelSearchProvider, and case 30 builds
                // ChannelSearch from ChannelDao alone. Resolving this repository can therefore
                // request ChannelDao more than once.
                return new ChannelRepositoryImpl(
                        (ChannelDao) app.channelDaoProvider.get(),
                        (PlaylistDao) app.playlistDaoProvider.get(),
                        (ConfigHolder) app.settings.get(),
                        (ChannelSearch) app.channelSearchProvider.get());
            case 30: // ChannelSearch
                return new ChannelSearch(
                        (ChannelDao) app.channelDaoProvider.get());
            case 31: // ProfileRepo
                // Combines three profile-related DAOs with the EPG source from epgSourceProvider.
                return new ProfileRepo(
                        (ProfileDao) app.profileDaoProvider.get(),
                        (ProfileCategoryPreferenceDao) app.categoryPreferenceDaoProvider.get(),
                        (ProfileChannelDataDao) app.channelDataDaoProvider.get(),
                        (EpgSource) app.epgSourceProvider.get());
            case 32: { // ProfileDao
                ProfileDao dao = DatabaseModule.INSTANCE.provideProfileDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 33: { // ProfileChannelDataDao
                ProfileChannelDataDao dao = DatabaseModule.INSTANCE.provideProfileChannelDataDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 34: // HomeLayoutRepository
                // Pulls in two repositories and PlaylistFetcher besides three DAOs. The
                // channelRepository and continueWatchingRepository fields must be set on the
                // component before this id is resolved.
                return new HomeLayoutRepository(
                        (ProfileHomeSectionPreferenceDao) app.homeSectionPreferenceDaoProvider.get(),
                        (ProfileCategoryPreferenceDao) app.categoryPreferenceDaoProvider.get(),
                        (ChannelRepository) app.channelRepository.get(),
                        (ContinueWatchingRepository) app.continueWatchingRepository.get(),
                        (PlaylistFetcher) app.playlistFetcherProvider.get(),
                        (ProfileChannelDataDao) app.channelDataDaoProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get());
            case 35: { // ProfileHomeSectionPreferenceDao
                ProfileHomeSectionPreferenceDao dao = DatabaseModule.INSTANCE.provideProfileHomeSectionPreferenceDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 36: // ContinueWatchingRepositoryImpl
                return new ContinueWatchingRepositoryImpl(
                        (ContinueWatchingDao) app.continueWatchingDaoProvider.get());
            case 37: { // ContinueWatchingDao
                ContinueWatchingDao dao = DatabaseModule.INSTANCE.provideContinueWatchingDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 38: // PlayerManagerImpl
                // Needs ten inputs, including the media Cache, which case 39 builds on top of a
                // StandaloneDatabaseProvider. Resolving this id can therefore cascade through the
                // cache, settings, profile, TMDB cache and watch-progress providers.
                return new PlayerManagerImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                        (OkHttpClient) app.networkClient.get(),
                        (PlaylistFetcher) app.playlistFetcherProvider.get(),
                        (ChannelRepository) app.channelRepository.get(),
                        (Cache) app.cacheProvider.get(),
                        (ConfigHolder) app.settings.get(),
                        (ProfileRepository) app.profileRepositoryProvider.get(),
                        (TmdbCacheDao) app.tmdbCacheDaoProvider.get(),
                        (WatchProgressService) app.watchProgressServiceProvider.get(),
                        (LoadingState) app.loadingStateProvider.get());
            case 39: { // Cache
                // Requires the StandaloneDatabaseProvider type that case 40 creates from the
                // context.
                Cache cache = ProvidedServicesModule.INSTANCE.provideCache(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule),
                        (StandaloneDatabaseProvider) app.standaloneDatabaseProvider.get());
                k5.q_2.u(cache);
                return cache;
            }
            case 40: { // StandaloneDatabaseProvider
                StandaloneDatabaseProvider provider = ProvidedServicesModule.INSTANCE.provideDatabaseProvider(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(provider);
                return provider;
            }
            case 41: // WatchProgressService
                // Built from the continue-watching and channel repositories, both requested from
                // the component on each call.
                return new WatchProgressService(
                        (ContinueWatchingRepository) app.continueWatchingRepository.get(),
                        (ChannelRepository) app.channelRepository.get());
            case 42: {
                // Every ABI currently resolves to the same initializer.
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(app.applicationContextModule).getClass();
                NoopInitializer noop = new NoopInitializer();

                // Each getClass call here only dereferences its value. A null application, model,
                // ABI entry or serializer object therefore throws NullPointerException before noop
                // is returned.
                Build.MODEL.getClass();
                AbiSerializers serializers = AbiSerializersOwner.Companion;
                // Index 0 of SUPPORTED_ABIS is the device's most preferred ABI. An empty array
                // would throw ArrayIndexOutOfBoundsException here.
                String abi = Build.SUPPORTED_ABIS[0];
                abi.getClass();
                serializers.getClass();
                if (!abi.equals("x86") && !abi.equals("x86_64")) {
                    if (abi.equals("arm64-v7a") || abi.equals("arm64-v8a")) {
                        return noop;
                    }
                    abi.equals("universal");
                    return noop;
                }
                return noop;
            }
            case 43: { // WatchHistoryDao
                WatchHistoryDao dao = DatabaseModule.INSTANCE.provideWatchHistoryDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 44: { // AudioManager (android.media)
                AudioManager manager = ProvidedServicesModule.INSTANCE.provideAudioManager(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
                k5.q_2.u(manager);
                return manager;
            }
            case 45: // CastServiceImpl
                return new CastServiceImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule));
            case 46: { // FavoriteDao
                FavoriteDao dao = DatabaseModule.INSTANCE.provideFavoriteDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 47: // PlaylistConfirmationQueue
                // Requests bearCoreRepository, the same component field that PlaylistRepository
                // draws BearCore from, plus the pending-confirmation DAO and ChannelDao.
                return new PlaylistConfirmationQueue(
                        (BearCore) app.bearCoreRepository.get(),
                        (PendingPlaylistConfirmationDao) app.pendingConfirmationDaoProvider.get(),
                        (ChannelDao) app.channelDaoProvider.get());
            case 48: { // PendingPlaylistConfirmationDao
                PendingPlaylistConfirmationDao dao = DatabaseModule.INSTANCE.providePendingPlaylistConfirmationDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 49: { // PinnedChannelDao
                PinnedChannelDao dao = DatabaseModule.INSTANCE.providePinnedChannelDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            case 50: { // MovieListDao
                MovieListDao dao = DatabaseModule.INSTANCE.provideMovieListDao(
                        (M3UDatabase) app.databaseProvider.get());
                k5.q_2.u(dao);
                return dao;
            }
            default:
                // AssertionError(Object) uses the boxed id as its message, so the unknown id shows
                // up in the stack trace.
                throw new AssertionError(providerId);
        }
    }
}
