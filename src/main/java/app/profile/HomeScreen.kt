/*
 * Builds the home screen: a sidebar beside a navigation host, with a corner overlay that reports
 * background content preloading. The composable reads the current route from its own nav
 * controller, the active profile from the startup view model and playback state from the optional
 * player view model. It turns these into flags that drive the sidebar's look, menu focus and
 * whether the overlay shows. Menu-open, menu-focused, selected-tab and route-changed state holders
 * are passed to HomeNavHost, which reads and writes them. Without a player view model, fallback
 * states report no channel and an idle player, so the overlay can still appear.
 */
package app.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.focus.ContentInsets
import app.home2.StartupViewModel as EpgViewModel
import app.focus.FocusTracker
import app.focus.FocusTrackerEffect
import app.focus.LocalFocusTracker
import app.player.LocalScreenState
import app.player.TabReselectState
import app.navigation.Screen
import app.sidebar.CheckIcon
import app.sidebar.SidebarContent
import app.livetv.ui.IdleState
import app.livetv.ui.PlayerState
import app.livetv.ui.PlayerViewModel as StreamViewModel
import home.HomeTab
import theme.AppColors
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import screen.loading.ScreenLoadingStore as PreloadProgress
import screen.loading.ScreenSection as ContentType
import io.sentry.compose.withSentryObservableEffect
import kotlinx.coroutines.launch

/**
 * Side padding is 58dp and vertical padding 16dp; rememberInsets adds 8dp to each side edge,
 * giving 66dp.
 */
val defaultPadding = PaddingValues(
    start = 58.dp,
    top = 16.dp,
    end = 58.dp,
    bottom = 16.dp
)

/**
 * onLongPress runs only after the Exit dialog is confirmed, and onDrag serves both as the
 * sidebar's switch-profile action and as a HomeNavHost argument.
 */
