/*
 * Builds the activity-level dependency graph for MainActivity on top of an app-wide component and
 * an activity-retained component, both passed in once at construction. Each builder method returns
 * a fresh builder wired to those two parents, so fragment and view-model graphs share the same app
 * and retained objects as the activity. View-model lookups go through
 * getHiltInternalFactoryFactory, which pairs the key map from getViewModelKeys with a new
 * view-model component builder. injectMainActivity is the only member that fills in the activity
 * itself.
 */
package app.di;

import com.evvatra.brariren.business.setting.sync.SyncSetupViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.data.service.EpisodeSource;
import com.evvatra.brariren.tv.MainActivity;
import app.compose.screens.ViewModelComponentBuilderImpl;
import com.evvatra.brariren.tv.player.MiniPreviewViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.adult.AdultViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.browse.BrowseGridViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.category.CategoryDetailViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.dashboard.DashboardViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.home.HomeViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.player.SubtitleSearchViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.playlist.ChannelDetailViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.profile.ProfileViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.profile.TvProfilePhotoViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.series.TvSeriesDetailViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import app.compose.screens.ViewComponentBuilderImpl;

public final class ActivityComponent2 extends MainActivityComponent {
    /**
     * App-wide parent; its playerManagerProvider supplies the activity's player manager.
     */
    public final SingletonCImpl app;
    /**
     * Points back at this object so builders can be handed the activity component as a parent.
     */
    public final ActivityComponent2 component;
    public final ActivityRetainedComponentImpl activityRetained;

    /**
     * Neither parent is checked for null here; a null parent would only surface later, when a
     * builder or injectMainActivity reads it.
     */
    public ActivityComponent2(SingletonCImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = this;
        this.app = appComponentImpl;
        this.activityRetained = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new fragment builder per call, given all three ancestors so fragment graphs can reach
        // the app, retained and activity scopes.
        FragmentCBuilder builder = new FragmentCBuilder();
        builder.singletonC = this.app;
        builder.activityRetained = this.activityRetained;
        builder.activityC = this.component;
        return builder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Creates a new view-model component builder and a freshly built key map on each call, so
        // repeated calls allocate both again.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.app, this.activityRetained));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Uses the same parents as the factory above, so view models built either way share the
        // same app and retained component objects.
        return new ViewModelComponentBuilderImpl(this.app, this.activityRetained);
    }

    /**
     * Maps each view model's fully qualified class name to its key value, either Boolean.TRUE or
     * what a key module's provide() returns, and rebuilds the map on every call. buildOrThrow
     * rejects a repeated key, so two entries naming the same class would throw here rather than
     * overwrite. Classes that share a simple name, such as the two HomeViewModel entries, stay
     * distinct because getName includes the package.
     */
    @Override
    public final Map getViewModelKeys() {
        // 25 matches the put calls below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(25);
        builder.put(appshell.AppViewModel.class.getName(), Boolean.TRUE);
        builder.put(adult.AdultViewModel.class.getName(), AdultViewModel_HiltModules$KeyModule.provide());
        builder.put(app.channel.BrowseViewModel.class.getName(), BrowseGridViewModel_HiltModules$KeyModule.provide());
        builder.put(app.channels4.ChannelListViewModel.class.getName(), CategoryDetailViewModel_HiltModules$KeyModule.provide());
        builder.put(app.playback4.PlaybackViewModel.class.getName(), ChannelDetailViewModel_HiltModules$KeyModule.provide());
        builder.put(app.playback.NextEpisodeViewModel.class.getName(), Boolean.TRUE);
        builder.put(profile.ProfileViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.home2.StartupViewModel.class.getName(), DashboardViewModel_HiltModules$KeyModule.provide());
        builder.put(app.home3.HomeViewModel.class.getName(), HomeViewModel_HiltModules$KeyModule.provide());
        builder.put(app.livetv.LiveTvViewModel.class.getName(), com.evvatra.brariren.tv.screens.livetv.LiveTVViewModel_HiltModules$KeyModule.provide());
        builder.put(app.livetv.ui.PlayerViewModel.class.getName(), MiniPreviewViewModel_HiltModules$KeyModule.provide());
        builder.put(app.channels2.HomeViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.onboarding2.OnboardingViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.playlist2.PlaylistConfigurationViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.playlist.PlaylistViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.playlist.ui.ProfilesViewModel.class.getName(), ProfileViewModel_HiltModules$KeyModule.provide());
        builder.put(app.search.SearchViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.epg2.ChannelHubViewModel.class.getName(), Boolean.TRUE);
        // ShowsViewModel_HiltModules$KeyModule, not in the tree, gave true.
        builder.put(app.channels2.ChannelListViewModel.class.getName(), Boolean.TRUE);
        builder.put(app.playback3.SubtitleViewModel.class.getName(), com.evvatra.brariren.tv.screens.player.SubtitleSearchViewModel_HiltModules$KeyModule.provide());
        builder.put(app.flow.SettingsViewModel.class.getName(), SyncSetupViewModel_HiltModules$KeyModule.provide());
        builder.put(app.playlist.ui.PlaylistStatsViewModel.class.getName(), TvProfilePhotoViewModel_HiltModules$KeyModule.provide());
        builder.put(app.seriesdetail.SeriesDetailViewModel.class.getName(), TvSeriesDetailViewModel_HiltModules$KeyModule.provide());
        // Dagger's LazyClassKeyMap wraps the map whose keys are class-name strings.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // The cast assumes the app provider yields an EpisodeSource; anything else throws
        // ClassCastException during injection.
        mainActivity.playerManager = (EpisodeSource) this.app.playerManagerProvider.get();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Takes no parents, unlike the fragment and view-model builders.
        return new ViewComponentBuilderImpl();
    }
}
