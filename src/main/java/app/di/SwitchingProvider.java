/*
 * Builds the view model requested by a fixed integer id from dependencies supplied by a shared
 * singleton component. The component's provider fields are read inside each branch, so dependency
 * lookup is deferred until get is called, not done at construction. The holder contributes only
 * the savedStateHandle used by four of the branches. Java evaluates constructor arguments left to
 * right, so provider get calls run in the order written. An id with no matching case throws
 * AssertionError carrying that id.
 */
package app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.bear.BearCore;
import app.bear.PlaylistConfirmRetrier;
import app.epg3.ProgrammeRepository;
import app.home4.HomeRepository;
import app.home4.ProfileRepository2;
import app.playlist3.PlaylistRepositoryCalls;

import adult.AdultViewModel;
import app.channel.BrowseViewModel;
import app.channel2.ChannelRepository;
import app.channels4.ChannelListViewModel;
import app.epg2.ChannelHubViewModel;
import app.home2.StartupViewModel;
import app.home3.HomeViewModel;
import app.home4.ProfileRepository;
import app.livetv.LiveTvViewModel;
import app.livetv.ui.PlayerViewModel;
import app.onboarding2.OnboardingViewModel;
import app.playback.NextEpisodeViewModel;
import app.playlist.PlaylistViewModel;
import app.playlist.ui.PlaylistStatsViewModel;
import app.playlist.ui.ProfilesViewModel;
import app.playlist2.PlaylistConfigurationViewModel;
import app.playlist.PlaylistRepository;
import app.profile2.RatingLevelRepository;
import app.search.SearchViewModel;
import app.playback3.SubtitleViewModel;
import app.playback4.PlaybackViewModel;
import app.seriesdetail.SeriesDetailViewModel;
import app.flow.SettingsViewModel;
import dagger.internal.Provider;
import profile.ProfileViewModel;
import tmdb.TmdbRepository;

/**
 * T is unchecked: nothing ties the type parameter to switchId, so the caller that creates this
 * provider must pair each id with the view model type it builds.
 */
public final class SwitchingProvider<T> implements Provider<T> {
  /**
   * Source of every dependency except savedStateHandle, including the application context module
   * and the playlist parser factory method.
   */
  public final SingletonCImpl component;

  /**
   * Read only for savedStateHandle, in cases 3, 15, 16 and 24.
   */
  public final HiltViewModelFactories holder;

  /**
   * Fixed at construction, so one instance always builds the same view model type; the ids with a
   * case are 0 to 6, 9 and 11 to 25.
   */
  public final int switchId;

