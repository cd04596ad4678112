/*
 * Holds one lazily built provider per binding of the application graph, each keyed by an integer
 * id that SwitchingProvider2 turns into the actual object. It hands those objects to the
 * application and to the entry points it implements. The constructor only wraps ids, so no binding
 * is built until some get() runs. SwitchingProvider2 receives this component, so it can read these
 * fields to wire dependencies. injectM3UApplication is the main consumer at start-up, and the two
 * builder methods start the retained and service components below this one.
 */
package app.di;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.bear.BearCore;
import app.bear.EntitlementGate;
import app.channel2.ChannelRepository;
import app.continuewatching.ContinueWatchingRepository;
import app.home4.ProfileRepository2;
import app.playlist3.PlaylistRepositoryCalls;
import app.xtream.XtreamParserImpl;
import coil.ImageLoader;
import com.evvatra.brariren.data.service.EpisodeLookup;
import com.evvatra.brariren.data.service.PlayerListenerRemover;
import com.evvatra.brariren.tv.M3UApplication;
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
import app.bear.PlaylistConfirmRetrier;
import app.channel2.ChannelQueries;
import app.channel2.ChannelSearch;
import app.continuewatching.ContinueWatchingRepositoryImpl;
import app.download.FavouriteUseCase;
import data.epg.EpgParser;
import data.epg.EpgParser2;
import epg2.ProgrammeRepositoryImpl;
import app.home4.HomeRepository;
import app.home4.HomeSectionRepository;
import app.licence.sync.LicenceHints;
import app.licence.sync.LicenceManager;
import app.playlist.m3u.M3uParserImpl;
import media.MediaRepositoryImpl;
import retrofit2.Retrofit;
import app.pairing.PairingRepository;
import app.photo.PhotoUploadApi;
import app.photo.PhotoUploadRepository;
import app.photo.ProfilePhotoSync;
import app.player2.PlayerController;
import app.player2.PlayerManagerImpl;
import app.player2.PlayerRepository;
import app.playlist.PlaylistRepository;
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
import okhttp3.OkHttpClient;

/**
 * The singleton component of the app graph, as Hilt's compiler would generate it. One provider field
 * per SwitchingProvider2 id: the worker factories are single-checked, every other binding is a
 * scoped singleton. Nothing is built before the first get().
 */
