package app.playback2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Player
import app.catchup.CatchupProgram
import app.player.ServiceLocator
import app.player2.PlayerManagerImpl
import app.seriesdetail.SeriesDetailViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.CatchupEpisode
import com.evvatra.brariren.data.service.ChannelEpisode
import kotlinx.coroutines.delay

internal suspend fun PlaybackRecoveryLoop(
    playerManager: ServiceLocator,
    homeCategoryId: Int,
    viewModel: SeriesDetailViewModel,
    selectedChannel: MutableState<Channel?>,
    channelsShown: MutableState<Boolean>,
    liveSelected: MutableState<Boolean>,
    pendingVodData: MutableState<Map<Int, List<CatchupProgram>>>,
    epgCache: MutableState<Map<Int, List<Pair<Channel, *>>>>,
    searchViewMode: MutableState<Boolean>,
    replaySelected: State<Int?>,
    scheduleFlag: State<Int?>,
    lastIndexFlag: MutableIntState,
    hasRecordingFlag: MutableIntState,
    autoSwitchOff: MutableState<Boolean>,
    resumePosition: State<Long>
) {
    // && binds tighter than ||, so the catalogs only block the restore when both are empty.
    if (selectedChannel.value == null || !channelsShown.value || liveSelected.value ||
        pendingVodData.value.isEmpty() && epgCache.value.isEmpty() ||
        searchViewMode.value
    ) return

    // Skip if a player is already busy or the gate is active
    val player = (playerManager.playerManager2 as PlayerManagerImpl).exoPlayerState.value
    // A player that is playing, buffering, or ready past position 0 is treated as active and left
    // alone.
    if (player?.let {
            it.isPlaying ||
            it.playbackState == Player.STATE_BUFFERING ||
            (it.playbackState == Player.STATE_READY && it.currentPosition > 0L)
        } == true ||
        playerManager.proGate2.isEnabled()
    ) return

    delay(1_500)

    // These values are read after the 1.5 s delay, so changes made during the wait are used.
    val restoreCategoryId = replaySelected.value ?: homeCategoryId
    // scheduleFlag is 1-based and null reads as 1; for example, 3 gives index 2, and 0 or null
    // give 0.
    val restoreIndex = (scheduleFlag.value ?: 1).minus(1).coerceAtLeast(0)

    lastIndexFlag.intValue = restoreCategoryId
    hasRecordingFlag.intValue = restoreIndex

    if (!autoSwitchOff.value) {
        // Restore the live channel at the saved position, falling back to the first category
        val epgList = epgCache.value[restoreCategoryId]
            ?: epgCache.value.values.firstOrNull()
            ?: return
        // A stale index picks the last entry, so index 7 in a 5-item list gives 4; an empty list
        // ends the restore.
        if (epgList.isEmpty()) return
        val entry = epgList[restoreIndex.coerceIn(0, epgList.size - 1)]
        val channel = entry.first
        val transient = ChannelEpisode(channel.id)
        playerManager.loadEpisode(transient)
    } else {
        // Restore the catchup program at the saved position, falling back to the first category
        val catchupList = pendingVodData.value[restoreCategoryId]
            ?: pendingVodData.value.values.firstOrNull()
            ?: return
        if (catchupList.isEmpty()) return
        val program = catchupList[restoreIndex.coerceIn(0, catchupList.size - 1)]
        // If no channel matches the program's EPG id, the restore ends without loading.
        val catchupChannelId = viewModel.findChannelId(program.epgChannelId) ?: return
        val transient = CatchupEpisode(catchupChannelId, catchupDetails(program, restoreCategoryId))
        playerManager.loadEpisode(transient)
    }

    // Without a saved position above 0, no seek is done.
    if (resumePosition.value <= 0L) return

    // Wait for the player to become ready, then seek to the saved position
    repeat(30) {
        val current = (playerManager.playerManager2 as PlayerManagerImpl).exoPlayerState.value
        if (current != null && current.playbackState == Player.STATE_READY) {
            current.seekTo(resumePosition.value)
            return
        }
        delay(200)
    }
}
