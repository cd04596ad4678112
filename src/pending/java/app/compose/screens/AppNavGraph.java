/*
 * Builds the app's navigation graph when invoked with a NavGraphBuilder. The constructor captures
 * the caller's state holders, callbacks, view models, modifier and nav controller. invoke then
 * spreads these over per-route content lambdas, so several destinations read and write the same
 * objects; navController, miniPreview, forceUpdate and the onboarding view model are the most
 * widely shared. Each route string comes from Strings, may be paired with typed arguments, and is
 * registered through Checks.composable. The route's content is wrapped in a ComposableLambdaImpl
 * with its own integer key. Ten destinations are added in a fixed order, ending with the paywall.
 */
package app.compose.screens;

import java.util.List;

import args.ArgumentConfigurer;
import composable.ComposableLambdaImpl;
import coroutines.CoroutineScope;
import functions.ClickAction;
import functions.Function1;
import functions.SuspendFunction3;
import lang.Unit;
import navargs.NavArguments;
import navigation.NavArgument;
import navigation.NavGraphBuilder;
import navigation.NavHostController;
import onboarding.OnboardingViewModel;
import app.pip.StreamViewModel;
import routes.Strings;
import runtime.MetadataState;
import runtime.MutableState;
import ui.Modifier;
import app.sync.Checks;

// Registers one destination per screen route, with its arguments and content.
public final class AppNavGraph implements Function1 {
    public final OnboardingViewModel $onboarding;
    public final MetadataState $currentUser;
    public final MetadataState $playlists;
    public final MetadataState $favorites;
    public final NavHostController $navController;
    public final MetadataState $themeState;
    public final MetadataState $languageState;
    public final MetadataState $searchState;
    public final MetadataState $volumeState;
    public final MetadataState $sortState;
    public final MetadataState $layoutState;
    public final MetadataState $tvState;
    public final MetadataState $subtitleState;
    public final MetadataState $audioState;
    public final MetadataState $filterState;
    public final MetadataState $networkState;
    public final MetadataState $adultMode;
    public final MetadataState $lastChannel;
    public final MetadataState $recentShows;
    public final MetadataState $recentMovies;
    /**
     * Shared by the onboarding content and the paywall. The paywall reads its value as a String
     * for the entitlement panel.
     */
    public final MetadataState $watchProgress;
    public final MetadataState $pinState;
    public final MetadataState $updateInfo;
    /**
     * Despite its name, this is a coroutine scope. It is handed to the dashboard and channel
     * content.
     */
    public final CoroutineScope $playerState;
    public final Function1 $onSearch;
    public final Function1 $onSelectChannel;
    public final SuspendFunction3 $onPlayClick;
    public final ClickAction $onBack;
    public final ClickAction $onFavorite;
    public final StreamViewModel $miniPreview;
    public final Modifier $keyHandler;
    /**
     * Given to the dashboard, channel, channel detail, series detail and live TV content, so all
     * of them observe one flag.
     */
    public final MutableState $forceUpdate;
    /**
     * The force-update route reads a VersionInfo (or null) from this state to fill the update
     * dialog.
     */
    public final MutableState $updateRequired;
    /**
     * The paywall content expects an EntitlementState, or null, in this state.
     */
    public final MutableState $entitlementState;

    /**
     * Arguments are bound to fields purely by position. Reordering parameters here must be
     * mirrored at every call site.
     */
    public AppNavGraph(OnboardingViewModel onboardingViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, NavHostController navHostController, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, CoroutineScope coroutineScope, Function1 function1, Function1 function12, SuspendFunction3 suspendFunction3, ClickAction clickAction, ClickAction clickAction2, StreamViewModel streamViewModel, Modifier modifier, MutableState mutableState24, MutableState mutableState25, MutableState mutableState26) {
        this.$onboarding = onboardingViewModel;
        this.$currentUser = mutableState;
        this.$playlists = mutableState2;
        this.$favorites = mutableState3;
        this.$navController = navHostController;
        this.$themeState = mutableState4;
        this.$languageState = mutableState5;
        this.$searchState = mutableState6;
        this.$volumeState = mutableState7;
        this.$sortState = mutableState8;
        this.$layoutState = mutableState9;
        this.$tvState = mutableState10;
        this.$subtitleState = mutableState11;
        this.$audioState = mutableState12;
        this.$filterState = mutableState13;
        this.$networkState = mutableState14;
        this.$adultMode = mutableState15;
        this.$lastChannel = mutableState16;
        this.$recentShows = mutableState17;
        this.$recentMovies = mutableState18;
        this.$watchProgress = mutableState19;
        this.$pinState = mutableState20;
        this.$updateInfo = mutableState21;
        this.$playerState = coroutineScope;
        this.$onSearch = function1;
        this.$onSelectChannel = function12;
        this.$onPlayClick = suspendFunction3;
        this.$onBack = clickAction;
        this.$onFavorite = clickAction2;
        this.$miniPreview = streamViewModel;
        this.$keyHandler = modifier;
        this.$forceUpdate = mutableState24;
        this.$updateRequired = mutableState25;
        this.$entitlementState = mutableState26;
    }

