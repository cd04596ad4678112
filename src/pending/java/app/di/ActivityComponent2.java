package app.di;

import com.evvatra.brariren.business.channel.ChannelViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.favorite.FavoriteViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.ForyouViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.MoviesViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.ShowsViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.livetv.LiveTVViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.onboarding.OnboardingViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.playlist.PlaylistViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.search.SearchViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.setting.SettingViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.setting.history.ClearHistoryViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.setting.sync.SyncSetupViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.data.service.EpisodeSource;
import com.evvatra.brariren.tv.MainActivity;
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

import app.collect.FrozenMap;
import app.collect.MapBuilder;
import app.collect.SizeChecks;
import app.components.ViewComponentBuilderImpl;
import app.inject.KeyMap;
import app.home3.TrialReminderComposables;
import app.livetv.ChannelItems;
import app.playlist.ui.AboutScreenKt;

/**
 * Activity-scoped component. It keeps the app and retained components so child builders can reach
 * bindings from every enclosing scope.
 */
public final class ActivityComponent2 extends MainActivityComponent {
    public final AppComponentImpl app;
    public final ActivityComponent2 component;
    public final ActivityRetainedComponentImpl activityRetained;

    public ActivityComponent2(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        // Child builders receive this reference as their parent activity component.
        this.component = this;
        this.app = appComponentImpl;
        this.activityRetained = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder gets all three parents, so fragment components resolve bindings
        // through this activity, the retained scope and the app.
        androidx.appcompat.view.f_2 builder = new androidx.appcompat.view.f_2();
        builder.c = this.app;
        builder.f = this.activityRetained;
        builder.i = this.component;
        return builder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // ViewModel components hang off the activity-retained component, not this one, so they
        // share its lifetime across activity recreation. Each call makes a new builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.app, this.activityRetained));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Same construction as the factory path, so both routes build ViewModel components over
        // the same parents.
        return new ViewModelComponentBuilderImpl(this.app, this.activityRetained);
    }

    @Override
    public final Map getViewModelKeys() {
        // 25 matches the put calls below. The check rejects a negative size before the builder is
        // allocated.
        SizeChecks.checkNonNegative(25, "expectedSize");
        MapBuilder builder = new MapBuilder(25);
        // Each key must be unique and equal the string its ViewModel is looked up by; otherwise
        // that ViewModel gets no factory.
        builder.put("jd.k", AdultViewModel_HiltModules$KeyModule.provide());
        builder.put("kd.j", BrowseGridViewModel_HiltModules$KeyModule.provide());
        builder.put("ld.c", CategoryDetailViewModel_HiltModules$KeyModule.provide());
        builder.put("wd.g", ChannelDetailViewModel_HiltModules$KeyModule.provide());
        builder.put("eb.f0", ChannelViewModel_HiltModules$KeyModule.provide());
        builder.put("nb.b", ClearHistoryViewModel_HiltModules$KeyModule.provide());
        builder.put("md.x", DashboardViewModel_HiltModules$KeyModule.provide());
        builder.put("fb.g", FavoriteViewModel_HiltModules$KeyModule.provide());
        builder.put("gb.p", ForyouViewModel_HiltModules$KeyModule.provide());
        int homeMarker = TrialReminderComposables.marker;
        builder.put("od.r0", HomeViewModel_HiltModules$KeyModule.provide());
        builder.put("hb.d", LiveTVViewModel_HiltModules$KeyModule.provide());
        int liveTvMarker = ChannelItems.marker;
        // Two LiveTVViewModel classes from different packages are registered here under distinct
        // keys.
        builder.put("pd.x0", com.evvatra.brariren.tv.screens.livetv.LiveTVViewModel_HiltModules$KeyModule.provide());
        builder.put("hd.x", MiniPreviewViewModel_HiltModules$KeyModule.provide());
        builder.put("gb.z", MoviesViewModel_HiltModules$KeyModule.provide());
        builder.put("ib.w", OnboardingViewModel_HiltModules$KeyModule.provide());
        builder.put("kb.d", PlaylistConfigurationViewModel_HiltModules$KeyModule.provide());
        builder.put("jb.k", PlaylistViewModel_HiltModules$KeyModule.provide());
        int profileMarker = AboutScreenKt.marker;
        builder.put("xd.w2", ProfileViewModel_HiltModules$KeyModule.provide());
        builder.put("lb.n", SearchViewModel_HiltModules$KeyModule.provide());
        builder.put("mb.j0", SettingViewModel_HiltModules$KeyModule.provide());
        builder.put("gb.l0", ShowsViewModel_HiltModules$KeyModule.provide());
        builder.put("ud.q0", SubtitleSearchViewModel_HiltModules$KeyModule.provide());
        builder.put("ob.f", SyncSetupViewModel_HiltModules$KeyModule.provide());
        int photoMarker = AboutScreenKt.marker;
        builder.put("xd.q4", TvProfilePhotoViewModel_HiltModules$KeyModule.provide());
        builder.put("zd.j", TvSeriesDetailViewModel_HiltModules$KeyModule.provide());
        // The map is rebuilt on every call, and nothing is cached.
        FrozenMap frozenMap = builder.build(true);
        return new KeyMap(frozenMap);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // playerManager is taken from the app component's provider at injection time and cast to
        // EpisodeSource.
        mainActivity.playerManager = (EpisodeSource) this.app.playerManager.get();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Returns a new builder with no parent components attached.
        return new ViewComponentBuilderImpl();
    }
}
