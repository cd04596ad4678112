/*
 * Hosts the dashboard's content pane, a Navigation Compose graph that fills the rest of the row
 * beside the sidebar. The chosen HomeTab drives navigation through a LaunchedEffect, and each
 * destination receives callbacks that navigate within this graph or raise the shared isMenuOpen
 * and menuFocused flags to hand focus back to the menu. Three lambdas route content: open picks a
 * detail page by content type, openPlayer checks the pro gate and then starts playback before
 * showing the player, and onInfo sends other channels to the caller. Route arguments that carry
 * free text are URL-encoded by encode.
 */
package app.profile

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import adult.AdultContentGate
import app.channel.BrowseGridScreen
import app.channel.CategoryDetailScreen
import app.channeldetail.ChannelDetailScreen
import app.home.ProfilesEntryPoint
import app.playback2.SeriesDetailScreen
import app.player.AppController
import app.player.LocalAppController
import app.player.LocalScreenState
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.launch
import app.focus.LocalFocusTracker
import app.home.ProfileSettingsContent
import app.home.showsHomeContent
import app.home2.HomeContent
import app.input.InputState
import app.input.LocalInputState
import app.keyboard.SearchScreen
import app.movies.list.MoviesTab
import app.navigation.Screen
import app.livetv.LiveTvRoute
import app.livetv.PlayerScreen
import app.livetv.ui.PlayerViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import home.HomeTab

/**
 * The dashboard's own graph, beside the sidebar: the tabs (for you, movies, shows, search), the
 * adult section, the profile page and the screens opened from them. Leaving the content to the
 * left opens the menu again. [onInfo] plays a channel (by id) outside the dashboard.
 */
