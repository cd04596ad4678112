/*
 * Builds the home navigation graph. When invoked with an i5.z_2 builder, it registers twelve
 * destinations through q8.e_2.i. Each registration pairs a route string, an optional list of typed
 * arguments and a composable wrapped in e1.h_2. Argument types come from FieldUpdater modes, and
 * each content lambda receives only the subset of stored callbacks, view models and state holders
 * it needs. Invoking the graph only calls into the builder and never reassigns the final fields.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Profile;

import app.channels2.ChannelListViewModel;
import app.channels2.HomeViewModel;

import app.routes.ArgumentLambdas;

import app.slots.y0_2;

public final class HomeNavGraph implements ag.k {

    /**
     * Passed to every destination except LiveTV. ScreenViewModelContent builds its navigation
     * listeners around this object.
     */
    public final i5.b0_2 dataSource;
    public final ag.a_2 onOpenSettings;
    public final y0_2 searchState;
    public final ag.a_2 onOpenHome;
    public final boolean isAdultEnabled;
    public final ag.a_2 onOpenAdult;
    public final ag.a_2 onOpenForYou;
    /**
     * This is a one-argument function rather than a plain action. It goes to the Foryou, Adult and
     * LiveTV destinations.
     */
    public final ag.k onOpenMoviesGate;
    /**
     * Passed to Foryou, Movies, Shows, Adult, LiveTV and Search, each alongside onOpenShowsGate.
     */
    public final boolean showBottomBar;
    public final ag.a_2 onOpenShowsGate;
    public final ag.k onOpenLiveGate;
    public final ag.a_2 onOpenChannel;
    public final HomeViewModel listState;
    /**
     * The same holder instance goes to both Movies and Shows.
     */
    public final y0_2 gridState;
    public final ChannelListViewModel categoryStore;
    public final Profile profile;
    public final y0_2 adultState;
    public final ag.a_2 onOpenSeries;
    public final ag.n_2 contentScope;
    public final y0_2 liveState;
    public final n1.r_2 navState;

    @Override
    public final Object invoke(Object obj) {
        i5.z_2 navGraphBuilder = (i5.z_2) obj;
        navGraphBuilder.getClass();
        // The Profile route gains an optional openCustomizeHome query placeholder, typed by
        // ArgumentLambdas mode 29. The trailing number is 252 wherever an argument list is given
        // and 254 where the list is null.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Profile.route().concat("?openCustomizeHome={openCustomizeHome}"), e9.a_2.A(di.l_2.I("openCustomizeHome", new ArgumentLambdas(29))), new e1.h_2(-518823645, new ProfileHomeLambda(this.dataSource, this.onOpenSettings, this.searchState, this.onOpenHome, this.isAdultEnabled, this.onOpenAdult), true), 252);
        // ScreenViewModelContent mode 2 renders the profile selection list and uses onOpenForYou
        // as its selection callback.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.ProfileSelector.route(), null, new e1.h_2(-1731581158, new ScreenViewModelContent(this.dataSource, this.onOpenForYou, 2), true), 254);
        // ProgramListLambda mode 0 is the only content lambda that receives onOpenMoviesGate
        // together with the dataSource here.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Foryou.route(), null, new e1.h_2(-546683237, new ProgramListLambda(this.onOpenMoviesGate, this.dataSource, this.showBottomBar, this.onOpenShowsGate, this.onOpenHome, 0), true), 254);
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Movies.route(), null, new e1.h_2(638214684, new ContentRowLambda(this.onOpenLiveGate, this.dataSource, this.onOpenSettings, this.showBottomBar, this.onOpenShowsGate, this.onOpenChannel, this.onOpenHome, this.listState, this.gridState, 0), true), 254);
        // Movies and Shows share ContentRowLambda and the same callbacks. They differ only in the
        // view model (listState or categoryStore) and the mode (0 or 1).
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Shows.route(), null, new e1.h_2(1823112605, new ContentRowLambda(this.onOpenLiveGate, this.dataSource, this.onOpenSettings, this.showBottomBar, this.onOpenShowsGate, this.onOpenChannel, this.onOpenHome, this.categoryStore, this.gridState, 1), true), 254);
        // Adult uses a different ProfileHomeLambda constructor. It takes the profile and
        // adultState instead of the settings and search callbacks used by Profile.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Adult.route(), null, new e1.h_2(-1286956770, new ProfileHomeLambda(this.profile, this.onOpenMoviesGate, this.dataSource, this.adultState, this.showBottomBar, this.onOpenShowsGate), true), 254);
        // CategoryDetail declares four arguments, typed by FieldUpdater modes 6, 7, 8 and 0.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.CategoryDetail.route(), e9.a_2.B(new i5.e_2[]{di.l_2.I("playlistUrl", new app.home2.FieldUpdater(6)), di.l_2.I("categoryName", new app.home2.FieldUpdater(7)), di.l_2.I("categoryTag", new app.home2.FieldUpdater(8)), di.l_2.I("latestMode", new app.home2.FieldUpdater(0))}), new e1.h_2(-102058849, new app.di.ContentRouteLambda(this.dataSource, 1), true), 252);
        // BrowseGrid has one string argument, contentType. It shares ContentRouteLambda with
        // CategoryDetail, using mode 2 instead of 1.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.BrowseGrid.route(), e9.a_2.A(di.l_2.I("contentType", new app.home2.FieldUpdater(1))), new e1.h_2(1082839072, new app.di.ContentRouteLambda(this.dataSource, 2), true), 252);
        // Appends two query placeholders to the ChannelDetail route. channelId is typed int by
        // mode 2, and both millisecond values are long with 0L stored by modes 3 and 4.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.ChannelDetail.route().concat("?savedProgressMs={savedProgressMs}&savedDurationMs={savedDurationMs}"), e9.a_2.B(new i5.e_2[]{di.l_2.I("channelId", new app.home2.FieldUpdater(2)), di.l_2.I("savedProgressMs", new app.home2.FieldUpdater(3)), di.l_2.I("savedDurationMs", new app.home2.FieldUpdater(4))}), new e1.h_2(-2027230303, new ScreenViewModelContent(this.dataSource, this.onOpenSeries, 0), true), 252);
        // ScreenViewModelContent mode 1 reads seriesChannelId back with getInt, so the name here
        // and the name there must stay identical.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.SeriesDetail.route(), e9.a_2.A(di.l_2.I("seriesChannelId", new app.home2.FieldUpdater(5))), new e1.h_2(-842332382, new ScreenViewModelContent(this.dataSource, this.onOpenSeries, 1), true), 252);
        // LiveTV is the only destination without the dataSource. Instead it gets contentScope,
        // liveState and navState.
        q8.e_2.i(navGraphBuilder, id.PlaylistType.LiveTV.route(), null, new e1.h_2(-275807986, new app.home2.ScreenLaunchLambda(this.onOpenMoviesGate, this.contentScope, this.searchState, this.liveState, this.onOpenHome, this.navState, this.showBottomBar, this.onOpenShowsGate), true), 254);
        q8.e_2.i(navGraphBuilder, id.PlaylistType.Search.route(), null, new e1.h_2(909089935, new PlaybackEffectLambda(this.dataSource, this.showBottomBar, this.onOpenShowsGate, this.onOpenHome), true), 254);
        return mf.d0_2.a;
    }

    /**
     * Parameters are stored in order, though their names differ from the field names; for example,
     * navigator becomes dataSource.
     */
    public HomeNavGraph(i5.b0_2 navigator, ag.a_2 action, y0_2 mutableState, ag.a_2 action2, boolean z, ag.a_2 action3, ag.a_2 action4, ag.k function1, boolean z2, ag.a_2 action5, ag.k function12, ag.a_2 action6, HomeViewModel homeViewModel, y0_2 mutableState2, ChannelListViewModel channelListViewModel, Profile profile, y0_2 mutableState3, ag.a_2 action7, ag.n_2 function2, y0_2 mutableState4, n1.r_2 viewModelJob) {
        this.dataSource = navigator;
        this.onOpenSettings = action;
        this.searchState = mutableState;
        this.onOpenHome = action2;
        this.isAdultEnabled = z;
        this.onOpenAdult = action3;
        this.onOpenForYou = action4;
        this.onOpenMoviesGate = function1;
        this.showBottomBar = z2;
        this.onOpenShowsGate = action5;
        this.onOpenLiveGate = function12;
        this.onOpenChannel = action6;
        this.listState = homeViewModel;
        this.gridState = mutableState2;
        this.categoryStore = channelListViewModel;
        this.profile = profile;
        this.adultState = mutableState3;
        this.onOpenSeries = action7;
        this.contentScope = function2;
        this.liveState = mutableState4;
        this.navState = viewModelJob;
    }
}
