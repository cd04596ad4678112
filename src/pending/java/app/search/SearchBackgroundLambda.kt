package app.search

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import app.navigation.Screen
import app.preferences.PreferenceKey
import app.preferences.readInt
import app.service.ServiceCommands
import app.settings.ProfileSettingsViewModel
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.service.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the profile with the given id, or null when no valid id is set.
internal fun profileFlow(
    profileId: Int,
    owner: SearchViewModel,
): suspend FlowCollector<Profile?>.() -> Unit = {
    if (profileId <= 0) {
        // Zero and negative ids mean no profile is selected, so null is emitted without a lookup.
        emit(null)
    } else {
        emit(owner.profileRepository.getProfile(profileId))
    }
}

// Stores the given value on the current profile and notifies listeners.
internal fun updateCurrentProfile(
    owner: ProfileSettingsViewModel,
    value: String,
): suspend CoroutineScope.() -> Unit = body@{
    val profileId = readInt(owner.dataStore, PreferenceKey.CURRENT_PROFILE_ID)
    // Nothing is saved or notified when the stored id has no profile.
    val profile = owner.profileRepository.getProfile(profileId) ?: return@body
    owner.profileRepository.saveProfile(profile.copy(language = value))
    owner.changeNotifier.notifyChanged()
}

// Scrolls the pager to the page only when it exists.
internal fun scrollToPage(
    page: Int,
    items: List<*>,
    pagerState: PagerState,
): suspend CoroutineScope.() -> Unit = {
    if (page >= 0 && page < items.size) {
        // Out-of-range pages are ignored, including any page when the list is empty.
        pagerState.animateScrollToPage(page)
    }
}

// Shakes horizontally three times, then resets the flag.
internal fun shake(
    offset: Animatable<Float, AnimationVector1D>,
    isShaking: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = body@{
    // Runs only while the flag is set; three cycles plus the reset make seven 50 ms moves, 350 ms
    // total.
    if (!isShaking.value) return@body
    for (i in 0 until 3) {
        offset.animateTo(12f, tween(50))
        offset.animateTo(-12f, tween(50))
    }
    offset.animateTo(0f, tween(50))
    isShaking.value = false
}

// Scrolls to the item and moves focus to it once layout has settled.
internal fun scrollToItemAndFocus(
    listState: LazyListState,
    index: Int,
    focusRequester: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(index)
    delay(50L)
    try {
        // The 50 ms wait lets the item lay out first; a failed request is swallowed.
        focusRequester.requestFocus()
    } catch (e: Exception) {
    }
}

// Sends the channel request, then opens the channel screen.
internal fun openChannel(
    commands: ServiceCommands,
    channelIndex: Int,
    navController: NavHostController,
): suspend CoroutineScope.() -> Unit = {
    commands.send(ChannelRequest(channelIndex))
    navController.navigate(Screen.Channel.route) {
        // Avoids stacking a second channel screen when one is already on top.
        launchSingleTop = true
    }
}
