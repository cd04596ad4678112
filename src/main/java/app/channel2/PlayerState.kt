/*
 * Immutable snapshot of playback: state code, video bounds, any error, the player instance and
 * playing flag.
 */
package app.channel2

import android.graphics.Rect
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

data class PlayerState(
    val playState: Int,
    val videoSize: Rect,
    val playerError: PlaybackException?,
    val player: Player?,
    val isPlaying: Boolean,
)
