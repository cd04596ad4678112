package app.channels2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelQueries
import app.player.ChannelJob
import app.playlist3.PlaylistRepository
import app.home4.ProfileRepository
import app.profile2.RatingLevelRepository
import app.settings.SettingKey
import app.settings.SettingsFlows
import tmdb.TmdbRepository
import com.evvatra.brariren.data.database.dao.FavoriteDao
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    internal val channelRepository: ChannelQueries,
    internal val profileRepository: ProfileRepository,
    internal val favorites: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    settingsStore: l4.f_2,
    private val preferences: RatingLevelRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    val profileId: StateFlow<Int>
    private val busyState: MutableStateFlow<Boolean>
    val isBusy: MutableStateFlow<Boolean>
    val activePlaylists: StateFlow<Any?>
    private val loadingState: MutableStateFlow<Boolean>
    val isLoading: MutableStateFlow<Boolean>
    private val zoomFlow: MutableStateFlow<Float>
    val zoomLevel: MutableStateFlow<Float>
    private val scrollFlow: MutableStateFlow<Long>
    val scrollPosition: MutableStateFlow<Long>
    private val selectedFlow: MutableStateFlow<Int>
    val selectedPosition: MutableStateFlow<Int>
    private val reloadCounter: MutableStateFlow<Int>
    val uiState: StateFlow<Any?>
    val favoriteItems: StateFlow<Any?>
    val visibleChannels: LinkedHashMap<Int, Item>

    var lastQuery: String? = null
    var lastSearch: String? = null

    /**
     * Volatile makes a write from one thread visible to reads on another.
     */
    @Volatile
    var refreshing = false

    var currentPage = 0
    var totalPages = 0
    var selectedIndex: Int
    private val pendingStateFlow: MutableStateFlow<Set<Long>>
    val pendingIds: MutableStateFlow<Set<Long>>
    val selectedIds: LinkedHashSet<Long>

    init {
        // Starts eagerly with 0 until the stored setting arrives. The per-profile transforms treat
        // 0 as no profile.
        profileId = SettingsFlows.observe(settingsStore, SettingKey.PROFILE_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        // transformLatest cancels the inner flow of the previous profile whenever profileId
        // changes, so stale channels are never emitted after a switch.
        val categoryChannels = profileId.transformLatest(HomeSuspendLambda(0, this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val selectedCategories = sg.x(profileId.transformLatest(HomeSuspendLambda(1, this)), HomeFlowAction(1, this), 4)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        busyState = MutableStateFlow(false)
        isBusy = busyState
        // Consecutive equal playlist lists are dropped, so downstream work is skipped when nothing
        // changed.
        val playlists = MappedPlaylistFlow(playlistRepository.observePlaylists(), 0).distinctUntilChanged()
        activePlaylists = sg.x(playlists, HomeFlowAction(0, this), 4)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
        loadingState = MutableStateFlow(true)
        isLoading = loadingState
        zoomFlow = MutableStateFlow(0f)
        zoomLevel = zoomFlow
        scrollFlow = MutableStateFlow(0L)
        scrollPosition = scrollFlow
        selectedFlow = MutableStateFlow(0)
        selectedPosition = selectedFlow
        reloadCounter = MutableStateFlow(0)
        val displayFlow = SettingsFlows.observe(settingsStore, SettingKey.HOME_DISPLAY)
        // combine waits until every source has emitted once. The StateFlows always hold a value,
        // so the display setting and the counter gate the first state.
        val homeSource = combine(
            activePlaylists,
            categoryChannels,
            selectedCategories,
            displayFlow,
            reloadCounter,
            HomeStateCombiner(1)
        )
        // Lazily defers all loading to the first subscriber. flowOn moves everything above it,
        // including the loader transform, onto IO.
        uiState = sg.s_2.n(androidx.media3.ui.compose.state.a_2(this, 10), homeSource)
            .transformLatest(HomeSuspendLambda(2, this))
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Lazily, HomeUiState(emptyList(), emptyList(), emptyList()))
        favoriteItems = profileId.transformLatest(HomeSuspendLambda(3, this))
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        visibleChannels = LinkedHashMap()
        // -1 lies outside every valid list index.
        selectedIndex = -1
        viewModelScope.launch(block = androidx.room.i1_2(this, null, 5))
        pendingStateFlow = MutableStateFlow(emptySet())
        pendingIds = pendingStateFlow
        selectedIds = LinkedHashSet()
    }

    fun updateItems(position: Int, items: List<Any?>) {
        // Item updates run on IO inside viewModelScope, so they are cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO, block = ChannelJob(items, position, this))
    }

    fun reload() {
        // Loading is flagged before the counter changes, so the UI shows it before the recombined
        // state arrives.
        loadingState.value = true
        refreshing = false
        // A StateFlow ignores writes of an equal value, so a changing counter forces combine to
        // emit again even when no other input changed.
        reloadCounter.value += 1
    }
}
