/*
 * Holds the search screen state. It turns the active profile from settings into a profile object
 * and a list of selected categories. The query is debounced by 300 ms and combined with the media
 * filter and the profile. Each such request starts searchResults and cancels the previous one. The
 * search output is merged with selected keys, current playlists and TMDB metadata into one
 * SearchUiState. That metadata is filled in lazily by onVisibleRangeChanged as results scroll into
 * view.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.channel2.ChannelRepository as LiveTvRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.evvatra.brariren.data.database.model.Playlist

import dagger.hilt.android.lifecycle.HiltViewModel


import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import app.playlist3.PlaylistRepositoryCalls as PlaylistRepository
import app.home4.ProfileRepository
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys as SettingKey
import app.settings.observe
import tmdb.TmdbRepository

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class SearchViewModel @Inject constructor(
    savedStateHandle: DataStore<Preferences>,
    internal val repository: LiveTvRepository,
    playlistRepository: PlaylistRepository,
    internal val preferences: ProfileRepository,
    private val tmdbRepository: TmdbRepository,
    internal val channelMapper: RatingLevelRepository
) : ViewModel() {

    /**
     * Kept here by saveScrollPosition so the list can be restored for as long as this view model
     * lives.
     */
    var scrollIndex = 0
    var scrollOffset = 0

    /**
     * Selected categories of the active profile; searchResults reads its current value when each
     * search starts.
     */
    val profiles: StateFlow<List<String>>
    val queryState: MutableStateFlow<String>
    private val filterState: MutableStateFlow<FilterMedia>
    private val _sortMode: MutableStateFlow<Int>
    val sortMode: StateFlow<Int>
    private val _selectedKeys: MutableStateFlow<Set<String>>
    val recentQueries: MutableSet<String>
    /**
     * Searches read this value once at request time, so a playlist change alone does not rerun a
     * search, although it still reaches the UI state through the combine below.
     */
    internal val playlists: StateFlow<List<Playlist>>
    val state: StateFlow<SearchUiState>
    /** TMDB's poster, rating and year of the results looked up so far, by channel id. */
    internal val _results = MutableStateFlow<Map<Any?, SearchMetadata>>(emptyMap())
    /**
     * Channel ids already queued for lookup. add returns false for a repeat, so each id is
     * requested at most once, even when its lookup fails.
     */
    private val lookedUp = HashSet<Int>()

    init {
        // Starts at 0, which makes profiles an empty list until settings supply a positive id.
        val profileId = savedStateHandle.observe(SettingKey.ACTIVE_PROFILE_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

        // The profile currently selected in the settings, or null if it no longer exists
        val channels = profileId.flatMapLatest { id ->
            preferences.observeAll().map { list -> list.firstOrNull { it.id == id } }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Ids of 0 or below have no categories to load.
        profiles = profileId.flatMapLatest { id ->
            if (id > 0) {
                preferences.getSelectedCategories(id)
            } else {
                flow { emit(emptyList<String>()) }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

        queryState = MutableStateFlow("")
        filterState = MutableStateFlow(FilterMedia(null))
        _sortMode = MutableStateFlow(-1)
        sortMode = _sortMode
        _selectedKeys = MutableStateFlow(emptySet())
        recentQueries = LinkedHashSet()
        playlists = playlistRepository.observePlaylists()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

        // Only the query is debounced; filter and profile changes start a new request at once.
        state = combine(queryState.debounce(300), filterState, channels) { query, filter, profile ->
            SearchRequest(query, filter, profile)
        }.flatMapLatest { request ->
            val query = request.query
            val filter = request.filter
            val currentPlaylists = playlists.value
            val profile = request.profile
            // Short queries without a media filter do not start a search
            if (query.length < 2 && filter == FilterMedia(null)) {
                flow { emit(SearchResults(query, filter, currentPlaylists, false)) }
            } else {
                // flatMapLatest cancels a running search when a newer request arrives, so stale
                // results are never emitted.
                searchResults(query, filter, currentPlaylists, profile)
            }
        }.let { results ->
            combine(results, _selectedKeys, playlists, _results) { result, keys, currentPlaylists, metadata ->
                SearchUiState(
                    result.query,
                    result.filter,
                    result.results.map { hit -> metadata[hit.channel.id]?.let { hit.copy(posterUrl = it.posterUrl, tmdbRating = it.rating, year = it.year) } ?: hit },
                    keys,
                    result.categories,
                    currentPlaylists,
                    result.isLoading,
                    result.durationMs
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = SearchUiState("", FilterMedia(null), emptyList(), emptySet(), emptyList(), emptyList(), false, 0L)
        )
    }

    fun updateFilters(value: FilterMedia) {
        // Not debounced, unlike updateQuery.
        filterState.value = value
    }

    /** The index of the result last opened, where focus returns when the screen comes back. */
    val selectedIndexState = MutableStateFlow(-1)

    fun updateQuery(query: String) {
        queryState.value = query
    }

    fun selectResult(index: Int) {
        selectedIndexState.value = index
    }

    fun saveScrollPosition(index: Int, offset: Int) {
        scrollIndex = index
        scrollOffset = offset
    }

    /** Looks up TMDB for the movies and shows on screen and the row after them, each once. */
    fun onVisibleRangeChanged(first: Int, count: Int, total: Int) {
        val results = state.value.results
        // Example: first=10, count=6 with 30 results gives end=20 and checks items 10 to 19. A
        // first beyond the list is clamped to end and yields nothing.
        val end = (first + count + 4).coerceAtMost(results.size)
        val wanted = results.subList(first.coerceIn(0, end), end)
            .filter { it.contentType != ContentType.LIVE && lookedUp.add(it.channel.id) }
        if (wanted.isEmpty()) return
        // Lookups run one after another; one that throws or returns nothing is skipped, and the
        // loop moves on.
        viewModelScope.launch {
            for (hit in wanted) {
                val details = runCatching {
                    tmdbRepository.getDetailsFlow(hit.channel, hit.channel.playlistId.toInt()).first()
                }.getOrNull() ?: continue
                // A rating of zero or less is stored as null.
                val metadata = SearchMetadata(details.posterUrl, details.rating.takeIf { it > 0f }, details.year)
                // A new map is assigned each time so the StateFlow emits and the UI state is
                // recombined.
                _results.value = _results.value + (hit.channel.id to metadata)
            }
        }
    }

    companion object {
        // Episode marker and everything after it at the end of a title, e.g. " S01E02 ..." or " 1x02"
        internal val EPISODE_SUFFIX = Regex("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[EeXx]\\d+.*$")
        /**
         * Matches markers such as "S01E02" or "s1 e2", but not "1x02".
         */
        internal val EPISODE_PATTERN = Regex("[Ss]\\d+\\s*[Ee]\\d+")
        // Captures season and episode numbers from lowercased text
        internal val SEASON_EPISODE = Regex("s(\\d+).*e(\\d+)")
        /**
         * Cuts an S..E marker and everything after it from a relationId, for grouping episodes
         * under one key.
         */
        internal val RELATION_EPISODE_SUFFIX = Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$")
        // Trailing year in parentheses, e.g. " (2020)"
        internal val YEAR_SUFFIX = Regex("\\s*\\(\\d{4}\\)\\s*$")
    }
}
