/*
 * Starts or restarts playback of one channel through the service locator. playOrStart first asks
 * the player manager to seek to the live edge of the channel URL. If a non-idle player exists, it
 * then jumps to the default position and plays; otherwise it starts a new CommonEpisode.
 */
package app.playback4

import androidx.media3.common.Player
import app.player.ServiceLocator
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.CommonEpisode

class ChannelPlaybackStarter(
    private val controller: ServiceLocator,
    private val channel: Channel
) {

    suspend fun start() {
        val episode = CommonEpisode(channel.id)

        controller.startPlayback(episode)
    }

    suspend fun playOrStart() {
        val manager = controller.getPlayerManager2() as PlayerManagerImpl
        manager.seekToLiveEdge(channel.url)
        val state = (controller.getPlayerManager2() as PlayerManagerImpl).exoPlayerState.value

        // A null player and STATE_IDLE both lead to a fresh start() instead of resuming.
        val isPlayed = state != null && state.playbackState != Player.STATE_IDLE
        if (isPlayed) {
            state!!.let { player ->
                player.seekToDefaultPosition()
                player.play()
            }
        } else {
            start()
        }
    }

}