  public SwitchingProvider(SingletonCImpl component, HiltViewModelFactories holder, int switchId) {
    this.component = component;
    this.holder = holder;
    this.switchId = switchId;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    // Every case constructs with new, so each call to get returns a distinct view model instance;
    // whether the dependencies themselves are shared depends on the component's providers.
    switch (switchId) {
      case 0: // AdultViewModel
        // T is erased at runtime, so this cast checks nothing here; a mismatch between switchId
        // and the caller's T surfaces as a ClassCastException where the caller uses the result.
        return (T) new AdultViewModel(component.playlistRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.profileRepositoryProvider.get(),
            component.tmdbRepositoryProvider.get(), component.settingsProvider.get());

      case 1: // BrowseViewModel
        return (T) new BrowseViewModel(component.channelDaoProvider.get(), component.channelRepositoryProvider.get(), component.tmdbRepositoryProvider.get(), component.profileRepositoryProvider.get(), component.playlistRepositoryProvider.get(), component.settingsProvider.get(), component.ratingLevelRepositoryProvider.get());

      case 2: { // ChannelListViewModel
        // dependencies are resolved in this order, then passed in constructor order
        ChannelRepository channelRepository = component.channelRepositoryProvider.get();
        TmdbRepository tmdbRepository = component.tmdbRepositoryProvider.get();
        ProfileRepository profileRepository = component.profileRepositoryProvider.get();
        PlaylistRepository playlistRepository = component.playlistRepositoryProvider.get();
        DataStore<Preferences> settings = component.settingsProvider.get();
        RatingLevelRepository ratingLevelRepository = component.ratingLevelRepositoryProvider.get();
        // With switchId 2 the lookups run channel, tmdb, profile, playlist, settings, rating
        // level, while the constructor receives settings first and tmdb fifth, so reordering the
        // locals changes lookup order without changing the arguments.
        return (T) new ChannelListViewModel(settings, channelRepository, playlistRepository,
            profileRepository, tmdbRepository, ratingLevelRepository);
      }

      case 3: // PlaybackViewModel
        // savedStateHandle comes from holder rather than the component, so it belongs to whichever
        // holder this provider was created with.
        return (T) new PlaybackViewModel(holder.savedStateHandle,
            component.channelRepositoryProvider.get(), component.profileChannelDataDaoProvider.get(),
            component.continueWatchingDaoProvider.get(), component.playlistRepositoryProvider.get(),
            component.tmdbRepositoryProvider.get(), component.settingsProvider.get());

      case 4: // NextEpisodeViewModel
        // Twelve dependencies, each resolved only when this case is chosen, in argument order from
        // playlist repository to player repository.
        return (T) new NextEpisodeViewModel(component.playlistRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.playerManagerProvider.get(),
            component.audioManagerProvider.get(), component.epgRepositoryProvider.get(),
            component.profileRepositoryProvider.get(), component.workManagerProvider.get(),
            component.settingsProvider.get(), component.profileChannelDataDaoProvider.get(),
            component.favouriteUseCaseProvider.get(), component.tmdbCacheDaoProvider.get(),
            component.playerRepositoryProvider.get());

      case 5: // ProfileViewModel
        return (T) new ProfileViewModel(component.syncScopeResolverProvider.get());

      case 6: { // StartupViewModel
        // reads the class's static state before the dependencies are resolved
        Object companion = StartupViewModel.Companion;
        return (T) new StartupViewModel(component.profileRepositoryProvider.get(),
            component.settingsProvider.get(), component.playlistRepositoryProvider.get(),
            component.workManagerProvider.get());
      }

      case 9: // HomeViewModel
        // The Context is not read from a provider field: provideContext is called on the
        // component's applicationContextModule on every call for this id.
        return (T) new HomeViewModel(component.homeRepositoryProvider.get(),
            component.tmdbRepositoryProvider.get(), component.continueWatchingRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.epgRepositoryProvider.get(),
            component.settingsProvider.get(), component.bearCoreRepositoryProvider.get(),
            component.playerManagerProvider.get(), component.profileDaoProvider.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 11: { // LiveTvViewModel
        // reads the class's static state before the dependencies are resolved
        boolean initialized = LiveTvViewModel.initialized;
        return (T) new LiveTvViewModel(component.channelRepositoryProvider.get(), component.profileRepositoryProvider.get(), component.playlistRepositoryProvider.get(), component.epgRepositoryProvider.get(), component.workManagerProvider.get(), component.profileChannelDataDaoProvider.get(), component.settingsProvider.get(), component.playerManagerProvider.get());
      }

      case 12: // PlayerViewModel
        return (T) new PlayerViewModel(component.playerManagerProvider.get(),
            component.profileRepositoryProvider.get(), component.settingsProvider.get());

      case 13: // HomeViewModel3: the Movies tab's view model
        // Fully qualified because the simple name HomeViewModel is already imported from app.home3
        // for case 9.
        return (T) new app.channels2.HomeViewModel(component.playlistRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.profileRepositoryProvider.get(),
            component.favoriteDaoProvider.get(), component.tmdbRepositoryProvider.get(),
            component.settingsProvider.get(), component.ratingLevelRepositoryProvider.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 14: // OnboardingViewModel
        // Each argument is cast to the named type, so a provider yielding an object of another
        // type throws ClassCastException before the view model exists; the playlist parser comes
        // from component.createPlaylistParser() rather than a provider field.
        return (T) new OnboardingViewModel((PlaylistRepositoryCalls) component.playlistRepositoryProvider.get(),
            (ProfileRepository2) component.profileRepositoryProvider.get(),
            (HomeRepository) component.homeRepositoryProvider.get(), (WorkManager) component.workManagerProvider.get(),
            (DataStore<Preferences>) component.settingsProvider.get(), (BearCore) component.bearCoreRepositoryProvider.get(),
            (PlaylistConfirmRetrier) component.playlistConfirmRetrierProvider.get(),
            (ChannelRepository) component.channelRepositoryProvider.get(), component.createPlaylistParser(),
            (ProgrammeRepository) component.epgRepositoryProvider.get());

      case 15: // PlaylistConfigurationViewModel
        // Also uses createPlaylistParser, and passes savedStateHandle last, whereas cases 3, 16
        // and 24 pass it first.
        return (T) new PlaylistConfigurationViewModel(component.playlistRepositoryProvider.get(),
            component.epgRepositoryProvider.get(), component.createPlaylistParser(),
            component.workManagerProvider.get(), holder.savedStateHandle);

      case 16: // PlaylistViewModel
        return (T) new PlaylistViewModel(holder.savedStateHandle,
            component.channelRepositoryProvider.get(), component.playlistRepositoryProvider.get(),
            component.mediaRepositoryProvider.get(),
            component.epgRepositoryProvider.get(), component.profileRepositoryProvider.get(),
            component.playerControllerProvider.get(), component.playerManagerProvider.get(),
            component.settingsProvider.get(), component.workManagerProvider.get());

      case 17: // ProfilesViewModel
        return (T) new ProfilesViewModel(component.profileRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.playlistRepositoryProvider.get(),
            component.homeRepositoryProvider.get(), component.settingsProvider.get());

      case 18: { // SearchViewModel
        // reads the class's static state before the dependencies are resolved
        Object companion = SearchViewModel.Companion;
        // Lookups run channel, playlist, profile, tmdb, settings, rating level; the constructor
        // takes settings first and the rest in that order, the same argument order as case 2 but a
        // different lookup order.
        ChannelRepository channelRepository = component.channelRepositoryProvider.get();
        PlaylistRepository playlistRepository = component.playlistRepositoryProvider.get();
        ProfileRepository profileRepository = component.profileRepositoryProvider.get();
        TmdbRepository tmdbRepository = component.tmdbRepositoryProvider.get();
        DataStore<Preferences> settings = component.settingsProvider.get();
        RatingLevelRepository ratingLevelRepository = component.ratingLevelRepositoryProvider.get();
        return (T) new SearchViewModel(settings, channelRepository, playlistRepository,
            profileRepository, tmdbRepository, ratingLevelRepository);
      }

      case 19: // ChannelHubViewModel
        // Twenty arguments, each read from a component provider field in the order written; the
        // constructor's parameter order must be matched exactly.
        return (T) new ChannelHubViewModel(component.playlistRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.continueWatchingDaoProvider.get(),
            component.favoriteDaoProvider.get(), component.watchHistoryDaoProvider.get(),
            component.pinnedChannelDaoProvider.get(), component.movieListDaoProvider.get(),
            component.profileChannelDataDaoProvider.get(), component.homeSectionPreferenceDaoProvider.get(),
            component.profileCategoryPreferenceDaoProvider.get(), component.programmeDaoProvider.get(),
            component.tmdbCacheDaoProvider.get(), component.workManagerProvider.get(),
            component.settingsProvider.get(), component.playerControllerProvider.get(),
            component.bearCoreRepositoryProvider.get(), component.epgRepositoryProvider.get(),
            component.profileDaoProvider.get(), component.pairingRepositoryProvider.get(),
            component.bearCoreRepositoryProvider.get());

      case 20: // ChannelListViewModel4
        // Fully qualified because ChannelListViewModel is imported from app.channels4 for case 2;
        // only the playlist repository is cast here, to PlaylistRepositoryCalls.
        return (T) new app.channels2.ChannelListViewModel((PlaylistRepositoryCalls) component.playlistRepositoryProvider.get(),
            component.channelRepositoryProvider.get(), component.profileRepositoryProvider.get(),
            component.favoriteDaoProvider.get(), component.tmdbRepositoryProvider.get(),
            component.settingsProvider.get(), component.ratingLevelRepositoryProvider.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 21: // SubtitleViewModel
        // The HTTP client comes from the component's okHttpClientProvider, the only branch that
        // reads it.
        return (T) new SubtitleViewModel(component.okHttpClientProvider.get(),
            component.tmdbCacheDaoProvider.get(), component.profileDaoProvider.get(),
            component.settingsProvider.get(), component.playerManagerProvider.get());

      case 22: // SettingsViewModel
        return (T) new SettingsViewModel(component.licenceManagerProvider.get(),
            component.playlistRepositoryProvider.get(), component.proGateProvider.get());

      case 23: // PlaylistStatsViewModel
        return (T) new PlaylistStatsViewModel(component.profilePhotoSyncProvider.get(),
            component.profileRepositoryProvider.get(), component.bearCoreRepositoryProvider.get());

      case 24: // SeriesDetailViewModel
        // Same savedStateHandle-first pattern as cases 3 and 16, with both the channel repository
        // and the channel DAO provider read.
        return (T) new SeriesDetailViewModel(holder.savedStateHandle,
            component.channelRepositoryProvider.get(), component.channelDaoProvider.get(),
            component.profileChannelDataDaoProvider.get(), component.tmdbRepositoryProvider.get(),
            component.settingsProvider.get(), component.playlistRepositoryProvider.get(),
            component.continueWatchingDaoProvider.get());

      case 25: // AppViewModel
        // Fully qualified since appshell.AppViewModel has no import.
        return (T) new appshell.AppViewModel(component.settingsProvider.get(),
            component.bearCoreRepositoryProvider.get());

      // Reached by ids 7, 8 and 10 and by any id outside 0 to 25; AssertionError is an Error, so
      // callers that catch only Exception will not intercept it.
      default: throw new AssertionError(switchId);
    }
  }
}
