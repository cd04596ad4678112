/*
 * Acts as a no-argument callback that performs one navigation action, chosen by the integer code
 * fixed at construction. Several codes share the same action.
 */
package app.di

import androidx.navigation.NavHostController
import app.navigation.PlaylistType

class ProfileNavigation(
    private val nav: NavHostController,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 1 and 7 open the profile selector, 2 and 4 open the profile route, and 3 opens the
        // adult route. Codes 5, 6, 8 and 9 pop unconditionally. Any other value opens the profile
        // route with openCustomizeHome=true appended as a query.
        when (type) {
            0 -> {
                // Only pops when the Upgrade screen is the current destination.
                if (nav.currentDestination?.route == PlaylistType.Upgrade.value()) {
                    nav.popBackStack()
                }
            }
            // launchSingleTop stops a second copy of a destination from being pushed when it is
            // already on top of the back stack.
            1 -> nav.navigate(PlaylistType.ProfileSelector.value()) { launchSingleTop = true }
            2 -> nav.navigate(PlaylistType.Profile.value()) { launchSingleTop = true }
            3 -> nav.navigate(PlaylistType.Adult.value()) { launchSingleTop = true }
            4 -> nav.navigate(PlaylistType.Profile.value()) { launchSingleTop = true }
            5 -> nav.popBackStack()
            6 -> nav.popBackStack()
            7 -> nav.navigate(PlaylistType.ProfileSelector.value()) { launchSingleTop = true }
            8 -> nav.popBackStack()
            9 -> nav.popBackStack()
            else -> nav.navigate("${PlaylistType.Profile.value()}?openCustomizeHome=true") { launchSingleTop = true }
        }
    }
}