public final class SingletonCImpl extends ApplicationComponentBase implements app.home.ProfilesEntryPoint {
  /**
   * Public so that code holding this component, such as SwitchingProvider2, can reach the
   * application context binding.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * All provider fields are final and public, and each is assigned once in the constructor. Each
   * field's generic type must match what its id produces. The raw providers are assigned
   * unchecked, so a mismatch only shows up as a ClassCastException where a value is cast.
   */
  public final Provider<PlayerController> playerControllerProvider;
  /**
   * The worker factory providers (ids 1, 19, 22, 23, 24, 56 and 60) are single-checked. They
   * become the values of the map built by workerFactories.
   */
  public final Provider<BackupWorkerFactory> backupWorkerFactoryProvider;
  public final Provider<PlaylistRepository> playlistRepositoryProvider;
  public final Provider<PlaylistDao> preferencesStoreProvider;
  public final Provider<M3UDatabase> appDatabaseProvider;
  public final Provider<ChannelDao> channelDaoProvider;
  public final Provider<ProgrammeDao> programmeDaoProvider;
  /**
   * This is one of three OkHttpClient providers, with ids 7, 10 and 59, and each id has its own
   * memoized slot. This one also backs createPlaylistParser.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;
  public final Provider<SeriesInfoService> seriesInfoServiceProvider;
  public final Provider<Retrofit> retrofitProvider;
  public final Provider<OkHttpClient> apiClientProvider;
  public final Provider<WorkManager> workManagerProvider;
  /**
   * injectM3UApplication stores this same DataStore instance in the application.
   */
  public final Provider<DataStore<Preferences>> settingsProvider;
  public final Provider<BearCore> bearCoreRepositoryProvider;
  public final Provider<DeviceApi> deviceApiProvider;
  public final Provider<ChannelInserter> channelInserterProvider;
  public final Provider<ProfileCategoryPreferenceDao> profileCategoryPreferenceDaoProvider;
  public final Provider<TmdbCacheDao> tmdbCacheDaoProvider;
  public final Provider<NotificationManager> notificationManagerProvider;
  public final Provider<ProgrammeReminderWorkerFactory> programmeReminderWorkerFactoryProvider;
  public final Provider<ProgrammeRepositoryImpl> epgRepositoryProvider;
  public final Provider<MediaRepositoryImpl> mediaRepositoryProvider;
  public final Provider<RestoreWorkerFactory> restoreWorkerFactoryProvider;
  public final Provider<SubscriptionWorkerFactory> subscriptionWorkerFactoryProvider;
  public final Provider<SyncWorkerFactory> syncWorkerFactoryProvider;
  /**
   * This provider and syncSchedulerProvider are the two that injectM3UApplication wraps in a Lazy
   * instead of calling get().
   */
  public final Provider<SyncLoop> syncLoopProvider;
  public final Provider<SyncSession> syncSessionProvider;
  public final Provider<SyncGate> syncGateProvider;
  public final Provider<SyncEngine> syncEngineProvider;
  public final Provider<BearCoreSyncApi> bearCoreSyncApiProvider;
  public final Provider<ServerClock> serverClockProvider;
  public final Provider<SyncRemote> syncRemoteProvider;
  public final Provider<SyncMirror> syncMirrorProvider;
  public final Provider<LocalSource> syncSourceProvider;
  public final Provider<EntitlementGate> proGateProvider;
  public final Provider<ProfileRepository2> profileRepositoryProvider;
  public final Provider<ProfileDao> profileDaoProvider;
  public final Provider<ProfileChannelDataDao> profileChannelDataDaoProvider;
  public final Provider<HomeSectionRepository> homeRepositoryProvider;
  public final Provider<ProfileHomeSectionPreferenceDao> homeSectionPreferenceDaoProvider;
  public final Provider<ChannelRepository> channelRepositoryProvider;
  public final Provider<ChannelSearch> channelSearchProvider;
  public final Provider<ContinueWatchingRepositoryImpl> continueWatchingRepositoryProvider;
  public final Provider<ContinueWatchingDao> continueWatchingDaoProvider;
  public final Provider<RatingLevelRepository> ratingLevelRepositoryProvider;
  /**
   * Typed as the implementation, but callers receive it through the EpisodeLookup interface.
   */
  public final Provider<PlayerManagerImpl> playerManagerProvider;
  public final Provider<Cache> cacheProvider;
  public final Provider<StandaloneDatabaseProvider> databaseProvider;
  public final Provider<CatchUpProgressTracker> catchUpProgressTrackerProvider;
  public final Provider<DefaultScreenNavigator> screenNavigatorProvider;
  public final Provider<PhotoUploadRepository> photoUploadRepositoryProvider;
  public final Provider<FavoriteDao> favoriteDaoProvider;
  public final Provider<PairingRepository> pairingRepositoryProvider;
  public final Provider<DeviceInfo> deviceInfoProvider;
  public final Provider<SyncJob> syncJobProvider;
  public final Provider<SyncHost> syncHostProvider;
  public final Provider<TmdbPrefetchWorkerFactory> tmdbPrefetchWorkerFactoryProvider;
  public final Provider<TmdbRepositoryImpl> tmdbRepositoryProvider;
  public final Provider<TmdbApi> tmdbApiProvider;
  public final Provider<OkHttpClient> tmdbOkHttpClientProvider;
  public final Provider<TrialReminderWorkerFactory> trialReminderWorkerFactoryProvider;
  public final Provider<ImageLoader> imageLoaderProvider;
  public final Provider<SyncScheduler> syncSchedulerProvider;
  public final Provider<AudioManager> audioManagerProvider;
  public final Provider<FavouriteUseCase> favouriteUseCaseProvider;
  public final Provider<PinnedChannelDao> pinnedChannelDaoProvider;
  public final Provider<PlayerRepository> playerRepositoryProvider;
  public final Provider<SyncScopeResolver> syncScopeResolverProvider;
  public final Provider<PlaylistConfirmRetrier> playlistConfirmRetrierProvider;
  public final Provider<PendingPlaylistConfirmationDao> pendingPlaylistDaoProvider;
  public final Provider<WatchHistoryDao> watchHistoryDaoProvider;
  public final Provider<MovieListDao> movieListDaoProvider;
  public final Provider<LicenceManager> licenceManagerProvider;
  public final Provider<LicenceHints> licenceHintsProvider;
  public final Provider<ProfilePhotoSync> profilePhotoSyncProvider;
  public final Provider<PhotoUploadApi> photoUploadApiProvider;

