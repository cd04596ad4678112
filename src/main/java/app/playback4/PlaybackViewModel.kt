/*
 * Backs a channel detail page. The channel comes from the "channelId" saved-state entry, and five
 * init coroutines follow it to load TMDB metadata, its playlist, the per-profile favourite flag
 * and rating, saved watch progress, and up to ten related channels. Each coroutine uses
 * collectLatest, so a change of channel or profile cancels work still running for the old one.
 * setRating and toggleFavorite write through the DAO and then update the same StateFlows the
 * collectors fill. The nav args seed progress and duration until the history lookup replaces them.
 */
package app.playback4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tmdb.TmdbRepository
import tmdb.TmdbMetadata
import app.onboarding.ConfigHolder
import app.playlist3.PlaylistRepositoryCalls
import app.playlist.playlistRoot
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.settings.SettingKeys
import app.settings.settingsFlow
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The init collectors subscribe to selectedChannel and profileId for the ViewModel's whole life,
 * so the WhileSubscribed(5000) timeouts never stop those flows while it lives.
 */
@HiltViewModel
class PlaybackViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val channelRepository: ChannelQueries,
    private val profileChannelDao: ProfileChannelDataDao,
    private val continueWatchingDao: ContinueWatchingDao,
    private val playlistRepository: PlaylistRepositoryCalls,
    private val tmdbRepository: TmdbRepository,
    configHolder: ConfigHolder
) : ViewModel() {

    // ── Nav args (from SavedStateHandle) ───────────────────────────────────────
    private val initialProgressMs: Long = savedState["savedProgressMs"] ?: 0L
    /**
     * These values only seed progressMs and durationMs. The history collector overwrites both once
     * a channel and a nonzero profile are known.
     */
    private val initialDurationMs: Long = savedState["savedDurationMs"] ?: 0L

    // ── Core state ─────────────────────────────────────────────────────────────

    val profileId: StateFlow<Int> = configHolder.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Without a "channelId" entry this is -1 and maps to null. flatMapLatest drops the old
     * channel's flow when the id changes.
     */
    val selectedChannel: StateFlow<Channel?> = savedState
        .getStateFlow("channelId", -1)
        .flatMapLatest { id -> if (id < 0) flowOf(null) else (channelRepository as ChannelRepository).observeChannel(id) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Holds the favourite flag of the current channel for the active profile. It is set by the
     * favourite collector and by toggleFavorite.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean>         = _loading.asStateFlow()
    /**
     * Holds the profile's rating of the channel, or 0 when no row exists. setRating writes it
     * after the DAO call.
     */
    private val _tabIndex = MutableStateFlow(0)
    val tabIndex: StateFlow<Int>            = _tabIndex.asStateFlow()
    /**
     * Holds the related channels: at most 10, never including the selected one, in the order the
     * repository returned them.
     */
    private val _sortMode = MutableStateFlow<List<Channel>>(emptyList())
    val sortMode: StateFlow<List<Channel>>  = _sortMode.asStateFlow()
    private val _filter = MutableStateFlow<Map<Int, Any?>>(emptyMap())
    val filter: StateFlow<Map<Int, Any?>>   = _filter.asStateFlow()
    /**
     * Holds the latest TMDB metadata emitted for the channel. After a channel change it keeps the
     * old value until the new flow emits.
     */
    private val _searchQuery = MutableStateFlow<TmdbMetadata?>(null)
    val searchQuery: StateFlow<TmdbMetadata?> = _searchQuery.asStateFlow()
    /**
     * This and _playlist are set together from the same lookup, so the name always belongs to the
     * playlist shown.
     */
    private val _playlistName = MutableStateFlow<String?>(null)
    val playlistName: StateFlow<String?>    = _playlistName.asStateFlow()
    private val _playlist = MutableStateFlow<Playlist?>(null)
    val playlist: StateFlow<Playlist?>      = _playlist.asStateFlow()

    /**
     * Starts at the nav-arg value. The history collector replaces it, or sets it to 0, for each
     * channel and profile pair.
     */
    private val _progressMs = MutableStateFlow(initialProgressMs)
    val progressMs: StateFlow<Long>   = _progressMs.asStateFlow()
    private val _durationMs = MutableStateFlow(initialDurationMs)
    val durationMs: StateFlow<Long>   = _durationMs.asStateFlow()
    /**
     * Before the lookup runs, this is true only when the nav args carried progress above 0.
     */
    private val _resumeAvailable = MutableStateFlow(initialProgressMs > 0L)
    val resumeAvailable: StateFlow<Boolean> = _resumeAvailable.asStateFlow()

    /**
     * Every collector runs in viewModelScope, so all of them end when the ViewModel is cleared.
     */
    init {
        // Trigger metadata fetch whenever the selected channel changes
        viewModelScope.launch {
            // Only the current channel's metadata reaches _searchQuery, because a new channel
            // cancels the inner collection.
            selectedChannel.collectLatest { channel ->
                if (channel != null) {
                    // This keeps collecting until the channel changes; a null channel leaves the
                    // last query in place.
                    tmdbRepository.getDetailsFlow(channel, 2).collectLatest { _searchQuery.value = it }
                }
            }
        }

        // Load the selected channel's playlist
        viewModelScope.launch {
            // A null channel leaves the last playlist and name in place rather than clearing them.
            selectedChannel.collectLatest { channel ->
                if (channel != null) {
                    // The playlist is looked up by the channel's playlistUrl.
                    val pl = playlistRepository.get(channel.playlistUrl)
                    _playlist.value = pl
                    // This is null when no playlist is stored for the channel's URL.
                    _playlistName.value = pl?.playlistRoot()
                }
            }
        }

        // Favorite state and rating per channel+profile.
        viewModelScope.launch {
            // collectLatest cancels an unfinished lookup when the channel or profile changes, so a
            // slow DAO read for an old pair cannot overwrite newer values. A pid of 0 is the
            // stateIn default and is skipped, which leaves the previous values in place.
            combine(selectedChannel, profileId) { ch, pid -> ch to pid }
                .collectLatest { (channel, pid) ->
                    if (channel == null || pid == 0) return@collectLatest
                    // When no row exists for the pair, the elvis defaults below give favourite
                    // false and rating 0.
                    val data = profileChannelDao.get(pid, channel.id)
                    _loading.value = data?.favourite ?: false
                    _tabIndex.value = data?.userRating ?: 0
                }
        }

        // Watch progress per channel+profile; marks the resume state as loaded.
        viewModelScope.launch {
            // This mirrors the favorite collector above. Any history row for a channel+profile
            // pair replaces the nav-arg progress once it loads.
            combine(selectedChannel, profileId) { ch, pid -> ch to pid }
                .collectLatest { (channel, pid) ->
                    if (channel == null || pid == 0) return@collectLatest
                    // The DAO takes the profile id as a Long, so the Int pid is widened here.
                    val history = continueWatchingDao.findByStreamAndProfile(pid.toLong(), channel.id)
                    // Only an unfinished entry with positive progress is restored. Otherwise both
                    // values reset to 0 so one channel's position never carries over to the next.
                    if (history != null && !history.completed && history.progressMs > 0) {
                        // For example, a row with progressMs 120000, durationMs 3600000 and
                        // completed false restores two minutes into a one-hour run. The same row
                        // with completed true resets both values to 0.
                        _progressMs.value = history.progressMs
                        _durationMs.value = history.durationMs
                    } else {
                        _progressMs.value = 0L
                        _durationMs.value = 0L
                    }
                    // This is set true even when no progress was found, meaning the lookup
                    // finished rather than that a resume point exists.
                    _resumeAvailable.value = true
                }
        }

        // Related channels: up to 10 others from the same playlist and category.
        viewModelScope.launch {
            // A null channel skips this update and leaves the previous related list shown.
            selectedChannel.collectLatest { channel ->
                if (channel == null) return@collectLatest
                // This asks for 11 so that removing the channel itself still leaves up to 10. For
                // example, 11 results that include the channel give 10 related, and 5 results give
                // 4.
                val recent = channelRepository.fetchChannelsByCategory(channel.playlistUrl, channel.category, 11)
                // When the channel itself is not among the 11 results, take(10) drops the last
                // one, so the list still holds 10.
                val related = recent.filter { it.id != channel.id }.take(10)
                // The list is published before the collection below begins, so it is not held back
                // while that collection runs.
                _sortMode.value = related
                // This inner collection runs until selectedChannel emits again, when the outer
                // collectLatest cancels it.
                tmdbRepository.getDetailsFlowForList(2, related).collect()
            }
        }
    }

    // ── Favorites ─────────────────────────────────────────────────────────────
    fun clearNewBadge(itemId: Int) {
        // This DAO update changes none of this ViewModel's StateFlows itself.
        viewModelScope.launch {
            (channelRepository as ChannelRepository).channelDao.clearNewBadgeForItem(itemId)
        }
    }

    /**
     * The DAO write comes before _tabIndex changes. If the write throws, the coroutine ends and
     * the shown rating stays as it was.
     */
    fun setRating(rating: Int) {
        viewModelScope.launch {
            // The init collectors keep both StateFlows subscribed, so .value reflects the current
            // channel and profile. The call does nothing without a channel or a nonzero profile.
            val channel = selectedChannel.value ?: return@launch
            val pid = profileId.value
            if (pid == 0) return@launch
            profileChannelDao.setRating(pid, channel.id, rating)
            _tabIndex.value = rating
        }
    }

    /**
     * The row is read back after the toggle instead of negating _loading, so the shown flag is
     * whatever the DAO stored.
     */
    fun toggleFavorite() {
        viewModelScope.launch {
            val channel = selectedChannel.value ?: return@launch
            val pid = profileId.value
            // A pid of 0 is profileId's stateIn default before the setting arrives, so a toggle
            // made that early is dropped.
            if (pid == 0) return@launch
            profileChannelDao.toggleFavorite(pid, channel.id)
            // The favourite collector runs only when the channel or profile changes: the page reads the flag again.
            _loading.value = profileChannelDao.get(pid, channel.id)?.favourite ?: false
        }
    }
}
