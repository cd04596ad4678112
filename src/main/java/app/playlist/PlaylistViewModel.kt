/*
 * Builds a playlist screen's state as StateFlows, all wired in one init block from the saved "url"
 * entry, settings, repositories and WorkManager. The URL feeds each per-playlist stream through
 * flatMapLatest, so a new URL cancels the old queries and starts new ones. Search inputs are
 * combined into channel results, which are then grouped by category. The selected channel and a
 * version counter drive the programme guide state. Several injected collaborators are cast to
 * concrete classes to reach their DAOs or flows, so the bound implementations must be those
 * classes.
 */
package app.playlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.channel2.ChannelQueries
import app.channel2.ChannelRepository
import app.epg3.ProgrammeRepository
import com.evvatra.brariren.data.service.EpisodeSource
import app.playlist3.PlaylistRepositoryCalls
import app.home4.ProfileRepository
import app.epg.EpgIdle
import app.epg.EpgLoaded
import app.epg.EpgState
import app.flow3.EpgMode
import app.flow.combineFlows
import app.flow.safeFlow
import app.player2.PlayerManagerImpl
import app.settings.SettingKeys
import app.settings.settingsFlow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.ui.SelectionState
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeMarker
import media.MediaRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class PlaylistViewModel @Inject constructor (
    savedStateHandle: SavedStateHandle,
    val playlistViewModelPlaylistCalls: ChannelQueries,
    val playlistViewModelPlaylistRepositoryCalls: PlaylistRepositoryCalls,
    profileRepositoryViewModelCalls: MediaRepository,
    marketplaceProductCalls: ProgrammeRepository,
    val libraryRepository: ProfileRepository,
    playbackController: EpisodeMarker,
    val playbackService: EpisodeSource,
    settingsStore: DataStore<Preferences>,
    workManager: WorkManager,
): ViewModel() {

    val playlistUrl: StateFlow<String>
    val groupedChannels: StateFlow<Map<String, List<Channel>>>
    val categories: StateFlow<List<String>>
    val lastChannel: StateFlow<Channel?>
    val refreshing: StateFlow<Boolean>
    val selectedChannel: MutableStateFlow<Channel?>
    val selectionVersion: MutableStateFlow<Int>
    val epgState: StateFlow<EpgState>

    init {
        Timber.tag("PlaylistViewModel")
        // Follows the "url" key of the saved state, so setting it there restarts every URL-driven
        // flow below; until then the empty default is passed on as is.
        playlistUrl = savedStateHandle.getStateFlow("url", "")
        // The playlist for the current URL, or null before the repository emits; only the category
        // flow below reads it.
        val playlist = playlistUrl.flatMapLatest { url ->
            (playlistViewModelPlaylistRepositoryCalls as PlaylistRepository).observePlaylist(url)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // The channel to focus: when the focus-last-channel setting is on, the player's current
        // channel found again in this playlist's channels by URL; otherwise null.
        lastChannel = combine(
            settingsStore.settingsFlow(SettingKeys.FOCUS_LAST_CHANNEL),
            (playbackService as PlayerManagerImpl).currentChannel,
            playlistUrl.flatMapLatest { url ->
                val channelQueries = playlistViewModelPlaylistCalls as ChannelRepository
                // A failing channel query becomes an empty list, so the lookup yields null instead
                // of ending the combined flow.
                channelQueries.channelDao.observeAllByPlaylistUrl(url).catch { emit(emptyList()) }
            }
        ) { focusLastChannel, lastChannel, channels ->
            ChannelFlowSuspend()(focusLastChannel, lastChannel, channels)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // True while any running or enqueued work carries the playlist URL as a tag; such a job
        // keeps it true until it leaves both states.
        refreshing = combine(
            workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)),
            playlistUrl
        ) { workInfos, url -> workInfos.any { url in it.tags } }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

        // True when the separator count setting is above zero. Both stages start eagerly, so the
        // setting is read as soon as the view model exists.
        val hideSeparators = settingsStore.settingsFlow(SettingKeys.SEPARATOR_COUNT)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
            .flatMapLatest { count ->
                if (count > 0) flow { emit(true) } else flowOf(false)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        val sortIndex = MutableStateFlow(0)
        // Maps a sort position to EpgMode; an index outside the enum, such as -1 or values().size,
        // falls back to UNSPECIFIED.
        val sort = sortIndex.map { index -> EpgMode.values().getOrElse(index) { EpgMode.UNSPECIFIED } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), EpgMode.UNSPECIFIED)
        val query = MutableStateFlow("")
        MutableStateFlow(SelectionState())
        // Reruns the search when the URL, query, sort or separator flag changes. The values are
        // read by position, so the list order must match the indices 0 to 3 below. The category
        // filter is always empty here.
        val channelSearch = combineFlows(listOf(playlistUrl, query, sort, hideSeparators)) { values ->
            playlistViewModelPlaylistCalls.search(
                ChannelParameters(
                    values[0] as String,
                    values[1] as String,
                    values[2] as EpgMode,
                    emptyList(),
                    values[3] as Boolean
                )
            )
        }
        // The first result is passed on at once, later ones only after a second without changes
        val channelResults = merge(channelSearch.take(1), channelSearch.drop(1).debounce(1.seconds))
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

        // Groups the latest results by category. groupBy keeps the order in which categories first
        // appear and the channel order within each. The other inputs only cause extra emissions,
        // and onStart emits an empty map before the first result.
        groupedChannels = combine(playlistUrl, channelResults, query, sort, hideSeparators) { _, channels, _, _, _ ->
            channels.groupBy { it.category }
        }
            .onStart { emit(emptyMap()) }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())
        // A missing playlist gives an empty category list (the categories are those of its channels).
        categories = playlist.flatMapLatest { p -> if (p == null) flowOf(emptyList()) else (playlistViewModelPlaylistCalls as ChannelRepository).channelDao.observeCategoriesByPlaylistUrl(p.url, "", false) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

        // Changing selectedChannel loads that channel's guide; incrementing selectionVersion
        // re-emits the same channel, so its programmes are queried again.
        selectedChannel = MutableStateFlow<Channel?>(null)
        selectionVersion = MutableStateFlow(0)
        // flatMapLatest cancels the previous programme query whenever the channel or the version
        // changes.
        epgState = combine(selectedChannel, selectionVersion) { channel, _ -> channel }
            .flatMapLatest { channel ->
                if (channel == null) {
                    // With no channel selected the state is EpgIdle.
                    flow<EpgState> { emit(EpgIdle) }
                } else {
                    safeFlow {
                        emitAll(playlistViewModelPlaylistRepositoryCalls.observeProgrammes(channel))
                    }.map { programmes -> EpgLoaded(programmes) }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, EpgIdle)
    }
}
