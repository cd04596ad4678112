package app.playback

import androidx.compose.animation.core.AnimationEndReason
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.await.ContinuationCancelHandler
import app.await.ContinuationRegistry
import app.geometry.PackedOffset
import app.motion.OffsetAnimationSpec
import app.motion.OffsetAnimationState
import app.player2.PlayerManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Seeks the player to [position] after publishing the position as a seek
 * event. Does nothing when the player does not offer command 16.
 */
internal class PlayerSeekJob(
    private val playerManager: PlayerManagerImpl,
    private val player: Player,
    private val position: Long,
) {
    suspend operator fun invoke() {
        if (!player.isCommandAvailable(16)) {
            return
        }
        playerManager.logger.i()
        // The position is published before the seek, so collectors see it first.
        playerManager.seekEvents.emit(position)
        player.seekTo(position)
    }
}

/**
 * Holds [position] as the continue-watching position until the waiter
 * registered under the continue-watching key is resumed, then resets it to -1.
 * A position of -1 only clears the value.
 */
internal suspend fun awaitContinueWatchingPosition(
    scope: CoroutineScope,
    viewModel: NextEpisodeViewModel,
    position: Long,
) {
    val cwPosition = viewModel.cwPosition
    scope.ensureActive()
    // Set before waiting so the position is visible while the waiter is pending.
    cwPosition.longValue = position
    if (position == -1L) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        val pending = ContinuationRegistry.pending
        // A newer waiter replaces the previous one, which is released first.
        pending.remove("ChannelViewModel-cwPosition")?.resume(Unit)
        pending["ChannelViewModel-cwPosition"] = continuation
        // Cancellation leaves the value unchanged: ensureActive below throws before the reset.
        continuation.invokeOnCancellation(ContinuationCancelHandler())
    }
    // A cancelled scope throws here and skips the reset to -1.
    scope.ensureActive()
    if (cwPosition.longValue == position) {
        cwPosition.longValue = -1L
    }
}

/**
 * Animates to [target]; when the animation runs to its end, reports the
 * state's offset and the final animated value.
 */
internal suspend fun animateOffset(
    state: OffsetAnimationState,
    target: Long,
    spec: OffsetAnimationSpec,
) {
    val result = state.animatable.animateTo(PackedOffset(target), spec.animationSpec)
    // Interrupted or bound-reached animations skip the callback.
    if (result.endReason == AnimationEndReason.Finished) {
        spec.onFinished?.invoke(PackedOffset(state.offset), result.endState.value)
    }
}

/**
 * Restarts the current player after [delayMillis].
 */
internal suspend fun restartPlayerAfter(
    delayMillis: Long,
    playerManager: PlayerManagerImpl,
    reason: String,
) {
    delay(delayMillis)
    // Read after the delay so the player current at that time is restarted; null does nothing.
    val value: ExoPlayer? = playerManager.exoPlayer.value
    if (value != null) {
        playerManager.logger.i()
        // Stopping first lets prepare reload the media before playing again.
        value.stop()
        value.prepare()
        value.play()
    }
}
