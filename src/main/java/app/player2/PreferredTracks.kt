/*
 * Pairs optional chosen audio and subtitle formats with a reason.
 */
package app.player2

import androidx.media3.common.Format

data class PreferredTracks(
    val audioFormat: Format?,
    val subtitleFormat: Format?,
    val reason: String
)
