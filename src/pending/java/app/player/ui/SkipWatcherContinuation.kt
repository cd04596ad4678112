/*
 * Watches the shared player near the end of long media and, when a next position is found, runs a
 * 30-second countdown before starting playback. Each loop second reads position and duration from
 * playerState. It checks whether a skip may start and builds a per-id count of available channels
 * from the chosen map. It then either ticks the countdown, fires startPlayback and returns, or
 * just waits.
 */
package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Player
import catalog.ChannelGroup
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.player.PlayerBridge
import app.seriesdetail.SeriesDetailViewModel

class SkipWatcherContinuation(
    private val channelIds: List<Int>,
    private val skipping: MutableState<Boolean>,
    private val countdown: MutableIntState,
    private val enabled: MutableState<Boolean>,
    private val playerState: MutableState<Player?>,
    private val useAlternateMap: MutableState<Boolean>,
    private val alternateChannels: MutableState<Map<Int, List<ChannelGroup>>>,
    private val primaryChannels: MutableState<Map<Int, List<Pair<*, Channel>>>>,
    private val timeoutSeconds: MutableIntState,
    private val maxCount: MutableIntState,
    private val scope: CoroutineScope,
    private val holder: SeriesDetailViewModel,
    private val repository: PlayerBridge
) {
    suspend fun run() {
        // Resets shared state; the watcher starts disabled, so nothing triggers until enabled
        // becomes true.
        skipping.value = false
        countdown.value = 30
        enabled.value = false
        while (true) {
            val exoPlayer = playerState.value
            val rawPosition = exoPlayer?.currentPosition ?: 0L
            val rawDuration = exoPlayer?.duration ?: 0L
            // An unknown duration is treated as zero, which fails the 60-second minimum below.
            val playerDuration = if (rawDuration == C.TIME_UNSET) 0L else rawDuration
            // For a 120 s item at 90 s, 30 s remain and it can trigger; at 70 s, 50 s remain and
            // it cannot; a position past the duration gives a negative remainder and is excluded.
            val canTrigger = enabled.value &&
                playerDuration >= 60_000L &&
                rawPosition >= 10_000L &&
                (playerDuration - rawPosition) in 0L..45_000L &&
                !skipping.value
            if (canTrigger) {
                // Ids missing from the chosen map count as zero available channels.
                val availabilityMap = channelIds.associateWith {
                    val channels = if (useAlternateMap.value) alternateChannels.value[it] else primaryChannels.value[it]
                    channels?.size ?: 0
                }
                val next = findNextPosition(channelIds, timeoutSeconds.intValue, availabilityMap, maxCount.intValue)
                // Only a non-null result starts the countdown; otherwise polling continues.
                if (next != null) {
                    skipping.value = true
                    countdown.intValue = 30
                }
            }
            // Once skipping is set, canTrigger is false, so each pass just counts down one second;
            // if skipping is cleared from outside, the loop falls back to plain polling.
            if (skipping.value && countdown.intValue > 0) {
                delay(1000)
                countdown.intValue--
            } else if (skipping.value && countdown.intValue <= 0) {
                startPlayback(
                    channelIds, scope, useAlternateMap, alternateChannels, primaryChannels,
                    timeoutSeconds, maxCount, skipping, holder, repository
                )
                // The watcher stops after one skip and must be run again to watch further.
                skipping.value = false
                return
            } else {
                delay(1000)
            }
        }
    }
}
