/*
 * A Hilt view model exposes the stored profiles as a StateFlow and starts profile creation. The
 * profile list is collected eagerly in viewModelScope, so it is ready before any screen
 * subscribes.
 */
package app.playlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.home4.HomeRepository
import app.home4.ProfileRepository
import app.channel2.ChannelQueries
import app.media2.ProfileType
import app.playlist3.PlaylistRepositoryCalls
import app.onboarding.ConfigHolder as ImageRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilesViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val avatarRepository: ChannelQueries,
    val preferencesStore: PlaylistRepositoryCalls,
    val sessionRepository: HomeRepository,
    val dataStore: ImageRequest
) : ViewModel() {

    val profiles = profileRepository.observeAll().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * Reads the current snapshot, which is 0 until observeAll emits its first list.
     */
    fun profileCount(): Int = profiles.value.size

    fun createProfile(
        name: String,
        type: ProfileType,
        ageRating: Int,
        avatarId: String?,
        pin: String?,
        isDefault: Boolean,
        isLocked: Boolean
    ) {
        // Launches the work and returns at once, so callers get no result or error back from this
        // call.
        viewModelScope.launch {
            profileRepository.createProfile(name, type, ageRating, avatarId, pin, isDefault, isLocked)
        }
    }
}
