/*
 * Auto-starts the selected channel after a pause and can then seek to a saved position. Channel,
 * auto-play flag and seek position come from Compose state, and player status comes from the
 * player manager. It returns early when the channel is missing or hidden, when that same channel
 * is already playing, or when the pro gate is closed. autoPlayFlow is read again after the pause
 * and before each retry, so clearing it stops a pending start or seek.
 */
package app.playback4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Player
import app.channels.ChannelUtils
import app.player.ServiceLocator
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.CommonEpisode
import kotlinx.coroutines.delay

class ResumePlaybackWatcher(
    private val controller: ServiceLocator,
    private val owner: PlaybackViewModel,
    private val channelFlow: MutableState<Channel?>,
    private val autoPlayFlow: MutableState<Boolean>,
    private val seekMsFlow: State<Long>,
) {
    suspend fun run() {
        val ch = channelFlow.value ?: return
        if (ChannelUtils.isHidden(ch)) return
        val activeChannel = (controller.getPlayerManager2() as PlayerManagerImpl).channelFlow.value
        val exo = (controller.getPlayerManager2() as PlayerManagerImpl).exoPlayerState.value
        // A null player counts as not playing; a ready player only counts once its position is
        // past 0.
        val alreadyPlaying = exo?.let {
            it.isPlaying || it.playbackState == Player.STATE_BUFFERING ||
            (it.playbackState == Player.STATE_READY && it.currentPosition > 0)
        } == true
        if ((activeChannel?.id == ch.id && alreadyPlaying) || controller.getProGate2().isGated()) return
        // Any change to autoPlayFlow during this 1.5 s pause is seen by the check below.
        delay(1500)
        if (!autoPlayFlow.value) return
        if (owner.playingState.value) {
            (controller.getPlayerManager2() as PlayerManagerImpl).seekToLiveEdge(ch.url)
        }
        controller.startPlayback(CommonEpisode(ch.id))
        val ms = seekMsFlow.value
        if (ms > 0) {
            // Wait up to 30 × 200 ms for the player to become ready before seeking
            repeat(30) {
                if (!autoPlayFlow.value) return
                val p = (controller.getPlayerManager2() as PlayerManagerImpl).exoPlayerState.value
                if (p != null && p.playbackState == Player.STATE_READY) {
                    // seekMsFlow is read again here, so a value updated while waiting is the one
                    // used.
                    p.seekTo(seekMsFlow.value)
                    return
                }
                // After 30 tries, about 6 s, it gives up without seeking.
                delay(200)
            }
        }
    }
}
