/*
 * Builds the home screen's channel state as StateFlows in viewModelScope. A playlist fetch starts
 * at construction, and an integer setting is held eagerly as profileKey. The loading flag, the
 * full channel list and the favorite list each restart their upstream whenever that key takes a
 * new value. ChannelListCollector picks the source by kind (0, 1 or 2), collected on
 * Dispatchers.IO. Programme state follows a local selected-channel flow, and liveChannels joins
 * that channel with its programmes through the repository.
 */
package app.channels4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvatra.brariren.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings.EpgSourceKind
import app.settings.observeIntSetting
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import l6.ChannelMapperHolder
import app.onboarding.ConfigHolder
import app.repository.channel.ChannelRepository
import app.playlist.PlaylistFetcher
import app.profile2.ProfileRepository
import epg2.EpgSource

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    val repository: ChannelRepository,
    val dataStore: EpgSource,
    val preferences: PlaylistFetcher,
    val profileStore: ProfileRepository,
    val settings: ChannelMapperHolder,
    configHolder: ConfigHolder,
) : ViewModel() {

    val isLoading: StateFlow<Boolean>

    val sections: StateFlow<List<Channel>>

    val continueWatching: StateFlow<List<Channel>>

    val recentActivitySection: StateFlow<Any?>

    val liveChannels: StateFlow<Any?>

    init {
        // Runs alongside the flow setup below and is cancelled with viewModelScope when the
        // ViewModel is cleared; the constructor does not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            preferences.fetchPlaylist()
        }

        // Changes of this setting reload the channel lists
        val profileKey =
            observeIntSetting(configHolder, EpgSourceKind.CHANNEL_LIST_VERSION)
                .stateIn(
                    viewModelScope,
                    SharingStarted.Eagerly,
                    0,
                )

        // The key's value is ignored here; each new value only cancels the current loading
        // observation and subscribes again, and the state reads true until the first loading value
        // arrives.
        isLoading =
            profileKey
                .transformLatest<Int, Boolean> {
                    emitAll(preferences.observeLoading())
                }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    initialValue = true,
                )

        // Each key value, such as 0 at start, is passed to ChannelListCollector as value, which
        // kind 0 ignores while it streams all live channels.
        sections =
            profileKey
                .transformLatest<Int, List<Channel>> {
                    ChannelListCollector(this@HomeViewModel, 0)(this, it)
                }
                .flowOn(Dispatchers.IO)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    initialValue = emptyList(),
                )

        // Same restart pattern as sections, but kind 1 streams only favorite live channels; both
        // lists read empty until their first emission.
        continueWatching =
            profileKey
                .transformLatest<Int, List<Channel>> {
                    ChannelListCollector(this@HomeViewModel, 1)(this, it)
                }
                .flowOn(Dispatchers.IO)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    initialValue = emptyList(),
                )

        // The resulting state is not kept; the flow is only started
        sections
            .map { sections ->
                repository.loadFavoriteCount(sections)
            }
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                initialValue = emptyMap(),
            )

        // Starts as null, so the kind 2 collector emits a single null and recentActivitySection
        // stays null until a channel is set.
        val selectedChannel = MutableStateFlow<Channel?>(null)

        recentActivitySection =
            selectedChannel
                .transformLatest<Channel?, Any?> {
                    ChannelListCollector(this@HomeViewModel, 2)(this, it)
                }
                .flowOn(Dispatchers.IO)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    initialValue = null,
                )

        // combine emits only once both inputs have a value; both are StateFlows, so this happens
        // at once with (null, null), then again whenever either changes.
        liveChannels =
            combine(
                selectedChannel,
                recentActivitySection,
            ) { channel, programmes ->
                repository.loadLiveTvChannels(channel, programmes)
            }.flowOn(Dispatchers.IO)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    initialValue = null,
                )
    }
}
