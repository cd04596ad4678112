/*
 * Suspend helpers for player commands. They cover a delayed restart, seeking, running an offset
 * animation to its end, and publishing a position that a later request clears.
 */
package app.playback

import androidx.media3.common.Player
import animation.EndReason
import app.log.AppLogger
import screen.loading.ContinuationRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import motion.OffsetAnimationConfig
import motion.OffsetAnimator
import units.PackedOffset
import app.channel2.NextEpisodeViewModel

class PlayerCommandJob {
    suspend fun restartAfter(owner: PlayerManagerImpl, delayMs: Long) {
        delay(delayMs)
        // If no player exists when the delay ends, nothing happens.
        owner.playerState.value?.let {
            AppLogger.log()
            it.stop()
            // stop leaves the player idle, so prepare must run before play can restart it.
            it.prepare()
            it.play()
        }
    }

    suspend fun seekWhenAvailable(owner: PlayerManagerImpl, player: Player, position: Long) {
        if (player.isCommandAvailable(16)) {
            AppLogger.log()
            // The seek position is emitted to seekRequests before the player itself seeks.
            owner.seekRequests.emit(position)
            player.seekTo(position)
        }
    }

    suspend fun animateOffset(animator: OffsetAnimator, target: PackedOffset, config: OffsetAnimationConfig) {
        val result = animator.animatable.animateTo(target, config.animationSpec)
        // The onFinished callback runs only on a normal finish, not when the animation is
        // interrupted.
        if (result.endReason == EndReason.Finished) {
            config.onFinished?.invoke(animator.offset, result.endState.value)
        }
    }

    suspend fun reportCachePosition(scope: CoroutineScope, nextEpisode: NextEpisodeViewModel, position: Long) {
        // Throws CancellationException right away if the scope is already cancelled, so no
        // position is written.
        scope.ensureActive()
        nextEpisode.positionState.set(position)
        // -1 means no position. For any other value, the position stays published until this call
        // is resumed.
        if (position != -1L) {
            // Waits until a later request under the same key resumes this one.
            ContinuationRegistry.await("ChannelViewModel-cwPosition")
            // Checks for cancellation again after resuming, so a cancelled scope does not reset
            // the state.
            scope.ensureActive()
            nextEpisode.positionState.set(-1L)
        }
    }
}
