/*
 * The two constructors fill one set of untyped slots with different contents, so invoke casts each
 * slot back to whatever its own constructor stored there. Any new use of a field must match what
 * both constructors put in it. Every destination or row is wrapped in an e1.g_2 with its own fixed
 * integer key and the flag true, and each branch returns sd.b0_2.a once all its registrations or
 * rows are added.
 */
package app.profile;

import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;
import app.home.RefreshState;
import app.home2.HomeScreenContent2;
import app.home3.DonateScreen;
import app.home3.GroupItem;
import app.home3.PlaylistCategoriesSection;
import app.home3.PlaylistTypeSection;
import app.home3.StatsLambda;
import app.home3.XtreamGroupItem;
import app.home3.XtreamProviderGroup;
import app.model.PlaylistWithStats;
import app.navigation.Strings;
import app.pip.StreamContent;
import app.ui.ComposeContentLambda2;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.List;

import w0.z0_2;

// Kind 0 registers the navigation destinations, kind 1 fills the list of a playlist group.
public final class HomeNavGraph implements he.l_2 {
    public final int kind;
    /**
     * Kind 0 stores the j5.d0_2 navigation controller here, and kind 1 stores the GroupItem being
     * listed.
     */
    public final Object navState;
    public final he.a_2 repository;
    public final he.a_2 onSearch;
    public final boolean onMovies;
    /**
     * For kind 0 this holds the ChannelsViewModel given to the Movies screen. For kind 1 it holds
     * a one-argument callback passed to ComposeContentLambda2.
     */
    public final Object onProfileSelect;
    public final he.l_2 onForYou;
    public final he.l_2 onLiveTv;
    public final he.a_2 onSeries;
    /**
     * Kind 0 stores a z0_2 state that both the profile screen and the live TV list read. Kind 1
     * stores a String that goes to PlaylistCategoriesSection.
     */
    public final Object homeRoute;
    public final he.a_2 cache;
    public final he.a_2 channelRepo;
    /**
     * Kind 0 stores a z0_2 state used by the Adult screen, and kind 1 stores the two-argument
     * callback used by the categories section.
     */
    public final Object settings;
    /**
     * For kind 0 this holds the ChannelListViewModel of the Shows screen. For kind 1 it holds a
     * callback passed to HomeScreenContent2.
     */
    public final Object profile;
    /**
     * For kind 0 this holds the Profile used by the Adult screen. For kind 1 it holds the second
     * callback given to HomeScreenContent2.
     */
    public final Object onPlay;
    /**
     * Kind 0 stores the z0_2 state shared by the Movies and Shows screens, and kind 1 stores the
     * RefreshState.
     */
    public final Object playerRepo;
    /**
     * For kind 0 this is the he.a_2 action given to both detail screens. For kind 1 it is the
     * String passed to StreamContent.
     */
    public final Object detailValue;
    /**
     * For kind 0 this is the z0_2 state of the live TV list. For kind 1 it is the one-argument
     * handler given to the categories section.
     */
    public final Object stateHolder;
    /**
     * Holds the n1.r_2 modifier in both kinds. Kind 0 passes it only to the live TV list, and kind
     * 1 passes it to StreamContent.
     */
    public final n1.r_2 lifecycle;

    /**
     * Parameters land in slots whose names do not match them. For example, channelsViewModel goes
     * to onProfileSelect, channelListViewModel to profile and profile to onPlay, and kind 0 reads
     * them back from those slots.
     */
    public HomeNavGraph(j5.d0_2 navController, he.a_2 repository, z0_2 homeRoute, he.a_2 onSearch, boolean onMovies,
            he.a_2 cache, he.a_2 channelRepo, he.l_2 onForYou, he.l_2 onLiveTv, he.a_2 onSeries,
            ChannelsViewModel channelsViewModel, z0_2 playerRepo, ChannelListViewModel channelListViewModel,
            Profile profile, z0_2 settings, he.a_2 detailValue, z0_2 stateHolder, n1.r_2 modifier) {
        this.kind = 0;
        this.navState = navController;
        this.repository = repository;
        this.homeRoute = homeRoute;
        this.onSearch = onSearch;
        this.onMovies = onMovies;
        this.cache = cache;
        this.channelRepo = channelRepo;
        this.onForYou = onForYou;
        this.onLiveTv = onLiveTv;
        this.onSeries = onSeries;
        this.onProfileSelect = channelsViewModel;
        this.playerRepo = playerRepo;
        this.profile = channelListViewModel;
        this.onPlay = profile;
        this.settings = settings;
        this.detailValue = detailValue;
        this.stateHolder = stateHolder;
        this.lifecycle = modifier;
    }

