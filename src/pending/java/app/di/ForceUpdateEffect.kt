/*
 * Runs one of two navigation effects, chosen by variant. Each reads the held state value and
 * redirects the NavHostController named repository. The state's value type must match the variant,
 * or the cast fails.
 */
package app.di

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import id.PlaylistType
import app.playlist.ui.SettingsSection
import app.api.VersionInfo

class ForceUpdateEffect(
    private val variant: Int,
    private val repository: NavHostController,
    private val stateFlow: MutableState<*>) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val info = stateFlow.value as VersionInfo?
                if (info?.forceUpdate == true) {
                    // Popping up to the graph id inclusively empties the back stack, so Back
                    // cannot leave the force-update screen.
                    repository.navigate(PlaylistType.ForceUpdate.value()) { popUpTo(repository.graph.id) { inclusive = true } }
                }
            }
            else -> {
                val currentSection = stateFlow.value as SettingsSection?
                if (currentSection != null) {
                    val currentRoute = repository.currentBackStackEntry?.destination?.route
                    if (currentRoute != "AppSettings") {
                        // This navigates to AppSettings' name whichever section is set, and
                        // replaces the current entry instead of stacking on it.
                        repository.navigate(SettingsSection.AppSettings.name) {
                            launchSingleTop = true
                            if (currentRoute != null) popUpTo(currentRoute) { inclusive = true }
                        }
                    }
                }
            }
        }
    }
}
