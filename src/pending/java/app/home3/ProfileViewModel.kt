/*
 * Hilt-injected view model that exposes the rows observed from the repository's profileDao as a
 * StateFlow for the UI to read.
 */
package app.home3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.playlist.PlaylistFetcher
import app.onboarding.ConfigHolder
import app.profile2.EpgSource
import app.profile2.ProfileRepo
import app.profile2.ProfileRepository
import app.repository.channel.ChannelRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val repository: ProfileRepository,
    val userRepository: ChannelRepository,
    val dispatcher: PlaylistFetcher,
    val settings: EpgSource,
    val session: ConfigHolder,
) : ViewModel() {
    /**
     * Eagerly starts collecting in viewModelScope at construction and keeps going until the view
     * model is cleared, so the latest list is held even with no subscribers. The cast fails unless
     * the repository is a ProfileRepo.
     */
    val items: StateFlow<List<*>> =
        (repository as ProfileRepo).profileDao
            .observeAll()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList(),
            )

    /** Current number of items; zero until the first emission. */
    val itemCount: Int get() = items.value.size
}
