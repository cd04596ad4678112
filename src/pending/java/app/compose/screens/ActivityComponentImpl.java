/*
 * Activity-level dependency component. It creates the fragment, view and view-model component
 * builders, supplies the view-model key map, and injects MainActivity. Each instance keeps the
 * application context module and the retained component it was given, and passes them on to the
 * fragment and view-model builders. Fragment builders also receive this instance, so child
 * components resolve bindings through the same parent graph. The key map and the view-model
 * builders are rebuilt on every call and are not cached. The activity's playerManager field is
 * filled only by injectMainActivity.
 */
package app.compose.screens;

import com.evvatra.brariren.business.channel.ChannelViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.favorite.FavoriteViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.ForyouViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.MoviesViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.foryou.ShowsViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.livetv.LiveTVViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.playlist.PlaylistViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.search.SearchViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.business.setting.SettingViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.data.service.PlayerManager;
import com.evvatra.brariren.tv.MainActivity;
import com.evvatra.brariren.tv.player.MiniPreviewViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.adult.AdultViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.browse.BrowseGridViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.category.CategoryDetailViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.dashboard.DashboardViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.home.HomeViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.onboarding.OnboardingViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.playlist.ChannelDetailViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.profile.ProfileViewModel_HiltModules$KeyModule;
import com.evvatra.brariren.tv.screens.series.TvSeriesDetailViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import builders.FragmentBuilder;
import collect.MapBuilder;
import collect.ViewModelKeyMap;
import inject.MapFactory;
import app.livetv.ChannelComposables;
import app.home3.DonateScreen;
import app.sync.Checks;

public final class ActivityComponentImpl extends MainActivityComponent {
    /**
     * Holds the retained component, not a factory. It is passed on as the parent of every fragment
     * and view-model builder created here.
     */
    public final ActivityRetainedComponentImpl viewModelFactory;
    public final ApplicationContextModule applicationContextModule;
    /**
     * Refers to this same instance, so fragment builders can take this component as their
     * activity-level parent.
     */
    public final ActivityComponentImpl self;

	public ActivityComponentImpl(ApplicationContextModule applicationContextModule, ActivityRetainedComponentImpl viewModelFactory) {
	this.self = this;
	this.applicationContextModule = applicationContextModule;
	this.viewModelFactory = viewModelFactory;
	}

	@Override
	public final FragmentComponentBuilder fragmentComponentBuilder() {
	    // Links the new builder to the same application module, the same retained component and
	    // this activity component.
	    FragmentBuilder fragmentBuilder = new FragmentBuilder();
	    fragmentBuilder.applicationContextModule = applicationContextModule;
	    fragmentBuilder.activityRetainedComponent = viewModelFactory;
	    fragmentBuilder.activityComponent = self;
	    return fragmentBuilder;
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
	    // Pairs a freshly built key map with a new view-model component builder. Both are created
	    // again on each call.
	    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationContextModule, viewModelFactory));
	}

	@Override
	public final ViewModelComponentBuilder getViewModelComponentBuilder() {
	    return new ViewModelComponentBuilderImpl(applicationContextModule, viewModelFactory);
	}

	@Override
	public final Map getViewModelKeys() {
	    // The size 21 is checked to be non-negative and then used as the builder's expected size.
	    // The put calls below add exactly 21 entries.
	    Checks.checkNonnegative(21, "expectedSize");
	    MapBuilder mapBuilder = new MapBuilder(21);
	    // Each string key maps to the value that one view model's KeyModule provides. The two
	    // LiveTVViewModel classes, from different packages, are registered under different keys.
	    mapBuilder.put("hc.n", AdultViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("ic.i", BrowseGridViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("jc.c", CategoryDetailViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("uc.f", ChannelDetailViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("va.u", ChannelViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("kc.z", DashboardViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("wa.e", FavoriteViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("xa.k", ForyouViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("mc.o0", HomeViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("ya.c", LiveTVViewModel_HiltModules$KeyModule.provide());
	    int liveTvStable = ChannelComposables.stable;
	    // This one is fully qualified because a LiveTVViewModel key module from the other livetv
	    // package is already imported by simple name.
	    mapBuilder.put("nc.y0", com.evvatra.brariren.tv.screens.livetv.LiveTVViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("fc.a0", MiniPreviewViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("xa.r", MoviesViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("qc.r1", OnboardingViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("ab.j", PlaylistConfigurationViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("za.h", PlaylistViewModel_HiltModules$KeyModule.provide());
	    int profileStable = DonateScreen.stable;
	    mapBuilder.put("vc.r1", ProfileViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("bb.o", SearchViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("cb.h0", SettingViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("xa.d0", ShowsViewModel_HiltModules$KeyModule.provide());
	    mapBuilder.put("xc.h", TvSeriesDetailViewModel_HiltModules$KeyModule.provide());
	    // The built map is wrapped in a MapFactory, and that wrapper is what the method returns,
	    // not the raw map.
	    ViewModelKeyMap keyMap = mapBuilder.build(true);
	    return new MapFactory(keyMap);
	}

	@Override
	public final void injectMainActivity(MainActivity injected) {
	    // The player manager comes from the application context module's provider. The activity
	    // gets whatever instance that provider yields at injection time.
	    injected.playerManager = (PlayerManager) applicationContextModule.playerManagerProvider.get();
	}

	@Override
	public final ViewComponentBuilder viewComponentBuilder() {
	    // Unlike the fragment and view-model builders, this one is created with no reference to
	    // any parent component.
	    return new ViewComponentBuilderImpl();
	}
}
