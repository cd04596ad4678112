/*
 * Restores playback of a saved channel or episode when nothing is already playing, then optionally
 * seeks to a saved position. run returns early on any guard flag or an active player, then waits.
 * It picks a list by the saved number, falling back to the first list, and clamps the saved
 * one-based position into it. It then starts playback through the bridge. All inputs are Compose
 * state holders shared with the caller, and selectedNumber and selectedIndex are written back as
 * side effects.
 */
package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import catalog.ChannelGroup
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.PlayChannel
import com.evvatra.brariren.data.service.PlayEpisode
import kotlinx.coroutines.delay
import app.player.PlayerBridge
import app.seriesdetail.SeriesDetailViewModel

class ChannelSwitchContinuation(
    private val playerBridge: PlayerBridge,
    private val startIndex: Int,
    private val holder: SeriesDetailViewModel,
    private val channelRef: MutableState<Channel?>,
    private val playingFlag: MutableState<Boolean>,
    private val pendingFlag: MutableState<Boolean>,
    private val groupsByNumber: MutableState<Map<Int, List<ChannelGroup>>>,
    private val channelsByNumber: MutableState<Map<Int, List<Pair<*, Channel>>>>,
    private val ignoreFlag: MutableState<Boolean>,
    private val savedNumber: State<Int?>,
    private val savedPosition: State<Int?>,
    private val selectedNumber: MutableIntState,
    private val selectedIndex: MutableIntState,
    private val useGroups: MutableState<Boolean>,
    private val resumePosition: State<Long>
) {
    suspend fun run() {
        // Nothing is restored without a channel, while another switch is pending, when both maps
        // are empty, or when ignoreFlag is set.
        if (channelRef.value == null || !playingFlag.value || pendingFlag.value ||
            (groupsByNumber.value.isEmpty() && channelsByNumber.value.isEmpty()) ||
            ignoreFlag.value
        ) return
        val exoPlayer = playerBridge.playerManager.playerState.value
        // In Media3, state 2 is buffering and 3 is ready; && binds tighter than ||, so a ready
        // player only blocks this when its position is past zero.
        if (exoPlayer?.let { it.isPlaying || it.playbackState == 2 || it.playbackState == 3 && it.currentPosition > 0L } == true) {
            return
        }
        delay(1500)
        val number = savedNumber.value ?: startIndex
        // The saved position is one-based, so the default 1 maps to index 0; a saved 0 gives index
        // -1, which is stored as 0 and clamped to the first entry.
        val position = savedPosition.value ?: 1
        selectedNumber.intValue = number
        val index = position - 1
        selectedIndex.intValue = index.coerceAtLeast(0)
        if (!useGroups.value) {
            val channels = channelsByNumber.value[number]
                ?: channelsByNumber.value.values.firstOrNull()
                ?: return
            // Out-of-range indexes are clamped, e.g. position 7 in a five-channel list gives index
            // 6, which plays the entry at index 4.
            val channel = channels[index.coerceIn(0, channels.size - 1)].second
            playerBridge.play(PlayChannel(channel.id))
        } else {
            val groups = groupsByNumber.value[number]
                ?: groupsByNumber.value.values.firstOrNull()
                ?: return
            val group = groups[index.coerceIn(0, groups.size - 1)]
            // If the group has no resolvable stream id, nothing is played and no seek is
            // attempted.
            val streamId = holder.resolveStreamId(group.id) ?: return
            playerBridge.play(PlayEpisode(streamId, toEpisode(group)))
        }
        // A non-positive resume position means play from the start, so polling is skipped.
        if (resumePosition.value <= 0L) return
        // Wait up to 30 polls for the player to become ready, then restore the saved position.
        repeat(30) {
            val player = playerBridge.playerManager.playerState.value
            if (player != null && player.playbackState == 3) {
                player.seekTo(resumePosition.value)
                return
            }
            // Each failed poll waits 200 ms, so the seek is abandoned after about six seconds.
            delay(200)
        }
    }
}