    @Override
    public final Object invoke(Object builder) {
        switch (this.kind) {
            case 0: {
                j5.d0_2 navController = (j5.d0_2) this.navState;
                z0_2 homeRouteState = (z0_2) this.homeRoute;
                ChannelsViewModel channelsViewModel = (ChannelsViewModel) this.onProfileSelect;
                z0_2 playerState = (z0_2) this.playerRepo;
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.profile;
                Profile profile = (Profile) this.onPlay;
                z0_2 settingsState = (z0_2) this.settings;
                he.a_2 onChannelAction = (he.a_2) this.detailValue;
                z0_2 liveTvState = (z0_2) this.stateHolder;
                j5.b0_2 NavHost = (j5.b0_2) builder;
                // Calling getClass() throws NullPointerException for a null builder, so no route
                // is registered in that case.
                NavHost.getClass();
                // The profile route takes openCustomizeHome as a query parameter, and the
                // one-entry argument list on the next line declares it.
                String profileRoute = Strings.Profile.getRoute().concat("?openCustomizeHome={openCustomizeHome}");
                List profileArguments = k5.q_2.O(y8.a_2.v("openCustomizeHome", new CoroutineErrors(6)));
                HomeScreenContent homeScreenContent = new HomeScreenContent(navController, this.repository,
                        homeRouteState, this.onSearch, this.onMovies, this.cache);
                // The last argument is 252 wherever an argument list is passed and 254 where the
                // list is null. Keep that pairing when adding a route.
                k5.q_2.A(NavHost, profileRoute, profileArguments, new e1.g_2(1642110037, homeScreenContent, true), 252);
                String profileSelectorRoute = Strings.ProfileSelector.getRoute();
                // The profile selector uses ScreenContent kind 2, which resolves its own view
                // models when composed.
                ScreenContent profileSelectorContent = new ScreenContent(navController, this.channelRepo, 2);
                k5.q_2.A(NavHost, profileSelectorRoute, null,
                        new e1.g_2(-443146484, profileSelectorContent, true), 254);
                String forYouRoute = Strings.Foryou.getRoute();
                ContentLambda contentLambda = new ContentLambda(this.onForYou, navController, this.onMovies, this.cache,
                        this.onSearch, 0);
                k5.q_2.A(NavHost, forYouRoute, null, new e1.g_2(-702974003, contentLambda, true), 254);
                String moviesRoute = Strings.Movies.getRoute();
                // Movies and Shows are built the same way and differ only in the view model and
                // the trailing kind, 0 or 1. Both get the same playerState.
                ScreenLambda moviesContent = new ScreenLambda(this.onLiveTv, navController, this.repository,
                        this.onMovies, this.cache, this.onSeries, this.onSearch, channelsViewModel, playerState, 0);
                k5.q_2.A(NavHost, moviesRoute, null, new e1.g_2(-962801522, moviesContent, true), 254);
                String showsRoute = Strings.Shows.getRoute();
                ScreenLambda showsContent = new ScreenLambda(this.onLiveTv, navController, this.repository,
                        this.onMovies, this.cache, this.onSeries, this.onSearch, channelListViewModel, playerState, 1);
                k5.q_2.A(NavHost, showsRoute, null, new e1.g_2(-1222629041, showsContent, true), 254);
                String adultRoute = Strings.Adult.getRoute();
                // The Adult route reuses HomeScreenContent through its other constructor, which
                // takes the Profile and the settings state.
                HomeScreenContent adultContent = new HomeScreenContent(profile, this.onForYou, navController,
                        settingsState, this.onMovies, this.cache);
                k5.q_2.A(NavHost, adultRoute, null, new e1.g_2(-1482456560, adultContent, true), 254);
                String categoryDetailRoute = Strings.CategoryDetail.getRoute();
                List categoryArguments = k5.q_2.P(new j5.g_2[]{y8.a_2.v("playlistUrl", new CoroutineErrors(13)),
                        y8.a_2.v("categoryName", new CoroutineErrors(14)),
                        y8.a_2.v("categoryTag", new CoroutineErrors(15)),
                        y8.a_2.v("latestMode", new CoroutineErrors(7))});
                // CategoryNavigator kind 0 serves category details and kind 1 the browse grid
                // below. Both are driven by the same navController.
                CategoryNavigator categoryContent = new CategoryNavigator(navController, 0);
                k5.q_2.A(NavHost, categoryDetailRoute, categoryArguments,
                        new e1.g_2(-1742284079, categoryContent, true), 252);
                String browseGridRoute = Strings.BrowseGrid.getRoute();
                List browseArguments = k5.q_2.O(y8.a_2.v("contentType", new CoroutineErrors(8)));
                CategoryNavigator browseContent = new CategoryNavigator(navController, 1);
                k5.q_2.A(NavHost, browseGridRoute, browseArguments, new e1.g_2(-2002111598, browseContent, true), 252);
                // Saved progress and duration are appended as query parameters after the route.
                // The three-entry argument list declares them together with channelId.
                String channelDetailRoute = Strings.ChannelDetail.getRoute()
                        .concat("?savedProgressMs={savedProgressMs}&savedDurationMs={savedDurationMs}");
                List channelArguments = k5.q_2.P(new j5.g_2[]{y8.a_2.v("channelId", new CoroutineErrors(9)),
                        y8.a_2.v("savedProgressMs", new CoroutineErrors(10)),
                        y8.a_2.v("savedDurationMs", new CoroutineErrors(11))});
                // Channel and series details receive the same onChannelAction and are told apart
                // by the ScreenContent kind. Kind 1 reads seriesChannelId from the back stack
                // entry.
                ScreenContent channelContent = new ScreenContent(navController, onChannelAction, 0);
                k5.q_2.A(NavHost, channelDetailRoute, channelArguments,
                        new e1.g_2(2033028179, channelContent, true), 252);
                String seriesDetailRoute = Strings.SeriesDetail.getRoute();
                List seriesArguments = k5.q_2.O(y8.a_2.v("seriesChannelId", new CoroutineErrors(12)));
                ScreenContent seriesContent = new ScreenContent(navController, onChannelAction, 1);
                k5.q_2.A(NavHost, seriesDetailRoute, seriesArguments, new e1.g_2(1773200660, seriesContent, true), 252);
                String liveTvRoute = Strings.LiveTV.getRoute();
                // The live TV list is the only destination that receives the modifier and
                // liveTvState.
                ListItemContent listItemContent = new ListItemContent(this.onForYou, homeRouteState, liveTvState,
                        this.onSearch, this.lifecycle, this.onMovies, this.cache);
                k5.q_2.A(NavHost, liveTvRoute, null, new e1.g_2(-1887660544, listItemContent, true), 254);
                String searchRoute = Strings.Search.getRoute();
                PosterGridContent posterGridContent = new PosterGridContent(navController, this.onMovies, this.cache,
                        this.onSearch);
                k5.q_2.A(NavHost, searchRoute, null, new e1.g_2(2147479233, posterGridContent, true), 254);
                return sd.b0_2.a;
            }
            default: {
                // Reads the slots back with the types the kind-1 constructor stored, so these
                // casts depend on that constructor.
                GroupItem group = (GroupItem) this.navState;
                String detailText = (String) this.detailValue;
                String routeText = (String) this.homeRoute;
                RefreshState refreshState = (RefreshState) this.playerRepo;
                he.p_2 settingsAction = (he.p_2) this.settings;
                he.l_2 stateHandler = (he.l_2) this.stateHolder;
                he.l_2 onProfileSelectAction = (he.l_2) this.onProfileSelect;
                he.l_2 profileAction = (he.l_2) this.profile;
                he.l_2 onPlayAction = (he.l_2) this.onPlay;
                c0.h_2 LazyColumn = (c0.h_2) builder;
                // Calling getClass() makes a null list builder fail before any row is appended.
                LazyColumn.getClass();
                StreamContent streamContent = new StreamContent(this.lifecycle, this.repository, group, detailText, 1);
                // Rows are appended in call order: this StreamContent header, the two StatsLambda
                // rows (kinds 0 and 1), then the fixed DonateScreen.FocusBorderWidth row.
                c0.h_2.n(LazyColumn, null, new e1.g_2(-2137003486, streamContent, true), 3);
                StatsLambda firstStats = new StatsLambda(group, 0);
                c0.h_2.n(LazyColumn, null, new e1.g_2(388498891, firstStats, true), 3);
                StatsLambda secondStats = new StatsLambda(group, 1);
                c0.h_2.n(LazyColumn, null, new e1.g_2(-796576278, secondStats, true), 3);
                c0.h_2.n(LazyColumn, null, DonateScreen.FocusBorderWidth, 3);
                // Only Xtream groups get the per-type block, framed by the FocusBorderColor row
                // and the IconSize row. A section is added for each of the live, VOD and series
                // stats that is not null, so an Xtream group with no stats still gets both framing
                // rows.
                if (group instanceof XtreamGroupItem) {
                    c0.h_2.n(LazyColumn, null, DonateScreen.FocusBorderColor, 3);
                    XtreamProviderGroup group2 = ((XtreamGroupItem) group).group;
                    PlaylistWithStats playlistWithStats = group2.liveStats;
                    // All three sections share onForYou as their callback and differ only by
                    // PlaylistTypeSection kind: 0 for live, 1 for VOD and 2 for series.
                    he.l_2 onSelectStats = this.onForYou;
                    if (playlistWithStats != null) {
                        PlaylistTypeSection liveSection = new PlaylistTypeSection(0, onSelectStats, playlistWithStats);
                        c0.h_2.n(LazyColumn, null, new e1.g_2(1422801797, liveSection, true), 3);
                    }
                    PlaylistWithStats playlistWithStats2 = group2.vodStats;
                    if (playlistWithStats2 != null) {
                        PlaylistTypeSection vodSection = new PlaylistTypeSection(1, onSelectStats, playlistWithStats2);
                        c0.h_2.n(LazyColumn, null, new e1.g_2(415316078, vodSection, true), 3);
                    }
                    PlaylistWithStats playlistWithStats3 = group2.seriesStats;
                    if (playlistWithStats3 != null) {
                        PlaylistTypeSection seriesSection = new PlaylistTypeSection(2, onSelectStats,
                                playlistWithStats3);
                        c0.h_2.n(LazyColumn, null, new e1.g_2(1796476365, seriesSection, true), 3);
                    }
                    c0.h_2.n(LazyColumn, null, DonateScreen.IconSize, 3);
                }
                // Every group, Xtream or not, then gets the categories section. After it come the
                // ButtonSpacing row, ComposeContentLambda2 kind 8, the TrailingItem row and
                // HomeScreenContent2 kind 3, which closes the list.
                PlaylistCategoriesSection categoriesSection = new PlaylistCategoriesSection(group, this.onMovies,
                        routeText, refreshState, settingsAction, this.onLiveTv, stateHandler, this.onSearch, this.cache,
                        this.channelRepo, this.onSeries);
                c0.h_2.n(LazyColumn, null, new e1.g_2(1128240680, categoriesSection, true), 3);
                c0.h_2.n(LazyColumn, null, DonateScreen.ButtonSpacing, 3);
                ComposeContentLambda2 contentLambda2 = new ComposeContentLambda2(group, onProfileSelectAction, 8);
                c0.h_2.n(LazyColumn, null, new e1.g_2(-1241909658, contentLambda2, true), 3);
                c0.h_2.n(LazyColumn, null, DonateScreen.TrailingItem, 3);
                HomeScreenContent2 homeScreenContent2 = new HomeScreenContent2(3, group, profileAction, onPlayAction);
                c0.h_2.n(LazyColumn, null, new e1.g_2(682907300, homeScreenContent2, true), 3);
                return sd.b0_2.a;
            }
        }
    }

