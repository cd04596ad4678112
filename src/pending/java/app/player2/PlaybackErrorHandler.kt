/*
 * Handles the player's current error and returns at once if there is none. It picks a user message
 * from the HTTP status of an InvalidResponseCodeException cause, or else from the Media3 error
 * code. It then either shows that message as final or retries the load after a delay. retryCount
 * is shared state that each retry raises and that this code never resets.
 */
package app.player2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import app.channel2.NextEpisodeViewModel
import app.channel2.PlayerState

private const val MAX_RETRIES = 3

private class PlaybackErrorHandler(
    private val playerState: PlayerState,
    private val channelController: NextEpisodeViewModel,
    private val retryCount: MutableIntState,
    private val messageState: MutableState<String?>,
    private val errorState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val error = playerState.playerError ?: return

        val cause = error.cause
        // Only an InvalidResponseCodeException cause yields a status. Any other cause leaves
        // httpCode null, and the error code branches decide the message.
        val httpCode = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode

        val userMessage = when {
            httpCode == 401 -> "Login required"
            httpCode == 403 -> "Access denied"
            httpCode == 404 -> "Channel not found"
            httpCode == 451 -> "Not available in your region"
            httpCode != null && httpCode >= 500 -> "Server error ($httpCode)"
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                -> "No connection"
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                -> "Connection timed out"
            error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED ||
                    error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
                -> "Playback error"
            else -> "Unable to play"
        }

        // Client errors are not retried
        val isFatal = httpCode in 400..499
        // Any 4xx ends at once, including codes without their own message, such as 400, which
        // shows "Unable to play". Other errors end once three retries have been made.
        if (isFatal || retryCount.intValue >= MAX_RETRIES) {
            messageState.value = userMessage
            errorState.value = true
            return
        }

        retryCount.intValue++
        Log.d("ChannelScreen", "Playback error (attempt ${retryCount.intValue}/$MAX_RETRIES): ${error.message}")
        messageState.value = "$userMessage — Retrying (${retryCount.intValue}/$MAX_RETRIES)..."
        // The wait grows with the attempt: 1500, 3000 and 4500 ms for attempts one to three.
        kotlinx.coroutines.delay(retryCount.intValue * 1500L)
        channelController.retryLoad()
    }
}
