/*
 * Derives the playlist screen's state flows from the "url" entry in saved state. playlistUrlFlow
 * drives most of them: PlaylistFlowCollector variant 0 maps each url to its playlist, and variant
 * 1 maps it to its channels. The channels and categories flows combine the url, search query, sort
 * order and playback-resume state. A change in any of these inputs re-emits. Each result is held
 * with stateIn in viewModelScope, so it lives as long as the view model.
 */
package app.data.stream

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.data.store.Catalog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The opt-in is required because transformLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlaylistViewModel
@Inject
constructor(
  savedStateHandle: SavedStateHandle,
  val playlistRepository: ChannelRepository,
  val database: PlaylistFetcher,
  analyticsRepository: AnalyticsRepository,
  epgSource: EpgSource,
  val settingsRepository: ProfileRepository,
  playbackListener: PlaybackListener,
  val playbackManager: EpisodeLookup,
  configHolder: m4.f_2,
  channelMapper: l6.h0_2,
) : ViewModel() {

  // Current playlist url, read from saved state.
  val playlistUrlFlow: StateFlow<String>

  val categoriesFlow: StateFlow<*>

  val searchFlow: StateFlow<*>

  init {
    zg.a_2.a.n("PlaylistViewModel")

    // The value is an empty string until "url" is set. Changing the url restarts every flow below
    // that is built with transformLatest on it.
    playlistUrlFlow = savedStateHandle.getStateFlow("url", "")

    // transformLatest cancels the previous url's playlist flow when a new url arrives. The value
    // is null until the first playlist emits.
    val playlistFlow = playlistUrlFlow
      .transformLatest(PlaylistFlowCollector(this, 0))
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // EpgResultMapper re-runs whenever the EPG source setting, the current channel state or the
    // url's channel list emits.
    combine(
      SettingsKt.createFlow(configHolder, EpgSourceKind.EPG_SOURCE),
      (playbackManager as EpisodeLookupImpl).currentChannelState,
      playlistUrlFlow.transformLatest(PlaylistFlowCollector(this, 1)),
      EpgResultMapper(4, 1, null),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // Work that is running or queued, combined with the current playlist url.
    combine(
      channelMapper.c(a5.h_2(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))),
      playlistUrlFlow,
      WorkStatusMapper(3, 1, null),
    ).flowOn(we.p0.b)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Sharing is Eager from the start, beginning at id 0. Variant 2 starts ResumePlaybackAction
    // only for an id above 0; for example, id 7 resumes with 7, while 0 or a negative id takes the
    // other branch. The result starts as false.
    val isResumingPlayback = SettingsKt.createFlow(configHolder, EpgSourceKind.START_PLAYBACK_CHANNEL_ID)
      .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
      .transformLatest(PlaylistFlowCollector(this, 2))
      .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // The value is Catalog.UNSPECIFIED until SortFlow emits.
    val sortState = SortFlow(MutableStateFlow(0), 3)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Catalog.UNSPECIFIED)

    // Search text starts empty and feeds both the channel filter and the categories.
    val searchQuery = MutableStateFlow("")

    MutableStateFlow(fa.e_2(0))

    // The four inputs are url, search text, sort order and resume state, in that order.
    val filterInputs = ga.a_2.m(
      k5.q_2.P(arrayOf(playlistUrlFlow, searchQuery, sortState, isResumingPlayback)),
      androidx.room.b1_2(ScreenLambda2(this, 2), 7),
    )

    // The wrapped inputs merged with the later inputs debounced by one second.
    val channels = ze.q_2.y(
      WrappedFlow(filterInputs, 6),
      t4.j.e(ze.q_2.p(filterInputs, 1), 1.seconds),
    ).stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // Lazily starts on the first subscriber and then keeps running for the view model's lifetime.
    // The value is an empty map until the first combined emission.
    categoriesFlow = ze.q_2.x(
      androidx.lifecycle.q_2(this, null, 20),
      combine(playlistUrlFlow, channels, searchQuery, sortState, isResumingPlayback, UnitHolder(null)),
    ).stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    // Derived only from playlistFlow. It stays an empty list while the playlist is null or has no
    // subscriber.
    searchFlow = PlaylistMappedFlow(playlistFlow, 1)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Variant 3 picks a flow per emitted channel: a null channel uses NoChannelEmitter, while a
    // real one is mapped through ChannelStateMapper.DEFAULT.
    combine(MutableStateFlow(null), MutableStateFlow(0), StateCombiner(3, 2, null))
      .transformLatest(PlaylistFlowCollector(this, 3))
      .stateIn(viewModelScope, SharingStarted.Lazily, InitialState)
  }
}
