/*
 * Holds the stream screen's state as flows that the UI observes: the screen state, selected
 * position, selected item, cycle index, one-shot events, and a boolean combined from a loading
 * flag and a flow derived from profile settings. Three coroutines start in init on viewModelScope.
 * The public methods clear the selection, move through the cycle index, switch from mini to full
 * state, or reset everything back to ClosedState while releasing the player.
 */
package app.pip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.screens.ChooseDubCoroutine
import app.filter.DistinctFlow
import app.onboarding.ConfigHolder
import app.playback.GuideSuspendLambda
import app.playback.PlayerManagerImpl
import app.profile2.ProfileRepository
import app.settings.EpgSourceKind
import app.settings.createFlow
import com.evvatra.brariren.data.service.EpisodeLookup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class StreamViewModel @Inject constructor(
    private val playerManager: EpisodeLookup,
    private val preferencesRepository: ProfileRepository,
    configHolder: ConfigHolder
) : ViewModel() {
    // Published screen state; starts as [ClosedState].
    private val _uiState = MutableStateFlow<StreamState>(ClosedState)
    val uiState: StateFlow<StreamState> = _uiState.asStateFlow()

    /**
     * -1 means nothing is selected, and clearSelection restores it.
     */
    private val _selectedPosition = MutableStateFlow(-1)
    val selectedPosition: StateFlow<Int> = _selectedPosition.asStateFlow()

    /**
     * The one-slot buffer lets tryEmit in retry succeed without suspending while a collector is
     * busy. With no collector, the event is dropped.
     */
    private val _events = MutableSharedFlow<StreamEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<StreamEvent> = _events.asSharedFlow()

    private val _selectedItem = MutableStateFlow<Any?>(null)
    val selectedItem: StateFlow<Any?> = _selectedItem.asStateFlow()

    private val _cycleIndex = MutableStateFlow(1)
    val cycleIndex: StateFlow<Int> = _cycleIndex.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    private val _profileSettings = createFlow(configHolder, EpgSourceKind.DefaultsSentinelC)
    private val loadStateFlow = _profileSettings.transformLatest(GuideSuspendLambda(null, this, 2))
    private val distinctLoadStateFlow = DistinctFlow(loadStateFlow, 1)
    /**
     * Sharing stays active for 5000 ms after the last subscriber leaves, so short gaps don't
     * restart the upstream flows. It reads false until the first combined value arrives.
     */
    val combinedState: StateFlow<Boolean> = combine(
        _isLoading,
        distinctLoadStateFlow,
        PlayerBooleanAnd(3, null)
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )

    var loadJob: Job? = null
    var playbackJob: Job? = null
    var pendingJob: Job? = null
    var currentAttempt = 0
    val maxRetries = 3
    val retryDelayMs = 15000L

    init {
        viewModelScope.launch(block = ChooseDubCoroutine(1, this, null))
        viewModelScope.launch(block = ChooseDubCoroutine(3, this, null))
        viewModelScope.launch(block = ChooseDubCoroutine(4, this, null))
    }

    fun clearSelection() {
        loadJob?.cancel()
        loadJob = null
        _selectedPosition.value = -1
    }

    fun reset() {
        clearSelection()
        playbackJob?.cancel()
        currentAttempt = 0
        (playerManager as PlayerManagerImpl).release()
        _uiState.value = ClosedState
    }

    fun cycleNext() {
        val current = _cycleIndex.value
        // Wraps through 0, 1, 2. Starting from 1 it goes 1 → 2 → 0 → 1.
        _cycleIndex.value = (current + 1) % 3
    }

    // Switches from the mini state to the full state and notifies observers.
    fun retry() {
        // Reads the state once so the MiniState smart cast holds. Any other state leaves
        // everything unchanged and emits nothing.
        val state = _uiState.value
        if (state is MiniState) {
            clearSelection()
            _uiState.value = FullState(state.channelId)
            _events.tryEmit(FullscreenEvent)
        }
    }

    /**
     * Cancels the jobs held in fields before the ViewModel is destroyed.
     */
    override fun onCleared() {
        loadJob?.cancel()
        playbackJob?.cancel()
    }
}
