package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import adult.AdultViewModel;
import app.channel.BrowseViewModel;
import app.channel.flow.ChannelListViewModel3;
import app.channel2.ChannelRepository;
import app.channels.ChannelViewModel;
import app.channels2.ChannelListViewModel2;
import app.channels2.ChannelListViewModel4;
import app.channels2.HomeViewModel3;
import app.channels4.ChannelListViewModel;
import app.epg2.ChannelHubViewModel;
import app.flow.SettingsViewModel;
import app.home2.StartupViewModel;
import app.home3.HomeViewModel;
import app.home4.ProfileRepository;
import app.livetv.LiveTvViewModel;
import app.livetv.ui.PlayerViewModel;
import app.onboarding.OnboardingViewModel;
import app.playback.NextEpisodeViewModel;
import app.playback3.SubtitleViewModel;
import app.playback4.PlaybackViewModel;
import app.playlist.PlaylistViewModel;
import app.playlist.ui.PlaylistStatsViewModel;
import app.playlist.ui.ProfilesViewModel;
import app.playlist2.PlaylistConfigurationViewModel;
import app.playlist3.PlaylistRepository;
import app.profile2.RatingLevelRepository;
import app.search.SearchViewModel;
import app.seriesdetail.SeriesDetailViewModel;
import app.settings.SettingsStore;
import inject.Provider2;
import profile.ProfileViewModel;
import tmdb.TmdbRepository;

/**
 * Builds the view model numbered by switchId each time get() is called, and one instance serves
 * one number. Nothing is cached here: every call constructs a new view model, and its dependencies
 * come from the component's own providers.
 */
public final class SwitchingProvider<T> implements Provider2<T> {
  public final AppComponentImpl component;

  public final HiltViewModelFactories holder;

  public final int switchId;

  /**
   * switchId is fixed for the life of the instance and must be 0 through 24. Any other value is
   * not rejected here; it only fails on the first get().
   */
  public SwitchingProvider(AppComponentImpl component, HiltViewModelFactories holder, int switchId) {
    this.component = component;
    this.holder = holder;
    this.switchId = switchId;
  }

