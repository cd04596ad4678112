package thumbnail

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the player transitions to STATE_READY.
 * Returns true when the player is ready, false if the player reports an error.
 */
internal suspend fun awaitPlayerReady(player: ExoPlayer): Boolean = suspendCancellableCoroutine { cont ->
    val listener = object : androidx.media3.common.Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == androidx.media3.common.Player.STATE_READY) {
                player.removeListener(this)
                // The isActive guard stops a second resume when the callback and the direct check
                // both fire.
                if (cont.isActive) cont.resume(true)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            player.removeListener(this)
            if (cont.isActive) cont.resume(false)
        }
    }

    // Adding the listener before the state check means a change to ready between the two is not
    // missed.
    player.addListener(listener)
    cont.invokeOnCancellation { player.removeListener(listener) }

    // Check if already ready
    if (player.playbackState == androidx.media3.common.Player.STATE_READY) {
        player.removeListener(listener)
        if (cont.isActive) cont.resume(true)
    }
}
