package app.livetv

import focus.FocusUtils
import kotlinx.coroutines.delay
import ui.FocusTarget

suspend fun EpgRefreshLoop(
    enabled: Boolean,
    viewModel: LiveTVViewModel,
    setLoading: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    focusTarget: FocusTarget
) {
    if (!enabled) return

    viewModel.setStaticCacheEnabled(false)
    setLoading(false)
    onRefresh()

    // Retry focusing with growing delays until one attempt succeeds
    val delays = listOf(100L, 250L, 400L)
    // At most three attempts, waiting 750 ms in total; if every attempt throws, the loop ends
    // quietly without focus.
    for (delayMs in delays) {
        delay(delayMs)
        try {
            FocusUtils.requestFocus(focusTarget)
            break
        } catch (error: Exception) {
            // Not ready yet; try again after the next delay
        }
    }
}
