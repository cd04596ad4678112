package app.player2

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.delay
import util.ChannelUtils
import app.channel2.NextEpisodeInfo
import app.channel2.NextEpisodeViewModel
import app.channel2.PlayerState

/**
 * Once a second, while [playbackState] reports playback, checks whether an item longer
 * than a minute is within its last 45 seconds and the skip button is neither visible nor
 * hidden, and if so loads the next episode (unless already loaded) and makes the skip
 * button visible.
 */
class AutoSkipMonitor(
    private val channel: Channel,
    private val player: Player,
    private val playbackState: PlayerState,
    private val viewModel: NextEpisodeViewModel,
    private val skipVisible: MutableState<Boolean>,
    private val skipHidden: MutableState<Boolean>,
    private val adState: MutableState<NextEpisodeInfo?>,
    private val skipButtonShown: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!ChannelUtils.supportsNextEpisode(channel)) return

        // Re-checked every second; the loop ends once neither condition holds.
        while (playbackState.playState == 3 || playbackState.isPlaying) {
            val duration = player.duration
            val position = player.currentPosition

            // Skips items of a minute or less and unknown durations, which the player reports as a
            // negative value.
            if (duration > 60_000 && position > 0) {
                // For example, duration 1_800_000 and position 1_760_000 give 40_000, inside the
                // 45 s window.
                val timeRemaining = duration - position

                // Within the last 45 seconds, with the skip button neither visible nor hidden
                if (timeRemaining <= 45_000L && !skipVisible.value && !skipHidden.value) {
                    // Load episode data if not already loaded
                    val data = adState.value ?: viewModel.loadNextEpisode()

                    // A null result leaves the state unchanged, so the load is retried on the next
                    // tick.
                    if (data != null) {
                        // Once skipVisible is true the window check fails, so this block runs once
                        // until that flag is cleared.
                        adState.value = data
                        writeBoolean(skipHidden, true)
                        writeEnabled(skipButtonShown, false)

                        // Make skip button visible
                        skipVisible.value = true
                    }
                }
            }
            delay(1000) // Check every second
        }
    }
}
