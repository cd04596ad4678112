/*
 * Builds the category list for the screen from the playlist map, exposes it with loading and
 * has-more flags, and holds plain fields the screen uses to remember scroll position and focus.
 * Playlists and the active profile are collected eagerly. The category pipeline starts lazily, on
 * the screen's first collection. When the playlist map or page changes, the categories are fetched
 * on the IO dispatcher in a single emission, after which hasMore and isLoading are both set false.
 */
package app.adult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.SettingsStore
import app.async.PlaybackRepository
import app.playlist.PlaylistRepository
import app.profile2.ProfileRepository
import app.repository.channel.Channel
import app.repository.channel.ChannelRepository
import app.settings.FlowConfig
import app.settings.createFlow
import com.evvatra.brariren.data.database.model.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import java.util.LinkedHashMap

/**
 * ViewModel for the adult content screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    settingsStore: SettingsStore,
    private val profileRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val playbackRepository: PlaybackRepository,
) : ViewModel() {

    @Volatile
    var loadingStarted = false

    // Position of the category list, restored when the screen is shown again
    var listScrollIndex = 0
    var listScrollOffset = 0

    var focusedCategory: String? = null

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Starts true so the screen shows its spinner until the first category load finishes.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * Part of the reload key together with the playlist map.
     */
    private val currentPage = MutableStateFlow(0)

    val profiles: StateFlow<ProfileUiState> = run {
        // The profile id starts at 0 until settings emit. Each id is looked up once through
        // flatMapLatest, and the resulting profile starts as null.
        val activeProfile = settingsStore.createFlow(FlowConfig.ACTIVE_PROFILE_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
            .flatMapLatest { profileId ->
                flow { emit(profileRepository.getProfileById(profileId)) }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Every playlist emission marks loading as true before the categories are recomputed.
        val playlists = playlistRepository.observePlaylists()
            .map { playlistsById ->
                _isLoading.value = true
                playlistsById
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

        combine(playlists, activeProfile, currentPage) { playlistsById, profile: Profile?, page ->
            Triple(playlistsById, profile, page)
        }
            .distinctUntilChangedBy { it.first to it.third }
            .flatMapLatest { (playlistsById, profile) ->
                flow {
                    // Runs on the IO dispatcher because of flowOn; the whole category list arrives
                    // in one emission, after which hasMore and loading turn false.
                    emit(ProfileUiState(categories = channelRepository.getAdultCategories(playlistsById)))
                    // These flags are set after emit returns. By then the state already holds the
                    // categories, so the screen never sees an empty list with both flags false in
                    // between.
                    _hasMore.value = false
                    _isLoading.value = false
                }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = ProfileUiState())
    }

    // Scroll position of each category row, keyed by category
    val scrollStates = LinkedHashMap<String, Pair<Int, Int>>()

    /**
     * -1 means no focus has been set yet. The screen sets it to 0 once categories arrive.
     */
    var focusedIndex = -1

    /**
     * Channel lists per category, keyed by category, starting empty.
     */
    private val _categoryItems = MutableStateFlow<Map<String, List<Channel>>>(emptyMap())
    val categoryItems: StateFlow<Map<String, List<Channel>>> = _categoryItems
}
