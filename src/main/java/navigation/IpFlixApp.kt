/*
 * Chooses the app's first screen and hosts its navigation graph. startDestination picks a route
 * from the entitlement, the version info and the onboarding flag. IpFlixApp collects those from
 * AppViewModel and waits until the flag is known before it builds the NavHost. It keeps watching
 * the same state with effects that move the user to the forced update or the paywall and back.
 * Free-tier gate events, reminder navigation and the trial-reminder schedule are wired here too,
 * and the notice and the debug log are drawn over the graph.
 */
package navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.work.WorkManager
import app.api.EntitlementStatus
import app.api.VersionInfo
import app.bear.EntitlementGate
import app.home.rememberProGate
import app.livetv.LiveTvRoute
import app.livetv.PlayerScreen
import app.livetv.ui.PlayerViewModel
import app.navigation.LocalNavigationRequest
import app.navigation.Screen
import app.onboarding2.OnboardingScreen
import app.paywall.FreeTierNotice
import app.paywall.PaywallScreen
import app.playlist.ui.PlaylistManagementScreen
import app.playlist.ui.profileRoutes
import app.profile.HomeScreen
import app.ui.DebugLogHost
import appshell.AppViewModel
import com.evvatra.brariren.data.worker.TrialReminderWorker
import update.UpdateDialog

/**
 * The first route: a blocked entitlement opens the paywall, then a forced update, then a required
 * paywall; otherwise the dashboard once onboarding is done, else onboarding.
 */
fun startDestination(status: EntitlementStatus?, versionInfo: VersionInfo?, onboardingCompleted: Boolean?): String =
    when {
        // The order of the tests sets the priority: a status text of BLOCKED wins even over a
        // forced update, while isBlocked counts only after it. Example: BLOCKED with forceUpdate
        // true gives the paywall, but isBlocked true with forceUpdate true gives the update
        // screen.
        status?.status == "BLOCKED" -> Screen.Paywall.route
        versionInfo?.forceUpdate == true -> Screen.ForceUpdate.route
        status?.isBlocked == true -> Screen.Paywall.route
        // Only an explicit true opens the dashboard; false and null both fall through to
        // onboarding.
        onboardingCompleted == true -> Screen.Dashboard.route
        else -> Screen.Onboarding.route
    }

/**
 * The navigation root of the app. Nothing is composed until the onboarding flag has loaded, so the
 * start destination is never chosen from partial state.
 */
