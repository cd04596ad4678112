/*
 * Builds the channel list screen state for the current profile. The stored profile id drives three
 * flows through transformLatest: the profile itself, its selected categories and its watchlist
 * favourites. The profile, the categories, the non-deleted playlists, a stored list option and a
 * refresh counter are combined into ForyouParams, which ShowsLoader turns into uiState on a
 * background dispatcher. refresh bumps the counter to force a new load, and loadShows decides when
 * to call it. collapseEpisodes and stripEpisodeMarker merge episode entries into one row per show.
 */
package app.channels2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.channel2.ChannelRepository
import app.util.ChannelUtils.isEpisode as hasRelationId
import app.util.ChannelUtils.isSeries as isEpisode
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.playlist3.PlaylistRepositoryCalls
import app.home4.ProfileRepository
import app.home4.ProfileRepository2
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys
import app.settings.settingsFlow
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import app.util.ChannelUtils
import tmdb.TmdbRepository

@HiltViewModel
class ChannelListViewModel
@Inject
constructor(
    val channelRepository: PlaylistRepositoryCalls,
    val channelDatabase: ChannelRepository,
    val profileRepository: ProfileRepository,
    val favoriteDao: FavoriteDao,
    val settingsRepository: TmdbRepository,
    preferencesStore: DataStore<Preferences>,
    val settingsSource: RatingLevelRepository,
    @ApplicationContext val context: Context,
) : ViewModel() {
    var searchQuery: String? = null
    var selectedCategory: String? = null

    // Volatile so a write on one thread is seen by reads on others; refresh sets it to false, and
    // loadShows only retries while it is false.
    @Volatile
    var isRefreshing: Boolean = false

    var selectedIndex: Int = 0
    var lastSelectedIndex: Int = 0
    // Filled from the offset argument of saveScrollPosition.
    var lastSelectedId: Int = 0

    val profileId: StateFlow<Int>
    val mutableSyncing: MutableStateFlow<Boolean>
    val isSyncing: StateFlow<Boolean>
    val playlistMap: StateFlow<Map<Playlist, Int>>
    val mutableLoading: MutableStateFlow<Boolean>
    val isLoading: StateFlow<Boolean>
    val mutableProgress: MutableStateFlow<Float>
    val progress: StateFlow<Float>
    val mutableTimestamp: MutableStateFlow<Long>
    val timestamp: StateFlow<Long>
    val mutableCount: MutableStateFlow<Int>
    val count: StateFlow<Int>
    val refreshCounter: MutableStateFlow<Int>
    val uiState: StateFlow<ForyouCategoriesState>
    val categoriesFlow: StateFlow<List<Channel>>
    // Keyed by list position and guarded by its own monitor in processChannels; a later write for
    // the same position replaces the earlier list.
    val channelsByGroup: LinkedHashMap<Int, List<Channel>?>
    var pendingIndex: Int
    val favoriteFlow: MutableStateFlow<Map<Int, Boolean>>
    val favoriteFlowRef: StateFlow<Map<Int, Boolean>>
    val seenChannelIds: LinkedHashSet<Int>
    val hasLoaded = MutableStateFlow(false)

    init {
        // Eagerly started with 0, so every dependent flow first sees 0 (no saved profile) until
        // the preferences are read.
        profileId =
            preferencesStore.settingsFlow(SettingKeys.PROFILE_ID)
                .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        // transformLatest cancels the previous profile observation whenever the id changes; the
        // value is null until the first profile arrives.
        val profileState =
            profileId
                .transformLatest { id -> emitAll(profileRepository.observeProfile(id)) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val channelsState =
            profileId.transformLatest { id ->
                // Without a saved profile there is no stored selection
                emitAll(if (id > 0) profileRepository.getSelectedCategories(id) else flow { emit(emptyList()) })
            }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<String>())
        // Each backing MutableStateFlow is also exposed under the read-only StateFlow type, and
        // both names refer to the same object.
        mutableSyncing = MutableStateFlow(false)
        isSyncing = mutableSyncing
        val playlistChanges = channelRepository.observePlaylists()
        // Deleted playlists are dropped before distinctUntilChanged, so a change that leaves the
        // filtered list equal to the previous one emits nothing.
        val distinctChanges = playlistChanges.map { list -> list.filter { !it.isDeleted } }.distinctUntilChanged()
        playlistMap =
            distinctChanges.map { list -> list.associateWith { it.cachedSeriesCount } }
                .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
        // Starts true so the screen shows loading before the first state is built.
        mutableLoading = MutableStateFlow(true)
        isLoading = mutableLoading
        mutableProgress = MutableStateFlow(0.0f)
        progress = mutableProgress
        mutableTimestamp = MutableStateFlow(0L)
        timestamp = mutableTimestamp
        mutableCount = MutableStateFlow(0)
        count = mutableCount
        // Each increment changes the combined tuple, so combine emits again even when every other
        // input is unchanged.
        refreshCounter = MutableStateFlow(0)
        // An option never stored reads as 0, so the first state does not wait for it.
        val listOptions = preferencesStore.data.map { it[SettingKeys.CHANNEL_LIST_OPTIONS] ?: 0 }.distinctUntilChanged()
        val combined =
            combine(playlistMap, profileState, channelsState, listOptions, refreshCounter) { playlists, profile, selected, options, counter ->
                ForyouParams(playlists, profile, selected, options, counter)
            }
        uiState =
            combined
                .transformLatest { params -> emitAll(flow(ShowsLoader(this@ChannelListViewModel, params))) }
                .flowOn(Dispatchers.Default)
                .stateIn(
                    viewModelScope,
                    SharingStarted.Lazily,
                    ForyouCategoriesState(emptyList(), emptyList(), emptyList()),
                )
        categoriesFlow =
            profileId
                .transformLatest { id ->
                    val favorites = (profileRepository as ProfileRepository2).channelDataDao.observeAllFavorites(id)
                    emitAll(favorites.map { list -> list.filter { ChannelUtils.isSeriesWatchlist(it) } })
                }
                .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
        channelsByGroup = LinkedHashMap()
        pendingIndex = -1
        favoriteFlow = MutableStateFlow(emptyMap())
        favoriteFlowRef = favoriteFlow
        seenChannelIds = LinkedHashSet()
    }

    // Keeps non-episode channels and collapses episodes into one entry per relation id or per stripped title.
    fun collapseEpisodes(
        channels: List<Channel>,
        preferHighestId: Boolean,
    ): List<Channel> {
        if (channels.isEmpty()) {
            return emptyList()
        }
        val episodes = channels.filter { isEpisode(it) }
        val others = channels.filter { !isEpisode(it) }
        if (episodes.isEmpty()) {
            return others
        }
        val related = episodes.filter { hasRelationId(it) }
        val byRelation: List<Channel> =
            if (preferHighestId) {
                // With preferHighestId the largest id of each relation group is kept; otherwise
                // the first in input order is kept. Either way the title has its episode marker
                // stripped.
                related.groupBy { it.relationId!! }.mapNotNull { (_, group) ->
                    group.maxByOrNull { it.id }?.let { it.copy(title = stripEpisodeMarker(it.title)) }
                }
            } else {
                related.groupBy { it.relationId!! }.mapNotNull { (_, group) ->
                    group.firstOrNull()?.let { it.copy(title = stripEpisodeMarker(it.title)) }
                }
            }
        val unrelated = episodes.filter { !hasRelationId(it) }
        val byTitle: List<Channel> =
            unrelated.groupBy { stripEpisodeMarker(it.title) }.mapNotNull { (key, group) ->
                if (!key.isBlank() && !group.isEmpty()) {
                    val picked =
                        if (preferHighestId) {
                            group.maxByOrNull { it.id }
                        } else {
                            group.minByOrNull { it.id }
                        }
                    picked?.copy(title = key)
                } else {
                    null
                }
            }
        // The result order is non-episodes, then title groups, then relation groups; groupBy keeps
        // each group at the position where its key first appears.
        return others + (byTitle + byRelation)
    }

    fun processChannels(
        position: Int,
        channels: List<Channel>,
    ) {
        // The write runs in a coroutine on Default, so the map may not be updated yet when this
        // method returns.
        viewModelScope.launch(Dispatchers.Default) { synchronized(channelsByGroup) { channelsByGroup[position] = channels } }
    }

    // Retries a load that stopped without finishing, or that finished without any show.
    fun loadShows() {
        val state = uiState.value
        // The first branch covers nothing running and nothing loaded yet. The second covers a
        // finished load that produced no series and no categories.
        if (!isRefreshing && !mutableLoading.value && !hasLoaded.value) {
            refresh()
        } else if (hasLoaded.value && state.latestSeries.isEmpty() && state.categories.isEmpty()) {
            refresh()
        }
    }

    // The list position and the key of the row last chosen, kept while the tab is away.
    fun saveScrollPosition(index: Int, offset: Int, key: String?) {
        lastSelectedIndex = index
        lastSelectedId = offset
        searchQuery = key
    }

    fun refresh() {
        // Loading is set true before the counter changes, so the UI shows loading before the new
        // state arrives.
        mutableLoading.value = true
        isRefreshing = false
        refreshCounter.value = refreshCounter.value + 1
    }

    companion object {
        // Removes season/episode markers such as " - S01E02", "S1 E2", " - Episode 3" or "1x02" from a title.
        @JvmStatic
        fun stripEpisodeMarker(title: String): String {
            // The dashed form is removed first so its dash goes with it, e.g. "Show – S01E02
            // Pilot" becomes "Show".
            val withoutDashedSeasonEpisode = Regex("\\s*[-\u2013\u2014]\\s*[Ss]\\d+\\s*[Ee]\\d+.*").replace(title, "")
            val withoutSeasonEpisode = Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*").replace(withoutDashedSeasonEpisode, "")
            val withoutEpisode =
                Regex("\\s*[-\u2013\u2014]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE)
                    .replace(withoutSeasonEpisode, "")
            val withoutCrossFormat = Regex("\\s*\\d+x\\d+.*").replace(withoutEpisode, "")
            // Clears a dash left at the end, so "Show - " becomes "Show".
            val withoutTrailingDash = Regex("\\s*[-\u2013\u2014]\\s*$").replace(withoutCrossFormat, "")
            return withoutTrailingDash.trim()
        }
    }
}
