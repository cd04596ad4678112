/*
 * Supplies three composable content lambdas: two navigation destinations and one lazy-list item.
 * The profile destination collects the profile list and active index as lifecycle-aware state,
 * wraps back, select and navigate behaviour in remembered action objects, and renders a selector.
 * The entitlement destination branches on the status string held in shared mutable state. The item
 * lambda finds a preference in the ordered list and derives its 1-based number, selection flag and
 * whether it can move up or down.
 */
package app.di

import app.home.FlagAction
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.sync.ProfileBackAction
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import app.onboarding.SessionController
import java.util.Locale
import app.epg2.ActiveProfileViewModel
import app.playlist.ui.HomeSectionPreferenceRow
import app.playlist.ui.NoProfileSelection
import app.playlist.ui.ProfileSelector
import app.playlist.ui.ProfilesViewModel
import app.playlist.ui.SectionIndexAction
import app.playlist.ui.SectionMoveAction
import app.playlist.ui.SectionPreferenceAction
import app.playlist.ui.resolveProfileSelection
import app.api.EntitlementStatus

/** Destination content that lets the user pick one of the stored profiles. */
fun profileSelectionContent(
    navController: i5.b0_2,
    onProfileChosen: (Any?) -> Unit,
    session: SessionController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val profilesViewModel = hiltViewModel<ProfilesViewModel>()
    val activeProfileViewModel = hiltViewModel<ActiveProfileViewModel>()
    val profiles = profilesViewModel.profiles.collectAsStateWithLifecycle()
    val activeIndex = activeProfileViewModel.activeProfileIndex.collectAsStateWithLifecycle()

    // Back navigation is only intercepted while a profile is resolved for the active index
    val hasSelection = resolveProfileSelection(activeIndex.value, profiles.value) != NoProfileSelection
    val onBack = remember(profiles, activeIndex, activeProfileViewModel, navController) {
        // Keyed on the State holders rather than their values, so the same action object survives
        // recompositions while profiles or the index change, and it receives the holders
        // themselves rather than snapshots of their values.
        ProfileBackAction(2, activeProfileViewModel, navController, activeIndex, profiles)
    }
    BackHandler(hasSelection, onBack)

    val onSelect = remember(activeProfileViewModel, navController) {
        // Rebuilt only when the view model or navController instance changes, giving the selector
        // a stable callback across recompositions.
        ProfileClickAction(activeProfileViewModel, navController, 0)
    }
    val onNavigate = remember(onProfileChosen, session, navController) {
        // Also keyed on onProfileChosen, so a new callback from the caller yields a new action
        // instead of keeping the old one.
        ProfileNavigateAction(onProfileChosen, session, navController, 2)
    }
    ProfileSelector(profiles.value, onSelect, onNavigate, selectedIndex = activeIndex.value)
}

/** Destination content that reacts to the current entitlement state of the account. */
@Suppress("UNCHECKED_CAST")
fun entitlementContent(
    session: SessionController,
    entitlement: MutableState<EntitlementStatus?>,
    message: State<String>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val status = entitlement.value
    if (status?.status == "UNVERIFIED") {
        // The comparison is exact, so only the string UNVERIFIED takes this branch; a null status
        // or any other value, including a lowercase one, goes to the else branch.
        val task = remember(session) { EntitlementTask(session, null, 0) }
        r0.l_2.b(0, task, null)
    } else {
        // rememberSaveable keeps this flag across configuration changes, so it still holds the
        // same value after rotation.
        val showDetails = rememberSaveable(init = a5.a_2(24) as () -> MutableState<Boolean>)
        if (showDetails.value) {
            // This action and the one built below both hold showDetails, the flag this branch
            // tests; they differ only in the integer passed, 9 here and 10 below.
            val onDismiss = remember(showDetails) { FlagAction(showDetails, 9) }
            b9.b_2.a(onDismiss, null)
        } else {
            // Locale.ROOT keeps the key independent of the device language; a status of EXPIRED
            // gives expired, and a null entitlement or null status gives no_entitlement.
            val statusKey = status?.status?.lowercase(Locale.ROOT) ?: "no_entitlement"
            val text = message.value
            // A separate task from the UNVERIFIED branch, distinguished by 1 instead of 0; each is
            // remembered per session instance.
            val task = remember(session) { EntitlementTask(session, null, 1) }
            val onOpen = remember(showDetails) { FlagAction(showDetails, 10) }
            com.google.android.gms.internal.cast.o_2.d(statusKey, text, null, task, onOpen)
        }
    }
}

/** Lazy list item content for one reorderable home section preference. */
fun homeSectionItemContent(
    preferences: ArrayList<ProfileHomeSectionPreference>,
    orderedPreferences: MutableState<List<ProfileHomeSectionPreference>>,
    selectedIndex: MutableState<Int?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val preference = preferences[index]
    val position = orderedPreferences.value.indexOf(preference)
    val isSelected = selectedIndex.value == position
    val canMoveUp = position > 0
    val canMoveDown = position < orderedPreferences.value.size - 1

    val onSelect = remember(position) { SectionIndexAction(position, 1, selectedIndex) }
    val onMoveUp = remember(position) { SectionMoveAction(position, orderedPreferences, selectedIndex, 0) }
    val onMoveDown = remember(position) { SectionMoveAction(position, orderedPreferences, selectedIndex, 1) }
    val onToggle = remember(preference) { SectionPreferenceAction(orderedPreferences, preference, 1) }

    HomeSectionPreferenceRow(
        position + 1,
        preference,
        isSelected,
        onSelect,
        canMoveUp,
        canMoveDown,
        onMoveUp,
        onMoveDown,
        onToggle,
        null,
    )
}