@Composable
fun RowScope.HomeNavHost(
    contentFocusRequester: FocusRequester,
    isProfileRoute: Boolean,
    isMenuOpen: MutableState<Boolean>,
    menuFocused: MutableState<Boolean>,
    navController: NavHostController,
    onDrag: () -> Unit,
    closeMenu: () -> Unit,
    showBanner: Boolean,
    onBack: () -> Unit,
    onDrop: () -> Unit,
    onFavorite: (Int) -> Unit,
    onInfo: (Int) -> Unit,
    currentProfile: Profile?,
    selectedTab: MutableState<HomeTab>,
    onNavigate: () -> Unit,
    focusRequester: FocusRequester,
    topBarFocusRequester: FocusRequester,
    resetRouteChanged: () -> Unit,
    routeChanged: MutableState<Boolean>,
) {
    // The tracker's isFocused flag follows whether any part of this pane holds focus, through the
    // onFocusChanged modifier below.
    val focusTracker = LocalFocusTracker.current
    // The tab's route follows the chosen tab; the adult tab has its own entry and opens nothing here.
    // Choosing the shown tab again went back to the start, so its route opens again, at the top.
    // The first run opens nothing: the graph is at its start, or, when the dashboard comes back from a
    // screen over it (the paywall), at the screen the user left, which it keeps.
    val tabFollowed = remember { mutableStateOf(false) }
    // Runs again when another tab is chosen or when reselectCount grows, so reselecting the same
    // tab also restarts it; tabFollowed is remembered, so only the first run after this composable
    // enters composition is skipped.
    LaunchedEffect(selectedTab.value, LocalScreenState.current.reselectCount.intValue) {
        if (!tabFollowed.value) {
            tabFollowed.value = true
            return@LaunchedEffect
        }
        val route = when (selectedTab.value) {
            HomeTab.HOME -> Screen.Foryou.route
            HomeTab.MOVIES -> Screen.Movies.route
            HomeTab.SHOWS -> Screen.Shows.route
            HomeTab.SEARCH -> Screen.Search.route
            HomeTab.LIVE_TV -> Screen.LiveTV.route
            HomeTab.ADULT -> null
        }
        // Tabs whose screens are not in the dashboard's graph yet stay on the current one.
        if (route != null && navController.currentDestination?.route != route && navController.graph.findNode(route) != null) {
            // popUpTo keeps For You at the bottom of the stack, so back from any tab returns
            // there: with For You then Movies on the stack, choosing Shows pops to For You and
            // leaves For You then Shows; launchSingleTop stops a second copy of the same route.
            navController.navigate(route) {
                popUpTo(Screen.Foryou.route)
                launchSingleTop = true
            }
        }
    }
    // weight(1f) gives the pane the row width the sidebar leaves.
    var modifier = Modifier.weight(1f).focusRequester(contentFocusRequester)
        .onFocusChanged { focusTracker.isFocused.value = it.hasFocus }
    // On the profile route no exit hook is installed, so moving left from the content does not
    // open the menu.
    if (!isProfileRoute) {
        modifier = modifier.focusProperties {
            onExit = {
                // Only leaving to the left opens the menu, and focus goes to its selected entry.
                if (requestedFocusDirection == FocusDirection.Left) {
                    // Both flags are raised before focus is requested, so the menu is open when
                    // its entry takes focus.
                    isMenuOpen.value = true
                    menuFocused.value = true
                    topBarFocusRequester.requestFocus()
                }
            }
        }
    }
    // Matches the exact strings "SERIES" and "MOVIE"; any other type, live channels among them,
    // goes to onInfo with the channel's id, and this graph does not change.
    val open: (Channel) -> Unit = { channel ->
        when (channel.contentType) {
            "SERIES" -> navController.navigate(Screen.SeriesDetail.createRoute(channel.id))
            "MOVIE" -> navController.navigate(Screen.ChannelDetail.createRoute(channel.id))
            else -> onInfo(channel.id)
        }
    }
    // A film or an episode chosen on its page plays in the player screen, with its controls; one the free
    // tier blocks opens no player, and the gate opens the paywall over the page.
    val context = LocalContext.current.applicationContext
    // Tied to this composition, so a playCommand still running is cancelled if the host leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The gate is checked on every call; when access is granted, playback is launched and the
    // player route is pushed at once, without waiting for playCommand to finish; when refused,
    // nothing here happens.
    val openPlayer: (Int) -> Unit = { channelId ->
        if (EntryPointAccessors.fromApplication(context, ProfilesEntryPoint::class.java).getProGate().checkVodAccess()) {
            val manager = EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java).playerManager() as PlayerManagerImpl
            scope.launch { manager.playCommand(Common(channelId), true) }
            navController.navigate(Screen.Channel.route)
        }
    }
    // True only for a hardware QWERTY keyboard; screens below read it through LocalInputState.
    val keyboard = LocalConfiguration.current.keyboard == Configuration.KEYBOARD_QWERTY
    CompositionLocalProvider(LocalInputState provides InputState(keyboard)) {
        // Transitions are turned off in both directions, so destinations switch without animation.
        NavHost(
            navController = navController,
            startDestination = Screen.Foryou.route,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // The live TV guide, and the player with its controls that a channel chosen there opens.
            composable(Screen.LiveTV.route) {
                // Pushing the player over the guide means back from the player returns to the
                // guide.
                LiveTvRoute(onBack = { navController.popBackStack() }, onPlaying = { navController.navigate(Screen.Channel.route) })
            }
            composable(Screen.Channel.route) {
                // The view model is scoped to the activity rather than to this back-stack entry,
                // so every activity-scoped lookup of PlayerViewModel shares this instance.
                PlayerScreen(onBack = { navController.popBackStack() }, preview = hiltViewModel<PlayerViewModel>(LocalActivity.current as ComponentActivity))
            }
            composable(Screen.Foryou.route) {
                // Section ids arrive as strings and are converted with toInt before reaching
                // onInfo; onProgress opens the profile page with openCustomizeHome=true, which
                // that destination reads below.
                HomeContent(
                    onSection = { id -> onInfo(id.toInt()) },
                    onBanner = { id -> navController.navigate(Screen.SeriesDetail.createRoute(id)) },
                    onTrial = { id -> navController.navigate(Screen.ChannelDetail.createRoute(id)) },
                    onSeries = { playlistUrl, category, _ ->
                        navController.navigate(Screen.CategoryDetail.createRoute(encode(playlistUrl), encode(category), "null", "false"))
                    },
                    onProgress = { navController.navigate(Screen.Profile.route + "?openCustomizeHome=true") },
                    onOther = { contentType, _, _, _ -> navController.navigate(Screen.BrowseGrid.createRoute(contentType)) },
                    onDetails = {},
                    showBanner = showBanner,
                    onRecent = onBack,
                    onSearch = { isMenuOpen.value = true; menuFocused.value = true },
                    viewModel = hiltViewModel(),
                )
            }
            // The Movies tab shows its rows (app.movies.list); back opens the menu.
            composable(Screen.Movies.route) {
                // Items chosen in the tab go through open; the last lambda raises the menu flags.
                MoviesTab(open, navController, onNavigate) { isMenuOpen.value = true; menuFocused.value = true }
            }
            // The Shows tab: the first commit's rows of shows on its view model (graph case 20).
            composable(Screen.Shows.route) {
                // Every item callback funnels into open; the scroll-to-top and focus-restore
                // requests are fixed at false, with handlers that do nothing.
                showsHomeContent(
                    onMoreTap = open, onShowClick = open, onSectionTap = { _, channel, _ -> open(channel) },
                    onSelectAll = { section ->
                        navController.navigate(Screen.CategoryDetail.createRoute(encode(section.playlistUrl), encode(section.categoryName), "null", "false"))
                    },
                    onScrolledToTopChange = {}, onAddPlaylist = onNavigate, scrollToTopRequested = false, onScrollToTopHandled = {},
                    restoreFocusRequested = false, onFocusRestored = {},
                    onBack = { isMenuOpen.value = true; menuFocused.value = true }, viewModel = hiltViewModel(),
                )
            }
            composable(Screen.Search.route) {
                // isActive is true only while the search tab is chosen, even if this destination
                // stays on the stack.
                SearchScreen(
                    onSearch = { result -> open(result.channel) },
                    isActive = selectedTab.value == HomeTab.SEARCH,
                    onOpenPlaylistDetail = {},
                    onNpScanClick = { isMenuOpen.value = true; menuFocused.value = true },
                )
            }
            // Every argument is a string, and only categoryTag may be null; callers here always
            // pass categoryTag "null" and latestMode "false" as text.
            composable(
                Screen.CategoryDetail.route,
                listOf("playlistUrl", "categoryName", "categoryTag", "latestMode").map { navArgument(it) { type = NavType.StringType; nullable = it == "categoryTag" } },
            ) { entry ->
                // The values are sent URL-encoded; absent optional ones as the literal "null".
                val arguments = entry.arguments
                val playlistUrl = arguments?.getString("playlistUrl")
                val categoryName = arguments?.getString("categoryName")
                // When either required argument is missing, the destination shows nothing.
                if (playlistUrl != null && categoryName != null) {
                    CategoryDetailScreen(playlistUrl, categoryName, open, { navController.popBackStack() })
                }
            }
            // Item clicks go through open, so a grid item opens the same detail page as it would
            // from a tab.
            composable(Screen.BrowseGrid.route, listOf(navArgument("contentType") { type = NavType.StringType })) { entry ->
                // A missing content type falls back to "MOVIE".
                BrowseGridScreen(entry.arguments?.getString("contentType") ?: "MOVIE", open, { navController.popBackStack() })
            }
            // The query arguments are optional and default to 0L; channelId defaults to -1 when
            // absent, and only openPlayer uses it here.
            composable(
                Screen.ChannelDetail.route + "?savedProgressMs={savedProgressMs}&savedDurationMs={savedDurationMs}",
                listOf(
                    navArgument("channelId") { type = NavType.IntType },
                    navArgument("savedProgressMs") { type = NavType.LongType; defaultValue = 0L },
                    navArgument("savedDurationMs") { type = NavType.LongType; defaultValue = 0L },
                ),
            ) { entry ->
                val channelId = entry.arguments?.getInt("channelId") ?: -1
                ChannelDetailScreen(
                    onBack = { navController.popBackStack() },
                    onOpenPlayer = { openPlayer(channelId) },
                    onSeries = { id -> navController.navigate(Screen.SeriesDetail.createRoute(id)) },
                    onMovie = { id -> navController.navigate(Screen.ChannelDetail.createRoute(id)) },
                )
            }
            composable(Screen.SeriesDetail.route, listOf(navArgument("seriesChannelId") { type = NavType.IntType })) { entry ->
                // The page plays an episode in the player screen, as the film page plays its film.
                val controller = remember(context) {
                    AppController(
                        AppController.Billing(EntryPointAccessors.fromApplication(context, ProfilesEntryPoint::class.java).getProGate()),
                        EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java).playerManager(),
                        openPlayer, {},
                    )
                }
                // Scoped to this page only, so other destinations do not see this controller.
                CompositionLocalProvider(LocalAppController provides controller) {
                    SeriesDetailScreen(
                        seriesId = entry.arguments?.getInt("seriesChannelId") ?: -1,
                        onBack = { navController.popBackStack() },
                        onChannelSelected = open,
                        onOpenPlayer = {},
                    )
                }
            }
            // The gate passes untyped values; they are cast to Channel and String before reaching
            // open and the category route.
            composable(Screen.Adult.route) {
                AdultContentGate(
                    currentProfile,
                    { channel -> open(channel as Channel) },
                    { playlistUrl, category, _ ->
                        navController.navigate(Screen.CategoryDetail.createRoute(encode(playlistUrl as String), encode(category as String), "null", "false"))
                    },
                    { navController.popBackStack() },
                    showBanner,
                    onDrop,
                )
            }
            // openCustomizeHome is a nullable string; only the literal "true" opens customization,
            // so an absent argument (null) opens the plain page.
            composable(
                Screen.Profile.route + "?openCustomizeHome={openCustomizeHome}",
                listOf(navArgument("openCustomizeHome") { type = NavType.StringType; nullable = true }),
            ) { entry ->
                ProfileSettingsContent(
                    onBack = { navController.popBackStack() },
                    onProfiles = onDrag,
                    openCustomizeHome = entry.arguments?.getString("openCustomizeHome") == "true",
                    onRefreshKeyChange = {},
                    onSettings = onNavigate,
                    enabled = showBanner,
                    onExit = onDrop,
                )
            }
        }
    }
}

/**
 * android.net.Uri.encode escapes characters such as '/', '?', '&' and spaces, so a value cannot
 * split the route pattern: "Kids & Family" becomes "Kids%20%26%20Family".
 */
private fun encode(value: String): String = android.net.Uri.encode(value)
