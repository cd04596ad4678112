/*
 * Backs a sync settings screen. It exposes the licence manager's pairing and sync state as flows
 * and builds one uiState from playlist counts, pairing state, a pending flag and a retry counter.
 * Button presses become coroutines on viewModelScope. The pairing steps addDevice, link and answer
 * go through startCollecting, which keeps only the newest one alive in job. reload and cancel cut
 * that job off before re-reading the stored link under the notifier's runExclusive. unlink holds
 * dismissedState true while it talks to the backend.
 */
package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bear.BearCore
import app.bear.EntitlementGate
import app.licence.sync.LicenceManager
import app.licence.sync.ProviderCallLambda
import app.pairing.PairingOutcome
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.SyncCall
import app.playlist.PlaylistRepository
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * playlistRepository is read only in init, where it is cast to PlaylistRepository; any other
 * implementation makes construction throw ClassCastException.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(repository: LicenceManager, playlistRepository: PlaylistRepositoryCalls, authValidator: EntitlementGate) : ViewModel() {
    val repository: LicenceManager = repository
    val dataSource: EntitlementGate = authValidator
    /**
     * Holds the coroutine from the latest startCollecting call; it is replaced on each call and
     * cancelled by reload, cancel and onCleared.
     */
    private var job: Job? = null
    val pendingState: MutableStateFlow<Boolean>
    val pendingFlow: StateFlow<Boolean>
    val savingState: MutableStateFlow<Boolean>
    val savingFlow: StateFlow<Boolean>
    /**
     * Bumped by ViewModelSuspendLambda's case 1; each change makes uiState's combine run again.
     */
    val retryCount: MutableStateFlow<Int>
    val uiState: StateFlow<Any?>
    val configFlow: StateFlow<Any?>
    val dataFlow: StateFlow<Any?>
    val dismissedState: MutableStateFlow<Boolean>
    val dismissedFlow: StateFlow<Boolean>

    fun reload() {
        // Stops any pairing step started through startCollecting before the link is read again;
        // the new launch is not kept in job, so a later startCollecting does not cancel it.
        job?.cancel()
        viewModelScope.launch {
            // The stored link decides the pairing state again.
            val session = repository.repository.notifier
            session.runExclusive { session.reload() }
        }
    }

    fun startCollecting(k: suspend () -> Any?) {
        job?.cancel()
        // Cancelling first means repeated taps on add device, link or answer never leave two of
        // these coroutines running side by side.
        job = viewModelScope.launch { k() }
    }

    /** SyncMenu's sync now: one pass with the group, while dataFlow is true. */
    fun syncNow() {
        viewModelScope.launch { repository.runGuarded(ProviderCallLambda(repository, 1)) }
    }

    /** SyncMenu's add device: starts a pairing, whose code and link the other device takes. */
    fun addDevice() = startCollecting(ViewModelFlagLambda(this, true, 1)::invoke)

    /** Joins the pairing another device started, by its code. */
    fun link(code: String) = startCollecting(ViewModelKeyLambda(this, code.trim(), true)::invoke)

    /** Links or turns away the device that joined (SyncMenu's link and cancel, ModelActionLambda). */
    fun answer(approve: Boolean) = startCollecting(ViewModelFlagLambda(this, approve, 0)::invoke)

    /** SyncMenu's unlink: this device leaves the group on the backend, then its link, mirror and queued work go. */
    fun unlink() {
        viewModelScope.launch {
            // The flag stays true for the whole call; the finally clears it even when the backend
            // call or s.unlink throws, while savingState is cleared only when both succeed.
            dismissedState.value = true
            try {
                val s = repository.repository.notifier
                s.runExclusive {
                    SyncCall.run { s.api.unlink(BearCore.REGISTER_SECRET, BearCoreSyncApi.bearer(s.gateway.loadCredentials().token.orEmpty())) }
                }
                // The local unlink runs only after the exclusive backend call has returned.
                s.unlink()
                savingState.value = false
            } finally {
                dismissedState.value = false
            }
        }
    }

    /** SyncMenu's cancel: stops the pairing under way. */
    fun cancel() = reload()

    override fun onCleared() {
        job?.cancel()
    }

    init {
        configFlow = repository.repository.notifier.stateView
        dataFlow = repository.stateFlow
        // Starts from the scope's current isActive answer so the screen has a value at once; the
        // fetchStatus launch below overwrites it when that call returns.
        pendingState = MutableStateFlow(repository.scope.isActive())
        pendingFlow = pendingState.asStateFlow()
        savingState = MutableStateFlow(false)
        savingFlow = savingState.asStateFlow()
        retryCount = MutableStateFlow(0)
        // observePlaylistCounts exists only on the concrete PlaylistRepository, hence the cast.
        val counts = (playlistRepository as PlaylistRepository).observePlaylistCounts()
        // True once any playlist count is present; distinctUntilChanged stops repeated emissions
        // with the same emptiness from recomputing uiState.
        val enabledFlow = counts.map { it.isNotEmpty() }.distinctUntilChanged()
        val pairingFlow = repository.repository.notifier.stateView
        // pendingState and retryCount must already be assigned because combine reads them here.
        // Only enabled reaches isSyncBlocked, but a change in any of the four inputs re-runs it.
        // stateIn starts at false and stops the upstream 5 seconds after the last collector
        // leaves.
        uiState = combine(enabledFlow, pairingFlow, pendingState, retryCount) { enabled, config, verified, retries ->
            ViewModelBooleanLambda(this@SettingsViewModel).invoke(
                enabled,
                config as PairingOutcome?,
                verified,
                (retries as Number).toInt(),
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
        viewModelScope.launch { pendingState.value = repository.fetchStatus() }
        dismissedState = MutableStateFlow(false)
        dismissedFlow = dismissedState.asStateFlow()
    }
}