  /**
   * The cast to T is unchecked, so a switchId that does not match the requested type is not caught
   * here. It surfaces as a ClassCastException where the caller uses the result.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    switch (switchId) {
      case 0: // AdultViewModel
        return (T) new AdultViewModel(component.playlistRepository.get(),
            component.channelRepository.get(), component.profileRepository.get(),
            component.tmdbRepository.get(), component.settings.get());

      case 1: // BrowseViewModel
        return (T) new BrowseViewModel(component.channelDao.get(), component.channelRepository.get(), component.tmdbRepository.get(), component.profileRepository.get(), component.playlistRepository.get(), component.settings.get(), component.ratingLevelRepository.get());

      case 2: { // ChannelListViewModel
        // dependencies are resolved in this order, then passed in constructor order
        ChannelRepository channelRepository = component.channelRepository.get();
        TmdbRepository tmdbRepository = component.tmdbRepository.get();
        ProfileRepository profileRepository = component.profileRepository.get();
        PlaylistRepository playlistRepository = component.playlistRepository.get();
        SettingsStore settings = component.settings.get();
        RatingLevelRepository ratingLevelRepository = component.ratingLevelRepository.get();
        // The constructor takes settings first even though it is resolved fifth. Holding the
        // results in locals keeps the resolution order above separate from the parameter order, so
        // reordering the arguments does not reorder the get() calls.
        return (T) new ChannelListViewModel(settings, channelRepository, playlistRepository,
            profileRepository, tmdbRepository, ratingLevelRepository);
      }

      case 3: // PlaybackViewModel
        // Only cases 3, 15, 16 and 24 read holder, so holder must be non-null for these ids. The
        // other cases never touch it.
        return (T) new PlaybackViewModel(holder.savedStateHandle,
            component.channelRepository.get(), component.profileChannelDataDao.get(),
            component.continueWatchingDao.get(), component.playlistRepository.get(),
            component.tmdbRepository.get(), component.settings.get());

      case 4: // NextEpisodeViewModel
        return (T) new NextEpisodeViewModel(component.playlistRepository.get(),
            component.channelRepository.get(), component.playerManagerProvider.get(),
            component.audioManagerProvider.get(), component.programmeRepository.get(),
            component.profileRepository.get(), component.workManagerHelper.get(),
            component.settings.get(), component.profileChannelDataDao.get(),
            component.favouriteUseCase.get(), component.tmdbCacheDao.get(),
            component.castServiceProvider.get());

      case 5: // ProfileViewModel
        return (T) new ProfileViewModel(component.syncScopeResolver.get());

      case 6: { // StartupViewModel
        // reads the class's static state before the dependencies are resolved
        Object companion = StartupViewModel.Companion;
        // Reading a static field makes the class finish initializing here, before any of the
        // provider calls below run. Without the read, initialization would happen at the
        // constructor call, after them.
        return (T) new StartupViewModel(component.profileRepository.get(),
            component.settings.get(), component.playlistRepository.get(),
            component.workManagerHelper.get());
      }

      case 7: // ChannelViewModel
        return (T) new ChannelViewModel(component.playlistRepository.get(),
            component.channelRepository.get(), component.mediaRepositoryProvider.get(),
            component.playerManagerProvider.get(), component.settings.get());

      case 8: // ChannelListViewModel2
        return (T) new ChannelListViewModel2(component.playlistRepository.get(),
            component.channelRepository.get(), component.profileRepository.get(),
            component.favoriteDao.get(), component.programmeRepository.get(),
            component.playerManagerProvider.get(), component.tmdbRepository.get(),
            component.settings.get(), component.ratingLevelRepository.get(),
            component.workManagerHelper.get());

      case 9: // HomeViewModel
        // The application context comes straight from the context module, not from a component
        // provider field. Cases 13, 14 and 20 do the same.
        return (T) new HomeViewModel(component.homeRepository.get(),
            component.tmdbRepository.get(), component.continueWatchingRepository.get(),
            component.channelRepository.get(), component.programmeRepository.get(),
            component.settings.get(), component.bearCoreRepository.get(),
            component.playerManagerProvider.get(), component.profileDao.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 10: // ChannelListViewModel3
        return (T) new ChannelListViewModel3(component.channelRepository.get(),
            component.programmeRepository.get(),
            component.playlistRepository.get(),
            component.profileRepository.get(),
            component.workManagerHelper.get(),
            component.settings.get());

      case 11: { // LiveTvViewModel
        // reads the class's static state before the dependencies are resolved
        boolean initialized = LiveTvViewModel.initialized;
        // As in case 6, the static read completes LiveTvViewModel's initialization before the
        // eight provider calls in the argument list.
        return (T) new LiveTvViewModel(component.channelRepository.get(), component.profileRepository.get(), component.playlistRepository.get(), component.programmeRepository.get(), component.workManagerHelper.get(), component.profileChannelDataDao.get(), component.settings.get(), component.playerManagerProvider.get());
      }

      case 12: // PlayerViewModel
        return (T) new PlayerViewModel(component.playerManagerProvider.get(),
            component.profileRepository.get(), component.settings.get());

      case 13: // HomeViewModel3
        return (T) new HomeViewModel3(component.playlistRepository.get(),
            component.channelRepository.get(), component.profileRepository.get(),
            component.favoriteDao.get(), component.tmdbRepository.get(),
            component.settings.get(), component.ratingLevelRepository.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 14: // OnboardingViewModel
        // The parser comes from a method call on the component rather than from a provider field;
        // case 15 does the same.
        return (T) new OnboardingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.playlistRepository.get(), component.profileRepository.get(),
            component.homeRepository.get(), component.workManagerHelper.get(),
            component.settings.get(), component.bearCoreRepository.get(),
            component.playlistConfirmRetrierProvider.get(),
            component.channelRepository.get(), component.createPlaylistParser(),
            component.programmeRepository.get());

      case 15: // PlaylistConfigurationViewModel
        return (T) new PlaylistConfigurationViewModel(component.playlistRepository.get(),
            component.programmeRepository.get(), component.createPlaylistParser(),
            component.workManagerHelper.get(), holder.savedStateHandle);

      case 16: // PlaylistViewModel
        return (T) new PlaylistViewModel(holder.savedStateHandle,
            component.channelRepository.get(), component.playlistRepository.get(),
            component.mediaRepositoryProvider.get(),
            component.programmeRepository.get(), component.profileRepository.get(),
            component.episodeMarkerProvider.get(), component.playerManagerProvider.get(),
            component.settings.get(), component.workManagerHelper.get());

      case 17: // PlaylistStatsViewModel
        return (T) new PlaylistStatsViewModel(component.profileRepository.get(),
            component.channelRepository.get(), component.playlistRepository.get(),
            component.homeRepository.get(), component.settings.get());

      case 18: { // SearchViewModel
        // reads the class's static state before the dependencies are resolved
        Object companion = SearchViewModel.Companion;
        // The static read happens before these locals, so SearchViewModel is initialized before
        // any dependency is resolved. The locals then fix the resolution order independently of
        // the constructor's parameter order.
        ChannelRepository channelRepository = component.channelRepository.get();
        PlaylistRepository playlistRepository = component.playlistRepository.get();
        ProfileRepository profileRepository = component.profileRepository.get();
        TmdbRepository tmdbRepository = component.tmdbRepository.get();
        SettingsStore settings = component.settings.get();
        RatingLevelRepository ratingLevelRepository = component.ratingLevelRepository.get();
        return (T) new SearchViewModel(settings, channelRepository, playlistRepository,
            profileRepository, tmdbRepository, ratingLevelRepository);
      }

      case 19: // ChannelHubViewModel
        return (T) new ChannelHubViewModel(component.playlistRepository.get(),
            component.channelRepository.get(), component.continueWatchingDao.get(),
            component.favoriteDao.get(), component.watchHistoryDao.get(),
            component.pinnedChannelDao.get(), component.movieListDao.get(),
            component.profileChannelDataDao.get(), component.profileHomeSectionPreferenceDao.get(),
            component.profileCategoryPreferenceDao.get(), component.programmeDao.get(),
            component.tmdbCacheDao.get(), component.workManagerHelper.get(),
            component.settings.get(), component.episodeMarkerProvider.get(),
            component.bearCoreRepository.get(), component.programmeRepository.get(),
            component.profileDao.get(), component.pairingRepository.get(),
            component.screenHolder.get());

      case 20: // ChannelListViewModel4
        return (T) new ChannelListViewModel4(component.playlistRepository.get(),
            component.channelRepository.get(), component.profileRepository.get(),
            component.favoriteDao.get(), component.tmdbRepository.get(),
            component.settings.get(), component.ratingLevelRepository.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 21: // SubtitleViewModel
        return (T) new SubtitleViewModel(component.okHttpClientProvider.get(),
            component.tmdbCacheDao.get(), component.profileDao.get(),
            component.settings.get(), component.playerManagerProvider.get());

      case 22: // SettingsViewModel
        return (T) new SettingsViewModel(component.licenceManager.get(),
            component.playlistRepository.get(), component.entitlementGate.get());

      case 23: // ProfilesViewModel
        return (T) new ProfilesViewModel(component.profilePhotoSync.get(),
            component.profileRepository.get(), component.bearCoreRepository.get());

      case 24: // SeriesDetailViewModel
        return (T) new SeriesDetailViewModel(holder.savedStateHandle,
            component.channelRepository.get(), component.channelDao.get(),
            component.profileChannelDataDao.get(), component.tmdbRepository.get(),
            component.settings.get(), component.playlistRepository.get(),
            component.continueWatchingDao.get());

      // Reached only when switchId is outside 0 through 24; the error carries the bad id.
      default: throw new AssertionError(switchId);
    }
  }
}
