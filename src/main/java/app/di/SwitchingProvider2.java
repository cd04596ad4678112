/*
 * Builds application-wide objects on demand. Each instance is bound to one integer id, and get()
 * switches on that id to construct the matching binding, from DAOs and HTTP clients up to
 * repositories, sync services and worker factories. Every case reads its dependencies from the
 * provider fields of the shared SingletonCImpl. It either resolves them at once with get() or
 * wraps the provider in DoubleCheck.lazy, so resolution waits until first use. get() keeps no
 * state of its own, so each call runs its case again, and any reuse of instances has to come from
 * how those singletonC fields are set up. Ids 0 through 75 each have a case, and any other id
 * throws AssertionError.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.work.WorkManager;

import app.api.DeviceApi;
import app.api.SeriesInfoService;
import app.api.TmdbApi;
import app.batchimport.ChannelInserter;
import app.bear.BearCore;
import app.bear.EntitlementGate;
import app.bear.PlaylistConfirmRetrier;
import app.channel2.ChannelQueries;
import app.channel2.ChannelRepository;
import app.channel2.ChannelSearch;
import app.continuewatching.ContinueWatchingRepository;
import app.continuewatching.ContinueWatchingRepositoryImpl;
import app.download.FavouriteUseCase;
import data.epg.EpgParser;
import data.epg.EpgParser2;
import epg2.ProgrammeRepositoryImpl;
import app.home4.HomeRepository;
import app.home4.HomeSectionRepository;
import app.home4.ProfileRepository2;
import app.licence.sync.LicenceHints;
import app.licence.sync.LicenceManager;
import app.playlist.m3u.M3uParserImpl;
import media.MediaRepositoryImpl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import coil.ImageLoader;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.pairing.PairingRepository;
import app.photo.PhotoUploadApi;
import app.photo.PhotoUploadRepository;
import app.photo.ProfilePhotoSync;
import app.player2.PlayerController;
import app.player2.PlayerManagerImpl;
import app.player2.PlayerRepository;
import app.playlist.PlaylistRepository;
import app.playlist3.PlaylistRepositoryCalls;
import app.profile2.RatingLevelRepository;
import screen.ScreenNavigator;
import app.startup.DeviceInfo;
import app.startup.ServerClock;
import app.startup.SyncGate;
import app.startup.SyncHost;
import app.startup.SyncJob;
import app.startup.SyncLoop;
import app.startup.SyncRemote;
import app.startup.SyncScheduler;
import app.startup.SyncScopeResolver;
import app.startup.SyncSession;
import app.sync4.SyncEngine;
import app.sync4.SyncMirror;
import app.sync4.LocalSource;
import tmdb.TmdbRepositoryImpl;
import app.xtream.XtreamParserImpl;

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
import com.evvatra.brariren.data.photo.ProfilePhotoModule;
import com.evvatra.brariren.data.service.CatchUpProgressTracker;
import com.evvatra.brariren.data.service.ProvidedServicesModule;
import com.evvatra.brariren.data.sync.SyncModule;
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi;
import com.evvatra.brariren.tv.ImageLoaderModule;

import dagger.Lazy;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SwitchingProvider2 implements Provider {
  /**
   * Shared holder of every provider field, the applicationContextModule and createPlaylistParser
   * used by get(). One SingletonCImpl serves all cases of an instance, so every dependency a case
   * reads comes through this one object.
   */
  public final SingletonCImpl singletonC;
  /**
   * Selects the case in get(). It is fixed at construction, so a given instance always builds the
   * same binding.
   */
  public final int id;

  /**
   * Stores both values without checking them. An id outside 0 through 75 is accepted here and only
   * fails later, when get() reaches the default branch.
   */
  public SwitchingProvider2(SingletonCImpl singletonC, int id) {
    this.singletonC = singletonC;
    this.id = id;
  }

  /**
   * Resolves the selected binding by reading its dependencies in statement order and then calling
   * a module method or a constructor. An exception from any dependency's get() ends the case
   * before the later dependencies are read.
   */
  @Override
  public final Object get() {
    switch (id) {
      case 0: // PlayerController
      // Needs nothing from singletonC, so this case never touches the dependency graph.
      return new PlayerController();

      case 1: // BackupWorkerFactory
      // The factory receives this provider object itself, whose public singletonC and id fields
      // are then reachable from it. Cases 19, 22, 23, 24, 56 and 60 hand over this the same way.
      return new BackupWorkerFactory(this);

      case 2: { // PlaylistRepository
        // Values read from singletonC fields are cast to the expected type. A field holding some
        // other type fails with ClassCastException at its cast, before the constructor runs. The
        // PlaylistDao is read from preferencesStoreProvider, the same field that cases 13, 20, 33
        // and 40 cast to PlaylistDao.
        PlaylistDao playlistDao = (PlaylistDao) singletonC.preferencesStoreProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        ProgrammeDao programmeDao = (ProgrammeDao) singletonC.programmeDaoProvider.get();
        // Reads okHttpClientProvider, whereas case 20 reads apiClientProvider and case 58 reads
        // tmdbOkHttpClientProvider. Changing one of these three fields only reaches the cases that
        // read it.
        OkHttpClient client = (OkHttpClient) singletonC.okHttpClientProvider.get();
        // A new M3uParserImpl is made on every call rather than taken from singletonC, so each
        // PlaylistRepository built here gets its own parser instance.
        M3uParserImpl m3uParser = new M3uParserImpl();
        // The Xtream parser comes from a method on singletonC, not from a provider field like the
        // other arguments of this case.
        XtreamParserImpl xtreamParser = singletonC.createPlaylistParser();
        SeriesInfoService seriesInfoService = (SeriesInfoService) singletonC.seriesInfoServiceProvider.get();
        WorkManager workManager = (WorkManager) singletonC.workManagerProvider.get();
        // The context is fetched straight from applicationContextModule through the factory's
        // static method on each call, not through a provider field.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        BearCore bearCore = (BearCore) singletonC.bearCoreRepositoryProvider.get();
        ChannelInserter channelInserter = (ChannelInserter) singletonC.channelInserterProvider.get();
        ProfileCategoryPreferenceDao categoryPreferenceDao = (ProfileCategoryPreferenceDao) singletonC.profileCategoryPreferenceDaoProvider.get();
        TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) singletonC.tmdbCacheDaoProvider.get();
        // Fourteen arguments in constructor order. The two parsers sit fifth and sixth, between
        // the HTTP client and the series service, so a change to the constructor's signature must
        // be mirrored here position by position.
        return new PlaylistRepository(playlistDao, channelDao, programmeDao, client, m3uParser, xtreamParser, seriesInfoService, workManager, context, settings, bearCore, channelInserter, categoryPreferenceDao, tmdbCacheDao);
      }

      case 3: { // PlaylistDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        // Cases 3, 5, 6, 16, 17, 36, 37, 39, 43, 51, 65, 69, 70 and 71 all follow this shape: read
        // the database from appDatabaseProvider, then ask DatabaseModule for one DAO of it.
        PlaylistDao playlistDao = DatabaseModule.INSTANCE.providePlaylistDao(database);
        // Every case that ends in a module method passes the result through Preconditions.checkNotNullFromProvides before
        // returning it. Cases that call a constructor directly skip this step.
        Preconditions.checkNotNullFromProvides(playlistDao);
        return playlistDao;
      }

      case 4: { // M3UDatabase
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // The database is built from the application context alone. The DAO cases reach a database
        // through appDatabaseProvider instead of calling provideDatabase themselves.
        M3UDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so a null result never leaves get() from the cases that use it.
        Preconditions.checkNotNullFromProvides(database);
        return database;
      }

      case 5: { // ChannelDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ChannelDao channelDao = DatabaseModule.INSTANCE.provideChannelDao(database);
        Preconditions.checkNotNullFromProvides(channelDao);
        return channelDao;
      }

      case 6: { // ProgrammeDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProgrammeDao programmeDao = DatabaseModule.INSTANCE.provideProgrammeDao(database);
        Preconditions.checkNotNullFromProvides(programmeDao);
        return programmeDao;
      }

      case 7: { // OkHttpClient
        // provideOkhttpClient takes no arguments, so building this client resolves no other
        // binding.
        OkHttpClient client = ApiModule.INSTANCE.provideOkhttpClient();
        Preconditions.checkNotNullFromProvides(client);
        return client;
      }

      case 8: { // SeriesInfoService
        Retrofit retrofit = (Retrofit) singletonC.retrofitProvider.get();
        // The service is created by provideXtreamApi from the Retrofit read through
        // retrofitProvider, so that Retrofit is resolved first.
        SeriesInfoService seriesInfoService = ApiModule.INSTANCE.provideXtreamApi(retrofit);
        Preconditions.checkNotNullFromProvides(seriesInfoService);
        return seriesInfoService;
      }

      case 9: {
        OkHttpClient client = (OkHttpClient) singletonC.apiClientProvider.get();
        // This Retrofit is built on the client read from apiClientProvider, not on the one from
        // okHttpClientProvider.
        Retrofit retrofit = ApiModule.INSTANCE.provideRetrofitBuilder(client);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
      }

      case 10: { // OkHttpClient with Chucker
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        OkHttpClient baseClient = (OkHttpClient) singletonC.okHttpClientProvider.get();
        // Takes both the context and the client from okHttpClientProvider, so that base client is
        // resolved before this one is built.
        OkHttpClient chuckerClient = ApiModule.INSTANCE.provideChuckerOkhttpClient(context, baseClient);
        Preconditions.checkNotNullFromProvides(chuckerClient);
        return chuckerClient;
      }

      case 11: { // WorkManager
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // WorkManager is obtained from the application context through the services module.
        WorkManager workManager = ProvidedServicesModule.INSTANCE.provideWorkManager(context);
        Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
      }

      case 12: { // settings
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // The preferences DataStore comes from the context. Cases 2, 33, 34, 40, 44, 45, 62, 64
        // and 73 read a DataStore<Preferences> through settingsProvider.
        DataStore<Preferences> settings = ProvidedServicesModule.INSTANCE.provideSettings(context);
        Preconditions.checkNotNullFromProvides(settings);
        return settings;
      }

      case 13: // BearCore
      // Java evaluates the three arguments left to right. The context, then the DeviceApi, then
      // the PlaylistDao from preferencesStoreProvider are obtained before BearCore is constructed.
      return new BearCore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
          (DeviceApi) singletonC.deviceApiProvider.get(), (PlaylistDao) singletonC.preferencesStoreProvider.get());

      case 14: { // DeviceApi
        OkHttpClient client = (OkHttpClient) singletonC.okHttpClientProvider.get();
        // The API is built by provideBearCoreApi on the client from okHttpClientProvider. The
        // Retrofit from retrofitProvider plays no part in this case.
        DeviceApi deviceApi = ApiModule.INSTANCE.provideBearCoreApi(client);
        Preconditions.checkNotNullFromProvides(deviceApi);
        return deviceApi;
      }

      case 15: { // ChannelInserter
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        // Both the database and the ChannelDao are resolved eagerly and passed separately to the
        // inserter.
        return new ChannelInserter(database, channelDao);
      }

      case 16: { // ProfileCategoryPreferenceDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProfileCategoryPreferenceDao categoryPreferenceDao = DatabaseModule.INSTANCE.provideProfileCategoryPreferenceDao(database);
        Preconditions.checkNotNullFromProvides(categoryPreferenceDao);
        return categoryPreferenceDao;
      }

      case 17: { // TmdbCacheDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        TmdbCacheDao tmdbCacheDao = DatabaseModule.INSTANCE.provideTmdbCacheDao(database);
        Preconditions.checkNotNullFromProvides(tmdbCacheDao);
        return tmdbCacheDao;
      }

      case 18: { // NotificationManager
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // NotificationManager is obtained from the context through the services module.
        NotificationManager notificationManager = ProvidedServicesModule.INSTANCE.provideNotificationManager(context);
        Preconditions.checkNotNullFromProvides(notificationManager);
        return notificationManager;
      }

      case 19: // ProgrammeReminderWorkerFactory
      return new ProgrammeReminderWorkerFactory(this);

      case 20: { // EpgRepository: ProgrammeRepositoryImpl
        PlaylistDao playlistDao = (PlaylistDao) singletonC.preferencesStoreProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        ProgrammeDao programmeDao = (ProgrammeDao) singletonC.programmeDaoProvider.get();
        // A new EpgParser2 is created per call and held as EpgParser, so ProgrammeRepositoryImpl
        // receives it through the interface type.
        EpgParser epgParser = new EpgParser2();
        // Uses apiClientProvider, the field that case 9 builds Retrofit on, not
        // okHttpClientProvider as case 2 does.
        OkHttpClient client = (OkHttpClient) singletonC.apiClientProvider.get();
        return new ProgrammeRepositoryImpl(playlistDao, channelDao, programmeDao, epgParser, client);
      }

      case 21: { // MediaRepositoryImpl
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // Only the application context is needed.
        return new MediaRepositoryImpl(context);
      }

      case 22: // RestoreWorkerFactory
      return new RestoreWorkerFactory(this);

      case 23: // SubscriptionWorkerFactory
      return new SubscriptionWorkerFactory(this);

      case 24: // SyncWorkerFactory
      return new SyncWorkerFactory(this);

      case 25: { // SyncLoop
        // The five eager dependencies are read in this order before the lazy wrapper is created.
        // If an earlier get() throws, none of the later ones is read.
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        SyncEngine syncEngine = (SyncEngine) singletonC.syncEngineProvider.get();
        PairingRepository pairingRepository = (PairingRepository) singletonC.pairingRepositoryProvider.get();
        SyncJob syncJob = (SyncJob) singletonC.syncJobProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        // Only the provider is handed to DoubleCheck.lazy, and get() is not called on proGateProvider in
        // this case. Case 45 does call get() on it and casts the result to EntitlementGate, so
        // adding a direct get() here would resolve the gate while SyncLoop is being built.
        Lazy entitlementGate = DoubleCheck.lazy(singletonC.proGateProvider);
        // provideCoordinator receives the five resolved dependencies followed by the Lazy as its
        // sixth argument.
        SyncLoop syncLoop = SyncModule.INSTANCE.provideCoordinator(syncSession, syncEngine, pairingRepository, syncJob, syncRemote, entitlementGate);
        Preconditions.checkNotNullFromProvides(syncLoop);
        return syncLoop;
      }

      case 26: { // SyncSession
        SyncGate syncGate = (SyncGate) singletonC.syncGateProvider.get();
        // The session is produced by provideGate from the SyncGate read just above, so building a
        // session always resolves a gate first.
        SyncSession syncSession = SyncModule.INSTANCE.provideGate(syncGate);
        Preconditions.checkNotNullFromProvides(syncSession);
        return syncSession;
      }

      case 27: { // SyncGate
        // provideFlag takes no arguments, so the SyncGate depends on no other binding.
        SyncGate syncGate = SyncModule.INSTANCE.provideFlag();
        Preconditions.checkNotNullFromProvides(syncGate);
        return syncGate;
      }

      case 28: { // SyncEngine
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        BearCoreSyncApi syncApi = (BearCoreSyncApi) singletonC.bearCoreSyncApiProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        SyncMirror syncMirror = (SyncMirror) singletonC.syncMirrorProvider.get();
        LocalSource syncSource = (LocalSource) singletonC.syncSourceProvider.get();
        ServerClock serverClock = (ServerClock) singletonC.serverClockProvider.get();
        // The engine takes six dependencies, all resolved eagerly. syncSessionProvider,
        // syncRemoteProvider and serverClockProvider are also read by cases such as 25, 29 and 52.
        SyncEngine syncEngine = SyncModule.INSTANCE.provideEngine(syncSession, syncApi, syncRemote, syncMirror, syncSource, serverClock);
        Preconditions.checkNotNullFromProvides(syncEngine);
        return syncEngine;
      }

      case 29: { // BearCoreSyncApi
        OkHttpClient client = (OkHttpClient) singletonC.okHttpClientProvider.get();
        ServerClock serverClock = (ServerClock) singletonC.serverClockProvider.get();
        // The sync API is built on the client from okHttpClientProvider and the clock from
        // serverClockProvider, the same clock field that case 28 reads.
        BearCoreSyncApi syncApi = SyncModule.INSTANCE.provideSyncApi(client, serverClock);
        Preconditions.checkNotNullFromProvides(syncApi);
        return syncApi;
      }

      case 30: { // ServerClock
        // provideServerClock takes no arguments.
        ServerClock serverClock = SyncModule.INSTANCE.provideServerClock();
        Preconditions.checkNotNullFromProvides(serverClock);
        return serverClock;
      }

      case 31: { // SyncRemote
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // provideCredentials returns the SyncRemote from the context alone.
        SyncRemote syncRemote = SyncModule.INSTANCE.provideCredentials(context);
        Preconditions.checkNotNullFromProvides(syncRemote);
        return syncRemote;
      }

      case 32: { // SyncMirror
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // provideMirror builds the SyncMirror from the context alone.
        SyncMirror syncMirror = SyncModule.INSTANCE.provideMirror(context);
        Preconditions.checkNotNullFromProvides(syncMirror);
        return syncMirror;
      }

      case 33: { // SyncSource
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        // As in case 25, proGateProvider goes to DoubleCheck.lazy without get(), so building SyncSource
        // does not resolve the entitlement gate here.
        Lazy entitlementGate = DoubleCheck.lazy(singletonC.proGateProvider);
        // After the lazy gate, seven more dependencies are resolved eagerly: the database, five
        // DAOs and the photo upload repository.
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProfileDao profileDao = (ProfileDao) singletonC.profileDaoProvider.get();
        PlaylistDao playlistDao = (PlaylistDao) singletonC.preferencesStoreProvider.get();
        FavoriteDao favoriteDao = (FavoriteDao) singletonC.favoriteDaoProvider.get();
        ProfileChannelDataDao channelDataDao = (ProfileChannelDataDao) singletonC.profileChannelDataDaoProvider.get();
        ContinueWatchingDao continueWatchingDao = (ContinueWatchingDao) singletonC.continueWatchingDaoProvider.get();
        PhotoUploadRepository photoUploadRepository = (PhotoUploadRepository) singletonC.photoUploadRepositoryProvider.get();
        // Nine arguments in provideLocalSource's parameter order. The DoubleCheck.lazy result is the
        // second argument, directly after settings.
        LocalSource syncSource = SyncModule.INSTANCE.provideLocalSource(settings, entitlementGate, database, profileDao, playlistDao, favoriteDao, channelDataDao, continueWatchingDao,
            photoUploadRepository);
        Preconditions.checkNotNullFromProvides(syncSource);
        return syncSource;
      }

      case 34: { // EntitlementGate
        // All four dependencies are resolved eagerly. Building the gate therefore also runs
        // whatever playlistRepositoryProvider and profileRepositoryProvider produce.
        BearCore bearCore = (BearCore) singletonC.bearCoreRepositoryProvider.get();
        PlaylistRepositoryCalls playlistRepository = (PlaylistRepositoryCalls) singletonC.playlistRepositoryProvider.get();
        ProfileRepository2 profileRepository = (ProfileRepository2) singletonC.profileRepositoryProvider.get();
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        // Four arguments in order: BearCore, the playlist repository calls, the profile repository
        // and settings.
        return new EntitlementGate(bearCore, playlistRepository, profileRepository, settings);
      }

      case 35: { // ProfileRepository
        // Five dependencies are resolved eagerly, including the HomeRepository from
        // homeRepositoryProvider and the photo upload repository.
        ProfileDao profileDao = (ProfileDao) singletonC.profileDaoProvider.get();
        ProfileCategoryPreferenceDao categoryPreferenceDao = (ProfileCategoryPreferenceDao) singletonC.profileCategoryPreferenceDaoProvider.get();
        ProfileChannelDataDao channelDataDao = (ProfileChannelDataDao) singletonC.profileChannelDataDaoProvider.get();
        HomeRepository homeRepository = (HomeRepository) singletonC.homeRepositoryProvider.get();
        PhotoUploadRepository photoUploadRepository = (PhotoUploadRepository) singletonC.photoUploadRepositoryProvider.get();
        return new ProfileRepository2(profileDao, categoryPreferenceDao, channelDataDao, homeRepository, photoUploadRepository);
      }

      case 36: { // ProfileDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProfileDao profileDao = DatabaseModule.INSTANCE.provideProfileDao(database);
        Preconditions.checkNotNullFromProvides(profileDao);
        return profileDao;
      }

      case 37: { // ProfileChannelDataDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProfileChannelDataDao channelDataDao = DatabaseModule.INSTANCE.provideProfileChannelDataDao(database);
        Preconditions.checkNotNullFromProvides(channelDataDao);
        return channelDataDao;
      }

      case 38: { // HomeSectionRepository
        // Nine dependencies are resolved eagerly here. The lazy player manager becomes the tenth
        // and last constructor argument.
        ProfileHomeSectionPreferenceDao homeSectionPreferenceDao = (ProfileHomeSectionPreferenceDao) singletonC.homeSectionPreferenceDaoProvider.get();
        ProfileCategoryPreferenceDao categoryPreferenceDao = (ProfileCategoryPreferenceDao) singletonC.profileCategoryPreferenceDaoProvider.get();
        ChannelQueries channelRepository = (ChannelQueries) singletonC.channelRepositoryProvider.get();
        ContinueWatchingRepository continueWatchingRepository = (ContinueWatchingRepository) singletonC.continueWatchingRepositoryProvider.get();
        PlaylistRepositoryCalls playlistRepository = (PlaylistRepositoryCalls) singletonC.playlistRepositoryProvider.get();
        ProfileChannelDataDao channelDataDao = (ProfileChannelDataDao) singletonC.profileChannelDataDaoProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        ProfileDao profileDao = (ProfileDao) singletonC.profileDaoProvider.get();
        RatingLevelRepository ratingLevelRepository = (RatingLevelRepository) singletonC.ratingLevelRepositoryProvider.get();
        // get() is not called on playerManagerProvider here; only the provider reaches DoubleCheck.lazy.
        // Case 45 builds PlayerManagerImpl from playlist, channel, profile and entitlement
        // dependencies, and none of them are resolved while this repository is built.
        Lazy playerManager = DoubleCheck.lazy(singletonC.playerManagerProvider);
        return new HomeSectionRepository(homeSectionPreferenceDao, categoryPreferenceDao, channelRepository, continueWatchingRepository, playlistRepository, channelDataDao, channelDao, profileDao, ratingLevelRepository, playerManager);
      }

      case 39: { // ProfileHomeSectionPreferenceDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ProfileHomeSectionPreferenceDao homeSectionPreferenceDao = DatabaseModule.INSTANCE.provideProfileHomeSectionPreferenceDao(database);
        Preconditions.checkNotNullFromProvides(homeSectionPreferenceDao);
        return homeSectionPreferenceDao;
      }

      case 40: { // ChannelRepository
        // ChannelSearch is read through channelSearchProvider and passed as the last argument.
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        PlaylistDao playlistDao = (PlaylistDao) singletonC.preferencesStoreProvider.get();
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        ChannelSearch channelSearch = (ChannelSearch) singletonC.channelSearchProvider.get();
        return new ChannelRepository(channelDao, playlistDao, settings, channelSearch);
      }

      case 41: // ChannelSearch
      // ChannelSearch needs only a ChannelDao, resolved eagerly.
      return new ChannelSearch((ChannelDao) singletonC.channelDaoProvider.get());

      case 42: { // ContinueWatchingRepositoryImpl
        ContinueWatchingDao continueWatchingDao = (ContinueWatchingDao) singletonC.continueWatchingDaoProvider.get();
        // Wraps the continue-watching DAO, its only dependency.
        return new ContinueWatchingRepositoryImpl(continueWatchingDao);
      }

      case 43: { // ContinueWatchingDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        ContinueWatchingDao continueWatchingDao = DatabaseModule.INSTANCE.provideContinueWatchingDao(database);
        Preconditions.checkNotNullFromProvides(continueWatchingDao);
        return continueWatchingDao;
      }

      case 44: { // RatingLevelRepository
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        ProfileDao profileDao = (ProfileDao) singletonC.profileDaoProvider.get();
        TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) singletonC.tmdbCacheDaoProvider.get();
        // Three eager dependencies: settings, the profile DAO and the TMDB cache DAO.
        return new RatingLevelRepository(settings, profileDao, tmdbCacheDao);
      }

      case 45: { // PlayerManagerImpl
        // Eleven constructor arguments, all resolved eagerly in statement order. The gate is the
        // tenth and the ScreenNavigator the eleventh.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        OkHttpClient client = (OkHttpClient) singletonC.okHttpClientProvider.get();
        PlaylistRepositoryCalls playlistRepository = (PlaylistRepositoryCalls) singletonC.playlistRepositoryProvider.get();
        ChannelQueries channelRepository = (ChannelQueries) singletonC.channelRepositoryProvider.get();
        Cache cache = (Cache) singletonC.cacheProvider.get();
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        ProfileRepository2 profileRepository = (ProfileRepository2) singletonC.profileRepositoryProvider.get();
        TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) singletonC.tmdbCacheDaoProvider.get();
        CatchUpProgressTracker catchUpProgressTracker = (CatchUpProgressTracker) singletonC.catchUpProgressTrackerProvider.get();
        // get() is called on proGateProvider directly, so its EntitlementGate is resolved before
        // PlayerManagerImpl is constructed. Cases 25 and 33 only hand the same field to DoubleCheck.lazy.
        EntitlementGate entitlementGate = (EntitlementGate) singletonC.proGateProvider.get();
        ScreenNavigator screenNavigator = (ScreenNavigator) singletonC.screenNavigatorProvider.get();
        return new PlayerManagerImpl(context, client, playlistRepository, channelRepository, cache, settings, profileRepository, tmdbCacheDao, catchUpProgressTracker, entitlementGate, screenNavigator);
      }

      case 46: { // Cache
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        StandaloneDatabaseProvider databaseProvider = (StandaloneDatabaseProvider) singletonC.databaseProvider.get();
        // The cache is built from the context and the StandaloneDatabaseProvider read from
        // databaseProvider, so that provider's get() runs first.
        Cache cache = ProvidedServicesModule.INSTANCE.provideCache(context, databaseProvider);
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
      }

      case 47: { // StandaloneDatabaseProvider
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // The database provider for the cache is built from the context alone.
        StandaloneDatabaseProvider databaseProvider = ProvidedServicesModule.INSTANCE.provideDatabaseProvider(context);
        Preconditions.checkNotNullFromProvides(databaseProvider);
        return databaseProvider;
      }

      case 48: { // CatchUpProgressTracker
        ContinueWatchingRepository continueWatchingRepository = (ContinueWatchingRepository) singletonC.continueWatchingRepositoryProvider.get();
        ChannelQueries channelRepository = (ChannelQueries) singletonC.channelRepositoryProvider.get();
        // Two eager dependencies: the continue-watching repository and the channel queries.
        return new CatchUpProgressTracker(continueWatchingRepository, channelRepository);
      }

      case 49: { // DefaultScreenNavigator
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule);
        // DefaultScreenNavigator is constructed with no arguments.
        DefaultScreenNavigator screenNavigator = new DefaultScreenNavigator();
        // Primary ABI of the device; every branch returns the same instance.
        String abi = Build.SUPPORTED_ABIS[0];
        if (abi.equals("x86") || abi.equals("x86_64") || abi.equals("arm64-v7a") || abi.equals("arm64-v8a")) {
          return screenNavigator;
        }
        abi.equals("universal");
        return screenNavigator;
      }

      case 50: { // PhotoUploadRepository
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // Only the application context is needed.
        return new PhotoUploadRepository(context);
      }

      case 51: { // FavoriteDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        FavoriteDao favoriteDao = DatabaseModule.INSTANCE.provideFavoriteDao(database);
        Preconditions.checkNotNullFromProvides(favoriteDao);
        return favoriteDao;
      }

      case 52: { // PairingRepository
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        BearCoreSyncApi syncApi = (BearCoreSyncApi) singletonC.bearCoreSyncApiProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        SyncMirror syncMirror = (SyncMirror) singletonC.syncMirrorProvider.get();
        DeviceInfo deviceInfo = (DeviceInfo) singletonC.deviceInfoProvider.get();
        SyncJob syncJob = (SyncJob) singletonC.syncJobProvider.get();
        // Six eager dependencies in provideLinkManager's parameter order, ending with DeviceInfo
        // and SyncJob.
        PairingRepository pairingRepository = SyncModule.INSTANCE.provideLinkManager(syncSession, syncApi, syncRemote, syncMirror, deviceInfo, syncJob);
        Preconditions.checkNotNullFromProvides(pairingRepository);
        return pairingRepository;
      }

      case 53: { // DeviceInfo
        BearCore bearCore = (BearCore) singletonC.bearCoreRepositoryProvider.get();
        // DeviceInfo is derived from the BearCore read through bearCoreRepositoryProvider,
        // resolved eagerly here.
        DeviceInfo deviceInfo = SyncModule.INSTANCE.provideDeviceInfo(bearCore);
        Preconditions.checkNotNullFromProvides(deviceInfo);
        return deviceInfo;
      }

      case 54: { // SyncJob
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        SyncHost syncHost = (SyncHost) singletonC.syncHostProvider.get();
        // provideScheduler receives the session, the remote and the SyncHost in that order.
        SyncJob syncJob = SyncModule.INSTANCE.provideScheduler(syncSession, syncRemote, syncHost);
        Preconditions.checkNotNullFromProvides(syncJob);
        return syncJob;
      }

      case 55: { // SyncHost
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // provideWorkScheduler builds the SyncHost from the context alone.
        SyncHost syncHost = SyncModule.INSTANCE.provideWorkScheduler(context);
        Preconditions.checkNotNullFromProvides(syncHost);
        return syncHost;
      }

      case 56: // TmdbPrefetchWorkerFactory
      return new TmdbPrefetchWorkerFactory(this);

      case 57: { // TmdbRepositoryImpl
        TmdbApi tmdbApi = (TmdbApi) singletonC.tmdbApiProvider.get();
        TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) singletonC.tmdbCacheDaoProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        // Three eager dependencies: the TMDB API, its cache DAO and the ChannelDao.
        return new TmdbRepositoryImpl(tmdbApi, tmdbCacheDao, channelDao);
      }

      case 58: { // TmdbApi
        OkHttpClient client = (OkHttpClient) singletonC.tmdbOkHttpClientProvider.get();
        // Built on tmdbOkHttpClientProvider, a client field distinct from okHttpClientProvider and
        // apiClientProvider.
        TmdbApi tmdbApi = ApiModule.INSTANCE.provideTmdbApi(client);
        Preconditions.checkNotNullFromProvides(tmdbApi);
        return tmdbApi;
      }

      case 59: { // OkHttpClient for TMDB
        // provideTmdbOkhttpClient takes no arguments.
        OkHttpClient client = ApiModule.INSTANCE.provideTmdbOkhttpClient();
        Preconditions.checkNotNullFromProvides(client);
        return client;
      }

      case 60: // TrialReminderWorkerFactory
      return new TrialReminderWorkerFactory(this);

      case 61: { // image loader
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // The image loader is created from the context through ImageLoaderModule.
        ImageLoader imageLoader = ImageLoaderModule.INSTANCE.provideImageLoader(context);
        Preconditions.checkNotNullFromProvides(imageLoader);
        return imageLoader;
      }

      case 62: { // SyncScheduler
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        SyncHost syncHost = (SyncHost) singletonC.syncHostProvider.get();
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        // provideChangeWatcher receives five eager dependencies: the session, the remote, the
        // host, the database and settings.
        SyncScheduler syncScheduler = SyncModule.INSTANCE.provideChangeWatcher(syncSession, syncRemote, syncHost, database, settings);
        Preconditions.checkNotNullFromProvides(syncScheduler);
        return syncScheduler;
      }

      case 63: { // AudioManager
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // AudioManager is obtained from the context through the services module.
        AudioManager audioManager = ProvidedServicesModule.INSTANCE.provideAudioManager(context);
        Preconditions.checkNotNullFromProvides(audioManager);
        return audioManager;
      }

      case 64: { // FavouriteUseCase
        ProfileChannelDataDao channelDataDao = (ProfileChannelDataDao) singletonC.profileChannelDataDaoProvider.get();
        FavoriteDao favoriteDao = (FavoriteDao) singletonC.favoriteDaoProvider.get();
        PinnedChannelDao pinnedChannelDao = (PinnedChannelDao) singletonC.pinnedChannelDaoProvider.get();
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        // Four eager arguments: two channel DAOs, the pinned-channel DAO and settings.
        return new FavouriteUseCase(channelDataDao, favoriteDao, pinnedChannelDao, settings);
      }

      case 65: { // PinnedChannelDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        PinnedChannelDao pinnedChannelDao = DatabaseModule.INSTANCE.providePinnedChannelDao(database);
        Preconditions.checkNotNullFromProvides(pinnedChannelDao);
        return pinnedChannelDao;
      }

      case 66: { // PlayerRepository
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
        // Only the application context is needed.
        return new PlayerRepository(context);
      }

      case 67: { // SyncScopeResolver
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        SyncRemote syncRemote = (SyncRemote) singletonC.syncRemoteProvider.get();
        ContinueWatchingRepository continueWatchingRepository = (ContinueWatchingRepository) singletonC.continueWatchingRepositoryProvider.get();
        // syncLoopProvider goes to DoubleCheck.lazy without get(). Case 72 calls get() on the same field,
        // so there the loop is resolved before LicenceManager is built.
        Lazy syncLoop = DoubleCheck.lazy(singletonC.syncLoopProvider);
        // Four arguments in order, and the lazy sync loop is the last.
        SyncScopeResolver scopeResolver = SyncModule.INSTANCE.provideClearWatchHistory(syncSession, syncRemote, continueWatchingRepository, syncLoop);
        Preconditions.checkNotNullFromProvides(scopeResolver);
        return scopeResolver;
      }

      case 68: { // PlaylistConfirmRetrier
        BearCore bearCore = (BearCore) singletonC.bearCoreRepositoryProvider.get();
        PendingPlaylistConfirmationDao pendingDao = (PendingPlaylistConfirmationDao) singletonC.pendingPlaylistDaoProvider.get();
        ChannelDao channelDao = (ChannelDao) singletonC.channelDaoProvider.get();
        // Three eager dependencies: BearCore, the pending-confirmation DAO and the ChannelDao.
        return new PlaylistConfirmRetrier(bearCore, pendingDao, channelDao);
      }

      case 69: { // PendingPlaylistConfirmationDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        PendingPlaylistConfirmationDao pendingDao = DatabaseModule.INSTANCE.providePendingPlaylistConfirmationDao(database);
        Preconditions.checkNotNullFromProvides(pendingDao);
        return pendingDao;
      }

      case 70: { // WatchHistoryDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        WatchHistoryDao watchHistoryDao = DatabaseModule.INSTANCE.provideWatchHistoryDao(database);
        Preconditions.checkNotNullFromProvides(watchHistoryDao);
        return watchHistoryDao;
      }

      case 71: { // MovieListDao
        M3UDatabase database = (M3UDatabase) singletonC.appDatabaseProvider.get();
        MovieListDao movieListDao = DatabaseModule.INSTANCE.provideMovieListDao(database);
        Preconditions.checkNotNullFromProvides(movieListDao);
        return movieListDao;
      }

      case 72: { // LicenceManager
        SyncSession syncSession = (SyncSession) singletonC.syncSessionProvider.get();
        // get() is called on syncLoopProvider here, the field that case 67 only wraps lazily.
        SyncLoop syncLoop = (SyncLoop) singletonC.syncLoopProvider.get();
        LicenceHints licenceHints = (LicenceHints) singletonC.licenceHintsProvider.get();
        // Here bearCoreRepositoryProvider goes to DoubleCheck.lazy, while cases 34, 53 and 68 call get()
        // on the same field and cast to BearCore.
        Lazy bearCore = DoubleCheck.lazy(singletonC.bearCoreRepositoryProvider);
        // provideSetup receives the session, the resolved loop, the hints and the lazy BearCore in
        // that order.
        LicenceManager licenceManager = SyncModule.INSTANCE.provideSetup(syncSession, syncLoop, licenceHints, bearCore);
        Preconditions.checkNotNullFromProvides(licenceManager);
        return licenceManager;
      }

      case 73: { // LicenceHints
        DataStore<Preferences> settings = (DataStore<Preferences>) singletonC.settingsProvider.get();
        // The hints are built from the settings DataStore alone.
        LicenceHints licenceHints = SyncModule.INSTANCE.provideHints(settings);
        Preconditions.checkNotNullFromProvides(licenceHints);
        return licenceHints;
      }

      case 74: { // ProfilePhotoSync
        ProfileDao profileDao = (ProfileDao) singletonC.profileDaoProvider.get();
        PhotoUploadRepository photoUploadRepository = (PhotoUploadRepository) singletonC.photoUploadRepositoryProvider.get();
        PhotoUploadApi photoUploadApi = (PhotoUploadApi) singletonC.photoUploadApiProvider.get();
        // provideSecret takes no arguments and runs again on each get(), since nothing in this
        // class stores its result.
        String secret = ProfilePhotoModule.INSTANCE.provideSecret();
        Preconditions.checkNotNullFromProvides(secret);
        // The value from provideSecret passes through Preconditions.checkNotNullFromProvides before it becomes
        // ProfilePhotoSync's last argument.
        return new ProfilePhotoSync(profileDao, photoUploadRepository, photoUploadApi, secret);
      }

      case 75: { // PhotoUploadApi
        OkHttpClient client = (OkHttpClient) singletonC.okHttpClientProvider.get();
        // The API is built on the client from okHttpClientProvider.
        PhotoUploadApi photoUploadApi = ProfilePhotoModule.INSTANCE.provideApi(client);
        Preconditions.checkNotNullFromProvides(photoUploadApi);
        return photoUploadApi;
      }

      // Reached for any id other than 0 through 75, and the AssertionError carries the id as its
      // detail.
      default: throw new AssertionError(id);
    }
  }
}
