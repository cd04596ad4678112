package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TimedMessageCoroutine(
    private val message: String?,
    private val durationMillis: Long,
    private val messageState: MutableState<String>,
    private val visibleState: MutableState<Boolean>
) {
    // Shows the message, then hides it again after the given duration
    suspend fun show() {
        // A null or empty message leaves both states unchanged.
        if (message.isNullOrEmpty()) {
            return
        }
        messageState.value = message
        visibleState.value = true
        // Cancellation here skips the reset, so visibleState stays true.
        delay(durationMillis)
        visibleState.value = false
    }
}
