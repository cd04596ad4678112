/*
 * Holds one SwitchingProvider per view model and hands them to Hilt's view model lookup in a map
 * keyed by fully qualified class name. The constructor creates every provider up front from the
 * singleton component, passing this instance and a distinct integer to each. getHiltViewModelMap
 * then wraps those same provider objects into a fresh immutable map on each call. The assisted map
 * is always empty, so any view model reached through this class goes through the plain map.
 */
package app.di;

import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

/**
 * View model component that owns one provider per Hilt view model and exposes them keyed by class name.
 */
public final class HiltViewModelFactories extends ViewModelEntryPoint {
    /**
     * Kept as given at construction and not read in this class. The providers receive this
     * instance, so the handle is reachable from them.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * The providers differ only in the integer passed to SwitchingProvider, so that number tells
     * them apart, not the field name. Names ending in 2 are separate providers with their own
     * integers, not copies of the fields with the shorter name.
     */
    public final SwitchingProvider kViewModelProvider;
    public final SwitchingProvider jViewModelProvider;
    public final SwitchingProvider cViewModelProvider;
    public final SwitchingProvider gViewModelProvider;
    public final SwitchingProvider f0ViewModelProvider;
    public final SwitchingProvider bViewModelProvider;
    public final SwitchingProvider xViewModelProvider;
    public final SwitchingProvider gViewModelProvider2;
    public final SwitchingProvider pViewModelProvider;
    public final SwitchingProvider r0ViewModelProvider;
    public final SwitchingProvider dViewModelProvider;
    public final SwitchingProvider x0ViewModelProvider;
    public final SwitchingProvider xViewModelProvider2;
    public final SwitchingProvider zViewModelProvider;
    public final SwitchingProvider wViewModelProvider;
    public final SwitchingProvider dViewModelProvider2;
    public final SwitchingProvider kViewModelProvider2;
    public final SwitchingProvider w2ViewModelProvider;
    public final SwitchingProvider nViewModelProvider;
    public final SwitchingProvider j0ViewModelProvider;
    public final SwitchingProvider l0ViewModelProvider;
    public final SwitchingProvider q0ViewModelProvider;
    public final SwitchingProvider fViewModelProvider;
    public final SwitchingProvider q4ViewModelProvider;
    public final SwitchingProvider jViewModelProvider2;
    public final SwitchingProvider appViewModelProvider;

    public HiltViewModelFactories(SingletonCImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Integers run from 0 through 25 in field order with no repeats. A new provider needs its
        // own unused integer.
        kViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
        jViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
        cViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
        gViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
        f0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
        bViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
        xViewModelProvider = new SwitchingProvider(singletonCImpl, this, 6);
        gViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 7);
        pViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
        r0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
        dViewModelProvider = new SwitchingProvider(singletonCImpl, this, 10);
        x0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 11);
        xViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 12);
        zViewModelProvider = new SwitchingProvider(singletonCImpl, this, 13);
        wViewModelProvider = new SwitchingProvider(singletonCImpl, this, 14);
        dViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 15);
        kViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 16);
        w2ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 17);
        nViewModelProvider = new SwitchingProvider(singletonCImpl, this, 18);
        j0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 19);
        l0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 20);
        q0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 21);
        fViewModelProvider = new SwitchingProvider(singletonCImpl, this, 22);
        q4ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 23);
        jViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 24);
        appViewModelProvider = new SwitchingProvider(singletonCImpl, this, 25);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Returns an empty immutable map on every call, so nothing here is registered as an
        // assisted view model.
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // 25 is the count of entries put below. Change it whenever a view model is added or
        // removed.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(25);
        // Keys come from getName, the fully qualified class name. The two HomeViewModel classes
        // and the two ChannelListViewModel classes sit in different packages and so get distinct
        // keys. Lookups go by key, so the order of puts need not follow the field order.
        builder.put(appshell.AppViewModel.class.getName(), appViewModelProvider);
        builder.put(adult.AdultViewModel.class.getName(), kViewModelProvider);
        builder.put(app.channel.BrowseViewModel.class.getName(), jViewModelProvider);
        builder.put(app.channels4.ChannelListViewModel.class.getName(), cViewModelProvider);
        builder.put(app.playback4.PlaybackViewModel.class.getName(), gViewModelProvider);
        builder.put(app.playback.NextEpisodeViewModel.class.getName(), f0ViewModelProvider);
        builder.put(profile.ProfileViewModel.class.getName(), bViewModelProvider);
        builder.put(app.home2.StartupViewModel.class.getName(), xViewModelProvider);
        builder.put(app.home3.HomeViewModel.class.getName(), r0ViewModelProvider);
        builder.put(app.livetv.LiveTvViewModel.class.getName(), x0ViewModelProvider);
        builder.put(app.livetv.ui.PlayerViewModel.class.getName(), xViewModelProvider2);
        builder.put(app.channels2.HomeViewModel.class.getName(), zViewModelProvider);
        builder.put(app.onboarding2.OnboardingViewModel.class.getName(), wViewModelProvider);
        builder.put(app.playlist2.PlaylistConfigurationViewModel.class.getName(), dViewModelProvider2);
        builder.put(app.playlist.PlaylistViewModel.class.getName(), kViewModelProvider2);
        builder.put(app.playlist.ui.ProfilesViewModel.class.getName(), w2ViewModelProvider);
        builder.put(app.search.SearchViewModel.class.getName(), nViewModelProvider);
        builder.put(app.epg2.ChannelHubViewModel.class.getName(), j0ViewModelProvider);
        builder.put(app.channels2.ChannelListViewModel.class.getName(), l0ViewModelProvider);
        builder.put(app.playback3.SubtitleViewModel.class.getName(), q0ViewModelProvider);
        builder.put(app.flow.SettingsViewModel.class.getName(), fViewModelProvider);
        builder.put(app.playlist.ui.PlaylistStatsViewModel.class.getName(), q4ViewModelProvider);
        builder.put(app.seriesdetail.SeriesDetailViewModel.class.getName(), jViewModelProvider2);
        // buildOrThrow throws IllegalArgumentException on a duplicate key rather than keeping one
        // value. A view model registered twice therefore fails on the first call to this method.
        ImmutableMap map = builder.buildOrThrow();
        // The Guava map is wrapped in Dagger's LazyClassKeyMap before it is returned. A new map is
        // built on each call, but it holds the same provider instances created in the constructor.
        return LazyClassKeyMap.of(map);
    }
}
