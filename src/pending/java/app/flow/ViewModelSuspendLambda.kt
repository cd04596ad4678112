/*
 * Holds four coroutine bodies that act on a SettingsViewModel's licence manager and flows. Case 0
 * resolves the active session under runExclusive. Case 1 runs a paging sync on the sync
 * dispatcher's context and then counts a retry. Case 2 runs a provider call in the repository's
 * context. Any other case ends the session and logs out.
 */
package app.flow

import app.concurrency.switchContext
import app.licence.sync.PagingSyncLambda
import app.licence.sync.ProviderCallLambda
import app.licence.sync.SyncDispatcher
import app.pairing.ContinuationWithMode
import app.pairing.GetActiveSessionUseCase
import app.pairing.SessionBlockTask

// One coroutine body of SettingsViewModel, selected by caseId.
class ViewModelSuspendLambda(symbol: SettingsViewModel, arity: Int) {
    private val viewModel: SettingsViewModel = symbol
    private val caseId: Int = arity
    suspend fun run() {
        when (caseId) {
            0 -> {
                val session = viewModel.repository.repository.notifier
                session.activeSession.value
                session.runExclusive(GetActiveSessionUseCase(session, null, 0))
            }
            1 -> {
                val repository = viewModel.repository
                switchContext((repository.syncScope as SyncDispatcher).context, PagingSyncLambda(2, 0, null))
                val mutable = viewModel.retryCount
                // Incremented only after switchContext returns, so a sync that throws leaves the
                // count and uiState unchanged.
                mutable.value = mutable.value + 1
            }
            2 -> {
                val repository = viewModel.repository
                repository.runInContext(ProviderCallLambda(repository, null, 1))
            }
            else -> {
                viewModel.dismissedState.value = true
                try {
                    val s = viewModel.repository.repository.notifier
                    val continuationWithMode = ContinuationWithMode(s, null, 0)
                    s.activeSession.value
                    s.runExclusive(SessionBlockTask(s, continuationWithMode, null))
                    viewModel.repository.logout()
                    viewModel.savingState.value = false
                } catch (e: Throwable) {
                    // The catch resets the flag and rethrows, and the assignment after the try
                    // covers success, so dismissedState ends false on both paths.
                    viewModel.dismissedState.value = false
                    throw e
                }
                viewModel.dismissedState.value = false
            }
        }
    }
}
