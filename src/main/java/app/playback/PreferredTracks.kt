/*
 * Bundles an optional audio format and an optional subtitle format with a reason string.
 */
package app.playback

import androidx.media3.common.Format

internal data class PreferredTracks(
    val audioFormat: Format?,
    val subtitleFormat: Format?,
    val reason: String
)
