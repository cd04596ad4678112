/*
 * Coordinates licence claiming and pairing through the notifier of the given SyncLoop. The pairing
 * entry points run one pairing step inside notifier.runExclusive and pass the resulting
 * PairingOutcome to applyResponse. On Paired, applyResponse claims the licence and runs one sync
 * through runGuarded, then returns the notifier's current state. claimingState is true only while
 * runGuarded's block runs, and resultFlow keeps that block's last result. isSyncBlocked combines
 * whether the session is active, the pairing state and the persisted flag read from FlagSource.
 */
package app.licence.sync

import app.sync4.SyncStatus as SyncOutcome
import app.pairing.confirmPairingFlow
import app.pairing.joinPairingFlow
import app.pairing.Paired
import app.pairing.PairingDetails
import app.pairing.PairingOutcome
import app.pairing.PairingStarter
import app.pairing.syncWithTokenRetry
import app.startup.FetchCoroutine
import app.startup.SyncLoop
import app.startup.SyncSession
import com.evvatra.brariren.data.sync.api.LicenceClaimResponse
import com.evvatra.brariren.data.sync.api.SyncResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LicenceManager(
    internal val scope: SyncSession,
    val repository: SyncLoop,
    private val checker: FlagSource,
    private val onActivated: suspend () -> Any?,
) {

    /**
     * The finally in runGuarded resets this even when the block throws, so stateFlow cannot stay
     * true after a failed sync.
     */
    private val claimingState = MutableStateFlow(false)
    val stateFlow: StateFlow<Boolean> = claimingState.asStateFlow()

    /**
     * Stays null until the first guarded call returns, then holds that call's value cast to
     * SyncOutcome.
     */
    private val resultFlow = MutableStateFlow<SyncOutcome?>(null)

    /**
     * Last licence claim response received by [claimLicence].
     */
    private val licenceFlow = MutableStateFlow<Any?>(null)

    /**
     * Claims the licence and runs [onActivated] once the claim is ACTIVATED.
     */
    suspend fun claimLicence() {
        // Running under runExclusive keeps this from overlapping other pairing steps on the same
        // notifier; any result other than SyncResult.Ok is ignored.
        when (val result = repository.notifier.runExclusive { repository.notifier.syncWithTokenRetry() }) {
            is SyncResult.Ok<*> -> {
                licenceFlow.value = result.value
                // The Ok value must be a LicenceClaimResponse for the cast to succeed, and the
                // status comparison is exact and case-sensitive.
                if ((result.value as LicenceClaimResponse).status == "ACTIVATED") {
                    try {
                        onActivated.invoke()
                    } catch (e: Exception) {
                        // Other failures of onActivated are swallowed so the claim still
                        // completes, but cancellation is rethrown so the caller's coroutine can
                        // still be cancelled.
                        if (e is CancellationException) throw e
                    }
                }
            }
            else -> {}
        }
    }

    suspend fun refreshActivation(includeDebugInfo: Boolean): Any? {
        val notifier = repository.notifier
        // Here the outcome is the value returned by runExclusive itself, whereas sendSyncRequest
        // and scheduleSync read theirs afterwards through awaitResult.
        val outcome = notifier.runExclusive {
            notifier.confirmPairingFlow(includeDebugInfo)
        }
        return applyResponse(outcome)
    }

    suspend fun sendSyncRequest(pairingCode: String, fetchUrl: Boolean): Any? {
        val notifier = repository.notifier
        notifier.runExclusive {
            notifier.joinPairingFlow(pairingCode, fetchUrl)
        }
        // The result is read after the exclusive section ends and must be a PairingOutcome for the
        // cast to succeed.
        val json = notifier.awaitResult() as PairingOutcome
        return applyResponse(json)
    }

    private suspend fun applyResponse(outcome: PairingOutcome): Any? {
        return when (outcome) {
            is Paired -> {
                claimLicence()
                // Mode 0 makes ProviderCallLambda call repository.syncOnce, so each successful
                // pairing is followed by one guarded sync.
                runGuarded(ProviderCallLambda(this, 0))
                return this.repository.notifier.stateView.value
            }
            else -> {
                return this.repository.notifier.stateView.value
            }
        }
    }

    suspend fun fetchStatus(): Boolean {
        val notifier = repository.notifier
        // The check and the refresh are separate exclusive sections, so another pairing step can
        // run between them.
        notifier.runExclusive { notifier.checkStatus() }
        // A pairing started meanwhile (the user's code joined while the status was asked) is newer than the stored link.
        notifier.runExclusive { if (notifier.stateView.value !is PairingDetails) notifier.refreshStatus() }
        if (notifier.stateView.value is Paired) {
            notifier.ensureSynced()
        }
        // Reports only whether the session is active, not whether the check or the sync succeeded.
        return scope.isActive()
    }

    internal suspend fun runGuarded(block: ProviderCallLambda): Any? {
        claimingState.value = true
        try {
            val result = block.invoke()
            // The block's value must be null or a SyncOutcome for this cast to succeed.
            resultFlow.value = result as SyncOutcome?
            return result
        } finally {
            claimingState.value = false
        }
    }

    suspend fun isSyncBlocked(isForceRefresh: Boolean): Boolean {
        // For example, an inactive session or a non-forced refresh returns false without reading
        // the flag.
        if (!scope.isActive() || !isForceRefresh) return false
        val paired = repository.notifier.stateView.value
        if (paired is Paired) return false
        val flagEnabled = checker.isFlagEnabled()
        // Sync stays blocked until the flag is set
        return !flagEnabled
    }

    suspend fun scheduleSync(forceSync: Boolean): Any? {
        val notifier = repository.notifier
        notifier.runExclusive {
            // The starter runs under runExclusive, and its outcome is collected afterwards through
            // awaitResult.
            PairingStarter(notifier, forceSync).start()
        }
        val outcome = notifier.awaitResult() as PairingOutcome
        return applyResponse(outcome)
    }
}