    /**
     * Kind 1 puts the group in navState, the modifier in lifecycle, and its Strings and
     * RefreshState in slots that kind 0 uses for other types.
     */
    public HomeNavGraph(GroupItem group, n1.r_2 modifier, he.a_2 repository, String detailValue, he.l_2 onForYou,
            boolean onMovies, String homeRoute, RefreshState refreshState, he.p_2 settings, he.l_2 onLiveTv,
            he.l_2 stateHolder, he.a_2 onSearch, he.a_2 cache, he.a_2 channelRepo, he.a_2 onSeries,
            he.l_2 onProfileSelect, he.l_2 profile, he.l_2 onPlay) {
        this.kind = 1;
        this.navState = group;
        this.lifecycle = modifier;
        this.repository = repository;
        this.detailValue = detailValue;
        this.onForYou = onForYou;
        this.onMovies = onMovies;
        this.homeRoute = homeRoute;
        this.playerRepo = refreshState;
        this.settings = settings;
        this.onLiveTv = onLiveTv;
        this.stateHolder = stateHolder;
        this.onSearch = onSearch;
        this.cache = cache;
        this.channelRepo = channelRepo;
        this.onSeries = onSeries;
        this.onProfileSelect = onProfileSelect;
        this.profile = profile;
        this.onPlay = onPlay;
    }
}