  /**
   * The constructor only wraps ids in providers and never calls get(), so creating the component
   * builds no binding. Each id must be the SwitchingProvider2 case for the field's type. Swapping
   * two numbers would hand out the wrong object, which would surface only at a cast. Ids run from
   * 0 to 75 with no gaps, one per field.
   */
  public SingletonCImpl(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    playerControllerProvider = scoped(0);
    backupWorkerFactoryProvider = factory(1);
    playlistRepositoryProvider = scoped(2);
    preferencesStoreProvider = scoped(3);
    appDatabaseProvider = scoped(4);
    channelDaoProvider = scoped(5);
    programmeDaoProvider = scoped(6);
    okHttpClientProvider = scoped(7);
    seriesInfoServiceProvider = scoped(8);
    retrofitProvider = scoped(9);
    apiClientProvider = scoped(10);
    workManagerProvider = scoped(11);
    settingsProvider = scoped(12);
    bearCoreRepositoryProvider = scoped(13);
    deviceApiProvider = scoped(14);
    channelInserterProvider = scoped(15);
    profileCategoryPreferenceDaoProvider = scoped(16);
    tmdbCacheDaoProvider = scoped(17);
    notificationManagerProvider = scoped(18);
    programmeReminderWorkerFactoryProvider = factory(19);
    epgRepositoryProvider = scoped(20);
    mediaRepositoryProvider = scoped(21);
    restoreWorkerFactoryProvider = factory(22);
    subscriptionWorkerFactoryProvider = factory(23);
    syncWorkerFactoryProvider = factory(24);
    syncLoopProvider = scoped(25);
    syncSessionProvider = scoped(26);
    syncGateProvider = scoped(27);
    syncEngineProvider = scoped(28);
    bearCoreSyncApiProvider = scoped(29);
    serverClockProvider = scoped(30);
    syncRemoteProvider = scoped(31);
    syncMirrorProvider = scoped(32);
    syncSourceProvider = scoped(33);
    proGateProvider = scoped(34);
    profileRepositoryProvider = scoped(35);
    profileDaoProvider = scoped(36);
    profileChannelDataDaoProvider = scoped(37);
    homeRepositoryProvider = scoped(38);
    homeSectionPreferenceDaoProvider = scoped(39);
    channelRepositoryProvider = scoped(40);
    channelSearchProvider = scoped(41);
    continueWatchingRepositoryProvider = scoped(42);
    continueWatchingDaoProvider = scoped(43);
    ratingLevelRepositoryProvider = scoped(44);
    playerManagerProvider = scoped(45);
    cacheProvider = scoped(46);
    databaseProvider = scoped(47);
    catchUpProgressTrackerProvider = scoped(48);
    screenNavigatorProvider = scoped(49);
    photoUploadRepositoryProvider = scoped(50);
    favoriteDaoProvider = scoped(51);
    pairingRepositoryProvider = scoped(52);
    deviceInfoProvider = scoped(53);
    syncJobProvider = scoped(54);
    syncHostProvider = scoped(55);
    tmdbPrefetchWorkerFactoryProvider = factory(56);
    tmdbRepositoryProvider = scoped(57);
    tmdbApiProvider = scoped(58);
    tmdbOkHttpClientProvider = scoped(59);
    trialReminderWorkerFactoryProvider = factory(60);
    imageLoaderProvider = scoped(61);
    syncSchedulerProvider = scoped(62);
    audioManagerProvider = scoped(63);
    favouriteUseCaseProvider = scoped(64);
    pinnedChannelDaoProvider = scoped(65);
    playerRepositoryProvider = scoped(66);
    syncScopeResolverProvider = scoped(67);
    playlistConfirmRetrierProvider = scoped(68);
    pendingPlaylistDaoProvider = scoped(69);
    watchHistoryDaoProvider = scoped(70);
    movieListDaoProvider = scoped(71);
    licenceManagerProvider = scoped(72);
    licenceHintsProvider = scoped(73);
    profilePhotoSyncProvider = scoped(74);
    photoUploadApiProvider = scoped(75);
  }

  /**
   * DoubleCheck memoizes under a lock. The first get() builds the value through
   * SwitchingProvider2, and every later get(), from any thread, returns that same instance.
   */
  private Provider scoped(int id) {
    return DoubleCheck.provider(new SwitchingProvider2(this, id));
  }

  /**
   * SingleCheck memoizes without locking. Once a value is stored it is returned every time, but
   * two threads racing on the first get() may each build one.
   */
  private Provider factory(int id) {
    return SingleCheck.provider(new SwitchingProvider2(this, id));
  }

