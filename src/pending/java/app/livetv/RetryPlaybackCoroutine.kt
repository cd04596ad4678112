/*
 * Retries a failed player load with growing delays, giving up at once on HTTP 4xx responses and
 * otherwise after three attempts. The caller owns the counter; it is never reset here.
 */
package app.livetv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.datasource.HttpDataSource
import kotlinx.coroutines.delay
import app.channel2.NextEpisodeViewModel
import app.channel2.PlayerState

suspend fun retryPlaybackCoroutine(player: NextEpisodeViewModel, errorState: MutableState<PlayerState>,
    retryCounter: MutableIntState, retryExhausted: MutableState<Boolean>) {
    val error = errorState.value.playerError
    if (error != null) {
        // The code is null when the cause is any other exception type, and such errors are
        // retried.
        val code = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        // Client errors (4xx) are not retried
        if (code != null && code in 400..499) { retryExhausted.value = true; return }
        // Delay grows linearly: counter 0→1 waits 1500ms, 2 waits 3000ms, 3 waits 4500ms; the next
        // call marks exhaustion.
        if (retryCounter.intValue < 3) {
            retryCounter.intValue++; delay(retryCounter.intValue * 1500L); player.retryLoad()
        } else retryExhausted.value = true
    }
}
