package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bear.EntitlementGate
import app.channels2.MappedFlow
import app.coroutines2.ContinuationTask
import app.licence.sync.LicenceManager
import app.pairing.PairingOutcome
import app.playlist3.PlaylistRepository
import app.playlist3.PlaylistRepositoryCalls
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(repository: LicenceManager, playlistRepository: PlaylistRepositoryCalls, authValidator: EntitlementGate) : ViewModel() {
    val repository: LicenceManager = repository
    val dataSource: EntitlementGate = authValidator
    private var job: Job? = null
    val pendingState: MutableStateFlow<Boolean>
    val pendingFlow: StateFlow<Boolean>
    val savingState: MutableStateFlow<Boolean>
    val savingFlow: StateFlow<Boolean>
    val retryCount: MutableStateFlow<Int>
    val uiState: StateFlow<Any?>
    val configFlow: StateFlow<Any?>
    val dataFlow: StateFlow<Any?>
    val dismissedState: MutableStateFlow<Boolean>
    val dismissedFlow: StateFlow<Boolean>

    fun reload() {
        // Stops any collection started by startCollecting before reloading.
        job?.cancel()
        viewModelScope.launch {
            ViewModelSuspendLambda(this@SettingsViewModel, 0).run()
        }
    }

    /**
     * Only one collector runs at a time, because the previous job is cancelled first.
     */
    fun startCollecting(k: Function1<Any?, Any?>) {
        job?.cancel()
        job = viewModelScope.launch(block = ContinuationTask(k, this, null))
    }

    override fun onCleared() {
        job?.cancel()
    }

    init {
        configFlow = repository.repository.notifier.stateView
        dataFlow = repository.stateFlow
        // Seeded from the current session so the first value is real rather than a default.
        pendingState = MutableStateFlow(repository.session.current())
        pendingFlow = pendingState.asStateFlow()
        savingState = MutableStateFlow(false)
        savingFlow = savingState.asStateFlow()
        retryCount = MutableStateFlow(0)
        val counts = (playlistRepository as PlaylistRepository).observePlaylistCounts()
        // distinctUntilChanged stops count updates that map to the same value from re-running the
        // combine.
        val enabledFlow = MappedFlow(counts, 5).distinctUntilChanged()
        val pairingFlow = repository.repository.notifier.stateView
        // Recomputes whenever any of the four flows emits. WhileSubscribed(5000) keeps the
        // upstream alive for 5 s after the last subscriber leaves, and false is the value before
        // the first result.
        uiState = combine(enabledFlow, pairingFlow, pendingState, retryCount) { enabled, config, verified, retries ->
            ViewModelBooleanLambda(this@SettingsViewModel).invoke(
                enabled as Boolean,
                config as PairingOutcome?,
                verified as Boolean,
                (retries as Number).toInt(),
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
        viewModelScope.launch(block = ContinuationTask(this, null, 16))
        dismissedState = MutableStateFlow(false)
        dismissedFlow = dismissedState.asStateFlow()
    }
}
