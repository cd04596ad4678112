package app.livetv

import kotlinx.coroutines.delay

/**
 * Delayed channel-name update.
 *  - mode 0: wait 500ms, then call `selectCategory(name)` if the name
 *    differs from the currently selected channel name.
 *  - other modes: hand the name to `updateSelection`.
 */
internal class DelayedNameUpdate(
    private val name: String?,
    private val viewModel: LiveTvViewModel,
    private val mode: Int,
) {

    suspend fun run() {
        when (mode) {
            0 -> {
                delay(500L)
                // A null name does nothing, but only after the 500ms wait. The comparison uses the
                // selected name as it is after the wait.
                val targetName = name ?: return
                if (targetName != viewModel.selectionState.selectedChannelName.value) {
                    viewModel.selectCategory(targetName)
                }
            }
            else -> viewModel.updateSelection(name)
        }
    }
}
