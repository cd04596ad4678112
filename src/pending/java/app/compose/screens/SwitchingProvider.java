/*
 * Builds view models on demand. Each instance stores an id from 0 to 20, and get() switches on it
 * to create one new view model. Its dependencies come from providers and methods on the
 * AppComponent and, for some ids, from the SavedStateHandle held by the ViewModelComponentImpl.
 * ViewModelComponentImpl creates one SwitchingProvider per id and registers it under the class
 * name of the view model that case constructs, so an id, its case here and its map key must stay
 * in step. Any id outside 0 to 20 ends in an AssertionError.
 */
package app.compose.screens;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.SavedStateHandle;

import com.evvatra.brariren.data.database.dao.ChannelDao;
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao;
import com.evvatra.brariren.data.database.dao.FavoriteDao;
import com.evvatra.brariren.data.database.dao.MovieListDao;
import com.evvatra.brariren.data.database.dao.PinnedChannelDao;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;
import com.evvatra.brariren.data.database.dao.ProfileDao;
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao;
import com.evvatra.brariren.data.database.dao.ProgrammeDao;
import com.evvatra.brariren.data.database.dao.TmdbCacheDao;
import com.evvatra.brariren.data.database.dao.WatchHistoryDao;
import com.evvatra.brariren.data.service.EpisodeLookup;
import com.evvatra.brariren.data.service.Messenger;
import com.evvatra.brariren.data.service.ServiceMarker;

