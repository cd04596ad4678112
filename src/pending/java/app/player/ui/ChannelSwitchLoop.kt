/*
 * Waits for auto-switching to finish and then starts playback of one item through the player
 * bridge. The wait is a poll that checks the flag every 200 ms and gives up after 30 checks, so it
 * lasts at most about 6 seconds. After that, the channel and episode are read from state, with
 * fallbacks for null values. The enabled flag picks the path: either an Xtream episode resolved to
 * a channel id, or a plain channel from the category map.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.Common
import com.evvatra.brariren.data.service.PlayXtreamEpisode
import kotlinx.coroutines.delay
import app.seriesdetail.SeriesDetailViewModel
import app.player.PlayerBridge
import xtream.XtreamEpisode

/** Waits while auto-switching is active (at most a fixed number of attempts), then starts playback. */
class ChannelSwitchLoop(
    private val startChannel: Int,
    private val repository: SeriesDetailViewModel,
    private val service: PlayerBridge,
    private val autoSwitch: MutableState<Boolean>,
    private val channelNumbers: State<Int?>,
    private val episodeNumbers: State<Int?>,
    private val enabledFlag: MutableState<Boolean>,
    private val channelsByTitle: MutableState<Map<Int, List<XtreamEpisode>>>,
    private val channelsByCategory: MutableState<Map<Int, List<Pair<Channel, *>>>>,
) {
    suspend fun run() {
        var retries = 0
        val maxRetries = 30
        while (true) {
            // The loop stops once autoSwitch reads false or after 30 checks. The worst case is 30
            // × 200 ms = 6 s.
            if (!autoSwitch.value || retries >= maxRetries) break
            delay(200L)
            retries++
        }
        val channel = channelNumbers.value ?: startChannel
        val episode = episodeNumbers.value ?: 1
        val isLiveTv = enabledFlag.value
        if (isLiveTv) {
            // If the channel key is missing, the first group in the map's order is used instead.
            // An empty map returns without playing anything.
            val episodes = channelsByTitle.value[channel] ?: channelsByTitle.value.values.firstOrNull() ?: return
            // The episode number counts from 1 and is converted to an index, then clamped. For
            // example, episode 7 with 5 episodes gives index 4, and episode 0 gives index 0.
            val clamped = (episode - 1).coerceIn(0, episodes.size - 1)
            val ep = episodes[clamped]
            val channelId = repository.getChannelIdByTitle(ep.id)
            if (channelId != null) service.startPlayback(PlayXtreamEpisode(channelId, toEntity(ep)))
        } else {
            val channels = channelsByCategory.value[channel] ?: return
            // A negative index becomes 0. An index past the end returns without playing, unlike
            // the clamped live branch above.
            val ch = channels.getOrNull(if (episode - 1 >= 0) episode - 1 else 0) ?: return
            service.startPlayback(Common(ch.first.id))
        }
    }
}
