package app.livetv

import app.slots.SettableValue
import app.ui.ViewModelJob
import app.util.CacheUtils
import kotlinx.coroutines.delay

/**
 * Flag-gated trigger — waits 50ms and then triggers [host], but only
 * when [state] is set (mode 0) or clear (any other mode). A failing
 * trigger is ignored.
 */
internal class FlagGatedRefresh(
    private val host: ViewModelJob,
    private val state: SettableValue<Boolean>,
    private val mode: Int,
) {

    suspend fun run() {
        when (mode) {
            0 -> {
                // The flag is read once, before the 50ms wait. A change during the wait does not
                // stop the trigger.
                if (!state.value) return
                delay(50L)
            }
            else -> {
                if (state.value) return
                delay(50L)
            }
        }
        // Any exception from the trigger is dropped, so the caller never sees a failure.
        try {
            CacheUtils.trigger(host)
        } catch (e: Exception) {
        }
    }
}