import auth.AuthService;
import backup.BackupManager;
import app.bear.BearCore;
import app.bear.PlaylistConfirmationQueue;
import app.repository.channel.ChannelRepository;
import app.onboarding.ConfigHolder;
import continuewatching.ContinueWatchingRepository;
import screen.loading.LoadingScreenRepository;
import epg.EpgSource;
import app.async.PlaybackRepository;
import app.playlist.PlaylistFetcher;
import app.profile2.ProfileRepository;
import profile.UserPreferencesRepository;
import xtream.XtreamRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Creates the view model selected by {@link #id}. */
public final class SwitchingProvider implements kd.c_2 {
    /**
     * Source of the shared dependencies. Cases read its provider fields, call createRepository()
     * in cases 13 and 14, and read the application context through its applicationContextModule in
     * cases 8, 12 and 19.
     */
    public final AppComponent singletonComponent;
    /**
     * Typed as ViewModelComponentImpl; get() reads only its savedStateHandle, in cases 3, 14, 15
     * and 20.
     */
    public final ViewModelComponentImpl activityRetainedComponent;
    /**
     * Selects the case in get(). ViewModelComponentImpl assigns 0 to 20, and a wrong value fails
     * only when get() runs, not at construction.
     */
    public final int id;

    public SwitchingProvider(AppComponent singletonComponent, ViewModelComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Every case calls new, so each get() returns a fresh view model. Whether the dependencies
        // are shared between view models is decided by the AppComponent providers, not here. Each
        // cast expects the provider's declared type and throws ClassCastException otherwise.
        switch (this.id) {
            // Id 0, keyed "hc.n". Dependencies are fetched in one order but passed in the
            // constructor's order, playbackRepository first, so a new argument must follow the
            // hc.n constructor, not the fetch sequence.
            case 0: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new hc.n(playbackRepository, configHolder, channelRepository, playlistFetcher, profileRepository);
            }
            // Id 1 builds ic.i from ChannelDao plus four shared services. Here the fetch order and
            // the argument order match, so the two lists can be edited side by side.
            case 1: {
                ChannelDao channelDao = (ChannelDao) this.singletonComponent.providesChannelDaoProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new ic.i(channelDao, playbackRepository, profileRepository, playlistFetcher, configHolder);
            }
            // Id 2 is the smallest case: jc.c takes only the channel and playback repositories, in
            // fetch order.
            case 2: {
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                return new jc.c(channelRepository, playbackRepository);
            }
            // Id 3 is one of four cases (3, 14, 15 and 20) that pass the component's
            // SavedStateHandle. The handle is read from a field rather than a provider, and here
            // it goes first.
            case 3: {
                // Read from the field each time get() runs, so it is the handle the component was
                // constructed with.
                SavedStateHandle savedStateHandle = this.activityRetainedComponent.savedStateHandle;
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileChannelDataDao profileChannelDataDao = (ProfileChannelDataDao) this.singletonComponent.providesProfileChannelDataDaoProvider.get();
                WatchHistoryDao watchHistoryDao = (WatchHistoryDao) this.singletonComponent.providesWatchHistoryDaoProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new uc.f(savedStateHandle, channelRepository, profileChannelDataDao, watchHistoryDao, playlistFetcher,
                        playbackRepository, configHolder);
            }
            // Id 4 builds va.u from eleven values and is the only case that uses the AudioManager
            // and ServiceMarker providers. EpisodeLookup is read from
            // providesPlayerManagerProvider and EpgSource from providesSessionProvider, the same
            // pairing every other case uses.
            case 4: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                EpisodeLookup episodeLookup = (EpisodeLookup) this.singletonComponent.providesPlayerManagerProvider.get();
                AudioManager audioManager = (AudioManager) this.singletonComponent.providesAudioManagerProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                ProfileChannelDataDao profileChannelDataDao = (ProfileChannelDataDao) this.singletonComponent.providesProfileChannelDataDaoProvider.get();
                TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) this.singletonComponent.providesTmdbCacheDaoProvider.get();
                ServiceMarker serviceMarker = (ServiceMarker) this.singletonComponent.providesServiceMarkerProvider.get();
                return new va.u(playlistFetcher, channelRepository, episodeLookup, audioManager, epgSource, profileRepository,
                        backupManager, configHolder, profileChannelDataDao, tmdbCacheDao, serviceMarker);
            }
            // Id 5 builds kc.z from the profile repository, configuration holder, playlist fetcher
            // and backup manager, passed in the order they are fetched.
            case 5: {
                // Reading the static field initialises the class first.
                Object companion = kc.z.Companion;
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                return new kc.z(profileRepository, configHolder, playlistFetcher, backupManager);
            }
            // Id 6 builds wa.e. With case 15, it is one of two cases that use the
            // authServiceProvider.
            case 6: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                AuthService authService = (AuthService) this.singletonComponent.authServiceProvider.get();
                EpisodeLookup episodeLookup = (EpisodeLookup) this.singletonComponent.providesPlayerManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new wa.e(playlistFetcher, channelRepository, authService, episodeLookup, configHolder);
            }
            // Id 7 builds xa.k from nine values, including FavoriteDao. The nine arguments are
            // passed in the order they are fetched.
            case 7: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                FavoriteDao favoriteDao = (FavoriteDao) this.singletonComponent.providesFavoriteDaoProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                EpisodeLookup episodeLookup = (EpisodeLookup) this.singletonComponent.providesPlayerManagerProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                return new xa.k(playlistFetcher, channelRepository, profileRepository, favoriteDao, epgSource, episodeLookup,
                        playbackRepository, configHolder, backupManager);
            }
            // Id 8 builds mc.o0 and is the only case that uses
            // bindsContinueWatchingRepositoryProvider.
            case 8: {
                UserPreferencesRepository userPreferencesRepository = (UserPreferencesRepository) this.singletonComponent.providesUserPreferencesRepositoryProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ContinueWatchingRepository continueWatchingRepository = (ContinueWatchingRepository) this.singletonComponent.bindsContinueWatchingRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                BearCore bearCore = (BearCore) this.singletonComponent.providesBearCoreRepositoryProvider.get();
                // The Context comes from provideContext on the application context module, not
                // from a provider get() call; cases 12 and 19 obtain it the same way.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule);
                return new mc.o0(userPreferencesRepository, playbackRepository, continueWatchingRepository, channelRepository,
                        epgSource, configHolder, bearCore, context);
            }
            // Id 9 builds ya.c from six shared services, passed in the order they are fetched.
            case 9: {
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new ya.c(channelRepository, epgSource, playlistFetcher, profileRepository, backupManager, configHolder);
            }
            // Id 10 builds nc.y0 from seven values, passed in the order they are fetched,
            // including ProfileChannelDataDao.
            case 10: {
                // Reading the static field initialises the class first.
                boolean enabled = nc.y0.ENABLED;
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                ProfileChannelDataDao profileChannelDataDao = (ProfileChannelDataDao) this.singletonComponent.providesProfileChannelDataDaoProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new nc.y0(channelRepository, profileRepository, playlistFetcher, epgSource, backupManager,
                        profileChannelDataDao, configHolder);
            }
            // Id 11 builds fc.a0 from only EpisodeLookup, ProfileRepository and ConfigHolder.
            case 11: {
                EpisodeLookup episodeLookup = (EpisodeLookup) this.singletonComponent.providesPlayerManagerProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new fc.a0(episodeLookup, profileRepository, configHolder);
            }
            // Id 12 builds xa.r with exactly the argument list that case 19 passes to xa.d0,
            // ending with the application Context.
            case 12: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                FavoriteDao favoriteDao = (FavoriteDao) this.singletonComponent.providesFavoriteDaoProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule);
                return new xa.r(playlistFetcher, channelRepository, profileRepository, favoriteDao, playbackRepository,
                        configHolder, context);
            }
            // Id 13 builds qc.r1 from ten values and is the only case that uses the
            // PlaylistConfirmationQueue provider.
            case 13: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                UserPreferencesRepository userPreferencesRepository = (UserPreferencesRepository) this.singletonComponent.providesUserPreferencesRepositoryProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                BearCore bearCore = (BearCore) this.singletonComponent.providesBearCoreRepositoryProvider.get();
                PlaylistConfirmationQueue confirmationQueue = (PlaylistConfirmationQueue) this.singletonComponent.playlistConfirmationQueueProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                // Obtained by calling a method on the AppComponent instead of a provider get();
                // case 14 makes its own call the same way.
                XtreamRepository xtreamRepository = this.singletonComponent.createRepository();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                return new qc.r1(playlistFetcher, profileRepository, userPreferencesRepository, backupManager, configHolder,
                        bearCore, confirmationQueue, channelRepository, xtreamRepository, epgSource);
            }
            // Id 14 builds ab.j and is the only SavedStateHandle case that passes the handle last
            // instead of first.
            case 14: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                XtreamRepository xtreamRepository = this.singletonComponent.createRepository();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                SavedStateHandle savedStateHandle = this.activityRetainedComponent.savedStateHandle;
                return new ab.j(playlistFetcher, epgSource, xtreamRepository, backupManager, savedStateHandle);
            }
            // Id 15 builds za.h from the SavedStateHandle plus nine services. Apart from case 18,
            // it is the only case using the providesMessagerProvider.
            case 15: {
                SavedStateHandle savedStateHandle = this.activityRetainedComponent.savedStateHandle;
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                AuthService authService = (AuthService) this.singletonComponent.authServiceProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                Messenger messenger = (Messenger) this.singletonComponent.providesMessagerProvider.get();
                EpisodeLookup episodeLookup = (EpisodeLookup) this.singletonComponent.providesPlayerManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                return new za.h(savedStateHandle, channelRepository, playlistFetcher, authService, epgSource, profileRepository,
                        messenger, episodeLookup, configHolder, backupManager);
            }
            // Id 16 builds vc.r1 from five services in fetch order, including
            // UserPreferencesRepository, which only cases 8, 13 and 16 use.
            case 16: {
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                UserPreferencesRepository userPreferencesRepository = (UserPreferencesRepository) this.singletonComponent.providesUserPreferencesRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new vc.r1(profileRepository, channelRepository, playlistFetcher, userPreferencesRepository, configHolder);
            }
            // Id 17 builds bb.o with the same five types in the same order as case 0's hc.n:
            // playbackRepository, configHolder, channelRepository, playlistFetcher,
            // profileRepository.
            case 17: {
                // Reading the static field initialises the class first.
                Object companion = bb.o.Companion;
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                return new bb.o(playbackRepository, configHolder, channelRepository, playlistFetcher, profileRepository);
            }
            // Id 18 builds cb.h0 from nineteen values, eleven of them DAOs. Arguments are passed
            // in fetch order, so a new dependency must go at the matching position in both the
            // fetch list and the constructor call.
            case 18: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ContinueWatchingDao continueWatchingDao = (ContinueWatchingDao) this.singletonComponent.providesContinueWatchingDaoProvider.get();
                FavoriteDao favoriteDao = (FavoriteDao) this.singletonComponent.providesFavoriteDaoProvider.get();
                WatchHistoryDao watchHistoryDao = (WatchHistoryDao) this.singletonComponent.providesWatchHistoryDaoProvider.get();
                PinnedChannelDao pinnedChannelDao = (PinnedChannelDao) this.singletonComponent.providesPinnedChannelDaoProvider.get();
                MovieListDao movieListDao = (MovieListDao) this.singletonComponent.providesMovieListDaoProvider.get();
                ProfileChannelDataDao profileChannelDataDao = (ProfileChannelDataDao) this.singletonComponent.providesProfileChannelDataDaoProvider.get();
                ProfileHomeSectionPreferenceDao homeSectionDao = (ProfileHomeSectionPreferenceDao) this.singletonComponent.providesProfileHomeSectionDaoProvider.get();
                ProfileCategoryPreferenceDao categoryDao = (ProfileCategoryPreferenceDao) this.singletonComponent.providesProfileCategoryDaoProvider.get();
                ProgrammeDao programmeDao = (ProgrammeDao) this.singletonComponent.providesProgrammeDaoProvider.get();
                TmdbCacheDao tmdbCacheDao = (TmdbCacheDao) this.singletonComponent.providesTmdbCacheDaoProvider.get();
                BackupManager backupManager = (BackupManager) this.singletonComponent.providesBackupManagerProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                Messenger messenger = (Messenger) this.singletonComponent.providesMessagerProvider.get();
                BearCore bearCore = (BearCore) this.singletonComponent.providesBearCoreRepositoryProvider.get();
                EpgSource epgSource = (EpgSource) this.singletonComponent.providesSessionProvider.get();
                ProfileDao profileDao = (ProfileDao) this.singletonComponent.providesProfileDaoProvider.get();
                LoadingScreenRepository loadingScreenRepository = (LoadingScreenRepository) this.singletonComponent.providesLoadingScreenRepositoryProvider.get();
                return new cb.h0(playlistFetcher, channelRepository, continueWatchingDao, favoriteDao, watchHistoryDao,
                        pinnedChannelDao, movieListDao, profileChannelDataDao, homeSectionDao, categoryDao, programmeDao,
                        tmdbCacheDao, backupManager, configHolder, messenger, bearCore, epgSource, profileDao,
                        loadingScreenRepository);
            }
            // Id 19 builds xa.d0. Its argument list matches case 12's xa.r, type for type and in
            // the same order.
            case 19: {
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ProfileRepository profileRepository = (ProfileRepository) this.singletonComponent.providesProfileRepositoryProvider.get();
                FavoriteDao favoriteDao = (FavoriteDao) this.singletonComponent.providesFavoriteDaoProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule);
                return new xa.d0(playlistFetcher, channelRepository, profileRepository, favoriteDao, playbackRepository,
                        configHolder, context);
            }
            // Id 20 builds xc.h. With case 1, it is one of two cases taking ChannelDao, and with
            // case 18, one of two taking ContinueWatchingDao.
            case 20: {
                SavedStateHandle savedStateHandle = this.activityRetainedComponent.savedStateHandle;
                ChannelRepository channelRepository = (ChannelRepository) this.singletonComponent.providesChannelRepositoryProvider.get();
                ChannelDao channelDao = (ChannelDao) this.singletonComponent.providesChannelDaoProvider.get();
                ProfileChannelDataDao profileChannelDataDao = (ProfileChannelDataDao) this.singletonComponent.providesProfileChannelDataDaoProvider.get();
                PlaybackRepository playbackRepository = (PlaybackRepository) this.singletonComponent.playbackRepositoryProvider.get();
                ConfigHolder configHolder = (ConfigHolder) this.singletonComponent.providesConfigHolderProvider.get();
                PlaylistFetcher playlistFetcher = (PlaylistFetcher) this.singletonComponent.playlistRepositoryProvider.get();
                ContinueWatchingDao continueWatchingDao = (ContinueWatchingDao) this.singletonComponent.providesContinueWatchingDaoProvider.get();
                return new xc.h(savedStateHandle, channelRepository, channelDao, profileChannelDataDao, playbackRepository,
                        configHolder, playlistFetcher, continueWatchingDao);
            }
            default:
                // Reached for any id outside 0 to 20. The int becomes the error message, so the
                // bad id shows in the stack trace.
                throw new AssertionError(this.id);
        }
    }
}
