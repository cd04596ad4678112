/*
 * Once per second, while the shared playback state reports ready or playing, checks how much of an
 * episode is left and, near the end, fills the shared skip state with next-episode info, reusing
 * info already loaded and setting flags so it fires only once.
 */
package app.playback3

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import app.channel2.NextEpisodeInfo
import app.playback.NextEpisodeViewModel
import app.playback.PlayerState
import app.util.ChannelUtils
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.delay

class IntroSkipWatcherCoroutine(
    private val channel: Channel,
    private val player: Player,
    private val playbackState: PlayerState,
    private val introRepository: NextEpisodeViewModel,
    private val autoSkipShown: MutableState<Boolean>,
    private val skipDismissed: MutableState<Boolean>,
    private val skipData: MutableState<NextEpisodeInfo?>,
    private val skipLoading: MutableState<Boolean>
) {
    suspend fun run() {
        if (!ChannelUtils.isEpisode(channel)) return
        while (playbackState.playState == Player.STATE_READY || playbackState.isPlaying) {
            val dur = player.duration; val pos = player.currentPosition
            // Example: a duration of 1,800,000 and a position of 1,760,000 leave 40,000 ms, which
            // is within 45,000, so it fires; a duration of 60,000 or less, or position 0, never
            // fires.
            if (dur > 60_000L && pos > 0 && !autoSkipShown.value && !skipDismissed.value && (dur - pos) <= 45_000L) {
                val info = skipData.value
                    ?: introRepository.loadNextEpisode()
                // If no info comes back, nothing is set and the next tick tries again.
                if (info != null) {
                    skipData.value = info; skipDismissed.value = true
                    skipLoading.value = false; autoSkipShown.value = true
                }
            }
            delay(1000L)
        }
    }
}