@Composable
fun HomeScreen(
    onInfo: (Int) -> Unit,
    onFavorite: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onScroll: ((Int, Int, Int) -> Unit)?,
    onDismiss: ((Int) -> Unit)?,
    showBanner: Boolean,
    onBack: () -> Unit,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    onDrag: () -> Unit,
    onDrop: () -> Unit,
    onNavigate: () -> Unit,
    profileViewModel: StreamViewModel?,
    focusRequester: FocusRequester,
    profileRepo: EpgViewModel = viewModel(),
) {
    // The controller is owned by this screen, and every route flag below is derived from its
    // current back stack entry.
    val navController = rememberNavController().withSentryObservableEffect()
    // Starts on the first HomeTab and is restored after recreation, because enum values can be
    // saved.
    val selectedTab = rememberSaveable { mutableStateOf(HomeTab.entries.first()) }
    val backStackEntry = navController.currentBackStackEntryAsState().value
    val route = backStackEntry?.destination?.route

    val isProfileSelector = route == Screen.ProfileSelector.route
    // Excludes the selector even when its route starts with the profile prefix, so this flag and
    // isProfileSelector are never both true.
    val isProfileRoute = route != null && route.startsWith(Screen.Profile.route) && !isProfileSelector
    val isAdult = route == Screen.Adult.route
    // && binds tighter than ||, so each term carries its own null check. substringBefore('/')
    // drops argument segments, so a pattern "x/{id}" becomes "x" and matches "x/7"; a route with
    // no slash is used whole.
    val isDetailRoute = route != null && route.startsWith(Screen.ChannelDetail.route.substringBefore('/')) ||
        route != null && route.startsWith(Screen.SeriesDetail.route.substringBefore('/')) ||
        route != null && route.startsWith("CategoryDetail") ||
        route != null && route.startsWith("BrowseGrid")

    // Holds the last seen route; it starts equal to the current one, so the first effect run never
    // raises routeChanged.
    val previousRoute = remember { mutableStateOf(route) }
    val routeChanged = remember { mutableStateOf(false) }
    // Any later route change sets routeChanged to true, and it stays true until HomeNavHost calls
    // resetRouteChanged.
    LaunchedEffect(route) {
        if (previousRoute.value != route) {
            routeChanged.value = true
        }
        previousRoute.value = route
    }
    // remember keeps one lambda instance across recompositions.
    val resetRouteChanged: () -> Unit = remember { { routeChanged.value = false } }

    // Without a player view model, this state holds null and never changes.
    val currentChannel = profileViewModel?.currentChannel?.collectAsState()
        ?: remember { mutableStateOf<Channel?>(null) }
    // Restarts on each new channel value, including the first, and forwards it; it does nothing
    // when the view model is null.
    LaunchedEffect(currentChannel.value) {
        profileViewModel?.onChannelChanged(currentChannel.value)
    }
    LaunchedEffect(selectedTab.value) {
        profileViewModel?.onTabChanged(selectedTab.value)
    }

    val currentProfileId = profileRepo.currentProfileId.collectAsState()
    // Starts as an empty list, so currentProfile stays null until the repository's first emission.
    val allProfiles = profileRepo.profileRepository.observeAll().collectAsState(emptyList()).value
    val currentProfile: Profile? = allProfiles.find { profile ->
        profile.id == currentProfileId.value
    }
    // -1 means no profile matched, including before the list has loaded.
    val avatarId = currentProfile?.avatarId ?: -1

    val loadingType = PreloadProgress.activeSectionFlow.collectAsState() as State<ContentType?>
    val progress = PreloadProgress.progressFlow.collectAsState() as State<Float>
    PreloadProgress.durationFlow.collectAsState()
    val rate = PreloadProgress.loadRateFlow.collectAsState() as State<Float>
    val message = PreloadProgress.statusMessageFlow.collectAsState() as State<String>

    // Falls back to IdleState, so isIdle is true whenever there is no player view model.
    val playerState = profileViewModel?.playbackStateFlow?.collectAsState()
        ?: remember { mutableStateOf<PlayerState>(IdleState) }
    val isIdle = playerState.value is IdleState
    val isPlaying = !isIdle

    val showPreloadDone = remember { mutableStateOf(false) }
    val preloadSeen = remember { mutableStateOf(false) }
    // Turns a loading-to-idle transition into a "done" signal. If loading ends while playback
    // runs, preloadSeen stays true, and when playback later stops the isPlaying key reruns this
    // effect and shows the done state then.
    LaunchedEffect(loadingType.value, isPlaying) {
        if (loadingType.value != null) {
            preloadSeen.value = true
        } else if (preloadSeen.value && !isPlaying) {
            preloadSeen.value = false
            showPreloadDone.value = true
        }
    }

    // The menu starts open, and this flag survives recreation.
    val isMenuOpen = rememberSaveable { mutableStateOf(true) }
    // Plain remember, so the dialog is closed again after recreation.
    val showExitDialog = remember { mutableStateOf(false) }
    if (showExitDialog.value) {
        // Exit hides the dialog before running onLongPress. Cancel and outside dismissal only hide
        // it.
        ActionContainer(
            onClick = {
                showExitDialog.value = false
                onLongPress()
            },
            onDismiss = { showExitDialog.value = false }
        )
    }

    val contentFocusRequester = remember { FocusRequester() }
    val menuFocused = rememberSaveable { mutableStateOf(false) }
    val focusTracker = remember { FocusTracker() }
    val tabReselects = remember { TabReselectState() }
    // Runs during composition on every recomposition, not in an effect. Menu focus is forced on
    // only when the banner is hidden, the menu is open, and the tracker reports no active or
    // focused content; otherwise it is cleared.
    if (!showBanner && isMenuOpen.value) {
        if (!focusTracker.isActive() && !focusTracker.isFocused.value) {
            setToggle(menuFocused, true)
        }
    } else {
        setToggle(menuFocused, false)
        if (showBanner) {
            // SideEffect runs after the composition is applied, so the requester is already
            // attached to its node.
            SideEffect {
                contentFocusRequester.requestFocus()
            }
        }
    }

    val topBarFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Runs once on entry and, unlike the block above, ignores isMenuOpen.
    LaunchedEffect(Unit) {
        if (!showBanner && !focusTracker.isActive()) {
            setToggle(menuFocused, true)
        }
    }
    // The focus request goes into a coroutine, so it runs after the current callback returns
    // rather than inside it.
    val closeMenu: () -> Unit = {
        setFlag(isMenuOpen, false)
        setToggle(menuFocused, false)
        scope.launch { topBarFocusRequester.requestFocus() }
    }

    Box(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxSize()) {
            // popBackStack with inclusive false keeps the start destination and removes the
            // detail, profile or adult routes above it, so the chosen tab shows from its root with
            // the menu closed.
            val onTabSelected: (HomeTab) -> Unit = { tab ->
                // Choosing the shown tab again takes its screen back to the top.
                if (selectedTab.value == tab) tabReselects.reselectCount.intValue++
                selectedTab.value = tab
                isMenuOpen.value = false
                menuFocused.value = false
                navController.popBackStack(navController.graph.startDestinationId, false)
            }
            // Opening or closing the menu moves its focus with it.
            val onMenuOpenChange: (Boolean) -> Unit = { open ->
                isMenuOpen.value = open
                menuFocused.value = open
            }
            val onOpenProfile: () -> Unit = { navController.navigate(Screen.Profile.route) }
            val onSwitchProfile: () -> Unit = onDrag
            val onOpenAdult: () -> Unit = { navController.navigate(Screen.Adult.route) }
            // The adult entry is offered only for a loaded profile whose adult filter is off.
            val showAdult = currentProfile != null && !currentProfile.filterAdultContent

            // Arguments are positional, so their order must match SidebarContent's parameters. The
            // menu-open value passed is negated and also counts as closed on detail routes.
            SidebarContent(
                selectedTab.value,
                onTabSelected,
                { onMenuOpenChange(true) },
                onOpenProfile,
                onSwitchProfile,
                avatarId,
                currentProfile?.name ?: "",
                null,
                !menuFocused.value,
                !(isMenuOpen.value && !isDetailRoute),
                isProfileRoute,
                isProfileSelector,
                showAdult,
                isAdult,
                onOpenAdult,
                { showExitDialog.value = true },
                topBarFocusRequester,
            )
            FocusTrackerEffect(focusTracker)
            // Screens inside the host read the focus tracker and the reselect counter through
            // these locals instead of through parameters.
            CompositionLocalProvider(LocalFocusTracker provides focusTracker, LocalScreenState provides tabReselects) {
                HomeNavHost(
                    contentFocusRequester,
                    isProfileRoute,
                    isMenuOpen,
                    menuFocused,
                    navController,
                    onDrag,
                    closeMenu,
                    showBanner,
                    onBack,
                    onDrop,
                    onFavorite,
                    onInfo,
                    currentProfile,
                    selectedTab,
                    onNavigate,
                    focusRequester,
                    topBarFocusRequester,
                    resetRouteChanged,
                    routeChanged,
                )
            }
        }

        // Content type that belongs to the selected tab, if any
        val tabContentType = when (selectedTab.value.ordinal) {
            // Relies on HomeTab declaration order. Ordinals 1 to 3 map to a section, and any other
            // tab gets null, which lets every section's loading show.
            1 -> ContentType.LIVE_TV
            2 -> ContentType.MOVIES
            3 -> ContentType.SHOWS
            else -> null
        }
        // On the movies tab, LIVE_TV loading is hidden and MOVIES loading is shown; on a tab
        // without a section, any loading is shown.
        val isLoadingForTab = loadingType.value != null &&
            (tabContentType == null || loadingType.value == tabContentType)
        val isDoneForTab = showPreloadDone.value && (tabContentType == null || !isDetailRoute)
        // The overlay never covers playback or detail screens.
        val showOverlay = (isLoadingForTab || isDoneForTab) && isIdle && !isDetailRoute

        // Starts at 0. Each new progress value restarts the effect, which cancels the running
        // animation and continues from the current animated value.
        val animatedProgress = remember { Animatable(0f) }
        LaunchedEffect(progress.value) {
            animatedProgress.animateTo(progress.value)
        }
        val progressValue = animatedProgress.value

        if (showOverlay) {
            // Done only once no section is loading and the done signal has fired.
            val isDone = loadingType.value == null && showPreloadDone.value
            // toInt truncates, so 0.427 shows as 42.
            val percent = (100 * progressValue).toInt()
            // With no active section the label is empty, leaving "Loading ".
            val loadingText = "Loading " + (loadingType.value?.label ?: "")
            // An empty status message falls back to "Done".
            val doneText = message.value.ifEmpty { "Done" }
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (isDone) {
                        // A green check replaces the spinner once loading is done.
                        Icon(
                            CheckIcon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFF4CAF50)
                        )
                    } else {
                        // A determinate ring that follows the animated value, not the raw flow
                        // value.
                        CircularProgressIndicator(
                            progress = { progressValue },
                            modifier = Modifier.size(20.dp),
                            color = AppColors.accent,
                            strokeWidth = 2.5.dp,
                            trackColor = AppColors.textPrimary.copy(alpha = 0.15f),
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp,
                        )
                    }
                    Column {
                        Text(
                            text = if (isDone) doneText else loadingText,
                            color = AppColors.textPrimary.copy(alpha = 0.5f),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        if (!isDone) {
                            Text(
                                text = "$percent%" + if (rate.value > 0f) {
                                    // %.0f rounds, so a rate of 12.6 gives "42% · 13 cat/s". The
                                    // format uses the default locale, and a rate of zero or below
                                    // adds nothing.
                                    String.format(" \u00b7 %.0f %s", rate.value, "cat/s")
                                } else {
                                    ""
                                },
                                color = AppColors.textPrimary.copy(alpha = 0.9f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only assigns; here it writes isMenuOpen.
 */
fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same as setFlag; here it writes menuFocused.
 */
fun setToggle(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Shows an Exit/Cancel dialog. Exit runs onClick, while Cancel and any dismissal request run
 * onDismiss.
 */
@Composable
fun ActionContainer(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Row {
            Button(onClick = onClick, modifier = Modifier.focusRequester(focusRequester)) {
                Text(text = "Exit")
            }
            Button(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        }
        // Opening the dialog moves focus to the Exit button, once the dialog's window has composed it.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun rememberInsets(): ContentInsets {
    val layoutDirection = LocalLayoutDirection.current
    return remember {
        ContentInsets(
            defaultPadding.calculateLeftPadding(layoutDirection) + 8.dp,
            defaultPadding.calculateTopPadding(),
            defaultPadding.calculateRightPadding(layoutDirection) + 8.dp,
            defaultPadding.calculateBottomPadding(),
        )
    }
}
