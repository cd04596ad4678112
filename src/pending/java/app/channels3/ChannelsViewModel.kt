/*
 * Builds the channel screen's state from a profile id read from the settings store. That id drives
 * the profile-specific flows: selected categories and favorites, with fallback flows when no
 * profile is set. The favorite list combines the UI state, loading state, categories, a channel
 * option setting and a refresh counter, then reruns a query block on IO for each new combination.
 * refresh() resets the first-load and loading flags and then bumps the counter to force that
 * rerun.
 */
package app.channels3

import app.filter.FlowCollectorAdapter
import app.async.PlaybackRepository
import app.async.PlaybackUpdateAction
import app.async.StartupTask
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.FlowEmitLambda
import com.evvatra.brariren.data.database.dao.FavoriteDao
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.settings.EpgSourceKind
import app.settings.createFlow
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.catalog.ChannelsFlowAction
import app.repository.channel.ChannelRepository
import app.playlist.PlaylistFetcher
import app.playlist.PlaylistFetcherImpl
import app.profile2.ProfileRepo
import app.profile2.ProfileRepository

@HiltViewModel
class ChannelsViewModel @Inject constructor(
  private val repository: PlaylistFetcher,
  private val preferences: ChannelRepository,
  private val categoryRepository: ProfileRepository,
  private val favoriteDao: FavoriteDao,
  private val cwRepository: PlaybackRepository,
  settingsStore: m4.f_2,
  @ApplicationContext private val appContext: Context,
) : ViewModel() {

  /**
   * Starts at 0 and is shared eagerly, so the dependent flows see 0 until the store emits; any id
   * of 0 or below takes the fallback branches below.
   */
  private val channelList =
    createFlow(settingsStore, EpgSourceKind.ACTIVE_PROFILE)
      .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

  /**
   * flatMapLatest cancels the previous inner flow whenever the profile id changes, so only the
   * latest id's flow feeds this state, which is null until it first emits.
   */
  private val isLoadingState = channelList
    .flatMapLatest { id ->
      flow(PlaybackUpdateAction(id, this, null, 11))
    }
    .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  /**
   * Categories come from the profile repository only for ids above 0; otherwise a fallback flow is
   * used, and the state starts as an empty list.
   */
  private val selectedCategories = ze.v_2(
    channelList.flatMapLatest { id ->
      if (id > 0) {
        (categoryRepository as ProfileRepo).repo.getSelectedCategories(id)
      } else {
        flow(FlowEmitLambda(2, 10, null))
      }
    },
    ChannelsFlowAction(2, this, null),
    4
  ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  private val _loadingState = MutableStateFlow(false)

  val loadingState = _loadingState

  val uiState = ze.v_2(
    (repository as PlaylistFetcherImpl).observeAll(),
    ChannelsFlowAction(1, this, null),
    4
  ).stateIn(viewModelScope, SharingStarted.Eagerly, td.u_2.c)

  private val _isFirstLoad = MutableStateFlow(true)

  val firstLoadState = _isFirstLoad

  private val _scrollPosition = MutableStateFlow(0.0F)

  val scrollState = _scrollPosition

  private val _lastUpdated = MutableStateFlow(0L)

  val lastUpdatedState = _lastUpdated

  private val _itemCount = MutableStateFlow(0)

  val itemCountState = _itemCount

  /**
   * Only its changing value matters: each increment makes the combine below emit again even when
   * every other input is unchanged.
   */
  private val refreshTrigger = MutableStateFlow(0)

  /**
   * Any of the five inputs emitting yields a new combined value; flatMapLatest cancels a running
   * query block and starts one for the newest value. Lazily delays all this work until the first
   * collector, showing three empty lists until then.
   */
  val favoriteList = ze.q_2.n(
    androidx.media3.ui.compose.state.a_2(this, 23),
    combine(
      uiState,
      isLoadingState,
      selectedCategories,
      createFlow(settingsStore, EpgSourceKind.CHANNEL_OPTION),
      refreshTrigger,
      StateCombiner(1, null)
    )
  )
    .flatMapLatest { query ->
      flow(ChannelsQueryBlock(this, query, null))
    }
    .flowOn(Dispatchers.IO)
    .stateIn(
      viewModelScope,
      SharingStarted.Lazily,
      ChannelLists(emptyList(), emptyList(), emptyList())
    )

  /**
   * Same profile switch as above: an id above 0 observes that profile's favorite rows, otherwise a
   * fallback flow is used.
   */
  val cwItems = channelList
    .flatMapLatest { id ->
      if (id > 0) {
        FlowCollectorAdapter(favoriteDao.observeByProfile(id), this, 8)
      } else {
        flow(FlowEmitLambda(2, 9, null))
      }
    }
    .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

  /**
   * Volatile makes a write from one thread visible to reads on other threads without locking.
   */
  @Volatile
  private var _isLoading = false

  private var categoryFilter: String? = null

  private var searchText: String? = null

  private var pageSize = 0

  private var pageIndex = 0

  private val cache = LinkedHashMap<Any, Any>()

  private var selectedIndex: Int = -1

  init {
    // Initializers run in declaration order, so _sortState and seenIds below are not yet assigned
    // when this launch is made.
    viewModelScope.launch(block = StartupTask(this, null, 18))
  }

  private val _sortState = MutableStateFlow(td.u_2.c)

  val sortStateFlow = _sortState

  private val seenIds = LinkedHashSet<String>()

  /**
   * Flags are reset before the counter changes, so the rerun it triggers starts from first-load
   * state; for example, a counter of 3 becomes 4.
   */
  fun refresh() {
    _isFirstLoad.value = true
    _isLoading = false
    refreshTrigger.value = refreshTrigger.value + 1
  }

  /**
   * Launched in viewModelScope on IO, so the save is cancelled if the ViewModel is cleared first.
   */
  fun saveSelection(index: Int, items: List<Any?>) {
    viewModelScope.launch(
      Dispatchers.IO,
      block = PlaybackUpdateAction(items, index, this, null, 12)
    )
  }
}
