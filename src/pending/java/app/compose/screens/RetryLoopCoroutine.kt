/*
 * Groups the stream view model's background jobs into one suspend function chosen by mode. Modes
 * 1, 3 and 4 collect repository flows into PlayerFlowCollector, and mode 6 connects. Modes 2 and 7
 * form the retry path: once the timeout passes, a ClosedState swaps refreshJob for a mode-7 run
 * that waits attempt seconds and reconnects, or resets at maxRetries. Mode 0 waits 200 ms, then
 * stops loading and returns to IdleState.
 */
package app.compose.screens

import androidx.lifecycle.viewModelScope
import backend.StreamServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pip.ClosedState
import stream.IdleState
import app.pip.PlayerFlowCollector
import app.pip.PlayerFlowOperator
import app.pip.PlayerStateTransform
import app.pip.StreamViewModel

class RetryLoopCoroutine(
    private val mode: Int,
    private val viewModel: StreamViewModel?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Only mode 0 tolerates a null viewModel; every other mode dereferences it with !!.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> {
            delay(200L)
            if (viewModel != null) {
                viewModel.cancelLoad()
                viewModel.refreshJob?.cancel()
                viewModel.attempt = 0
                viewModel.uiState.value = IdleState
            }
            Unit
        }
        1 -> {
            val statusFlow = (viewModel!!.repository as StreamServiceImpl).statusFlow
            ze.q_2.o(PlayerFlowOperator(statusFlow, 0)).collect(PlayerFlowCollector(viewModel, 0))
            Unit
        }
        2 -> {
            delay(viewModel!!.timeoutMillis)
            if (viewModel.uiState.value is ClosedState) {
                // The previous job is cancelled before refreshJob is replaced, so the earlier
                // retry does not run alongside the new one.
                viewModel.refreshJob?.cancel()
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    RetryLoopCoroutine(7, viewModel).invoke(this)
                }
            }
            Unit
        }
        3 -> {
            val service = viewModel!!.repository as StreamServiceImpl
            ze.q_2.k(viewModel.uiState, service.streamFlow, service.settingsFlow, PlayerStateTransform(4, null))
                .collect(PlayerFlowCollector(viewModel, 1))
            Unit
        }
        4 -> {
            val eventsFlow = (viewModel!!.repository as StreamServiceImpl).eventsFlow
            ze.q_2.n(androidx.media3.ui.compose.a_2(11), eventsFlow).collect(PlayerFlowCollector(viewModel, 2))
            Unit
        }
        5 -> ze.q_2.t(viewModel!!.readyFlow)
        6 -> {
            (viewModel!!.repository as StreamServiceImpl).connect()
            Unit
        }
        else -> if (viewModel!!.uiState.value is ClosedState) {
            val i = viewModel.attempt
            // With attempt 3 and maxRetries 3, no reconnect happens and the view model is reset.
            if (i >= viewModel.maxRetries) {
                viewModel.reset()
            } else {
                // Back off one more second for every further attempt
                viewModel.attempt = i + 1
                // For example, attempt 2 becomes 3 and the wait is 3000 ms before reconnecting.
                delay(viewModel.attempt * 1000.toLong())
                (viewModel.repository as StreamServiceImpl).connect()
            }
            Unit
        } else {
            Unit
        }
    }
}
