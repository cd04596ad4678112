/*
 * Immutable snapshot of the player's state, video bounds, last error and playing flag.
 */
package app.playback

import android.graphics.Rect
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

data class PlayerState(
	val playState: Int,
	val videoSize: Rect,
	val playerError: PlaybackException?,
	val player: Player?,
	val isPlaying: Boolean
)
