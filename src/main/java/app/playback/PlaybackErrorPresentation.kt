/*
 * Bundles the string resources, optional integer arguments and icon tint for showing a playback
 * error, with a Java-callable factory.
 */
package app.playback

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class PlaybackErrorPresentation(
	@StringRes val titleRes: Int,
	@StringRes val bodyRes: Int,
	val bodyArg: Int?,
	val iconTint: Color,
	@StringRes val toastRes: Int,
	val toastArg: Int?
) {
	companion object {
		/** For Java callers, with the tint as Color's packed value. */
		@JvmStatic
		fun of(titleRes: Int, bodyRes: Int, bodyArg: Int?, iconTint: Long, toastRes: Int, toastArg: Int?) =
			PlaybackErrorPresentation(titleRes, bodyRes, bodyArg, Color(iconTint.toULong()), toastRes, toastArg)
	}
}
