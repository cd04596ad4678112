/*
 * Suspends until an ExoPlayer is ready, using a PlaybackStateWaiter listener that cancellation
 * removes.
 */
package app.player.ui

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun awaitPlayerReady(player: ExoPlayer): Boolean = suspendCancellableCoroutine { cont ->
    val listener = PlaybackStateWaiter(player, cont)
    player.addListener(listener)
    cont.invokeOnCancellation {
        player.removeListener(listener)
    }
    // Checked after adding the listener, so an already-ready player resumes at once without
    // missing a transition.
    if (player.playbackState == Player.STATE_READY) {
        player.removeListener(listener)
        if (cont.isActive) {
            cont.resume(true)
        }
    }
}