    @Override
    public final Object invoke(Object obj) {
        // The graph builder arrives as the single untyped argument required by Function1.
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        String onboardingRoute = Strings.Onboarding.route();
        OnboardingViewModel onboarding = this.$onboarding;
        NavHostController navController = this.$navController;
        MetadataState watchProgress = this.$watchProgress;
        // The onboarding content gets every MetadataState field plus the onboarding view model and
        // nav controller. It gets none of the callbacks, the player scope or the last three
        // mutable states.
        OnboardingContentLambda onboardingContent = new OnboardingContentLambda(onboarding, this.$currentUser, this.$playlists, this.$favorites, navController, this.$themeState, this.$languageState, this.$searchState, this.$volumeState, this.$sortState, this.$layoutState, this.$tvState, this.$subtitleState, this.$audioState, this.$filterState, this.$networkState, this.$adultMode, this.$lastChannel, this.$recentShows, this.$recentMovies, watchProgress, this.$pinState, this.$updateInfo);
        // Routes without arguments pass null and 254. Routes with an argument list pass 252, which
        // differs from 254 only in the bit worth 2.
        Checks.composable(navGraphBuilder, onboardingRoute, null, new ComposableLambdaImpl(-1492317968, onboardingContent, true), 254);

        String dashboardRoute = Strings.Dashboard.route();
        CoroutineScope playerState = this.$playerState;
        Function1 onSearch = this.$onSearch;
        Function1 onSelectChannel = this.$onSelectChannel;
        StreamViewModel miniPreview = this.$miniPreview;
        MutableState forceUpdate = this.$forceUpdate;
        // DashboardContentLambda stores these by position. So playerState lands in its
        // $watchlistState, onSearch in $onNavigate and onSelectChannel in $onRetry.
        DashboardContentLambda dashboardContent = new DashboardContentLambda(playerState, navController, onSearch, onSelectChannel, this.$onPlayClick, this.$onBack, this.$onFavorite, onboarding, miniPreview, this.$keyHandler, forceUpdate);
        Checks.composable(navGraphBuilder, dashboardRoute, null, new ComposableLambdaImpl(671942553, dashboardContent, true), 254);

        String playlistRoute = Strings.Playlist.route();
        // The playlist route declares a single argument named url. Its content receives only the
        // search and select-channel callbacks.
        List playlistArguments = Checks.listOf(NavArguments.navArgument("url", new ArgumentConfigurer(22)));
        RouteContentLambda playlistContent = new RouteContentLambda(onSearch, onSelectChannel, 2);
        Checks.composable(navGraphBuilder, playlistRoute, playlistArguments, new ComposableLambdaImpl(-985165704, playlistContent, true), 252);

        String channelRoute = Strings.Channel.route();
        ChannelContentLambda channelContent = new ChannelContentLambda(miniPreview, navController, playerState, forceUpdate);
        Checks.composable(navGraphBuilder, channelRoute, null, new ComposableLambdaImpl(1652693335, channelContent, true), 254);

        // Both query placeholders must match the names of the second and third NavArgument below,
        // because navigation binds placeholders to arguments by name.
        String channelDetailRoute = Strings.ChannelDetail.route()
                .concat("?savedProgressMs={savedProgressMs}&savedDurationMs={savedDurationMs}");
        // listOfAll takes the three arguments as an array, whereas the single-argument routes use
        // listOf.
        List channelDetailArguments = Checks.listOfAll(new NavArgument[]{NavArguments.navArgument("channelId", new ArgumentConfigurer(23)),
                NavArguments.navArgument("savedProgressMs", new ArgumentConfigurer(24)), NavArguments.navArgument("savedDurationMs", new ArgumentConfigurer(25))});
        // Channel detail and series detail share DetailContentLambda with the same captured
        // values. They differ only in the final mode: 1 for channel detail, 0 for series detail.
        DetailContentLambda channelDetailContent = new DetailContentLambda(navController, miniPreview, forceUpdate, 1);
        Checks.composable(navGraphBuilder, channelDetailRoute, channelDetailArguments, new ComposableLambdaImpl(-4414922, channelDetailContent, true), 252);

        String seriesDetailRoute = Strings.SeriesDetail.route();
        List seriesDetailArguments = Checks.listOf(NavArguments.navArgument("seriesChannelId", new ArgumentConfigurer(26)));
        DetailContentLambda seriesDetailContent = new DetailContentLambda(navController, miniPreview, forceUpdate, 0);
        Checks.composable(navGraphBuilder, seriesDetailRoute, seriesDetailArguments, new ComposableLambdaImpl(-1661523179, seriesDetailContent, true), 252);

        String liveTvRoute = Strings.LiveTV.route();
        RouteContentLambda liveTvContent = new RouteContentLambda(navController, forceUpdate, 0);
        Checks.composable(navGraphBuilder, liveTvRoute, null, new ComposableLambdaImpl(976335860, liveTvContent, true), 254);

        String profileSelectorRoute = Strings.ProfileSelector.route();
        // The profile selector content is given only the nav controller and the onboarding view
        // model.
        RouteContentLambda profileSelectorContent = new RouteContentLambda(navController, onboarding, 1);
        Checks.composable(navGraphBuilder, profileSelectorRoute, null, new ComposableLambdaImpl(-680772397, profileSelectorContent, true), 254);

        String forceUpdateRoute = Strings.ForceUpdate.route();
        // ScreenLambda2 mode 0 reads a VersionInfo from updateRequired and shows the update
        // dialog. Missing fields become empty strings.
        ScreenLambda2 forceUpdateContent = new ScreenLambda2(this.$updateRequired, 0);
        Checks.composable(navGraphBuilder, forceUpdateRoute, null, new ComposableLambdaImpl(1957086642, forceUpdateContent, true), 254);

        String paywallRoute = Strings.Paywall.route();
        // ProfileSectionLambda mode 0 treats onboarding as the view model, entitlementState as an
        // EntitlementState and watchProgress as a String.
        ProfileSectionLambda paywallContent = new ProfileSectionLambda(onboarding, this.$entitlementState, watchProgress, 0);
        Checks.composable(navGraphBuilder, paywallRoute, null, new ComposableLambdaImpl(299978385, paywallContent, true), 254);
        // Unit is returned only to satisfy Function1. The graph itself is built through side
        // effects on navGraphBuilder.
        return Unit.INSTANCE;
    }
}
