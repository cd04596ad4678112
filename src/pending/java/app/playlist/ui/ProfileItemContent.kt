/*
 * Adds one ProfileCard per profile to a LazyList. A click on the active profile goes straight to
 * onProfileSelected. A click on any other profile is only stored in pendingProfile for the caller
 * to handle.
 */
package app.playlist.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.evvatra.brariren.data.database.model.Profile

internal fun LazyListScope.profileItems(
    profiles: List<Profile>,
    currentProfiles: List<Profile>,
    focusRequester: FocusRequester,
    context: Context,
    activeProfile: Profile,
    onProfileSelected: (Profile) -> Unit,
    pendingProfile: MutableState<Profile?>
) {
    profiles.let { _ ->
                items(profiles) { profile ->
                    // The first of the current profiles takes the initial focus
                    val isFirst = profile == currentProfiles.firstOrNull()
                    // Only a card equal to the first current profile gets the focus requester. If
                    // currentProfiles is empty, or its first entry is not in profiles, no card
                    // carries it.
                    ProfileCard(
                        profile = profile,
                        context = context,
                        onClick = remember(profile, activeProfile, currentProfiles, onProfileSelected) {
                            {
                                // The comparison uses ==, so equality is whatever Profile defines.
                                if (profile == activeProfile) {
                                    onProfileSelected(profile)
                                } else {
                                    pendingProfile.value = profile
                                }
                            }
                        },
                        modifier = if (isFirst) Modifier.focusRequester(focusRequester) else Modifier
                    )
                }
    }
}
