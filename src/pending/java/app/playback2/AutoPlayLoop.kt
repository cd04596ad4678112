/*
 * Polls the player once a second and, when an item of at least a minute is within 45 seconds of
 * its end, arms a 30-second countdown that ends in selectNextEpisode. Coordination runs through
 * the passed Compose states, and the function returns only after that switch.
 */
package app.playback2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Player
import app.player.ServiceLocator
import app.seriesdetail.SeriesDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun AutoPlayLoop(
    episodeIds: List<Int>,
    switchPending: MutableState<Boolean>,
    isSeeking: MutableState<Boolean>,
    countdown: MutableIntState,
    epgSnapshot: MutableState<Boolean>,
    exoPlayerState: MutableState<Player?>,
    scheduleAvailable: MutableState<Boolean>,
    primaryFlag: MutableState<Map<Int, List<*>>>,
    secondaryFlag: MutableState<Map<Int, List<*>>>,
    primaryLookahead: MutableIntState,
    secondaryLookahead: MutableIntState,
    scope: CoroutineScope,
    viewModel: SeriesDetailViewModel,
    playerManager: ServiceLocator
) {
    // Resets the shared flags so that a pending switch or countdown from an earlier run does not
    // carry into this one.
    switchPending.value = false
    isSeeking.value = false
    countdown.intValue = 30
    epgSnapshot.value = false

    while (true) {
        val player = exoPlayerState.value
        val position = player?.currentPosition ?: 0L
        // A missing player or an unknown duration becomes 0, which fails the 60-second minimum
        // below.
        val duration = (exoPlayerState.value?.duration)
            .let { if (it == null || it == C.TIME_UNSET) 0L else it }

        val snap = epgSnapshot.value
        if (snap && duration >= 60_000L && position >= 10_000L) {
            val timeLeft = duration - position
            // Example: a duration of 1,200,000 and a position of 1,160,000 leave 40,000 ms, which
            // is inside the 45-second window.
            val nearEnd = timeLeft in 0..45_000L
            if (!switchPending.value && !isSeeking.value && nearEnd) {
                // Counts the entries for each id in the primary map when a schedule is available,
                // otherwise in the secondary map; an absent id counts as 0.
                val counts = episodeIds.associateWith { channelId ->
                    (if (scheduleAvailable.value) {
                        primaryFlag.value[channelId]
                    } else {
                        secondaryFlag.value[channelId]
                    })?.size ?: 0
                }
                val next = findNextEpisode(
                    episodeIds,
                    primaryLookahead.intValue,
                    counts,
                    secondaryLookahead.intValue
                )
                if (next != null) {
                    // Once the countdown is armed, the check above is skipped, so later ticks do
                    // not reset it.
                    switchPending.value = true
                    countdown.intValue = 30
                }
            }
        }

        // Starting from 30, the switch happens after about 30 one-second ticks.
        if (switchPending.value && countdown.intValue > 0) {
            delay(1000L)
            val remaining = countdown.intValue
            countdown.intValue = remaining - 1
        } else if (switchPending.value && countdown.intValue <= 0) {
            selectNextEpisode(
                episodeIds,
                scope,
                scheduleAvailable,
                primaryFlag,
                secondaryFlag,
                primaryLookahead,
                secondaryLookahead,
                switchPending,
                viewModel,
                playerManager
            )
            switchPending.value = false
            break
        } else {
            delay(1000L)
        }
    }
}
