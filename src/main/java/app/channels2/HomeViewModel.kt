/*
 * Builds the home screen's state from the stored profile id, the playlists, the sort setting and a
 * reload counter. The profile id drives three [HomeSuspendLambda] cases: the profile, its selected
 * categories and its watch list. The profile and categories are combined with the playlists, sort
 * and counter into a [ForyouCategoriesInput], which case 2 hands to [MoviesScreenLoader] on the IO
 * dispatcher to produce [uiState]. Because transformLatest is used, a new profile id or input
 * cancels the work started for the old one. The screen talks to the class through [reload],
 * [loadMovies] and the public loading flags.
 */
package app.channels2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelQueries
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.playlist.PlaylistRepository
import app.home4.ProfileRepository
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys
import app.settings.SettingsFlows
import tmdb.TmdbRepository
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Several public properties expose the private MutableStateFlow itself rather than a read-only
 * view, so callers outside the class can write to them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    internal val channelRepository: ChannelQueries,
    internal val profileRepository: ProfileRepository,
    internal val favorites: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    settingsStore: DataStore<Preferences>,
    internal val preferences: RatingLevelRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * The stored profile id, or 0 until the store emits. It is shared eagerly, so the value is
     * ready before any screen collects it.
     */
    val profileId: StateFlow<Int>
    private val busyState: MutableStateFlow<Boolean>
    val isBusy: MutableStateFlow<Boolean>
    /**
     * Playlists that are not deleted, keyed by url. If two playlists share a url, associateBy
     * keeps the later one.
     */
    val activePlaylists: StateFlow<Map<String, Playlist>>
    private val loadingState: MutableStateFlow<Boolean>
    val isLoading: MutableStateFlow<Boolean>
    private val progressFlow: MutableStateFlow<Float>
    val loadingProgress: MutableStateFlow<Float>
    private val scrollFlow: MutableStateFlow<Long>
    val scrollPosition: MutableStateFlow<Long>
    private val selectedFlow: MutableStateFlow<Int>
    val selectedPosition: MutableStateFlow<Int>
    /**
     * Only changes of this value matter: each reload increments it, so combine emits a new input
     * even when no other source has changed.
     */
    private val reloadCounter: MutableStateFlow<Int>
    val uiState: StateFlow<ForyouCategoriesState>
    val watchList: StateFlow<List<Channel>>
    val favoriteIds: StateFlow<Set<Int>>

    @JvmField var lastListQuery: String? = null
    var lastSearch: String? = null

    /** Set once a load has finished; a reload clears it. */
    val isLoaded = MutableStateFlow(false)

    /**
     * Written by saveScrollPosition: currentPage receives the list index and totalPages the
     * offset.
     */
    @JvmField var currentPage = 0
    @JvmField var totalPages = 0
    @JvmField var lastListItemIndex: Int

    init {
        profileId = SettingsFlows.observe(settingsStore, SettingKeys.PROFILE_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        // Starts as null and then follows the profile for the current id. A new id cancels the
        // observation of the previous one.
        val categoryChannels = profileId.transformLatest(HomeSuspendLambda(0, this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // For an id of 0 or below, case 1 emits an empty list without querying the repository.
        val selectedCategories = profileId.transformLatest(HomeSuspendLambda(1, this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Any?>())
        busyState = MutableStateFlow(false)
        // isBusy is the same instance as busyState, so a write through either one is seen by both.
        // The same holds for the other public and private pairs below.
        isBusy = busyState
        loadingState = MutableStateFlow(true)
        isLoading = loadingState
        // distinctUntilChanged drops a list that maps to the same url map as before, so an
        // identical re-emission does not turn loading back on.
        val playlists = playlistRepository.observePlaylists().map { list -> list.filter { !it.isDeleted }.associateBy { it.url } }.distinctUntilChanged()
        // A change of playlists shows the loading state until the films are loaded again.
        activePlaylists = playlists.onEach { loadingState.value = true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
        progressFlow = MutableStateFlow(0f)
        loadingProgress = progressFlow
        scrollFlow = MutableStateFlow(0L)
        scrollPosition = scrollFlow
        selectedFlow = MutableStateFlow(0)
        selectedPosition = selectedFlow
        reloadCounter = MutableStateFlow(0)
        // The sort setting counts as 0 until it is stored, so it does not hold back the first state.
        val displayFlow = SettingsFlows.observe(settingsStore, SettingKeys.SORT_MODE).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        // combine waits until every source has emitted once. The StateFlows always hold a value.
        val homeSource = combine(
            activePlaylists,
            categoryChannels,
            selectedCategories,
            displayFlow,
            reloadCounter,
        ) { playlistMap, profile, categories, sort, trigger -> ForyouCategoriesInput(playlistMap, profile as Profile?, categories as List<String>, sort, trigger) }
        // transformLatest cancels a running load when a newer input arrives. flowOn runs the
        // combine and the loader on IO. Sharing starts only when the first collector arrives, and
        // until then the state is three empty lists.
        uiState = homeSource
            .transformLatest(HomeSuspendLambda(2, this)).map { it as ForyouCategoriesState }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Lazily, ForyouCategoriesState(emptyList(), emptyList(), emptyList()))
        // Films from the profile's favourites that pass the watch-list check. The list is empty
        // for an id of 0 or below.
        watchList = profileId.transformLatest(HomeSuspendLambda(3, this)).map { it as List<Channel> }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        // The ids of the watch-list channels, kept as a set for membership checks.
        favoriteIds = watchList.map { list -> list.map { it.id }.toSet() }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptySet())
        lastListItemIndex = -1
    }

    /**
     * Loads again when the last load finished with nothing to show (the screen calls it on entry).
     */
    fun loadMovies() {
        val state = uiState.value
        // Example: when nothing is loading, isLoaded is true and both latestMovies and categories
        // are empty, a reload starts. While a load is running, isLoading is true and the call does
        // nothing.
        if (!isLoading.value && isLoaded.value && state.latestMovies.isEmpty() && state.categories.isEmpty()) {
            reload()
        }
    }

    /** The outer list's position and the last focused row, kept for the next visit. */
    fun saveScrollPosition(index: Int, offset: Int, focusKey: String?) {
        // The values are only stored here and are not applied to any flow.
        currentPage = index
        totalPages = offset
        lastListQuery = focusKey
    }

    fun reload() {
        // The flags are set before the counter changes. Because isLoading is now true, loadMovies
        // will not start a second reload while this one is pending.
        loadingState.value = true
        isLoaded.value = false
        reloadCounter.value += 1
    }
}
