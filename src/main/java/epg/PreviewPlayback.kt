/*
 * Keeps the guide's preview player in step with the screen's lifecycle and starts a channel's
 * stream in it. loadPreviewStream records the url in the shared streamUrl state before preparing.
 * PreviewLifecycleObserver reads that same state on resume to reopen the stream if the player has
 * gone idle.
 */
package epg

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evvatra.brariren.data.database.model.Channel

/**
 * The guide's preview follows the screen: it pauses when the screen does and goes on when it comes
 * back, opening the stream it showed again if the player was stopped meanwhile.
 */
internal class PreviewLifecycleObserver(
    private val player: ExoPlayer,
    private val streamUrl: MutableState<String>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> player.pause()
            Lifecycle.Event.ON_RESUME -> {
                // An idle player has nothing to play, so the last url is set and prepared again
                // first. An empty url skips this step, and play is called as things stand.
                if (player.playbackState == Player.STATE_IDLE && streamUrl.value.isNotEmpty()) {
                    player.setMediaItem(MediaItem.fromUri(streamUrl.value))
                    player.prepare()
                }
                player.play()
            }
            else -> Unit
        }
    }
}

/** Opens the stream of [channel] in the preview; the spinner shows until the player is ready. */
internal fun loadPreviewStream(
    player: ExoPlayer,
    channel: Channel,
    isBuffering: MutableState<Boolean>,
    streamUrl: MutableState<String>,
) {
    // Set before the item is loaded, so the spinner is up before the player can report anything.
    isBuffering.value = true
    streamUrl.value = channel.url
    player.setMediaItem(MediaItem.fromUri(channel.url))
    player.prepare()
}