  /** A new parser on every call, over the shared HTTP client. */
  public final XtreamParserImpl createPlaylistParser() {
    // The client comes from id 7, so the first parser request builds that client if nothing has
    // built it yet. Later parsers reuse the same client.
    return new XtreamParserImpl((OkHttpClient) okHttpClientProvider.get());
  }

  /** The worker class names that HiltWorkerFactory looks up, each with its assisted factory. */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
    // A raw HashMap lets the providers of seven different factory types share one value type. A
    // fresh map is built on each call.
    Map map = new java.util.HashMap();
    // Keys are fully qualified worker class names and must match the class names WorkManager asks
    // HiltWorkerFactory for. An unlisted or misspelt name gets no assisted factory.
    map.put("com.evvatra.brariren.data.worker.BackupWorker", backupWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.worker.ProgrammeReminder", programmeReminderWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.worker.RestoreWorker", restoreWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.worker.SubscriptionWorker", subscriptionWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.sync.SyncWorker", syncWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.worker.TmdbPrefetchWorker", tmdbPrefetchWorkerFactoryProvider);
    map.put("com.evvatra.brariren.data.worker.TrialReminderWorker", trialReminderWorkerFactoryProvider);
    // A read-only view, so the worker factory cannot change the mapping.
    return Collections.unmodifiableMap(map);
  }

  @Override
  public void injectM3UApplication(M3UApplication app) {
    // Builds the HiltWorkerFactory from the worker map. The factory providers inside are not
    // called here, so each worker factory is built on the first request for that worker.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
    // Each get() below builds its singleton now, during injection, along with whatever that
    // binding depends on. Every other caller of these providers later receives the same instances.
    app.imageLoader = (ImageLoader) imageLoaderProvider.get();
    app.bearCoreRepository = (BearCore) bearCoreRepositoryProvider.get();
    app.playlistRepository = (PlaylistRepositoryCalls) playlistRepositoryProvider.get();
    app.channelRepository = (ChannelRepository) channelRepositoryProvider.get();
    app.profileRepository = (ProfileRepository2) profileRepositoryProvider.get();
    // playerManagerProvider is typed PlayerManagerImpl but handed out as EpisodeLookup, so that
    // type must implement EpisodeLookup or this cast throws.
    app.playerManager = (EpisodeLookup) playerManagerProvider.get();
    app.continueWatchingRepository = (ContinueWatchingRepository) continueWatchingRepositoryProvider.get();
    // This cast is unchecked: the generic type is erased, so only DataStore is checked at run
    // time.
    app.settings = (DataStore<Preferences>) settingsProvider.get();
    // DoubleCheck.lazy defers building the sync loop and the scheduler to their first Lazy.get(),
    // so injection does not create them. Each Lazy then keeps its instance.
    app.syncCoordinatorLazy = DoubleCheck.lazy(syncLoopProvider);
    app.syncChangeWatcherLazy = DoubleCheck.lazy(syncSchedulerProvider);
  }

  @Override
  public PlayerListenerRemover getMessager() {
    // Returns the scoped instance from id 0, cast to PlayerListenerRemover. It is the same object
    // that every caller of playerControllerProvider gets.
    return (PlayerListenerRemover) playerControllerProvider.get();
  }

  @Override
  public EpisodeLookup playerManager() {
    // Both this method and getPlayerManager return the one scoped instance from id 45, the same
    // one injected into the application.
    return (EpisodeLookup) playerManagerProvider.get();
  }

  @Override
  public EpisodeLookup getPlayerManager() {
    return (EpisodeLookup) playerManagerProvider.get();
  }

  @Override
  public PlaylistRepositoryCalls getPlaylistRepository() {
    // Returns the same scoped instance from id 2 that injectM3UApplication stores in the
    // application.
    return (PlaylistRepositoryCalls) playlistRepositoryProvider.get();
  }

  @Override
  public EntitlementGate getProGate() {
    // Returns the scoped instance from id 34, cast to EntitlementGate.
    return (EntitlementGate) proGateProvider.get();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No value is contributed to this set, so Hilt applies its default for this fragment
    // getContext setting.
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call, each parented on this component. The retained component
    // it builds reaches the singletons through this component.
    return new ActivityRetainedCBuilder(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Takes no reference to this component, and every call returns a new builder.
    return new ServiceCBuilder();
  }
}
