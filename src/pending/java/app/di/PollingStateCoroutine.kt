/*
 * Runs one player job, chosen by kind, against a PlayerViewModel. Kind 0 resets to IdleState after
 * 200 ms, kinds 1, 3 and 4 collect service flows into PlayerEventCollector, and kind 5 replays the
 * current item. Kinds 2 and 6 work together: kind 2 waits timeoutMillis and, if the player is
 * still in MiniState, replaces releaseJob with a launched kind 6 run. Kind 6 makes one replay
 * attempt, or calls onRetriesExhausted once maxRetries is reached.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.livetv.ui.IdleState
import app.livetv.ui.MiniState
import app.livetv.ui.PlayerViewModel
import app.livetv.ui.PlayerEventCollector
import app.livetv.ui.PlaybackSuspendLambda
import app.playback.PlaybackServiceImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PollingStateCoroutine(
    private val owner: PlayerViewModel?,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Kind 0 is the only kind that accepts a null owner, in which case it just waits
                // 200 ms.
                delay(200L)
                val pv = owner
                if (pv != null) {
                    pv.cancelHideTimer()
                    pv.releaseJob?.cancel()
                    pv.retryCount = 0
                    pv.playbackState.value = IdleState
                }
                Unit
            }

            1 -> {
                val pv = owner as PlayerViewModel
                (pv.service as PlaybackServiceImpl).playbackErrorState.collect(PlayerEventCollector(pv, 0))
            }

            2 -> {
                val pv = owner as PlayerViewModel
                delay(pv.timeoutMillis)
                // Retries start only if the player is still in MiniState after the timeout; the
                // old releaseJob is cancelled first, so releaseJob holds just the newest retry
                // job.
                if (pv.playbackState.value is MiniState) {
                    pv.releaseJob?.cancel()
                    pv.releaseJob =
                        pv.viewModelScope.launch {
                            PollingStateCoroutine(pv, 6).run()
                        }
                }
            }

            3 -> {
                val pv = owner as PlayerViewModel
                val service = pv.service as PlaybackServiceImpl
                sg.s_2.k(
                    pv.playbackState,
                    service.playbackStateFlow,
                    service.isPlayingState,
                    PlaybackSuspendLambda(4, null),
                ).collect(PlayerEventCollector(pv, 1))
            }

            4 -> {
                val pv = owner as PlayerViewModel
                sg.s_2.n(
                    androidx.media3.ui.compose.a_2(15),
                    (pv.service as PlaybackServiceImpl).exoPlayerState,
                ).collect(PlayerEventCollector(pv, 2))
            }

            5 -> {
                val pv = owner as PlayerViewModel
                (pv.service as PlaybackServiceImpl).replayCurrent()
            }

            else -> {
                // Retries with a delay that grows by one second per attempt
                val pv = owner as PlayerViewModel
                // Leaving MiniState stops the retries without touching retryCount.
                if (pv.playbackState.value !is MiniState) return
                if (pv.retryCount >= pv.maxRetries) {
                    pv.onRetriesExhausted()
                    return
                }
                // retryCount rises before the delay, so the first attempt waits 1000 ms and the
                // third waits 3000 ms.
                pv.retryCount++
                delay(1000L * pv.retryCount)
                (pv.service as PlaybackServiceImpl).replayCurrent()
            }
        }
    }
}
