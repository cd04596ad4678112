/*
 * Holds the id, language, label and optional codec and forced flag of one media track.
 */
package app.ui.channels

data class TrackInfo(
 val id: String,
 val language: String,
 val label: String,
 val codec: String? = null,
 val isForced: Boolean = false
)
