/*
 * Exposes adult category sections for the current playlists and active profile as a StateFlow,
 * rebuilt on the IO dispatcher. The stored profile id becomes a Profile through AdultLoadTask mode
 * 0. The playlist list becomes a map from each playlist to its adult category names. Both feed a
 * mode 1 load, whose loader toggles busy and sets loaded. Each transformLatest cancels its running
 * lookup or load when a newer input arrives. The state flow starts only on its first subscriber.
 * It also prefetches TMDB details for adult VOD and series titles.
 */
package adult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelQueries
import app.home4.ProfileRepository
import app.playlist3.PlaylistRepositoryCalls
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.SettingKeys
import app.settings.settingsFlow
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import tmdb.TmdbRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.streams.AdultFilter

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AdultViewModel @Inject constructor(
    internal val playlistRepo: PlaylistRepositoryCalls,
    internal val channelRepo: ChannelQueries,
    internal val profileRepository: ProfileRepository,
    private val tmdbRepository: TmdbRepository,
    preferenceStore: DataStore<Preferences>
) : ViewModel() {

    @Volatile internal var loaded = false

    /**
     * Plain vars rather than flows, so changing them notifies no observer.
     */
    var scrollIndex = 0
    var scrollOffset = 0
    private var focusedCategoryId: String? = null

    // Active profile, resolved from the stored profile id
    private val activeProfile: StateFlow<Profile?> = preferenceStore.settingsFlow(
        SettingKeys.ACTIVE_PROFILE_ID
    )
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        .transformLatest<Int, Profile?> { profileId ->
            AdultLoadTask(0, this@AdultViewModel).run(this, profileId)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val loadingMutable = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingMutable

    /**
     * Started eagerly with an empty map. The state flow compares only this map's keys and the
     * profile, not the category lists.
     */
    private val playlistMap: StateFlow<Map<Playlist, List<String>>> = playlistRepo.observePlaylists()
        .map { playlists -> playlists.associateWith { playlist -> playlist.adultCategories } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Starts true, so the screen reads as busy before the first load finishes; the loader sets it
     * back to false.
     */
    internal val busyMutable = MutableStateFlow(true)
    val busy: StateFlow<Boolean> = busyMutable

    /**
     * Part of the combined inputs, but the distinct check ignores it, so a new value alone does
     * not restart a load.
     */
    private val progressMutable = MutableStateFlow(0)

    // Adult category sections for the current playlists and profile
    val state: StateFlow<AdultContentState> = combine(
        playlistMap,
        activeProfile,
        progressMutable
    ) { playlists, profile, _ -> playlists to profile }
        .distinctUntilChangedBy { it.first.keys to it.second }
        .transformLatest<Pair<Map<Playlist, List<String>>, Profile?>, AdultContentState> { params ->
            AdultLoadTask(1, this@AdultViewModel).run(this, params)
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AdultContentState()
        )

    private val cache = LinkedHashMap<String, Any>()

    private var focusedIndex = -1

    private val categoriesMutable = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val categories: StateFlow<Map<String, List<String>>> = categoriesMutable

    /** Looks up TMDB for the first movie and series sections' adult titles, so their posters are cached. */
    fun prefetchMetadata(state: AdultContentState) {
        // At most five VOD or series sections with twenty channels each, so up to 100 channels.
        // These are narrowed to those whose title or category matches an adult keyword.
        val channels = state.categories.filter { it.contentType == ContentType2.VOD || it.contentType == ContentType2.SERIES }
            .take(5).flatMap { it.channels.take(20) }
            .filter { AdultFilter.containsAdultKeyword(it.title) || AdultFilter.containsAdultKeyword(it.category) }
        if (channels.isEmpty()) return
        // Runs on the IO dispatcher after this call returns, and is cancelled with the view model
        // scope.
        viewModelScope.launch(Dispatchers.IO) {
            // One TMDB details flow per playlist id; collecting with an empty block just drives
            // it. runCatching keeps a failure for one playlist from stopping the rest.
            channels.groupBy { it.playlistId }.forEach { (playlistId, list) ->
                runCatching { tmdbRepository.getDetailsFlowForList(playlistId.toInt(), list).collect {} }
            }
        }
    }
}
