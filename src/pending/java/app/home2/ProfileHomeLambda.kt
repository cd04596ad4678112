/*
 * Bundles what one navigation destination needs into a callable object. Each public constructor
 * picks a mode: 1 for the profile screen and 0 for profile settings. Both store their differently
 * typed callbacks in the same two loosely typed fields. When invoked as a composable, the object
 * casts those fields back and renders the screen for its mode.
 */
package app.home2

import actions.NavigationAction
import app.di.NavigationLambda
import app.di.StateResetAction
import adult.AdultContentGate
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.ProfileSettingsContent
import callbacks.StateUpdateAction
import com.evvatra.brariren.data.database.model.Profile

/**
 * profileOrCallback holds a Profile in mode 1 and a () -> Unit in mode 0. secondaryCallback holds
 * a (Profile) -> Unit or a () -> Unit in the same way. Only the public constructors pair each
 * value with the right mode, and the casts in invoke depend on that pairing.
 */
class ProfileHomeLambda private constructor(
    val enabled: Boolean,
    val source: MutableState<Int>,
    val target: NavHostController,
    val onAction: () -> Unit,
    val profileOrCallback: Any,
    val secondaryCallback: Function<Unit>,
    val mode: Int,
) {
    // Profile screen
    constructor(
        profile: Profile,
        onProfileAction: (Profile) -> Unit,
        target: NavHostController,
        source: MutableState<Int>,
        enabled: Boolean,
        onAction: () -> Unit,
    ) : this(enabled, source, target, onAction, profile, onProfileAction, 1)

    // Profile settings screen, may open the home customization directly
    constructor(
        target: NavHostController,
        onAction: () -> Unit,
        source: MutableState<Int>,
        onSettings: () -> Unit,
        enabled: Boolean,
        onExit: () -> Unit,
    ) : this(enabled, source, target, onAction, onSettings, onExit, 0)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any mode other than 0 takes the gate branch, though only the constructors set it, to 0
        // or 1.
        when (mode) {
            0 -> {
                // Only the exact string "true" turns this on; missing arguments, a missing key or
                // any other value gives false.
                val openCustomizeHome = entry.arguments?.getString("openCustomizeHome") == "true"
                // Each remember is keyed on the object it wraps, so the action is rebuilt only
                // when that controller or state changes, not on every recomposition.
                ProfileSettingsContent(
                    onBack = remember(target) { NavigationAction(target, 7) },
                    onProfiles = onAction,
                    openCustomizeHome = openCustomizeHome,
                    onRefreshKeyChange = remember(source) { StateUpdateAction(source, 11) },
                    onSettings = profileOrCallback as () -> Unit,
                    enabled = enabled,
                    onExit = secondaryCallback as () -> Unit,
                )
            }
            else -> {
                // Arguments are positional here: the stored profile, its callback, two remembered
                // actions, enabled, onAction and a trailing null.
                AdultContentGate(
                    profileOrCallback as Profile,
                    secondaryCallback as (Profile) -> Unit,
                    remember(target) { NavigationLambda(target, 4) },
                    remember(source, target) { StateResetAction(target, source, 3) },
                    enabled,
                    onAction,
                    null,
                )
            }
        }
    }
}