@Composable
fun IpFlixApp(
    onBack: () -> Unit,
    onExit: () -> Unit,
    appViewModel: AppViewModel,
    focusRequester: FocusRequester,
    modifier: Modifier? = null,
    proGate: EntitlementGate? = null,
    // The onboarding route's content; the program's is the onboarding screen on its view model from the graph.
    onboarding: @Composable (onFinished: () -> Unit) -> Unit = { OnboardingScreen(it) },
) {
    val onboardingCompleted by appViewModel.onboardingCompleted.collectAsState()
    val entitlementStatus by appViewModel.entitlementStatus.collectAsState()
    val versionInfo by appViewModel.versionInfo.collectAsState()
    // Returning here, before rememberNavController, means no controller or graph exists until the
    // flag has loaded.
    if (onboardingCompleted == null) return
    val navController = rememberNavController()
    val paywallRequired = entitlementStatus?.isBlocked == true
    val start = startDestination(entitlementStatus, versionInfo, onboardingCompleted)
    // A forced update, once known, replaces whatever is shown and cannot be left with Back.
    LaunchedEffect(versionInfo) {
        if (versionInfo?.forceUpdate == true) {
            // Popping up to the graph's own id, inclusive, empties the back stack before the
            // update screen is pushed.
            navController.navigate(Screen.ForceUpdate.route) { popUpTo(navController.graph.id) { inclusive = true } }
        }
    }
    // The paywall opens whenever the entitlement turns blocking, once onboarding has loaded; it is
    // left for the dashboard (or onboarding) when the entitlement no longer blocks.
    LaunchedEffect(entitlementStatus) {
        if (paywallRequired) {
            navController.navigate(Screen.Paywall.route) { popUpTo(navController.graph.id) { inclusive = true } }
        } else if (entitlementStatus != null && navController.currentDestination?.route == Screen.Paywall.route) {
            val next = if (onboardingCompleted == true) Screen.Dashboard else Screen.Onboarding
            // Only the paywall entry is popped, so the screens beneath it stay on the stack under
            // the next one, which is chosen from the onboarding flag.
            navController.navigate(next.route) { popUpTo(Screen.Paywall.route) { inclusive = true } }
        }
    }
    // Each block of the free tier (a second profile or playlist, a film or an episode) opens the paywall
    // over the screen it came from, which its "continue free" goes back to.
    val gate = proGate ?: rememberProGate()
    LaunchedEffect(gate) {
        // launchSingleTop stops repeated gate events from stacking a second paywall on one already
        // on top. The collection lasts as long as this gate does and restarts if a different gate
        // is passed in.
        gate.gateEventFlow.collect { navController.navigate(Screen.Paywall.route) { launchSingleTop = true } }
    }
    // A programme reminder's notification opens the app on live TV, at the reminder's channel.
    val navigationRequest = LocalNavigationRequest.current
    LaunchedEffect(navigationRequest) {
        // Only a start at the dashboard qualifies, so a launch that opens onboarding, the paywall
        // or the update ignores the request. The channel id is tested here but is not passed with
        // the route.
        if (navigationRequest.channelId != null && start == Screen.Dashboard.route) {
            navController.navigate(Screen.LiveTV.route) { launchSingleTop = true }
        }
    }
    val context = LocalContext.current
    // The trial reminders are timed by the entitlement the backend last answered.
    LaunchedEffect(entitlementStatus) {
        // Runs for every new non-null status, so the reminders are scheduled again whenever the
        // answer changes; a null status schedules nothing.
        entitlementStatus?.let { TrialReminderWorker.schedule(WorkManager.getInstance(context), it) }
    }
    // Taken outside the NavHost so that the dashboard and the player screen ask the same owner for
    // PlayerViewModel and share one instance. checkNotNull throws if no owner is provided.
    val activityOwner = checkNotNull(LocalViewModelStoreOwner.current)
    Box((modifier ?: Modifier).fillMaxSize()) {
        // All four transitions are None, so destinations switch without animation.
        NavHost(
            navController = navController,
            startDestination = start,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable(Screen.Onboarding.route) {
                onboarding {
                    // Opened from the playlists to add one, it returns there; its first run opens the dashboard.
                    if (navController.previousBackStackEntry != null) {
                        navController.popBackStack()
                    } else {
                        // Popping onboarding inclusive means Back from the dashboard never leads
                        // back into onboarding.
                        navController.navigate(Screen.Dashboard.route) { popUpTo(Screen.Onboarding.route) { inclusive = true } }
                    }
                }
            }
            composable(Screen.Dashboard.route) {
                // The preview is the activity's, as the overlay above the graph shows it.
                val preview = hiltViewModel<PlayerViewModel>(activityOwner)
                // The activity-scoped PlayerViewModel goes in as profileViewModel, and onInfo
                // calls its play, so a channel picked here starts the shared preview.
                HomeScreen(
                    onInfo = { channelId -> preview.play(channelId) },
                    onFavorite = {},
                    onRemove = {},
                    onScroll = null,
                    onDismiss = null,
                    showBanner = false,
                    onBack = {},
                    onClick = {},
                    onLongPress = onExit,
                    onDrag = { navController.navigate(Screen.ProfileSelector.route) { launchSingleTop = true } },
                    onDrop = onBack,
                    onNavigate = { navController.navigate(Screen.Playlists.route) { launchSingleTop = true } },
                    profileViewModel = preview,
                    focusRequester = focusRequester,
                    profileRepo = hiltViewModel(),
                )
            }
            composable(Screen.LiveTV.route) {
                // Each playing event pushes the channel screen on top of live TV, and that
                // screen's Back pops it to return here.
                LiveTvRoute(onBack = { navController.popBackStack() }, onPlaying = { navController.navigate(Screen.Channel.route) })
            }
            composable(Screen.Channel.route) {
                PlayerScreen(onBack = { navController.popBackStack() }, preview = hiltViewModel<PlayerViewModel>(activityOwner))
            }
            composable(Screen.ForceUpdate.route) {
                // A missing version or field shows as an empty string.
                val info = versionInfo
                UpdateDialog.show(info?.currentVersion ?: "", info?.latestVersion ?: "", info?.updateUrl ?: "")
            }
            composable(Screen.Paywall.route) {
                PaywallScreen(appViewModel.bearCore, onSecondaryClick = {
                    // Only an entitlement that no longer blocks (the free tier) leaves the paywall this way.
                    if (appViewModel.entitlementStatus.value?.isBlocked != true) navController.popBackStack()
                })
            }
            // profileRoutes adds further destinations to this graph with the same controller and
            // hands them onExit.
            profileRoutes(navController, onExit)
            composable(Screen.Playlists.route) {
                // The add opens onboarding's playlist page.
                PlaylistManagementScreen(hiltViewModel(), gate, { navController.navigate(Screen.Onboarding.route) }) {
                    navController.popBackStack()
                }
            }
        }
        // Over the dashboard: the trial-end offer or the free-tier notice, once the trial has ended.
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
        // currentBackStackEntryAsState recomposes this on every navigation, so the notice shows
        // only while the dashboard is the top destination.
        if (currentRoute == Screen.Dashboard.route) {
            FreeTierNotice(gate, appViewModel.bearCore, currentRoute, entitlementStatus != null) {
                navController.navigate(Screen.Paywall.route) { launchSingleTop = true }
            }
        }
        // Drawn last in the Box, so it sits above both the graph and the notice.
        DebugLogHost()
    }
}
