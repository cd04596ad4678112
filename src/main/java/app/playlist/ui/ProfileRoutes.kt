/*
 * Registers the profile selector and the profile settings route on a navigation graph, and handles
 * switching the active profile. The settings route reads an optional query flag and hands
 * navigation callbacks down to ProfileSettingsContent. Choosing a profile writes its id to the
 * settings data store and only then opens the dashboard, dropping the selector from the back
 * stack.
 */
package app.playlist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.home.ProfileSettingsContent
import app.navigation.Screen
import app.settings.SettingKeys
import app.settings.rememberSetting
import app.settings.writeSetting
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The profile routes of the navigation root: who is watching, and the profile and settings
 * screen (which opens on the home customisation with `openCustomizeHome=true`).
 */
fun NavGraphBuilder.profileRoutes(navController: NavHostController, onExit: () -> Unit) {
    composable(Screen.ProfileSelector.route) { ProfileSelectorRoute(navController) }
    // The query form makes the flag optional. A missing flag takes the default string "false".
    composable(
        Screen.Profile.route + "?openCustomizeHome={openCustomizeHome}",
        listOf(navArgument("openCustomizeHome") { defaultValue = "false" }),
    ) { entry ->
        ProfileSettingsContent(
            onBack = { navController.popBackStack() },
            onProfiles = { navController.navigate(Screen.ProfileSelector.route) { launchSingleTop = true } },
            // Only the exact string "true" opens the home customisation.
            openCustomizeHome = entry.arguments?.getString("openCustomizeHome") == "true",
            onRefreshKeyChange = {},
            onSettings = { navController.navigate(Screen.Playlists.route) { launchSingleTop = true } },
            enabled = true,
            onExit = onExit,
        )
    }
}

/** The profile selector: a chosen profile becomes the active one and the dashboard opens for it. */
@Composable
fun ProfileSelectorRoute(navController: NavHostController, viewModel: ProfilesViewModel = hiltViewModel()) {
    // The profile list comes from the view model and recomposes whenever it changes.
    val profiles by viewModel.profiles.collectAsState()
    // The active profile id, defaulting to 0. Its value is cast to Int and passed as the tint.
    val active = rememberSetting(SettingKeys.ACTIVE_PROFILE_ID, 0)
    val scope = rememberCoroutineScope()
    ProfileSelectionContent(
        profiles,
        onSelect = { profile ->
            // The dashboard opens once the store holds the new profile, so it reads that one.
            scope.launch {
                // Suspends until the new id is written, so the navigation below runs only after
                // the store holds it.
                writeSetting(viewModel.dataStore, SettingKeys.ACTIVE_PROFILE_ID, profile.id)
                // Navigation is switched to the main thread, since the write may resume elsewhere.
                withContext(Dispatchers.Main) {
                    // Popping up to and including the selector means back from the dashboard does
                    // not return to it.
                    navController.navigate(Screen.Dashboard.route) { popUpTo(Screen.ProfileSelector.route) { inclusive = true } }
                }
            }
        },
        onBack = { navController.popBackStack() },
        onMore = { navController.navigate(Screen.Profile.route) { launchSingleTop = true } },
        tint = active.value as Int,
    )
}
