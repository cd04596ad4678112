package app.onboarding

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/** Handles refresh events, keeping a counter that carries over between emissions. */
class RefreshEventsTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        // The count lives per invoke call and is passed to each handler, which returns the updated
        // value.
        var handledEvents = 0
        // collectLatest cancels a still-running handler when a newer event arrives, so a cancelled
        // handler's count is never stored.
        viewModel.refreshEvents.collectLatest { event ->
            handledEvents = viewModel.handleRefreshEvent(event, handledEvents)
        }
    }
}

/** Starts the sync controller. */
class StartSyncTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() = viewModel.syncController.start()
}

/** Stops the sync controller. */
class StopSyncTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() = viewModel.syncController.stop()
}

/** Starts the sync controller from a second call site. */
class StartSyncAgainTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() = viewModel.syncController.start()
}

/** Counts the countdown down once per second while the ticker is active and time is left. */
class StartTickerTask(private val viewModel: OnboardingViewModel) {
    suspend fun run() {
        // The condition is checked before each delay, so a stop during the wait still takes off
        // one more second. Starting from 3 it reaches 0 after about 3 seconds.
        while (viewModel.tickerActive.value && viewModel.countdown.value > 0) {
            delay(1000L)
            viewModel.countdown.value = viewModel.countdown.value - 1
        }
    }
}
